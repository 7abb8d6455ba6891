/*
 * Describes one item's usage rules: its name and details, appointment flags, weekend and holiday
 * flags, an unavailable period, two usable time windows, a validity period and a list of images.
 * Every time value is kept as the text the source sent, in month/day, hour:minute or full
 * date-time form. Any parsing or comparing is therefore left to the caller. Flags are ints rather
 * than booleans, so values other than 0 and 1 are stored as they come. Unlike the other nested
 * types in these beans, the image entry is a static nested class.
 */
package com.gt.planet.bean.result;

import java.io.Serializable;
import java.util.List;

public class ComplimentDetailBean {


    /**
     * itemAppointmentTime : 1
     * itemIsAppointment : 0
     * itemIsHolidayAvailable : 0
     * itemIsWeekendAvailable : 0
     * itemName : 周二还家的
     * itemUnavailableBeginTime : 05/12
     * itemUnavailableEndTime : 05/15
     * itemUseBeginTime : 10:00
     * itemUseBeginTime2 : 09:07
     * itemUseEndTime : 12:00
     * itemUseEndTime2 : 12:07
     * validBeginTime : 2018-05-03 10:22:00
     * validDay : 1
     * validEndTime : 2018-05-04 10:22:00
     * validType : 2
     * itemImageList : [{"image":"..."}]
     */

    private int itemAppointmentTime;//是否提前预约天数
    private String itemIllustration;//服务详情
    /**
     * The sample pairs itemIsAppointment 0 with itemAppointmentTime 1. The class does not make the
     * day count depend on this flag, so both values are kept as given.
     */
    private int itemIsAppointment;//是否需要提前预约
    private int itemIsHolidayAvailable;//节假日是否可用
    /**
     * Holiday and weekend availability are separate flags; the sample has 0 for each.
     */
    private int itemIsWeekendAvailable;//周末是否可用
    private String itemName;//道具名称
    /**
     * The sample gives these two in month/day form with no year.
     */
    private String itemUnavailableBeginTime;//不可使用的开始时间
    private String itemUnavailableEndTime;//不可使用的结束时间
    /**
     * Two usable windows are kept: itemUseBeginTime with itemUseEndTime, and the pair ending in 2.
     * Nothing checks that a window begins before it ends or that the two windows do not overlap.
     */
    private String itemUseBeginTime;
    private String itemUseBeginTime2;
    private String itemUseEndTime;
    private String itemUseEndTime2;
    private String validBeginTime;//有效期时间
    /**
     * The sample has validType 2 together with validDay 1 and begin and end times one day apart.
     * Which fields count for which type is not enforced here.
     */
    private int validDay;//有效期多少天还是当天
    private String validEndTime;
    /**
     * Held as a plain int, so a value other than the two listed is stored unchanged.
     */
    private int validType;//有效期类型 1：天还是 2：具体时间
    /**
     * Each image comes as an object with a single image field, not as a bare string.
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
     * A static nested class, so an entry can be created without a ComplimentDetailBean instance,
     * and serializing it does not pull in an outer object.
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
