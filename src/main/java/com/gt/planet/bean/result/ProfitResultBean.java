/*
 * Holds one page of profit records: current, total, pages and size describe the paging, and
 * records carries the entries as nested RecordsEntity objects. Every accessor is a plain field
 * read or write, so the paging numbers are never derived from the record list. For example, a list
 * of 3 records can sit beside a total of 0.
 */
package com.gt.planet.bean.result;

import java.io.Serializable;
import java.util.List;

public class ProfitResultBean {
    /**
     * Non-static inner class, so an instance is made through an enclosing bean, as in page.new
     * RecordsEntity().
     */
    public class RecordsEntity implements Serializable{
        private double profitMoney;
        private String time;
        private int type;
        /**
         * Stored beside profitMoney and not computed from it or from any other record.
         */
        private double profitSumMoney;

        public void setProfitMoney(double profitMoney) {
            this.profitMoney = profitMoney;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setProfitSumMoney(double profitSumMoney) {
            this.profitSumMoney = profitSumMoney;
        }

        public double getProfitMoney() {

            return profitMoney;
        }

        public String getTime() {
            return time;
        }

        public int getType() {
            return type;
        }

        public double getProfitSumMoney() {
            return profitSumMoney;
        }
    }

    private int current;
    private int total;
    private int pages;
    private int size;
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


}
