/*
 * Holds one consumption record: order source, status, type and pay type as ints, the amounts and
 * points as doubles, consume time as text and overdue time as a long, plus a list of bought items.
 * Lombok's @Data adds the getters, setters, equals, hashCode and toString, and Serializable allows
 * Java serialization.
 */
package com.gt.planet.bean.result;

import java.io.Serializable;
import java.util.List;
import lombok.Data;

@Data
public class RecordResultBean implements Serializable {
    private String url;
    private int orderSource;
    private int orderStatus;
    private int orderType;
    private int payType;
    private String activityName;
    private String memberName;
    private String memberImage;
    private String orderNumber;
    private String consumeTime;
    private long overdueTime;
    private String appointmentStatus;
    private String servicePackageName;
    private boolean hasInterest;
    private double balance;
    private double payMoney;
    private double consumeMoney;
    private double noDiscountMoney;
    private double discountMoney;
    private double integralMoney;
    private double luckyMoneyAmount;
    private double useIntegral;
    private double giveIntegral;
    private List<ItemListBean> itemList;

    /**
     * This item row is also the item type of ShopBuyPayResultBean, feeDetailResultBean and
     * payCartResultBean, so changing a field here changes all four shapes.
     */
    @Data
    public static class ItemListBean implements Serializable {
        private String image;
        private String name;
        private int number;
    }
}
