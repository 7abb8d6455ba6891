/*
 * Gathers an authority flag, dfPayUrl and number, the same three fields as
 * resetAuthorityResultBean, together with money amounts, invite counts and two sharing strings.
 * Money values are doubles and invite counts are ints. Every member is a plain setter or getter,
 * so no total or daily figure is computed here.
 */
package com.gt.planet.bean.result;

import java.io.Serializable;

public class tweeterMainResultBean implements Serializable {

    /**
     * number :
     * authority : false
     * availableWithdrawalMoney : 0
     * profitTodayMoney : 0
     * inviteTodayNumber : 0
     * sharingH5Url :
     * sharingImage :
     * inviteSumNumber : 0
     * profitSumMoney : 0
     * dfPayUrl :
     */

    private String number;
    private boolean authority;
    private double availableWithdrawalMoney;
    /**
     * profitTodayMoney and profitSumMoney are separate doubles. Neither is derived from the other,
     * and both read 0.0 until set.
     */
    private double profitTodayMoney;
    /**
     * inviteTodayNumber and inviteSumNumber are set independently, so nothing here keeps today's
     * count at or below the total.
     */
    private int inviteTodayNumber;
    /**
     * sharingH5Url and sharingImage are plain strings that stay null until set. No format check is
     * done on them.
     */
    private String sharingH5Url;
    private String sharingImage;
    private int inviteSumNumber;
    private double profitSumMoney;
    private String dfPayUrl;

    public String getDfPayUrl() {
        return dfPayUrl;
    }

    public void setDfPayUrl(String dfPayUrl) {
        this.dfPayUrl = dfPayUrl;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public boolean isAuthority() {
        return authority;
    }

    public void setAuthority(boolean authority) {
        this.authority = authority;
    }

    public void setAvailableWithdrawalMoney(double availableWithdrawalMoney) {
        this.availableWithdrawalMoney = availableWithdrawalMoney;
    }

    public void setProfitTodayMoney(double profitTodayMoney) {
        this.profitTodayMoney = profitTodayMoney;
    }

    public void setInviteTodayNumber(int inviteTodayNumber) {
        this.inviteTodayNumber = inviteTodayNumber;
    }

    public void setSharingH5Url(String sharingH5Url) {
        this.sharingH5Url = sharingH5Url;
    }

    public void setSharingImage(String sharingImage) {
        this.sharingImage = sharingImage;
    }

    public void setInviteSumNumber(int inviteSumNumber) {
        this.inviteSumNumber = inviteSumNumber;
    }

    public void setProfitSumMoney(double profitSumMoney) {
        this.profitSumMoney = profitSumMoney;
    }

    public double getAvailableWithdrawalMoney() {
        return availableWithdrawalMoney;
    }

    public double getProfitTodayMoney() {
        return profitTodayMoney;
    }

    public int getInviteTodayNumber() {
        return inviteTodayNumber;
    }

    public String getSharingH5Url() {
        return sharingH5Url;
    }

    public String getSharingImage() {
        return sharingImage;
    }

    public int getInviteSumNumber() {
        return inviteSumNumber;
    }

    public double getProfitSumMoney() {
        return profitSumMoney;
    }
}
