/*
 * Groups a member's balance, points figures, discount and name with two lists whose element types
 * are nested in MemberInfoResultBean and packetResultBean from the same package. All accessors
 * assign or return a field directly, so nothing here relates integral, exchangeIntegral and
 * integralExchangeRatio. A ratio of 100 with integral of 500 leaves exchangeIntegral at whatever
 * was set. Unset numbers read as 0.0 and unset lists as null.
 */
package com.gt.planet.bean.result;

import java.io.Serializable;
import java.util.List;

public class ShopOrderResultBean implements Serializable{

    private double balance;
    private double exchangeIntegral;
    private String memberImage;
    private double integral;
    private double integralExchangeRatio;
    private String memberName;
    /**
     * A free double whose scale is not fixed here, with no range enforced.
     */
    private double memberDiscount;
    /**
     * Both lists are stored by reference exactly as passed to their setters and are returned the
     * same way. A caller who edits a returned list therefore edits this bean's contents.
     */
    private List<MemberInfoResultBean.ShopListEntity> shopList;
    private List<packetResultBean.RecordsBean> luckyMoneyList;

    public double getBalance() {
        return balance;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public void setShopList(List<MemberInfoResultBean.ShopListEntity> shopList) {
        this.shopList = shopList;
    }

    public void setExchangeIntegral(double exchangeIntegral) {
        this.exchangeIntegral = exchangeIntegral;
    }

    public void setMemberImage(String memberImage) {
        this.memberImage = memberImage;
    }

    public void setIntegral(double integral) {
        this.integral = integral;
    }

    public void setIntegralExchangeRatio(double integralExchangeRatio) {
        this.integralExchangeRatio = integralExchangeRatio;
    }

    public void setLuckyMoneyList(List<packetResultBean.RecordsBean> luckyMoneyList) {
        this.luckyMoneyList = luckyMoneyList;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public void setMemberDiscount(double memberDiscount) {
        this.memberDiscount = memberDiscount;
    }

    public List<MemberInfoResultBean.ShopListEntity> getShopList() {
        return shopList;
    }

    public double getExchangeIntegral() {
        return exchangeIntegral;
    }

    public String getMemberImage() {
        return memberImage;
    }

    public double getIntegral() {
        return integral;
    }

    public double getIntegralExchangeRatio() {
        return integralExchangeRatio;
    }

    public List<packetResultBean.RecordsBean> getLuckyMoneyList() {
        return luckyMoneyList;
    }

    public String getMemberName() {
        return memberName;
    }

    public double getMemberDiscount() {
        return memberDiscount;
    }
}
