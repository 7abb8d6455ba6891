/*
 * Holds one int type, set only in the constructor.
 */
package com.gt.planet.bean.rxbus;

public class dialogRxBusBean {

    private int type;

    public dialogRxBusBean(int type) {
        this.type = type;
    }
}
