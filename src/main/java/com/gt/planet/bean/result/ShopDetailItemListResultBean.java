/*
 * One page of shop items: the counters current, total, pages and size, and records that each pair
 * an activity card with its item list.
 */
package com.gt.planet.bean.result;

import java.io.Serializable;
import java.util.List;
import lombok.Data;

@Data
public class ShopDetailItemListResultBean implements Serializable {
    private int current;
    private int total;
    private int pages;
    private int size;
    private List<RecordsEntity> records;

    /**
     * Both fields reuse nested types of MemberInfoResultBean, so a change there also changes this
     * shape.
     */
    @Data
    public static class RecordsEntity implements Serializable {
        private MemberInfoResultBean.ItemListEntity.ActivityCardVOEntity activityCardVO;
        private List<MemberInfoResultBean.ItemListEntity.NewItemListEntity> itemList;
    }
}
