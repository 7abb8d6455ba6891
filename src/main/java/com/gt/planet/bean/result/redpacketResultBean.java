/*
 * Pairs a boolean authority flag with a double balance, each with a plain getter and setter, and
 * both read false and 0.0 until set. Unlike most result beans here, it does not implement
 * Serializable.
 */
package com.gt.planet.bean.result;

/**
 * 0 红包权限
 */
public class redpacketResultBean {

    /**
     * accountRedPacketAuthority : false
     * accountRedPacketMoney : 0
     */
    private boolean accountRedPacketAuthority;//是否有权限
    private double accountRedPacketMoney;//红包余额

    public boolean isAccountRedPacketAuthority() {
        return accountRedPacketAuthority;
    }

    public void setAccountRedPacketAuthority(boolean accountRedPacketAuthority) {
        this.accountRedPacketAuthority = accountRedPacketAuthority;
    }

    public double getAccountRedPacketMoney() {
        return accountRedPacketMoney;
    }

    public void setAccountRedPacketMoney(double accountRedPacketMoney) {
        this.accountRedPacketMoney = accountRedPacketMoney;
    }
}
