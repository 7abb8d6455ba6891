/*
 * Holds a String type, unlike the int types of its neighbours, set once in the constructor.
 */
package com.gt.planet.bean.rxbus;

public class WhetBindRxBusBean {

    private String type;

    public WhetBindRxBusBean(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
