/*
 * Paging counters around integral records. Each record holds a type, a member name, a time, the
 * integral acquired and the integral left, and monthly sums of integral acquired and used, all as
 * doubles.
 */
package com.gt.planet.bean.result;

import java.io.Serializable;
import java.util.List;
import lombok.Data;

@Data
public class IntegralRecordResultBean implements Serializable {
    private int current;
    private int total;
    private int pages;
    private int size;
    private List<RecordsBean> records;

    @Data
    public static class RecordsBean implements Serializable {
        private int type;
        private String memberName;
        private String time;
        private double acquiredIntegral;
        private double surplusIntegral;
        private double acquiredIntegralSumInMonth;
        private double useIntegralSumInMonth;
    }
}
