/*
 * Fee detail of one order: source, status and pay type as ints, amounts and points as doubles, and
 * item rows of RecordResultBean.ItemListBean. It repeats most fields of RecordResultBean but lacks
 * order type, activity, appointment, balance and lucky money fields.
 */
package com.gt.planet.bean.result;

import java.io.Serializable;
import java.util.List;
import lombok.Data;

@Data
public class feeDetailResultBean implements Serializable {
    private String url;
    private int orderSource;
    private int orderStatus;
    private int payType;
    private String memberName;
    private String memberImage;
    private String orderNumber;
    private String consumeTime;
    private double payMoney;
    private double consumeMoney;
    private double noDiscountMoney;
    private double discountMoney;
    private double integralMoney;
    private double useIntegral;
    private double giveIntegral;
    private List<RecordResultBean.ItemListBean> itemList;
}
