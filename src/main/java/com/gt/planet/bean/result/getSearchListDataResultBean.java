/*
 * Serializable single search-result entry holding names, an address, a distance, a link, ids, a
 * count and type codes. All are plain fields with setter and getter pairs and no logic between
 * them.
 */
package com.gt.planet.bean.result;

import java.io.Serializable;

public class getSearchListDataResultBean  implements Serializable{

    /**
     * 是否被查看过
     */
    private boolean isViewed ;
    /**
     * Bean introspection sees this setter and getter pair as the property viewed, while the field
     * itself is named isViewed. A serializer that reads the field directly would use the field
     * name instead.
     */
    public void setViewed(boolean viewed) {
        this.isViewed = viewed;
    }
    public boolean isViewed(){
        return isViewed;
    }

    /**
     * 商城商品链接
     */
    private  String mallGoodsUrl ;
    public void setMallGoodsUrl(String mallGoodsUrl){
        this.mallGoodsUrl=mallGoodsUrl;
    }

    /**
     * 1 特权卡 2 套餐
     */
    private  int discountServiceGoodsType ;
    /**
     * Accepts any int, so the two documented codes are not enforced, and 0 when unset.
     */
    public void setDiscountServiceGoodsType(int discountServiceGoodsType){
        this.discountServiceGoodsType=discountServiceGoodsType;
    }

    /**
     * 增加高亮显示
     */
    private  String highlightName ;
    public void setHighlightName(String highlightName){
        // Stored apart from name. Neither value is derived from the other, so either can be null
        // while the other is set.
        this.highlightName=highlightName;
    }

    private  String address ;
    public void setAddress(String address){
        this.address=address;
    }

    private  String distance ;
    /**
     * Distance is a string, not a number, so no parsing or unit handling happens here.
     */
    public void setDistance(String distance){
        this.distance=distance;
    }

    private  long discountServiceGoodsId ;
    public void setDiscountServiceGoodsId(long discountServiceGoodsId){
        this.discountServiceGoodsId=discountServiceGoodsId;
    }

    private  int count ;
    public void setCount(int count){
        this.count=count;
    }

    private  String name ;
    public void setName(String name){
        this.name=name;
    }

    private  int type ;
    public void setType(int type){
        this.type=type;
    }

    private  long memberId ;
    public void setMemberId(long memberId){
        this.memberId=memberId;
    }

    public String getMallGoodsUrl(){
        return mallGoodsUrl;
    }

    public int getDiscountServiceGoodsType(){
        return discountServiceGoodsType;
    }

    public String getHighlightName(){
        return highlightName;
    }

    public String getAddress(){
        return address;
    }

    public String getDistance(){
        return distance;
    }

    public long getDiscountServiceGoodsId(){
        return discountServiceGoodsId;
    }

    public int getCount(){
        return count;
    }

    public String getName(){
        return name;
    }

    public int getType(){
        return type;
    }

    public long getMemberId(){
        return memberId;
    }

}
