/*
 * Paging counters around records that each pair one member summary, mainDTO, with an item list.
 */
package com.gt.planet.bean.result;

import java.io.Serializable;
import java.util.List;
import lombok.Data;

@Data
public class PlanetPowerUnUseResultBean implements Serializable {
    private int current;
    private int total;
    private int pages;
    private int size;
    private List<RecordsEntity> records;

    /**
     * RecordsEntity nests MainDTOEntity and ItemListEntity, so outside code names them as
     * RecordsEntity.MainDTOEntity and so on. This ItemListEntity is unrelated to the classes of
     * the same name in MemberInfoResultBean.
     */
    @Data
    public static class RecordsEntity implements Serializable {
        private MainDTOEntity mainDTO;
        private List<ItemListEntity> itemList;

        @Data
        public static class MainDTOEntity implements Serializable {
            /**
             * memberId is an int, like MemberInfoResultBean's, while itemId and activityId below
             * are longs.
             */
            private int memberId;
            private String memberName;
            private String memberLogo;
            private String distance;
        }

        @Data
        public static class ItemListEntity implements Serializable {
            private long itemId;
            private String name;
            private String image;
            private double price;
            private int number;
            private int activityType;
            private int type;
            private long activityId;
            private String activityName;
            private String url;
            private String time;
            private String validTime;
        }
    }
}
