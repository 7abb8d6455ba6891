/*
 * Holds one int type, set in the constructor; with no setter it cannot change.
 */
package com.gt.planet.bean.rxbus;

public class SocketTypeBean {

    private int type;

    public SocketTypeBean(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
