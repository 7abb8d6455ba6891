/*
 * Holds one month's group for the expandable list: a date label, two monthly point totals stored
 * as text, and the child rows of type S. The G type parameter is declared but no member uses it.
 */
package com.gt.planet.suspend;

import java.util.List;

public class ExpandGroupItemEntity<G, S> {

    private String getintegralMonth;//每月积分
    /**
     * The adapter hides the header's used-points label when this is "0".
     */
    private String useIntegralSumInMonth;//每月消耗的积分

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    private String time;//每月日期
    public String getGetintegralMonth() {
        return getintegralMonth;
    }

    public void setGetintegralMonth(String getintegralMonth) {
        this.getintegralMonth = getintegralMonth;
    }

    public String getUseintegralMonth() {
        return useIntegralSumInMonth;
    }

    public void setUseintegralMonth(String useintegralMonth) {
        this.useIntegralSumInMonth = useintegralMonth;
    }

    private List<S> mChildList;

    public List<S> getChildList() {
        return mChildList;
    }

    public void setChildList(List<S> childList) {
        mChildList = childList;
    }
}
