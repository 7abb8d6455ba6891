/*
 * Order number and id, creation time, amount and a page string, all serializable.
 */
package com.gt.planet.bean.result;

import java.io.Serializable;
import lombok.Data;

@Data
public class GiftPayResultBean implements Serializable {
    private String orderNo;
    private long orderId;
    private String createTime;
    private double money;
    private String page;
}
