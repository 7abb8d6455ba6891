/*
 * One group header in an expandable list: a time label, two monthly totals stored as strings, and
 * the child rows of type S shown under it.
 */
package com.gt.planet.othercontrol.suspend;

import java.util.List;

public class ExpandGroupItemEntity<G,S> {
    private String time;
    private String getintegralMonth;
    private String useIntegralSumInMonth;


    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getGetintegralMonth() {
        return getintegralMonth;
    }

    public void setGetintegralMonth(String getintegralMonth) {
        this.getintegralMonth = getintegralMonth;
    }

    /**
     * Reads and writes useIntegralSumInMonth; the adapter compares this value against "0" to
     * decide how to bind it.
     */
    public String getUseintegralMonth() {
        return useIntegralSumInMonth;
    }

    public void setUseintegralMonth(String useIntegralSumInMonth) {
        this.useIntegralSumInMonth = useIntegralSumInMonth;
    }

    private List<S> mChildList;
    public List<S> getChildList() {
        return mChildList;
    }
    public void setChildList(List<S> mChildList) {
        this.mChildList = mChildList;
    }

}
