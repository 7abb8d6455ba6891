/*
 * Carries one received-payment message: order number, pay type, time, member name, points given, a
 * lucky-money flag and the bought items, each behind a plain getter and setter. socketType chooses
 * how the message is shown. Items are ItemListEntity objects, an inner class, so each one needs an
 * enclosing SocketApplyCarBean before it can be created. Unlike UserInfoBean, this class is not
 * Serializable.
 */
package com.gt.planet.bean.rxbus;

import java.util.List;

/**
 * @Title: SocketApplyCarBean
 * @Package com.gt.planet.bean.rxbus
 * @Description: 授权之后到账消息bean
 */
public class SocketApplyCarBean {
    private int socketType;//消息属性 ，1:显示频道顶部，跑马灯 2:弹窗显示，积分变更，需发送socketPrivilege消息歌连接进行特权更新
    private String orderNo;//收款订单号
    /**
     * Only the codes 4 and 6 are listed, but any int is accepted, so readers should handle unknown
     * values.
     */
    private int payType;//订单付款方式 ，4:社区卡 6:微信支付
    /**
     * Kept as a plain string; no date format is parsed or checked here.
     */
    private String createTime;//收款时间
    private boolean giveLuckyMoneyStatus;//是否赠送现金红包 ，true:表示赠送 false:未赠送
    private String memberName;//会员姓名
    /**
     * Null until setItemList runs; the list is stored and returned by reference without copying.
     */
    private List<ItemListEntity> itemList;//商品明细项目
    /**
     * The two-decimal precision is not enforced: the double keeps whatever value is set, and a
     * value such as 0.1 is not exact in binary.
     */
    private double complimentaryIntegral;//赠送积分，精确到两位小数
    /*
     * 内部类
     */
    public class ItemListEntity{
        private String image;//商品图片
        private String condition;//商品描述
        /**
         * As with complimentaryIntegral, two decimals are only a convention that the setter does
         * not apply.
         */
        private double price;//商品价格,精确到两位小数
        private String name;//商品名称

        public void setImage(String image) {
            this.image = image;
        }

        public void setCondition(String condition) {
            this.condition = condition;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getImage() {
            return image;
        }

        public String getCondition() {
            return condition;
        }

        public double getPrice() {
            return price;
        }

        public String getName() {
            return name;
        }
    }

    public void setSocketType(int socketType) {
        this.socketType = socketType;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setGiveLuckyMoneyStatus(boolean giveLuckyMoneyStatus) {
        this.giveLuckyMoneyStatus = giveLuckyMoneyStatus;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public void setItemList(List<ItemListEntity> itemList) {
        this.itemList = itemList;
    }

    public void setComplimentaryIntegral(double complimentaryIntegral) {
        this.complimentaryIntegral = complimentaryIntegral;
    }

    public int getSocketType() {
        return socketType;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public int getPayType() {
        return payType;
    }

    public String getCreateTime() {
        return createTime;
    }

    public boolean isGiveLuckyMoneyStatus() {
        return giveLuckyMoneyStatus;
    }

    public String getMemberName() {
        return memberName;
    }

    public List<ItemListEntity> getItemList() {
        return itemList;
    }

    public double getComplimentaryIntegral() {
        return complimentaryIntegral;
    }
}
