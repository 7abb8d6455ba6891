/*
 * Shop summary with a list of name and count items; memberIsRecommend is an int, not a boolean.
 */
package com.gt.planet.bean.result;

import java.io.Serializable;
import java.util.List;
import lombok.Data;

@Data
public class MemberResultBean implements Serializable {
    private String memberName;
    private String memberLogo;
    private int memberIsRecommend;
    private String distance;
    private double commentScore;
    private int consumeCount;
    private String memberIndustry;
    private double memberDiscount;
    /**
     * ItemListBean has the same fields as RecordBean.ItemListBean but is a separate type.
     */
    private List<ItemListBean> itemList;

    @Data
    public static class ItemListBean implements Serializable {
        private String name;
        private int number;
    }
}
