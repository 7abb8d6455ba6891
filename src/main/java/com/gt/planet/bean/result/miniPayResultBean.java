/*
 * Carries the result of a payment: the member's name and logo, an order id and order number,
 * several money amounts, a red-packet flag, a route in page and the list of bought items. Every
 * member is a plain setter or getter pair with no computation. Any relation between the amounts,
 * such as one being part of another, is kept by whoever fills the object. The item list reuses
 * RecordResultBean.ItemListBean rather than the nested ItemListEntity.
 */
package com.gt.planet.bean.result;

import java.io.Serializable;
import java.util.List;

public class miniPayResultBean implements Serializable {

    /**
     * commentIntegral : 0
     * memberName :
     * itemList : [{"image":"","number":0,"name":""}]
     * page :
     * giveLuckMoney : false
     * memberLogo :
     */

    private double commentIntegral;

    /**
     * orderId (a long) and orderNo (a String) are stored separately, and neither is derived from
     * the other here.
     */
    private long orderId;//订单id
    private String memberName;
    private String page;//跳转l路由
    private boolean giveLuckMoney;//口令红包
    private String memberLogo;
    private String orderNo;

    /**
     * The money amounts are doubles that stay 0.0 until set. Nothing here checks that they add up
     * or are non-negative.
     */
    private double consumeMoney;
    private double integralMoney;
    private double useIntegral;
    private double payMoney;
    private double redPacketMoney;
    private double noDiscountMoney;
    /**
     * Elements are RecordResultBean.ItemListBean, the same type as the itemList of
     * orderCloseResultBean's ConsumeResponseDTOEntity. Item lists can therefore move between the
     * two beans without conversion.
     */
    private List<RecordResultBean.ItemListBean> itemList;

    public long getOrderId() {
        return orderId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public double getUseIntegral() {
        return useIntegral;
    }

    public void setUseIntegral(double useIntegral) {
        this.useIntegral = useIntegral;
    }

    public double getRedPacketMoney() {
        return redPacketMoney;
    }

    public void setRedPacketMoney(double redPacketMoney) {
        this.redPacketMoney = redPacketMoney;
    }

    public double getPayMoney() {
        return payMoney;
    }

    public void setPayMoney(double payMoney) {
        this.payMoney = payMoney;
    }

    public double getConsumeMoney() {
        return consumeMoney;
    }

    public void setConsumeMoney(double consumeMoney) {
        this.consumeMoney = consumeMoney;
    }

    public double getIntegralMoney() {
        return integralMoney;
    }

    public void setIntegralMoney(double integralMoney) {
        this.integralMoney = integralMoney;
    }

    public double getNoDiscountMoney() {
        return noDiscountMoney;
    }

    public void setNoDiscountMoney(double noDiscountMoney) {
        this.noDiscountMoney = noDiscountMoney;
    }



    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setCommentIntegral(double commentIntegral) {
        this.commentIntegral = commentIntegral;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public void setItemList(List<RecordResultBean.ItemListBean> itemList) {
        this.itemList = itemList;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public void setGiveLuckMoney(boolean giveLuckMoney) {
        this.giveLuckMoney = giveLuckMoney;
    }

    public void setMemberLogo(String memberLogo) {
        this.memberLogo = memberLogo;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public double getCommentIntegral() {
        return commentIntegral;
    }

    public String getMemberName() {
        return memberName;
    }

    public List<RecordResultBean.ItemListBean> getItemList() {
        return itemList;
    }

    public String getPage() {
        return page;
    }

    /**
     * The boolean getter uses the is prefix, so bean-based tools see the property as
     * giveLuckMoney, matching the key in the sample above.
     */
    public boolean isGiveLuckMoney() {
        return giveLuckMoney;
    }

    public String getMemberLogo() {
        return memberLogo;
    }

    /**
     * Non-static inner class with image, number and name, the same shape as the itemList entries
     * in the sample above. Creating one needs an enclosing miniPayResultBean instance.
     */
    public class ItemListEntity {
        /**
         * image :
         * number : 0
         * name :
         */

        private String image;
        private int number;
        private String name;

        public void setImage(String image) {
            this.image = image;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getImage() {
            return image;
        }

        public int getNumber() {
            return number;
        }

        public String getName() {
            return name;
        }
    }
}
