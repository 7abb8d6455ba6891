/*
 * Wraps a single int applyStatus, which reads 0 until set, with a plain getter and setter.
 */
package com.gt.planet.bean.result;

public class addShopStatusResultBean {

    private int applyStatus;

    public int getApplyStatus() {
        return applyStatus;
    }

    public void setApplyStatus(int applyStatus) {
        this.applyStatus = applyStatus;
    }
}
