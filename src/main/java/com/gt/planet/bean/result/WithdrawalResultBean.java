/*
 * Holds one page of withdrawal records: current, total, pages and size give the paging state, and
 * records lists entries of the nested RecordsEntity type. Everything is plain field storage, so
 * pages is never computed from total and size. Setting total to 45 and size to 10 leaves pages at
 * 0 until setPages(5) is called.
 */
package com.gt.planet.bean.result;

import java.io.Serializable;
import java.util.List;

public class WithdrawalResultBean implements Serializable {

    /**
     * Non-static inner class, created through an enclosing page, as in page.new RecordsEntity().
     * Java serialization of a record also writes that enclosing page together with its whole
     * records list.
     */
    public class RecordsEntity implements Serializable{
        private int withdrawalType;
        private String wxMemberName;
        /**
         * callbackTime, time and applyTime are all Strings, so ordering or comparing them depends
         * on the text format each setter receives.
         */
        private String callbackTime;
        private String orderNo;
        private double withdrawalMoney;
        private String time;
        /**
         * withdrawalStatus and withdrawalType are unchecked int codes, and 0 is both a possible
         * value and the unset default.
         */
        private int withdrawalStatus;
        /**
         * Stored next to withdrawalMoney and never summed from the records here.
         */
        private double withdrawalSumMoney;
        private String applyTime;

        public void setWithdrawalType(int withdrawalType) {
            this.withdrawalType = withdrawalType;
        }

        public void setWxMemberName(String wxMemberName) {
            this.wxMemberName = wxMemberName;
        }

        public void setCallbackTime(String callbackTime) {
            this.callbackTime = callbackTime;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public void setWithdrawalMoney(double withdrawalMoney) {
            this.withdrawalMoney = withdrawalMoney;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public void setWithdrawalStatus(int withdrawalStatus) {
            this.withdrawalStatus = withdrawalStatus;
        }

        public void setWithdrawalSumMoney(double withdrawalSumMoney) {
            this.withdrawalSumMoney = withdrawalSumMoney;
        }

        public void setApplyTime(String applyTime) {
            this.applyTime = applyTime;
        }

        public int getWithdrawalType() {
            return withdrawalType;
        }

        public String getWxMemberName() {
            return wxMemberName;
        }

        public String getCallbackTime() {
            return callbackTime;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public double getWithdrawalMoney() {
            return withdrawalMoney;
        }

        public String getTime() {
            return time;
        }

        public int getWithdrawalStatus() {
            return withdrawalStatus;
        }

        public double getWithdrawalSumMoney() {
            return withdrawalSumMoney;
        }

        public String getApplyTime() {
            return applyTime;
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
