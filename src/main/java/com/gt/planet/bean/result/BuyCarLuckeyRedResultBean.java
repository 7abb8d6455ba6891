/*
 * A serializable pair of a boolean switch and a double money amount. If they are never set, the
 * getters return false and 0.0.
 */
package com.gt.planet.bean.result;

import java.io.Serializable;

public class BuyCarLuckeyRedResultBean implements Serializable {
    private boolean redPacketAuthority;//总控开关
    private double luckyMoneySum;//商家幸运红包金额

    public void setLuckyMoneySum(double luckyMoneySum) {
        this.luckyMoneySum = luckyMoneySum;
    }

    public void setRedPacketAuthority(boolean redPacketAuthority) {
        this.redPacketAuthority = redPacketAuthority;
    }

    public double getLuckyMoneySum() {
        return luckyMoneySum;
    }

    public boolean isRedPacketAuthority() {
        return redPacketAuthority;
    }
}
