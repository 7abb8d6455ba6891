/*
 * Serializable result bean for one gift item: its validity settings, two usage time windows, a
 * no-use period, weekend, holiday and appointment flags, a name, a description and a list of
 * images. Each value is written and read through a plain setter and getter with no checks,
 * defaults or derived values, so whatever the producer sets is returned unchanged. Unset ints read
 * 0, booleans false, and strings and the image list null. Each image is wrapped in the inner
 * ItemImageListEntity type, one string per entry.
 */
package com.gt.planet.bean.result;

import java.io.Serializable;
import java.util.List;

public class getGiftDetailResultBean implements Serializable{

    /**
     * 有效类型：1：天数，2：日期
     */
    private  int validType ;
    /**
     * Any int is stored as given. Nothing limits it to the two documented codes, and an unset bean
     * reads 0, which matches neither.
     */
    public void setValidType(int validType){
        this.validType=validType;
    }

    /**
     * 服务介绍内容
     */
    private  String itemIllustration ;
    public void setItemIllustration(String itemIllustration){
        this.itemIllustration=itemIllustration;
    }

    /**
     * 是否周末生效
     */
    private  boolean itemIsWeekendAvailable ;
    public void setItemIsWeekendAvailable(boolean itemIsWeekendAvailable){
        this.itemIsWeekendAvailable=itemIsWeekendAvailable;
    }

    /**
     * 结束时间
     */
    private  String itemUseEndTime ;
    /**
     * Times in this class are plain strings. No format, parsing or ordering against the matching
     * begin time is applied here.
     */
    public void setItemUseEndTime(String itemUseEndTime){
        this.itemUseEndTime=itemUseEndTime;
    }

    /**
     * 有效天数
     */
    private  int validDay ;
    public void setValidDay(int validDay){
        this.validDay=validDay;
    }

    /**
     * 不生效时间段结束时间
     */
    private  String itemUnavailableEndTime ;
    /**
     * The no-use period is two separate strings. The class never checks that it falls inside the
     * use window or the validity range.
     */
    public void setItemUnavailableEndTime(String itemUnavailableEndTime){
        this.itemUnavailableEndTime=itemUnavailableEndTime;
    }

    /**
     * 是否节假日生效
     */
    private  boolean itemIsHolidayAvailable ;
    public void setItemIsHolidayAvailable(boolean itemIsHolidayAvailable){
        this.itemIsHolidayAvailable=itemIsHolidayAvailable;
    }

    /**
     * 结束时间2
     */
    private  String itemUseEndTime2 ;
    /**
     * The second use window is set and read on its own. No check ensures it differs from or avoids
     * overlapping the first window.
     */
    public void setItemUseEndTime2(String itemUseEndTime2){
        this.itemUseEndTime2=itemUseEndTime2;
    }

    /**
     * 不生效时间段开始时间
     */
    private  String itemUnavailableBeginTime ;
    public void setItemUnavailableBeginTime(String itemUnavailableBeginTime){
        this.itemUnavailableBeginTime=itemUnavailableBeginTime;
    }

    /**
     * 是否预约到店
     */
    private  boolean itemIsAppointment ;
    public void setItemIsAppointment(boolean itemIsAppointment){
        this.itemIsAppointment=itemIsAppointment;
    }

    /**
     * 商品名
     */
    private  String itemName ;
    public void setItemName(String itemName){
        this.itemName=itemName;
    }

    /**
     * 有效结束时间
     */
    private  String validEndTime ;
    public void setValidEndTime(String validEndTime){
        this.validEndTime=validEndTime;
    }

    private  List<ItemImageListEntity> itemImageList ;
    /**
     * The caller's list reference is kept, not a copy, so later changes to that list show through
     * getItemImageList. Null is accepted.
     */
    public void setItemImageList(List<ItemImageListEntity> itemImageList){
        this.itemImageList=itemImageList;
    }

    /**
     * 有效开始时间
     */
    private  String validBeginTime ;
    public void setValidBeginTime(String validBeginTime){
        this.validBeginTime=validBeginTime;
    }

    /**
     * 开始时间2
     */
    private  String itemUseBeginTime2 ;
    public void setItemUseBeginTime2(String itemUseBeginTime2){
        this.itemUseBeginTime2=itemUseBeginTime2;
    }

    /**
     * 提前预约时间
     */
    private  int itemAppointmentTime ;
    /**
     * Kept as an int with no range check. It is not tied to itemIsAppointment, so it can hold a
     * value while that flag is false.
     */
    public void setItemAppointmentTime(int itemAppointmentTime){
        this.itemAppointmentTime=itemAppointmentTime;
    }

    /**
     * 开始时间
     */
    private  String itemUseBeginTime ;
    public void setItemUseBeginTime(String itemUseBeginTime){
        this.itemUseBeginTime=itemUseBeginTime;
    }

    public int getValidType(){
        return validType;
    }

    public String getItemIllustration(){
        return itemIllustration;
    }

    public boolean isItemIsWeekendAvailable(){
        return itemIsWeekendAvailable;
    }

    public String getItemUseEndTime(){
        return itemUseEndTime;
    }

    public int getValidDay(){
        return validDay;
    }

    public String getItemUnavailableEndTime(){
        return itemUnavailableEndTime;
    }

    public boolean isItemIsHolidayAvailable(){
        return itemIsHolidayAvailable;
    }

    public String getItemUseEndTime2(){
        return itemUseEndTime2;
    }

    public String getItemUnavailableBeginTime(){
        return itemUnavailableBeginTime;
    }

    public boolean isItemIsAppointment(){
        return itemIsAppointment;
    }

    public String getItemName(){
        return itemName;
    }

    public String getValidEndTime(){
        return validEndTime;
    }

    public List<ItemImageListEntity> getItemImageList(){
        return itemImageList;
    }

    public String getValidBeginTime(){
        return validBeginTime;
    }

    public String getItemUseBeginTime2(){
        return itemUseBeginTime2;
    }

    public int getItemAppointmentTime(){
        return itemAppointmentTime;
    }

    public String getItemUseBeginTime(){
        return itemUseBeginTime;
    }

    /**
     * Non-static inner class, so an instance can only be built through an enclosing bean, as in
     * outer.new ItemImageListEntity().
     */
    public class ItemImageListEntity implements Serializable{

        private  String image ;
        public void setImage(String image){
            this.image=image;
        }

        public String getImage(){
            return image;
        }
    }
}
