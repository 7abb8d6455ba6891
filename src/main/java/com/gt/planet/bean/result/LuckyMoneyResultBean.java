/*
 * Wraps the amount of a lucky-money reward as a double; it reads 0.0 if never set.
 */
package com.gt.planet.bean.result;

public class LuckyMoneyResultBean {


    /**
     * luckyMoneyAmount : 5
     */

    private double luckyMoneyAmount;

    public double getLuckyMoneyAmount() {
        return luckyMoneyAmount;
    }

    public void setLuckyMoneyAmount(double luckyMoneyAmount) {
        this.luckyMoneyAmount = luckyMoneyAmount;
    }
}
