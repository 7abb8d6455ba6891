package com.gt.planet.bean.result;

import java.io.Serializable;
import java.util.List;
import lombok.Data;

/**
 * One page of members: the counters current, total, pages and size, and records that describe each
 * member. A record has id, name, logo and industry, a distance as text beside a double
 * calcDistance, a score, a consume count, average price, discount, recommend and take-out flags,
 * industry labels and items.
 */
@Data
public class memberListResultBean implements Serializable {
    private int current;
    private int total;
    private int pages;
    private int size;
    private List<RecordsBean> records;

    /**
     * Distance comes twice: distance as ready text and calcDistance as a double, so a sort or
     * calculation uses calcDistance.
     */
    @Data
    public static class RecordsBean implements Serializable {
        private int memberId;
        private String memberName;
        private String memberLogo;
        private String memberIndustry;
        private String distance;
        private long busId;
        private double calcDistance;
        private double commentScore;
        private int consumeCount;
        private double memberAveragePrice;
        private double memberDiscount;
        private boolean memberIsRecommend;
        private boolean takeOutFood;
        private List<String> industryLabelNameList;
        private List<ItemListBean> itemList;

        /**
         * Each item has a retail price and a settlement price as doubles, plus its name, activity
         * name and image.
         */
        @Data
        public static class ItemListBean implements Serializable {
            private String name;
            private String activityName;
            private String image;
            private double retailPrice;
            private double settlementPrice;
        }
    }
}
