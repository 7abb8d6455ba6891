/*
 * Carries the result of claiming a coupon activity: the activity's id, name, price and validity
 * length, whether the user already holds the card, and three image strings. Values are only stored
 * and returned; an unset number reads as 0 and an unset string as null.
 */
package com.gt.planet.bean.result;

import java.io.Serializable;

/**
 * 领取优惠券
 */
public class GetCarResultBean implements Serializable{
    /**
     * activityId : 9
     * activityName : 领取7日优惠劵
     * activityPrice : 99
     * activityValidDay : 99
     * haveCard : false
     */

    private int activityId;
    private String activityName;
    private double activityPrice;
    private long activityValidDay;

    private String cardImage;
    /**
     * haveCard defaults to false, so a bean that never received this value reads as the user not
     * holding the card.
     */
    private boolean haveCard;
    private String posterImage;
    private String rightsImage;

    public int getActivityId() {
        return activityId;
    }

    public void setActivityId(int activityId) {
        this.activityId = activityId;
    }

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public double getActivityPrice() {
        return activityPrice;
    }

    public void setActivityPrice(double activityPrice) {
        this.activityPrice = activityPrice;
    }

    public long getActivityValidDay() {
        return activityValidDay;
    }

    public void setActivityValidDay(long activityValidDay) {
        this.activityValidDay = activityValidDay;
    }

    public String getCardImage() {
        return cardImage;
    }

    public void setCardImage(String cardImage) {
        this.cardImage = cardImage;
    }

    public boolean isHaveCard() {
        return haveCard;
    }

    public void setHaveCard(boolean haveCard) {
        this.haveCard = haveCard;
    }

    public String getPosterImage() {
        return posterImage;
    }

    public void setPosterImage(String posterImage) {
        this.posterImage = posterImage;
    }

    public String getRightsImage() {
        return rightsImage;
    }

    public void setRightsImage(String rightsImage) {
        this.rightsImage = rightsImage;
    }
}
