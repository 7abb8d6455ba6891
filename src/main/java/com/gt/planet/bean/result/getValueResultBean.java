/*
 * Serializable summary of items by state, giving a count and an amount for used, to-be-used and
 * overdue items. Each count and amount are separate fields, so the class sums nothing and does not
 * check that an amount is 0 when its count is 0.
 */
package com.gt.planet.bean.result;

import java.io.Serializable;

public class getValueResultBean implements Serializable{

    /**
     * 过期数量
     */
    private  int overdueNumber ;
    /**
     * Counts are ints and amounts doubles, set by separate calls. For example, overdueNumber 3 and
     * overduePrice 45.5 need two setters, and neither affects the other.
     */
    public void setOverdueNumber(int overdueNumber){
        this.overdueNumber=overdueNumber;
    }

    /**
     * 过期金额
     */
    private  double overduePrice ;
    public void setOverduePrice(double overduePrice){
        this.overduePrice=overduePrice;
    }

    /**
     * 待使用金额
     */
    private  double toBeUsedPrice ;
    public void setToBeUsedPrice(double toBeUsedPrice){
        this.toBeUsedPrice=toBeUsedPrice;
    }

    /**
     * 已使用数量
     */
    private  int usedNumber ;
    /**
     * Unset counts read 0 and unset amounts 0.0, so an empty bean reports zero in every state.
     */
    public void setUsedNumber(int usedNumber){
        this.usedNumber=usedNumber;
    }

    /**
     * 已使用金额
     */
    private  double usedPrice ;
    public void setUsedPrice(double usedPrice){
        this.usedPrice=usedPrice;
    }

    /**
     * 待使用数量
     */
    private  int toBeUsedNumber ;
    public void setToBeUsedNumber(int toBeUsedNumber){
        this.toBeUsedNumber=toBeUsedNumber;
    }

    public int getOverdueNumber(){
        return overdueNumber;
    }

    public double getOverduePrice(){
        return overduePrice;
    }

    public double getToBeUsedPrice(){
        return toBeUsedPrice;
    }

    public int getUsedNumber(){
        return usedNumber;
    }

    public double getUsedPrice(){
        return usedPrice;
    }

    public int getToBeUsedNumber(){
        return toBeUsedNumber;
    }

}
