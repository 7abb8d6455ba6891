/*
 * Bundles a member name, order number, socket key, pay URL, lucky-money sum and red-packet
 * authority flag into one serializable result. Each field is set and read back unchanged with no
 * checks. luckyMoneySum reads 0.0 and redPacketAuthority false until their setters run.
 */
package com.gt.planet.bean.result;

import java.io.Serializable;

public class ShopBuyPacketResultBean implements Serializable{

    private String memberName;
    private String orderNo;
    private String socketKey;
    private String payUrl;
    private double luckyMoneySum;
    /**
     * Exposed through isRedPacketAuthority, the is-prefixed getter form the JavaBeans convention
     * uses for a primitive boolean.
     */
    private boolean redPacketAuthority;

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setSocketKey(String socketKey) {
        this.socketKey = socketKey;
    }

    public void setPayUrl(String payUrl) {
        this.payUrl = payUrl;
    }

    public void setLuckyMoneySum(double luckyMoneySum) {
        this.luckyMoneySum = luckyMoneySum;
    }

    public void setRedPacketAuthority(boolean redPacketAuthority) {
        this.redPacketAuthority = redPacketAuthority;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getSocketKey() {
        return socketKey;
    }

    public String getPayUrl() {
        return payUrl;
    }

    public double getLuckyMoneySum() {
        return luckyMoneySum;
    }

    public boolean isRedPacketAuthority() {
        return redPacketAuthority;
    }
}
