/*
 * A page of discounted goods: the paging counters plus records holding both prices, a discount
 * type and a starMallUrl string.
 */
package com.gt.planet.bean.result;

import java.io.Serializable;
import java.util.List;
import lombok.Data;

@Data
public class DiscountGoodsBean implements Serializable {
    private int current;
    private int total;
    private int pages;
    private int size;
    private List<RecordsBean> records;

    @Data
    public static class RecordsBean implements Serializable {
        private String image;
        private String name;
        /**
         * Prices are doubles, in the same shape as
         * MemberInfoResultBean.DisCountPageBean.RecordsEntity without its size field.
         */
        private double discountPrice;
        private double originalPrice;
        private int discountType;
        private String starMallUrl;
    }
}
