/*
 * Holds one user's profile, membership, merchant and points data as a mutable, serializable
 * object, with a getter and setter for each field and a nested GivenCardEntity describing one
 * given card. No method checks or derives anything: each getter returns exactly what its setter
 * last stored. Fields never set keep Java defaults of 0, false or null. GivenCardEntity is an
 * inner class rather than a static one, so every instance is tied to an enclosing UserInfoBean.
 */
package com.gt.planet.bean;

import java.io.Serializable;
import java.util.List;

/**
 * @Title: UserInfoBean
 * @Description: 用户信息bean
 */
public class UserInfoBean implements Serializable {
    private int wxMemberId;         //会员Id
    private int fanId;              //是否是会员
    private int accountId;          //用户id
    private String accountName;     //昵称
    private String phone;           //手机
    private String number;          //号码
    private String accountImage;    //头像
    private int memberNumber;       //会员号码
    private boolean merchant;       //是否是商家
    /**
     * Points are kept as a double, so fractional amounts survive, but adding such values can pick
     * up binary rounding error.
     */
    private double integral;        //积分
    /**
     * Stays false until set, and is stored separately from merchant; nothing here keeps the two
     * flags consistent with each other.
     */
    private boolean starSeller;     // true 是全城热卖   false 普通商家
    private String merchantUrl;     //商家
    private String dfpayUrl;        //收款二维码
    private String messUrl;         //会员二维码
    private int activityCardAmount; //赠送的券通知个数
    /**
     * Null until setGivenCard is called, so code reading the card's id or image should check for
     * null first.
     */
    private GivenCardEntity givenCard; //赠送的券详情
    /**
     * The list is stored and handed back by reference without copying, so changes a caller makes
     * to it show through getActivityCardNameList.
     */
    private List<String> activityCardNameList; //活动赠送券名称集合

    public GivenCardEntity getGivenCard() {
        return givenCard;
    }

    public void setGivenCard(GivenCardEntity givenCard) {
        this.givenCard = givenCard;
    }

    public String getDfpayUrl() {
        return dfpayUrl;
    }

    public void setDfpayUrl(String dfpayUrl) {
        this.dfpayUrl = dfpayUrl;
    }

    public String getMessUrl() {
        return messUrl;
    }

    public void setMessUrl(String messUrl) {
        this.messUrl = messUrl;
    }

    public int getAccountId() {
        return accountId;
    }

    public void setAccountId(int accountId) {
        this.accountId = accountId;
    }

    public boolean isStarSeller() {
        return starSeller;
    }

    public void setStarSeller(boolean starSeller) {
        this.starSeller = starSeller;
    }

    public String getAccountImage() {
        return accountImage;
    }

    public void setAccountImage(String accountImage) {
        this.accountImage = accountImage;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public int getActivityCardAmount() {
        return activityCardAmount;
    }

    public void setActivityCardAmount(int activityCardAmount) {
        this.activityCardAmount = activityCardAmount;
    }

    public int getFanId() {
        return fanId;
    }

    public void setFanId(int fanId) {
        this.fanId = fanId;
    }

    public double getIntegral() {
        return integral;
    }

    public void setIntegral(double integral) {
        this.integral = integral;
    }

    public int getMemberNumber() {
        return memberNumber;
    }

    public void setMemberNumber(int memberNumber) {
        this.memberNumber = memberNumber;
    }

    public boolean isMerchant() {
        return merchant;
    }

    public void setMerchant(boolean merchant) {
        this.merchant = merchant;
    }

    public String getMerchantUrl() {
        return merchantUrl;
    }

    public void setMerchantUrl(String merchantUrl) {
        this.merchantUrl = merchantUrl;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getWxMemberId() {
        return wxMemberId;
    }

    public void setWxMemberId(int wxMemberId) {
        this.wxMemberId = wxMemberId;
    }

    public List<String> getActivityCardNameList() {
        return activityCardNameList;
    }

    public void setActivityCardNameList(List<String> activityCardNameList) {
        this.activityCardNameList = activityCardNameList;
    }

    /**
     * As an inner class it can only be created through an existing bean, as in outer.new
     * GivenCardEntity(). It holds a hidden reference to that bean, so serializing it also writes
     * the enclosing UserInfoBean.
     */
    public class GivenCardEntity implements Serializable {
        /**
         * Defaults to 0 until setActivityId is called.
         */
        private int activityId;
        private String image;

        public void setActivityId(int activityId) {
            this.activityId = activityId;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public int getActivityId() {
            return activityId;
        }

        public String getImage() {
            return image;
        }
    }
}
