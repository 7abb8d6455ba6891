/*
 * Bundles a merchant's name, image and discount with its points figures, a voucher list and its
 * shop list into one serializable result. Each field is stored and returned as given, with no
 * checks or derived values.
 */
package com.gt.planet.bean;

import com.gt.planet.bean.result.packetResultBean;

import java.io.Serializable;
import java.util.List;

public class ShopOrderResultBean implements Serializable {//点击裂变后返回的结果

    private double exchangeIntegral;//店铺积分码兑换成人民币比例
    private String memberImage;//商家的图标
    private double integral;//集市商家积分数
    private double integralExchangeRatio;//集市商家积分比例
    /**
     * Elements are packetResultBean.RecordsBean objects. Serializing this bean with a non-empty
     * list succeeds only if those elements and the list itself are serializable.
     */
    private List<packetResultBean.RecordsBean> luckyMoneyList;//店铺优惠券列表
    private String memberName;//商家名称
    private double memberDiscount;
    /**
     * Entries are MemberInfo's inner ShopListEntity, so each must be created from a MemberInfo
     * instance, as in info.new ShopListEntity(). Serializing this list also writes those enclosing
     * MemberInfo objects, because each entry holds a hidden reference to one.
     */
    private List<MemberInfo.ShopListEntity> shopList;//店铺列表


    public void setShopList(List<MemberInfo.ShopListEntity> shopList) {
        this.shopList = shopList;
    }

    public void setExchangeIntegral(double exchangeIntegral) {
        this.exchangeIntegral = exchangeIntegral;
    }

    public void setMemberImage(String memberImage) {
        this.memberImage = memberImage;
    }

    public void setIntegral(double integral) {
        this.integral = integral;
    }

    public void setIntegralExchangeRatio(double integralExchangeRatio) {
        this.integralExchangeRatio = integralExchangeRatio;
    }

    public void setLuckyMoneyList(List<packetResultBean.RecordsBean> luckyMoneyList) {
        this.luckyMoneyList = luckyMoneyList;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public void setMemberDiscount(double memberDiscount) {
        this.memberDiscount = memberDiscount;
    }

    public List<MemberInfo.ShopListEntity> getShopList() {
        return shopList;
    }

    public double getExchangeIntegral() {
        return exchangeIntegral;
    }

    public String getMemberImage() {
        return memberImage;
    }

    public double getIntegral() {
        return integral;
    }

    public double getIntegralExchangeRatio() {
        return integralExchangeRatio;
    }

    public List<packetResultBean.RecordsBean> getLuckyMoneyList() {
        return luckyMoneyList;
    }

    public String getMemberName() {
        return memberName;
    }

    public double getMemberDiscount() {
        return memberDiscount;
    }
}
