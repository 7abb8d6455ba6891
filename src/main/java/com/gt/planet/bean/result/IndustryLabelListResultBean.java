/*
 * Holds one industry label as a long id and a name; an unset id reads as 0 and an unset name as
 * null.
 */
package com.gt.planet.bean.result;

/**
 * 行业标签
 */
public class IndustryLabelListResultBean {


    /**
     * industryLabelId : 1
     * name : 娱乐
     */

    private long industryLabelId;
    private String name;

    public long getIndustryLabelId() {
        return industryLabelId;
    }

    public void setIndustryLabelId(long industryLabelId) {
        this.industryLabelId = industryLabelId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
