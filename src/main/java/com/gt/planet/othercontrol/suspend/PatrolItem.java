/*
 * Plain data for one detail row in PatrolGroupAdapter, holding its amounts, text labels, image
 * sources and the total used to find the last row.
 */
package com.gt.planet.othercontrol.suspend;

import android.graphics.drawable.Drawable;

public class PatrolItem {
    private String IntegralType;//积分类型
    private String time;
    /**
     * The sign picks the display: positive with a prefix, negative as it is, zero hidden.
     */
    private double acquiredIntegral;//获得的积分
    /**
     * Only a positive value makes the adapter fill add_integral.
     */
    private double surplusIntegral;// 剩余积分
    /**
     * When non-null, it replaces the numeric balance as text and also decides the colour of a
     * positive acquired amount.
     */
    private String surplusIntegralStr;
    /**
     * Shown only until a non-null headImageStr starts a Glide load over it.
     */
    private  Drawable headImage;
    private String memberName;
    private String shop_name;
    /**
     * Null keeps the drawable and the "+" prefix. Non-null switches to a Glide load and the "¥"
     * prefix, and an empty string hides the image.
     */
    private String headImageStr;
/**
 * Compared in the adapter against position - groupIndex - 1 to pick the row that shows last_blank.
 */
private int total;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public String getHeadImageStr() {
        return headImageStr;
    }

    public void setHeadImageStr(String headImageStr) {
        this.headImageStr = headImageStr;
    }
    public String getIntegralType() {
        return IntegralType;
    }

    public void setIntegralType(String integralType) {
        IntegralType = integralType;
    }


    public String getShop_name() {
        return shop_name;

    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public Drawable getHeadImage() {
        return headImage;
    }

    public void setHeadImage(Drawable headImage) {
        this.headImage = headImage;
    }


    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public String getSurplusIntegralStr() {
        return surplusIntegralStr;
    }

    public void setSurplusIntegralStr(String surplusIntegralStr) {
        this.surplusIntegralStr = surplusIntegralStr;
    }



    public double getSurplusIntegral() {
        return surplusIntegral;
    }

    public void setSurplusIntegral(double surplusIntegral) {
        this.surplusIntegral = surplusIntegral;
    }

    public String getTime() {
        return time;
    }
    public void setTime(String time) {
        this.time = time;
    }

    public double getAcquiredIntegral() {
        return acquiredIntegral;
    }

    public void setAcquiredIntegral(double acquiredIntegral) {
        this.acquiredIntegral = acquiredIntegral;
    }
}
