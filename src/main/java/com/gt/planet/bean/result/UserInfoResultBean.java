/*
 * Gathers a user's account profile into one serializable object: balance and points, account and
 * member identifiers, merchant and star-seller flags, several URLs, activity card data and an
 * optional card of the nested GivenCardEntity type. Every method is a direct field read or write,
 * so no field is derived from another. For instance, activityCardAmount is not kept equal to the
 * size of activityCardNameList. Unset numbers read 0, flags false, and the strings, the list and
 * givenCard null.
 */
package com.gt.planet.bean.result;

import java.io.Serializable;
import java.util.List;

public class UserInfoResultBean implements Serializable {

    private double balance;
    private String messUrl;
    /**
     * accountId, fanId and wxMemberId are long identifiers that each hold 0 before their setter
     * runs. Through this bean, a 0 therefore cannot be told apart from a value that was never set.
     */
    private long accountId;
    private boolean starSeller;
    private String accountImage;
    private String accountName;
    /**
     * Set separately from activityCardNameList, so an amount of 2 may accompany a list of 3 names
     * or a null list.
     */
    private int activityCardAmount;
    private long fanId;
    private double integral;
    private int memberNumber;
    private boolean merchant;
    private String merchantUrl;
    /**
     * number and phone are Strings, so leading zeros and symbols are kept as given, and no format
     * is checked.
     */
    private String number;
    private String phone;
    private long wxMemberId;
    private String dfpayUrl;
    /**
     * Stored and returned by reference, so the caller's list and this field are the same object.
     */
    private List<String> activityCardNameList;
    private GivenCardEntity givenCard;

    public double getBalance() {
        return balance;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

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

    public long getAccountId() {
        return accountId;
    }

    public void setAccountId(long accountId) {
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

    public long getFanId() {
        return fanId;
    }

    public void setFanId(long fanId) {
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

    public long getWxMemberId() {
        return wxMemberId;
    }

    public void setWxMemberId(long wxMemberId) {
        this.wxMemberId = wxMemberId;
    }

    public List<String> getActivityCardNameList() {
        return activityCardNameList;
    }

    public void setActivityCardNameList(List<String> activityCardNameList) {
        this.activityCardNameList = activityCardNameList;
    }

    /**
     * Inner (non-static) class, so building one needs an enclosing bean, as in user.new
     * GivenCardEntity(). Java serialization of a card also writes that enclosing user object.
     */
    public class GivenCardEntity implements Serializable {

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
