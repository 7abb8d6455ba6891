/*
 * Holds the details of one paid order as plain mutable state: order-level amounts, points, int
 * status codes, member and activity text, and a list of per-item entries of the nested
 * ItemListEntity type. Each setter only assigns its field and each getter only returns it, so
 * nothing is computed, checked or kept consistent between fields. Fields left unset read back as
 * 0, 0.0 or null, and the item list stays null until setItemList is called.
 */
package com.gt.planet.bean.result;

import java.io.Serializable;
import java.util.List;

public class PayOrderDetailResultBean implements Serializable {

    /**
     * Declared as an inner (non-static) class, so creating one needs an enclosing order bean, as
     * in order.new ItemListEntity(). When an item goes through Java serialization, its hidden
     * reference to that enclosing order is written too.
     */
    public class ItemListEntity implements Serializable {
        private String image;
        private String activityName;
        private String name;
        /**
         * Settlement and retail prices are two independent doubles per item. Neither setter
         * derives, clamps or compares one against the other, so a retail price of 10.0 and a
         * settlement price of 12.0 are both kept as given.
         */
        private double settlementPrice;
        private double retailPrice;

        public void setImage(String image) {
            this.image = image;
        }

        public void setActivityName(String activityName) {
            this.activityName = activityName;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setSettlementPrice(double settlementPrice) {
            this.settlementPrice = settlementPrice;
        }

        public void setRetailPrice(double retailPrice) {
            this.retailPrice = retailPrice;
        }

        public String getImage() {

            return image;
        }

        public String getActivityName() {
            return activityName;
        }

        public String getName() {
            return name;
        }

        public double getSettlementPrice() {
            return settlementPrice;
        }

        public double getRetailPrice() {
            return retailPrice;
        }
    }

    /**
     * The order-level amounts below are stored independently. Setting noDiscountMoney to 100 and
     * discountMoney to 20 leaves payMoney at whatever was last set, or 0.0 if never set, since no
     * method subtracts one from another.
     */
    private double consumeMoney;
    private String consumeTime;
    private double integralMoney;
    /**
     * Type, source, status and payType are raw int codes that the bean accepts without checks,
     * including 0, which is also their value before any setter runs.
     */
    private int orderType;
    private int orderSource;
    private String orderNumber;
    private String memberImage;
    private String activityName;
    private String memberName;
    private int orderStatus;
    private double noDiscountMoney;  // 订单原金额
    private double discountMoney;  // 优惠金额
    private double giveIntegral;  // 赠送积分
    private double useIntegral;  // 使用积分
    private String url;
    private double luckyMoneyAmount;
    private double payMoney;  // 实际支付金额
    private int payType;
    /**
     * Holds the very list reference passed to setItemList, so later changes made to that list
     * through another reference show up here. getItemList hands back the same reference, or null
     * if it was never set.
     */
    private List<ItemListEntity> itemList;
    /**
     * Kept as a long, unlike the String consumeTime; the bean does not parse, convert or relate
     * the two.
     */
    private long overdueTime;

    public void setConsumeMoney(double consumeMoney) {
        this.consumeMoney = consumeMoney;
    }

    public void setConsumeTime(String consumeTime) {
        this.consumeTime = consumeTime;
    }

    public void setIntegralMoney(double integralMoney) {
        this.integralMoney = integralMoney;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public void setOrderSource(int orderSource) {
        this.orderSource = orderSource;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public void setMemberImage(String memberImage) {
        this.memberImage = memberImage;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setDiscountMoney(double discountMoney) {
        this.discountMoney = discountMoney;
    }

    public void setGiveIntegral(double giveIntegral) {
        this.giveIntegral = giveIntegral;
    }

    public void setUseIntegral(double useIntegral) {
        this.useIntegral = useIntegral;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setLuckyMoneyAmount(double luckyMoneyAmount) {
        this.luckyMoneyAmount = luckyMoneyAmount;
    }

    public void setPayMoney(double payMoney) {
        this.payMoney = payMoney;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public void setNoDiscountMoney(double noDiscountMoney) {
        this.noDiscountMoney = noDiscountMoney;
    }

    public void setItemList(List<ItemListEntity> itemList) {
        this.itemList = itemList;
    }

    public void setOverdueTime(long overdueTime) {
        this.overdueTime = overdueTime;
    }

    public double getConsumeMoney() {
        return consumeMoney;
    }

    public String getConsumeTime() {
        return consumeTime;
    }

    public double getIntegralMoney() {
        return integralMoney;
    }

    public int getOrderType() {
        return orderType;
    }

    public int getOrderSource() {
        return orderSource;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public String getMemberImage() {
        return memberImage;
    }

    public String getActivityName() {
        return activityName;
    }

    public String getMemberName() {
        return memberName;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public double getDiscountMoney() {
        return discountMoney;
    }

    public double getGiveIntegral() {
        return giveIntegral;
    }

    public double getUseIntegral() {
        return useIntegral;
    }

    public String getUrl() {
        return url;
    }

    public double getLuckyMoneyAmount() {
        return luckyMoneyAmount;
    }

    public double getPayMoney() {
        return payMoney;
    }

    public int getPayType() {
        return payType;
    }

    public double getNoDiscountMoney() {
        return noDiscountMoney;
    }

    public List<ItemListEntity> getItemList() {
        return itemList;
    }

    public long getOverdueTime() {
        return overdueTime;
    }
}
