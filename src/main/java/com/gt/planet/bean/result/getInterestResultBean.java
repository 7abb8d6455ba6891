/*
 * Serializable holder of four interest figures: total consumption, annual rate, today's interest
 * and accumulated interest. Each is a double that is set and read as is. No computation links
 * them, so today's and total interest are not derived from the rate or the consumption, and the
 * rate has no scale fixed here.
 */
package com.gt.planet.bean.result;

import java.io.Serializable;

public class getInterestResultBean implements Serializable{

    /**
     * 总消费
     */
    private  double totalConsume ;
    public void setTotalConsume(double totalConsume){
        this.totalConsume=totalConsume;
    }

    /**
     * 年利率
     */
    private  double annualInterestRate ;
    public void setAnnualInterestRate(double annualInterestRate){
        this.annualInterestRate=annualInterestRate;
    }

    /**
     * 今日利息
     */
    private  double todayInterest ;
    public void setTodayInterest(double todayInterest){
        this.todayInterest=todayInterest;
    }

    /**
     * 累计利息
     */
    private  double totalInterest ;
    public void setTotalInterest(double totalInterest){
        this.totalInterest=totalInterest;
    }

    public double getTotalConsume(){
        return totalConsume;
    }

    public double getAnnualInterestRate(){
        return annualInterestRate;
    }

    public double getTodayInterest(){
        return todayInterest;
    }

    public double getTotalInterest(){
        return totalInterest;
    }

}
