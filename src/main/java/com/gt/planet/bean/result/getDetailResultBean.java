/*
 * Describes one item's detail: a use rule, appointment settings, holiday and weekend flags, use
 * and unavailable time windows, validity settings and a list of images of the static nested
 * ItemImageListBean type. Every accessor is a direct read or write, so no window is checked for
 * begin before end. validType also does not decide whether validDay or validBeginTime and
 * validEndTime gets filled. Unset ints read 0, flags false, and strings and the list null.
 */
package com.gt.planet.bean.result;

import java.io.Serializable;
import java.util.List;

public class getDetailResultBean implements Serializable {


    private String useRule;

    /**
     * An int whose unit is not fixed here. It is stored apart from itemIsAppointment, so a value
     * of 30 can stay set while that flag is false.
     */
    private int itemAppointmentTime;
    private String itemIllustration;
    /**
     * The getters for these is-prefixed booleans add is to the full field name, giving
     * isItemIsAppointment. Property tools that follow the JavaBeans pattern therefore see the
     * property as itemIsAppointment.
     */
    private boolean itemIsAppointment;
    private boolean itemIsHolidayAvailable;
    private boolean itemIsWeekendAvailable;
    private String itemName;
    /**
     * The unavailable window is its own String pair, and nothing here removes it from the use
     * windows.
     */
    private String itemUnavailableBeginTime;
    private String itemUnavailableEndTime;
    /**
     * Two use windows sit side by side: itemUseBeginTime with itemUseEndTime, and
     * itemUseBeginTime2 with itemUseEndTime2. Each is a String pair with no parsing or overlap
     * check.
     */
    private String itemUseBeginTime;
    private String itemUseBeginTime2;
    private String itemUseEndTime;
    private String itemUseEndTime2;
    private String validBeginTime;
    /**
     * validDay is an int, while validBeginTime and validEndTime are Strings. All three can be set
     * together whatever validType holds.
     */
    private int validDay;
    private String validEndTime;
    private int validType;
    /**
     * Stored and returned by reference, and null until setItemImageList runs.
     */
    private List<ItemImageListBean> itemImageList;

    public String getUseRule() {
        return useRule;
    }

    public void setUseRule(String useRule) {
        this.useRule = useRule;
    }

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

    public boolean isItemIsAppointment() {
        return itemIsAppointment;
    }

    public void setItemIsAppointment(boolean itemIsAppointment) {
        this.itemIsAppointment = itemIsAppointment;
    }

    public boolean isItemIsHolidayAvailable() {
        return itemIsHolidayAvailable;
    }

    public void setItemIsHolidayAvailable(boolean itemIsHolidayAvailable) {
        this.itemIsHolidayAvailable = itemIsHolidayAvailable;
    }

    public boolean isItemIsWeekendAvailable() {
        return itemIsWeekendAvailable;
    }

    public void setItemIsWeekendAvailable(boolean itemIsWeekendAvailable) {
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
     * A static nested class, unlike the inner classes in the other beans here. It can be created
     * on its own with new ItemImageListBean(), and serializing it does not pull in an enclosing
     * getDetailResultBean.
     */
    public static class ItemImageListBean implements Serializable {

        private String image;

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }
    }
}
