/*
 * Holds an industry id, an ordering value and a list of Integer values, filled either all at once
 * or with only the ordering value.
 */
package com.gt.planet.bean.rxbus;

import java.util.ArrayList;

public class shopDetailRxBusBean {

    private int IndustryId;
    private int orberby;
    private ArrayList<Integer> list;

    /**
     * The list is stored by reference, not copied, so later changes made by the caller show
     * through getList.
     */
    public shopDetailRxBusBean(int industryId,int orberby, ArrayList<Integer> list) {
        IndustryId = industryId;
        this.orberby = orberby;
        this.list = list;
    }

    /**
     * Sets only the ordering value, leaving the industry id at 0 and the list null, so callers of
     * getList must handle null for objects built this way.
     */
    public shopDetailRxBusBean(int orberby)

    {
        this.orberby=orberby;
    }

    public int getIndustryId() {
        return IndustryId;
    }

    public void setIndustryId(int industryId) {
        IndustryId = industryId;
    }

    public int getOrberby() {
        return orberby;
    }

    public void setOrberby(int orberby) {
        this.orberby = orberby;
    }

    public ArrayList<Integer> getList() {
        return list;
    }

    public void setList(ArrayList<Integer> list) {
        this.list = list;
    }
}
