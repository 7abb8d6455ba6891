/*
 * Holds the confirmation details of a purchase (a gift pack or a coupon, as fromType shows) with
 * the order id, name, time, number and amount.
 */
package com.gt.planet.bean.result;

//礼包购买
public class GiftBuyResultBean {

    /**
     * OrderId : 1
     * OrderName : 苹果手表
     * OrderTime : 2021/12/17 15:00
     * OrderNum : 123456
     * OrderMoney : ￥213.00
     *
     */

    private int OrderId;  //订单id
    /**
     * OrderTime, OrderNum and OrderMoney are kept as formatted text; the sample amount ￥213.00
     * includes a currency sign, so it must be parsed before any arithmetic.
     */
    private String OrderName;  //订单名称
    private String OrderTime;  //订单时间
    private String OrderNum;    //订单号
    private String OrderMoney;  //支付金额
    private int fromType;    //0 礼包 1优惠劵


    public int getOrderId() {
        return OrderId;
    }

    public void setOrderId(int orderId) {
        // The field is capitalised and the parameter is not, so the names differ and no "this."
        // qualifier is needed. Renaming the field to lower case would make this line assign the
        // parameter to itself.
        OrderId = orderId;
    }

    public int getFromType() {
        return fromType;
    }

    public void setFromType(int fromType) {
        this.fromType = fromType;
    }

    public String getOrderName() {
        return OrderName;
    }

    public void setOrderName(String orderName) {
        OrderName = orderName;
    }

    public String getOrderTime() {
        return OrderTime;
    }

    public void setOrderTime(String orderTime) {
        OrderTime = orderTime;
    }

    public String getOrderNum() {
        return OrderNum;
    }

    public void setOrderNum(String orderNum) {
        OrderNum = orderNum;
    }

    public String getOrderMoney() {
        return OrderMoney;
    }

    public void setOrderMoney(String orderMoney) {
        OrderMoney = orderMoney;
    }
}
