/*
 * Checked exception whose message and detailMessage both come from the given TExceptionType's
 * string value.
 */
package com.gt.planet.othercontrol.picture;

public class TException extends Exception {

    String detailMessage;

    public TException(TExceptionType type) {
        super(type.getStringValue());
        this.detailMessage = type.getStringValue();
    }

    public String getDetailMessage() {
        return detailMessage;
    }
}
