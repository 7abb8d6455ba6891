/*
 * One page of red packets: the counters current, total, pages and size, and the packet records.
 * Lombok's @Data adds accessors to the page and to each record.
 */
package com.gt.planet.bean.result;

import java.io.Serializable;
import java.util.List;
import lombok.Data;

@Data
public class packetResultBean implements Serializable {
    private int current;
    private int total;
    private int pages;
    private int size;
    private List<RecordsBean> records;

    /**
     * A packet has an int id, type and activity type, a double amount, a validity as text, and
     * name lists for industries and members.
     */
    @Data
    public static class RecordsBean implements Serializable {
        private int redPackId;
        private double amount;
        private int type;
        private int activityType;
        private String memberName;
        private String validity;
        private List<String> industryNameList;
        private List<String> memberNameList;
    }
}
