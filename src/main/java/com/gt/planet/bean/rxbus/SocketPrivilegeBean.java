/*
 * Carries one privilege-change message holding the points gained, their type and the user's
 * balance, each behind a plain getter and setter with no checks.
 */
package com.gt.planet.bean.rxbus;

/**
 * @Title: SocketPrivilegeBean
 * @Package com.gt.planet.bean.rxbus
 * @Description: 特权变更bean
 */
public class SocketPrivilegeBean {
    private int socketType;//消息属性 ：3: 有新积分到账，需刷新特权信息
    private double giveIntegral;//获得的积分
    /**
     * Stored as a raw int; values other than 0 and 1 are kept unchanged.
     */
    private int integralType;//积分类型：0.赠送积分 1.粉币积分
    /**
     * Set separately from giveIntegral; nothing here adds the gained points to this balance.
     */
    private double fanIntegral;//用户的粉币

    public void setSocketType(int socketType) {
        this.socketType = socketType;
    }

    public void setGiveIntegral(double giveIntegral) {
        this.giveIntegral = giveIntegral;
    }

    public void setIntegralType(int integralType) {
        this.integralType = integralType;
    }

    public void setFanIntegral(double fanIntegral) {
        this.fanIntegral = fanIntegral;
    }

    public int getSocketType() {
        return socketType;
    }

    public double getGiveIntegral() {
        return giveIntegral;
    }

    public int getIntegralType() {
        return integralType;
    }

    public double getFanIntegral() {
        return fanIntegral;
    }
}
