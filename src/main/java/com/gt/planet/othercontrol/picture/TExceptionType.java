package com.gt.planet.othercontrol.picture;

/**
 * The kind of a TException, told by its message.
 */
public class TExceptionType {
    private final String stringValue;

    public TExceptionType(String stringValue) {
        this.stringValue = stringValue;
    }

    public String getStringValue() {
        return stringValue;
    }
}
