/*
 * Describes how and when an item voucher may be used: name and illustration text, a list of
 * images, appointment rules, weekend and holiday availability, two daily use windows, an
 * unavailable period and the overall validity. Every value is stored exactly as given. Times are
 * strings such as 00:00 and the yes/no options are ints using 1 and 0, so the class does no
 * parsing or checking. Images arrive as small ItemImageListBean wrappers rather than plain
 * strings.
 */
package com.gt.planet.bean.result;

import java.io.Serializable;
import java.util.List;

/**
 * 到店券时间
 */
public class ItemDetailResultBean  implements Serializable {

    /**
     * itemAppointmentTime : 0
     * itemIllustration :
     * itemImageList : []
     * itemIsAppointment : 0
     * itemIsHolidayAvailable : 0
     * itemIsWeekendAvailable : 0
     * itemName : 全家桶尖端版APP
     * itemUnavailableBeginTime :
     * itemUnavailableEndTime :
     * itemUseBeginTime : 00:00
     * itemUseBeginTime2 : 00:00
     * itemUseEndTime : 00:00
     * itemUseEndTime2 : 00:00
     * validBeginTime : 2021年11月12日
     * validDay : 8
     * validEndTime : 2021年11月20日
     * validType : 2
     */
    private int itemAppointmentTime;
    /**
     * itemIllustration may be an empty string, as in the sample, so callers should check for empty
     * as well as null.
     */
    private String itemIllustration;
    /**
     * These options are ints rather than booleans, so a value other than 1 or 0 is stored without
     * error.
     */
    private int itemIsAppointment;   //是否开启1开启0关闭
    private int itemIsHolidayAvailable;    //1是包含0不包含
    private int itemIsWeekendAvailable;   //1是包含0不包含
    private String itemName;
    /**
     * The unavailable period is a begin string and an end string that may be empty, as in the
     * sample; neither is parsed here.
     */
    private String itemUnavailableBeginTime;
    private String itemUnavailableEndTime;
    /**
     * Two use windows are kept: itemUseBeginTime to itemUseEndTime, and itemUseBeginTime2 to
     * itemUseEndTime2. Each bound is text such as 00:00, and nothing checks that a begin time
     * precedes its end; the sample sets all four to 00:00.
     */
    private String itemUseBeginTime;
    private String itemUseBeginTime2;
    private String itemUseEndTime;
    private String itemUseEndTime2;
    /**
     * validBeginTime and validEndTime are text, not date objects, so they cannot be compared
     * without parsing. validDay holds a separate day count (8 in the sample), and validType is an
     * int code whose values are not defined in this class.
     */
    private String validBeginTime;
    private int validDay;
    private String validEndTime;
    private int validType;
    /**
     * Null until set, while the sample shows an empty list, so callers can receive both null and
     * empty.
     */
    private List<ItemImageListBean> itemImageList;

    public int getItemAppointmentTime() {
        return itemAppointmentTime;
    }

    public void setItemAppointmentTime(int itemAppointmentTime) {
        this.itemAppointmentTime = itemAppointmentTime;
    }

    public String getItemIllustration() {
        return itemIllustration;
    }

    public void setItemIllustration(String itemIllustration) {
        this.itemIllustration = itemIllustration;
    }

    public int getItemIsAppointment() {
        return itemIsAppointment;
    }

    public void setItemIsAppointment(int itemIsAppointment) {
        this.itemIsAppointment = itemIsAppointment;
    }

    public int getItemIsHolidayAvailable() {
        return itemIsHolidayAvailable;
    }

    public void setItemIsHolidayAvailable(int itemIsHolidayAvailable) {
        this.itemIsHolidayAvailable = itemIsHolidayAvailable;
    }

    public int getItemIsWeekendAvailable() {
        return itemIsWeekendAvailable;
    }

    public void setItemIsWeekendAvailable(int itemIsWeekendAvailable) {
        this.itemIsWeekendAvailable = itemIsWeekendAvailable;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getItemUnavailableBeginTime() {
        return itemUnavailableBeginTime;
    }

    public void setItemUnavailableBeginTime(String itemUnavailableBeginTime) {
        this.itemUnavailableBeginTime = itemUnavailableBeginTime;
    }

    public String getItemUnavailableEndTime() {
        return itemUnavailableEndTime;
    }

    public void setItemUnavailableEndTime(String itemUnavailableEndTime) {
        this.itemUnavailableEndTime = itemUnavailableEndTime;
    }

    public String getItemUseBeginTime() {
        return itemUseBeginTime;
    }

    public void setItemUseBeginTime(String itemUseBeginTime) {
        this.itemUseBeginTime = itemUseBeginTime;
    }

    public String getItemUseBeginTime2() {
        return itemUseBeginTime2;
    }

    public void setItemUseBeginTime2(String itemUseBeginTime2) {
        this.itemUseBeginTime2 = itemUseBeginTime2;
    }

    public String getItemUseEndTime() {
        return itemUseEndTime;
    }

    public void setItemUseEndTime(String itemUseEndTime) {
        this.itemUseEndTime = itemUseEndTime;
    }

    public String getItemUseEndTime2() {
        return itemUseEndTime2;
    }

    public void setItemUseEndTime2(String itemUseEndTime2) {
        this.itemUseEndTime2 = itemUseEndTime2;
    }

    public String getValidBeginTime() {
        return validBeginTime;
    }

    public void setValidBeginTime(String validBeginTime) {
        this.validBeginTime = validBeginTime;
    }

    public int getValidDay() {
        return validDay;
    }

    public void setValidDay(int validDay) {
        this.validDay = validDay;
    }

    public String getValidEndTime() {
        return validEndTime;
    }

    public void setValidEndTime(String validEndTime) {
        this.validEndTime = validEndTime;
    }

    public int getValidType() {
        return validType;
    }

    public void setValidType(int validType) {
        this.validType = validType;
    }

    public List<ItemImageListBean> getItemImageList() {
        return itemImageList;
    }

    public void setItemImageList(List<ItemImageListBean> itemImageList) {
        this.itemImageList = itemImageList;
    }

    /**
     * Static nested wrapper for one image string. It is Serializable like its parent, so the image
     * list can be serialized along with the item detail.
     */
    public static class ItemImageListBean implements Serializable{

        private String image;

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }
    }
}
