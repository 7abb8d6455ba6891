/*
 * Holds one card activity's offer as a serializable value: id, price, background image, purchase
 * flag, name, valid days, rights text and a list of privilege entries, each with two icons, a
 * title and content lines. Values are only stored and returned, never checked or derived. A
 * property that is never set keeps its Java default: 0, 0.0, false or null.
 */
package com.gt.planet.bean;

import java.io.Serializable;
import java.util.List;

@SuppressWarnings("AlibabaAvoidManuallyCreateThread")
public class StarPassBean implements Serializable{


    /**
     * activityId : 90
     * activityPrice : 50000.0
     * buy : true
     * activityName : 星愿卡3一个月
     * validDay : 1
     * activityRights : 比起其他平台，独创皮肤，感觉更不一样
     * privilegeList : [{"title":"custom皮肤","contentList":["提供专属的皮肤\b","提供100多款的皮肤自由更换"]},{"title":"multiple门店","contentList":["1-n个门店","全面的服务"]},{"title":"有效期国庆节返","contentList":["交易手续费0"]},{"title":"自动更新","contentList":["永久自动更新","无后顾之忧"]},{"title":"框架价值","contentList":["一站式解决","无系统之争"]},{"title":"技术","contentList":["专业团队","无技术之扰"]}]
     */

    private long activityId;
    /**
     * A double, so a price such as the sample's 50000.0 is binary floating point, and sums of such
     * values can carry rounding error.
     */
    private double activityPrice;
    private String activityBackgroundImage;
    /**
     * Read through isBuy rather than getBuy, which is the JavaBeans form for a boolean, so the
     * bean property name is buy.
     */
    private boolean buy;
    private String activityName;
    private int validDay;
    private String activityRights;
    /**
     * The setter keeps the given list and the getter returns that same object, so a change made
     * through either side shows up in both.
     */
    private List<PrivilegeListEntity> privilegeList;

    public void setActivityId(long activityId) {
        this.activityId = activityId;
    }

    public void setActivityPrice(double activityPrice) {
        this.activityPrice = activityPrice;
    }

    public void setActivityBackgroundImage(String activityBackgroundImage) {
        this.activityBackgroundImage = activityBackgroundImage;
    }

    public void setBuy(boolean buy) {
        this.buy = buy;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public void setValidDay(int validDay) {
        this.validDay = validDay;
    }

    public void setActivityRights(String activityRights) {
        this.activityRights = activityRights;
    }

    public void setPrivilegeList(List<PrivilegeListEntity> privilegeList) {
        this.privilegeList = privilegeList;
    }

    public long getActivityId() {
        return activityId;
    }

    public double getActivityPrice() {
        return activityPrice;
    }

    public String getActivityBackgroundImage() {
        return activityBackgroundImage;
    }

    public boolean isBuy() {
        return buy;
    }

    public String getActivityName() {
        return activityName;
    }

    public int getValidDay() {
        return validDay;
    }

    public String getActivityRights() {
        return activityRights;
    }

    public List<PrivilegeListEntity> getPrivilegeList() {
        return privilegeList;
    }

    /**
     * A non-static inner class, so each entry is tied to an enclosing StarPassBean, and Java
     * serialization of an entry writes that enclosing bean as well.
     */
    public class PrivilegeListEntity implements Serializable{
        /**
         * title : custom皮肤
         * contentList : ["提供专属的皮肤\b","提供100多款的皮肤自由更换"]
         */

        private String pickIcon;
        /**
         * An entry carries two icon strings, pickIcon and defaultIcon; nothing in this class
         * chooses between them.
         */
        private String defaultIcon;
        private String title;
        private List<String> contentList;

        public void setPickIcon(String pickIcon) {
            this.pickIcon = pickIcon;
        }

        public void setDefaultIcon(String defaultIcon) {
            this.defaultIcon = defaultIcon;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setContentList(List<String> contentList) {
            this.contentList = contentList;
        }

        public String getPickIcon() {
            return pickIcon;
        }

        public String getDefaultIcon() {
            return defaultIcon;
        }

        public String getTitle() {
            return title;
        }

        public List<String> getContentList() {
            return contentList;
        }


    }



}
