/*
 * Serializable order record. Its amounts and integrals are doubles, and itemList is a nested list
 * of name and count pairs.
 */
package com.gt.planet.bean;

import java.io.Serializable;
import java.util.List;
import lombok.Data;

@Data
public class RecordBean implements Serializable {
    private String url;
    private int orderSource;
    private int orderStatus;
    private String memberName;
    private String memberImage;
    private String consumeTime;
    private String orderNumber;
    private double payMoney;
    private double consumeMoney;
    private double noDiscountMoney;
    private double discountMoney;
    private double integralMoney;
    private double luckyMoneyAmount;
    private double useIntegral;
    private double giveIntegral;
    private int payType;
    /**
     * ItemListBean must be Serializable too, or writing a RecordBean that holds items fails with
     * NotSerializableException.
     */
    private List<ItemListBean> itemList;

    @Data
    public static class ItemListBean implements Serializable {
        private String name;
        private int number;
    }
}
