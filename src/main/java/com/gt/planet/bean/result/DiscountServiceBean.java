/*
 * Paging counters around records of RecordsBean. RecordsBean has no fields, so a record carries no
 * data and any two records compare equal.
 */
package com.gt.planet.bean.result;

import java.io.Serializable;
import java.util.List;
import lombok.Data;

@Data
public class DiscountServiceBean implements Serializable {
    private int current;
    private int total;
    private int pages;
    private int size;
    private List<RecordsBean> records;

    @Data
    public static class RecordsBean implements Serializable {
    }
}
