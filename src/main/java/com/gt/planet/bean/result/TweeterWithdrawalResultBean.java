/*
 * Reports one withdrawal request as five plain fields: an int type code, an order number, an
 * amount, a socket key and an apply time kept as text. Setters store values unchanged, so a
 * negative money or a null orderNo is kept as given, and unset fields read as 0, 0.0 or null.
 */
package com.gt.planet.bean.result;

import java.io.Serializable;

public class TweeterWithdrawalResultBean implements Serializable {

    private int withdrawalType;
    private String orderNo;
    private double money;
    private String socketKey;
    private String applyTime;

    public void setWithdrawalType(int withdrawalType) {
        this.withdrawalType = withdrawalType;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public void setSocketKey(String socketKey) {
        this.socketKey = socketKey;
    }

    public void setApplyTime(String applyTime) {
        this.applyTime = applyTime;
    }

    public int getWithdrawalType() {
        return withdrawalType;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public double getMoney() {
        return money;
    }

    public String getSocketKey() {
        return socketKey;
    }

    public String getApplyTime() {
        return applyTime;
    }
}
