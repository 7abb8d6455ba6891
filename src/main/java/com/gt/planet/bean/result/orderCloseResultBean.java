/*
 * Describes a closed order as an orderType code, a page route and a nested
 * ConsumeResponseDTOEntity that holds the payment details. The nested entity carries nearly the
 * same amounts, member data and item list as miniPayResultBean. It adds payType and payOrderNo and
 * leaves out orderId and page, with page held on the outer object instead. All members are plain
 * setters and getters, so the meaning of the orderType and payType codes and the consistency of
 * the amounts depend on whoever fills the object.
 */
package com.gt.planet.bean.result;

import java.io.Serializable;
import java.util.List;

public class orderCloseResultBean implements Serializable {
    /**
     * consumeResponseDTO : {"commentIntegral":0,"memberName":"","itemList":[{"image":"","number":0,"name":""}],"integralMoney":0,"payOrderNo":"","giveLuckMoney":false,"memberLogo":"","redPacketMoney":0,"consumeMoney":0,"noDiscountMoney":0,"useIntegral":0,"payMoney":0,"orderNo":""}
     * orderType : 0
     * page :
     */

    private int orderType;
    /**
     * Null until setConsumeResponseDTO is called. Until then getConsumeResponseDTO returns null,
     * and a chained getter call on the result throws NullPointerException.
     */
    private ConsumeResponseDTOEntity consumeResponseDTO;
    private String page;

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public void setConsumeResponseDTO(ConsumeResponseDTOEntity consumeResponseDTO) {
        this.consumeResponseDTO = consumeResponseDTO;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public int getOrderType() {
        return orderType;
    }

    public ConsumeResponseDTOEntity getConsumeResponseDTO() {
        return consumeResponseDTO;
    }

    public String getPage() {
        return page;
    }

    /**
     * Non-static inner class, so each instance keeps a reference to its enclosing
     * orderCloseResultBean. Serializing one therefore also writes the outer object, which works
     * because the outer class is Serializable too.
     */
    public class ConsumeResponseDTOEntity implements Serializable {
        /**
         * commentIntegral : 0
         * memberName :
         * itemList : [{"image":"","number":0,"name":""}]
         * integralMoney : 0.0
         * payOrderNo :
         * giveLuckMoney : false
         * memberLogo :
         * redPacketMoney : 0.0
         * consumeMoney : 0.0
         * noDiscountMoney : 0.0
         * useIntegral : 0.0
         * payMoney : 0.0
         * orderNo :
         */
        private int payType;

        private double commentIntegral;
        private String memberName;
        private double integralMoney;
        /**
         * payOrderNo is a separate string from orderNo. Both stay null until set, and nothing here
         * ties one to the other.
         */
        private String payOrderNo;
        private boolean giveLuckMoney;
        private String memberLogo;
        private double redPacketMoney;
        private double consumeMoney;
        private double noDiscountMoney;
        private double useIntegral;
        private double payMoney;
        private String orderNo;
        /**
         * Same element type as miniPayResultBean's itemList, so the item list can be copied
         * between the two beans without conversion.
         */
        private List<RecordResultBean.ItemListBean> itemList;

        /**
         * payType does not appear in the sample above, and it reads 0 when setPayType is never
         * called.
         */
        public int getPayType() {
            return payType;
        }

        public void setPayType(int payType) {
            this.payType = payType;
        }

        public void setCommentIntegral(double commentIntegral) {
            this.commentIntegral = commentIntegral;
        }

        public void setMemberName(String memberName) {
            this.memberName = memberName;
        }

        public void setIntegralMoney(double integralMoney) {
            this.integralMoney = integralMoney;
        }

        public void setPayOrderNo(String payOrderNo) {
            this.payOrderNo = payOrderNo;
        }

        public void setGiveLuckMoney(boolean giveLuckMoney) {
            this.giveLuckMoney = giveLuckMoney;
        }

        public void setMemberLogo(String memberLogo) {
            this.memberLogo = memberLogo;
        }

        public void setRedPacketMoney(double redPacketMoney) {
            this.redPacketMoney = redPacketMoney;
        }

        public void setConsumeMoney(double consumeMoney) {
            this.consumeMoney = consumeMoney;
        }

        public void setNoDiscountMoney(double noDiscountMoney) {
            this.noDiscountMoney = noDiscountMoney;
        }

        public void setUseIntegral(double useIntegral) {
            this.useIntegral = useIntegral;
        }

        public void setPayMoney(double payMoney) {
            this.payMoney = payMoney;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public void setItemList(List<RecordResultBean.ItemListBean> itemList) {
            this.itemList = itemList;
        }

        public double getCommentIntegral() {
            return commentIntegral;
        }

        public double getConsumeMoney() {
            return consumeMoney;
        }

        public double getIntegralMoney() {
            return integralMoney;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public String getPayOrderNo() {
            return payOrderNo;
        }

        public String getMemberName() {
            return memberName;
        }

        public double getUseIntegral() {
            return useIntegral;
        }

        public String getMemberLogo() {
            return memberLogo;
        }

        public double getPayMoney() {
            return payMoney;
        }

        public double getRedPacketMoney() {
            return redPacketMoney;
        }

        public double getNoDiscountMoney() {
            return noDiscountMoney;
        }

        public List<RecordResultBean.ItemListBean> getItemList() {
            return itemList;
        }

        /**
         * The boolean getter uses the is prefix, so bean tools expose the property as
         * giveLuckMoney, matching the sample key.
         */
        public boolean isGiveLuckMoney() {
            return giveLuckMoney;
        }


    }
}
