/*
 * Plain holder for an activity's background image, price, rights text and purchase state, with a
 * getter and setter per field.
 */
package com.gt.planet.bean;

public class StarPassBaseInfoBean {
    private String activityBackgroundImage;
    private double activityPrice;
    private String activityRights;
    /**
     * An int rather than a boolean, so values other than 0 and 1 pass through unchanged, and its
     * getter is named getIsBuy.
     */
    private int isBuy;

    public String getActivityBackgroundImage() {
        return activityBackgroundImage;
    }

    public void setActivityBackgroundImage(String activityBackgroundImage) {
        this.activityBackgroundImage = activityBackgroundImage;
    }

    public double getActivityPrice() {
        return activityPrice;
    }

    public void setActivityPrice(double activityPrice) {
        this.activityPrice = activityPrice;
    }

    public String getActivityRights() {
        return activityRights;
    }

    public void setActivityRights(String activityRights) {
        this.activityRights = activityRights;
    }

    public int getIsBuy() {
        return isBuy;
    }

    public void setIsBuy(int isBuy) {
        this.isBuy = isBuy;
    }
}
