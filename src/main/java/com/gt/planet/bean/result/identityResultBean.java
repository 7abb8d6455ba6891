/*
 * Holds one page of a paged member listing. The outer object carries the paging counters current,
 * total, pages and size, and records holds that page's entries as RecordsEntity objects. Values
 * come in only through the setters and go out through the getters, with no checks or conversions
 * between them.
 */
package com.gt.planet.bean.result;

import java.io.Serializable;
import java.util.List;

/**
 * 代言人列表
 */
public class identityResultBean implements Serializable {
    /**
     * current : 1
     * total : 0
     * pages : 0
     * size : 20
     * records : [{"distance":"","level":1,"memberName":"","memberId":0}]
     */

    private int current;
    private int total;
    private int pages;
    private int size;
    /**
     * Stays null until setRecords is called. getRecords returns this same list reference, so a
     * caller's changes to it show up here.
     */
    private List<RecordsEntity> records;

    public void setCurrent(int current) {
        this.current = current;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setRecords(List<RecordsEntity> records) {
        this.records = records;
    }

    public int getCurrent() {
        return current;
    }

    public int getTotal() {
        return total;
    }

    public int getPages() {
        return pages;
    }

    public int getSize() {
        return size;
    }

    public List<RecordsEntity> getRecords() {
        return records;
    }

    /**
     * Non-static inner class, so creating one needs an enclosing identityResultBean, as in
     * outer.new RecordsEntity().
     */
    public class RecordsEntity implements Serializable{
        /**
         * distance :
         * level : 1
         * memberName :
         * memberId : 0
         */

        private String distance;
        private int level;
        private String memberName;
        /**
         * Held as a long, so ids past the int range still fit. It reads 0 until setMemberId is
         * called.
         */
        private long memberId;

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public void setMemberName(String memberName) {
            this.memberName = memberName;
        }

        public void setMemberId(long memberId) {
            this.memberId = memberId;
        }

        public String getDistance() {
            return distance;
        }

        public int getLevel() {
            return level;
        }

        public String getMemberName() {
            return memberName;
        }

        public long getMemberId() {
            return memberId;
        }
    }
}
