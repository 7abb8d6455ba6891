/*
 * Holds an order number, six money amounts and a flag that decides whether the voucher entry is
 * shown, as plain mutable fields with accessors; no value is computed from another.
 */
package com.gt.planet.bean;

/**
 * Does not implement Serializable. Its fields have package access, so classes in
 * com.gt.planet.bean can write them directly without going through the setters.
 */
public class ShopBuyResultBean {

    String orderNo;//订单号

    /**
     * All six amounts are independent doubles defaulting to 0.0. None is derived from the others
     * here, so an unset amount reads as zero rather than as missing.
     */
    double lastMoney;

    double feeMoney;

    double noDiscountMoney;

    double discountMoney;

    double luckeyMoney;

    double integrateMoney;

    boolean giveLuckyMoney;//是否可以显示礼券入口

    public boolean isGiveLuckyMoney() {
        return giveLuckyMoney;
    }

    public void setGiveLuckyMoney(boolean giveLuckyMoney) {
        this.giveLuckyMoney = giveLuckyMoney;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public double getLastMoney() {
        return lastMoney;
    }

    public void setLastMoney(double lastMoney) {
        this.lastMoney = lastMoney;
    }

    public double getFeeMoney() {
        return feeMoney;
    }

    public void setFeeMoney(double feeMoney) {
        this.feeMoney = feeMoney;
    }

    public double getNoDiscountMoney() {
        return noDiscountMoney;
    }

    public void setNoDiscountMoney(double noDiscountMoney) {
        this.noDiscountMoney = noDiscountMoney;
    }

    public double getDiscountMoney() {
        return discountMoney;
    }

    public void setDiscountMoney(double discountMoney) {
        this.discountMoney = discountMoney;
    }

    public double getLuckeyMoney() {
        return luckeyMoney;
    }

    public void setLuckeyMoney(double luckeyMoney) {
        this.luckeyMoney = luckeyMoney;
    }

    public double getIntegrateMoney() {
        return integrateMoney;
    }

    public void setIntegrateMoney(double integrateMoney) {
        this.integrateMoney = integrateMoney;
    }
}
