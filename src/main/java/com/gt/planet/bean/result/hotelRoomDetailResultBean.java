/*
 * Serializable detail of one hotel room type: id, name, description, size, occupancy, bed count
 * and kind, floor, window, bathroom, network, refund rule and a list of picture addresses. Apart
 * from the long id and the picture list, every value is a string. That includes values that look
 * numeric, such as maxPerson, bedNum, floor and roomSizes. So the class does no counting, unit
 * handling or range checks and returns exactly what was set.
 */
package com.gt.planet.bean.result;

import java.io.Serializable;
import java.util.List;

public class hotelRoomDetailResultBean implements Serializable{

    /**
     * 房间介绍
     */
    private  String roomTypeRemark ;
    public void setRoomTypeRemark(String roomTypeRemark){
        this.roomTypeRemark=roomTypeRemark;
    }

    /**
     * 房间面积
     */
    private  String roomSizes ;
    public void setRoomSizes(String roomSizes){
        this.roomSizes=roomSizes;
    }

    /**
     * 房型名字
     */
    private  String roomTypeName ;
    public void setRoomTypeName(String roomTypeName){
        this.roomTypeName=roomTypeName;
    }

    /**
     * 卫生间
     */
    private  String bathRoom ;
    public void setBathRoom(String bathRoom){
        this.bathRoom=bathRoom;
    }

    /**
     * 房型Id
     */
    private  long roomTypeId ;
    /**
     * Reads 0 when unset, which a caller can't tell apart from an id of 0.
     */
    public void setRoomTypeId(long roomTypeId){
        this.roomTypeId=roomTypeId;
    }

    /**
     * 最大住客
     */
    private  String maxPerson ;
    /**
     * A string, not an int, so any text is accepted and nothing checks that it is a positive
     * number.
     */
    public void setMaxPerson(String maxPerson){
        this.maxPerson=maxPerson;
    }

    /**
     * 窗户
     */
    private  String hasWindow ;
    /**
     * A string rather than a boolean, so its values are whatever text the producer sends.
     */
    public void setHasWindow(String hasWindow){
        this.hasWindow=hasWindow;
    }

    /**
     * 退款规则
     */
    private  String refundRule ;
    /**
     * Free text with no structure imposed here. Null when unset.
     */
    public void setRefundRule(String refundRule){
        this.refundRule=refundRule;
    }
    /**
     * 无线网
     */
    private  String internetType ;
    public void setInternetType(String internetType){
        this.internetType=internetType;
    }
    /**
     * 楼层
     */
    private  String floor ;
    public void setFloor(String floor){
        this.floor=floor;
    }
    /**
     * 床的个数
     */
    private  String bedNum ;
    public void setBedNum(String bedNum){
        this.bedNum=bedNum;
    }
    /**
     * 床的种类
     */
    private  String bedType ;
    public void setBedType(String bedType){
        this.bedType=bedType;
    }
    /**
     * 图片地址
     */
    private  List<String> roomPictureList ;
    /**
     * Stores the caller's list reference without copying. Null when unset, not empty.
     */
    public void setRoomPictureList(List<String> roomPictureList){
        this.roomPictureList=roomPictureList;
    }

    public String getRoomTypeRemark(){
        return roomTypeRemark;
    }

    public String getRoomSizes(){
        return roomSizes;
    }

    public String getRoomTypeName(){
        return roomTypeName;
    }

    public String getBathRoom(){
        return bathRoom;
    }

    public long getRoomTypeId(){
        return roomTypeId;
    }

    public String getMaxPerson(){
        return maxPerson;
    }

    public String getHasWindow(){
        return hasWindow;
    }

    public String getRefundRule(){
        return refundRule;
    }

    public String getInternetType(){
        return internetType;
    }

    public String getFloor(){
        return floor;
    }

    public String getBedNum(){
        return bedNum;
    }

    public String getBedType(){
        return bedType;
    }

    public List<String> getRoomPictureList(){
        return roomPictureList;
    }

}
