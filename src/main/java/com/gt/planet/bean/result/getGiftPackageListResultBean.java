/*
 * Serializable page of gift-package records: paging counters (current page, total records, page
 * count, page size) plus the records of that page. The counters and the list are independent
 * fields. Nothing here keeps pages consistent with total and size, or the list length with size.
 * For example, total 25 with size 10 gives 3 pages by ceiling division, yet any pages value that
 * is set is returned as is.
 */
package com.gt.planet.bean.result;

import java.io.Serializable;
import java.util.List;

public class getGiftPackageListResultBean implements Serializable{

    /**
     * 当前页数
     */
    private  int current ;
    public void setCurrent(int current){
        this.current=current;
    }

    /**
     * 总记录数
     */
    private  int total ;
    public void setTotal(int total){
        this.total=total;
    }

    /**
     * 总页面数
     */
    private  int pages ;
    public void setPages(int pages){
        this.pages=pages;
    }

    /**
     * 每页显示数
     */
    private  int size ;
    public void setSize(int size){
        this.size=size;
    }

    private  List<RecordsEntity> records ;
    /**
     * Stores the passed list reference. Each RecordsEntity is a non-static inner instance, so it
     * must be created through a bean, as in page.new RecordsEntity().
     */
    public void setRecords(List<RecordsEntity> records){
        this.records=records;
    }

    public int getCurrent(){
        return current;
    }

    public int getTotal(){
        return total;
    }

    public int getPages(){
        return pages;
    }

    public int getSize(){
        return size;
    }

    public List<RecordsEntity> getRecords(){
        return records;
    }

    public class RecordsEntity implements Serializable{

        /**
         * 售后图片
         */
        private  String afterSaleImage ;

        public String getAfterSaleImage() {
            return afterSaleImage;
        }

        public void setAfterSaleImage(String afterSaleImage) {
            this.afterSaleImage = afterSaleImage;
        }

        /**
         * 是否已购买
         */
        private  boolean buyStatus ;
        /**
         * Unset reads false, so a record that was never filled in looks not bought.
         */
        public void setBuyStatus(boolean buyStatus){
            this.buyStatus=buyStatus;
        }

        /**
         * 商品索引图片
         */
        private  String indexImage ;
        public void setIndexImage(String indexImage){
            this.indexImage=indexImage;
        }

        /**
         * 礼包ID
         */
        private  long giftPackageId ;
        /**
         * Unset reads 0, which a caller can't tell apart from a real id of 0.
         */
        public void setGiftPackageId(long giftPackageId){
            this.giftPackageId=giftPackageId;
        }

        public boolean isBuyStatus() {
            return buyStatus;
        }

        public String getIndexImage(){
            return indexImage;
        }

        public long getGiftPackageId(){
            return giftPackageId;
        }
    }
}
