/*
 * Holds one int type, set in the constructor; with no setter it cannot change.
 */
package com.gt.planet.bean.rxbus;

public class H5lResultTypeBean {

    private int type;

    public H5lResultTypeBean(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
