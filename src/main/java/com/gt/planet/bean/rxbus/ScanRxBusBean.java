/*
 * Holds one int type, set in the constructor; with no setter it cannot change.
 */
package com.gt.planet.bean.rxbus;

public class ScanRxBusBean {

    private int type;

    public ScanRxBusBean(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
