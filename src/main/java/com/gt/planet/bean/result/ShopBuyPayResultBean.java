/*
 * Result of a shop purchase payment: order number, member name and logo, the amounts, a lucky
 * money flag and the bought items.
 */
package com.gt.planet.bean.result;

import java.io.Serializable;
import java.util.List;
import lombok.Data;

@Data
public class ShopBuyPayResultBean implements Serializable {
    private String orderNo;
    private String memberName;
    private String memberLogo;
    private double payMoney;
    private double consumeMoney;
    private double noDiscountMoney;
    /**
     * Unlike the other amounts, discountMoney is a String, so callers read it as text and not as a
     * number.
     */
    private String discountMoney;
    private double redPacket;
    private double integralMoney;
    private boolean giveLuckMoney;
    private List<RecordResultBean.ItemListBean> itemList;
}
