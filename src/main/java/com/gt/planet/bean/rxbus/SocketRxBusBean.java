/*
 * Holds an int type and an optional member id, both set only in the constructors and read through
 * getters.
 */
package com.gt.planet.bean.rxbus;

public class SocketRxBusBean {

    private int type;
    private int memberId;

    /**
     * With this constructor memberId keeps the int default 0.
     */
    public SocketRxBusBean(int type) {
        this.type = type;
    }

    public SocketRxBusBean(int type, int memberId) {
        this.type = type;
        this.memberId = memberId;
    }

    public int getType() {
        return type;
    }

    public int getMemberId() {
        return memberId;
    }
}
