/*
 * Result of paying a cart: order number and id, a page string, the activity, member name, money,
 * create time, a lucky money flag and the items as RecordResultBean.ItemListBean.
 */
package com.gt.planet.bean.result;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;
import lombok.Data;

@Data
public class payCartResultBean implements Serializable {
    private String orderNo;
    private long orderId;
    private String page;
    private long activityId;
    private String activityName;
    private String memberName;
    private double money;
    private String createTime;
    private boolean giveLuckyMoneyStatus;
    private List<RecordResultBean.ItemListBean> itemList;

    @Data
    public static class WeixinstrBean implements Serializable {
        private String partnerid;
        /**
         * package is a Java keyword, so the field is named packageX and Gson maps the JSON key
         * "package" to it through this annotation.
         */
        @SerializedName("package")
        private String packageX;
        private String prepayid;
        private String noncestr;
        private String timestamp;
        private String sign;
    }
}
