/*
 * Holds one page of invite records: paging counters plus a list of entries, each with the seller's
 * image and name, a time and an invite total. The page class only stores values and does not
 * implement Serializable, while each record does. Nothing is validated or derived.
 */
package com.gt.planet.bean.result;

import java.io.Serializable;
import java.util.List;

public class InviteResultBean {

    /**
     * total : 1
     * size : 100
     * current : 1
     * pages : 1
     */

    private int total;
    /**
     * current, size and pages are stored as received; nothing keeps current within pages.
     */
    private int size;
    private int current;
    private int pages;
    /**
     * Null until setRecords is called. getRecords returns the same list, not a copy.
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
     * Static nested class, so a record holds no reference to its enclosing InviteResultBean.
     */
    public static class RecordsEntity implements Serializable{
        /**
         * time : 0
         * inviteSumNumber : 0
         */

        private String sellerImage;
        private String sellerName;
        /**
         * time is a String even though the sample shows 0, so callers must parse it before
         * comparing. inviteSumNumber is an int count that defaults to 0.
         */
        private String time;
        private int inviteSumNumber;

        public void setSellerImage(String sellerImage) {
            this.sellerImage = sellerImage;
        }

        public void setSellerName(String sellerName) {
            this.sellerName = sellerName;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public void setInviteSumNumber(int inviteSumNumber) {
            this.inviteSumNumber = inviteSumNumber;
        }

        public String getSellerImage() {
            return sellerImage;
        }

        public String getSellerName() {
            return sellerName;
        }

        public String getTime() {
            return time;
        }

        public int getInviteSumNumber() {
            return inviteSumNumber;
        }
    }
}
