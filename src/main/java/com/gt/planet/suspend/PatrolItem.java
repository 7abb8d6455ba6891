/*
 * Plain data holder for one points record, read by PatrolGroupAdapter to fill a row's image, time,
 * amounts, member name and type label.
 */
package com.gt.planet.suspend;

import android.graphics.drawable.Drawable;

public class PatrolItem {

    private String shop_name;//标题展示
    private String memberName;
    /**
     * The adapter shows this number only when it is positive and surplusIntegralStr is null.
     * Otherwise the label text is shown instead.
     */
    private double surplusIntegral;
    private String time;
    /**
     * Text that replaces the surplus number in the row. The adapter also matches it against fixed
     * labels to choose the amount and label colors.
     */
    private String surplusIntegralStr;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * The adapter compares total - 1 with the row's computed offset to decide whether to show the
     * bottom spacer.
     */
    private int total;//item的总数
    private Drawable headImage;
    /**
     * When non-null, it is loaded with Glide over headImage, and an empty value hides the image.
     * Any non-null value also switches a positive amount to the "￥" form.
     */
    private String headImageStr;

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

    private String IntegralType;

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

    /**
     * Positive, negative and zero values each render differently in the adapter; zero hides the
     * amount.
     */
    private double acquiredIntegral;
}
