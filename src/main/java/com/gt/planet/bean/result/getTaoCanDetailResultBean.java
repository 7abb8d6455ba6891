/*
 * Serializable detail of a package offer: validity begin and end strings, a privilege URL string,
 * a list of image entries, and a list of shops with name and address. All values are stored and
 * returned unchanged. The two inner types are non-static, so entries are built through a bean
 * instance, such as bean.new ShopListEntity().
 */
package com.gt.planet.bean.result;

import java.io.Serializable;
import java.util.List;

public class getTaoCanDetailResultBean implements Serializable{

    private  List<ShopListEntity> shopList ;
    /**
     * Keeps the caller's list reference. Null stays null and is not turned into an empty list.
     */
    public void setShopList(List<ShopListEntity> shopList){
        this.shopList=shopList;
    }

    /**
     * 结束时间
     */
    private  String validEndTime ;
    /**
     * A raw string with no parsing or check that it falls after validBeginTime.
     */
    public void setValidEndTime(String validEndTime){
        this.validEndTime=validEndTime;
    }

    /**
     * 特权信息
     */
    private  String privilegeUrl ;
    public void setPrivilegeUrl(String privilegeUrl){
        this.privilegeUrl=privilegeUrl;
    }

    /**
     * 开始时间
     */
    private  String validBeginTime ;
    public void setValidBeginTime(String validBeginTime){
        this.validBeginTime=validBeginTime;
    }

    /**
     * 服务图片
     */
    private  List<ImageListEntity> imageList ;
    /**
     * List stored by reference. Each entry wraps one image string.
     */
    public void setImageList(List<ImageListEntity> imageList){
        this.imageList=imageList;
    }

    public List<ShopListEntity> getShopList(){
        return shopList;
    }

    public String getValidEndTime(){
        return validEndTime;
    }

    public String getPrivilegeUrl(){
        return privilegeUrl;
    }

    public String getValidBeginTime(){
        return validBeginTime;
    }

    public List<ImageListEntity> getImageList(){
        return imageList;
    }

    public class ImageListEntity implements Serializable {

        private  String image ;
        public void setImage(String image){
            this.image=image;
        }

        public String getImage(){
            return image;
        }
    }

    /**
     * Holds one shop's name and address as plain strings, built through an enclosing bean.
     */
    public class ShopListEntity implements Serializable {

        private  String address ;
        public void setAddress(String address){
            this.address=address;
        }

        private  String name ;
        public void setName(String name){
            this.name=name;
        }

        public String getAddress(){
            return address;
        }

        public String getName(){
            return name;
        }
    }
}
