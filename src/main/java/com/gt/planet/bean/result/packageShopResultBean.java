/*
 * Holds one page of a package listing. The paging counters current, total, pages and size sit on
 * the outer object, and the page's packages are RecordsEntity objects in records. The paging
 * layout is the same as in identityResultBean, but each record carries two prices, an image, a
 * name, an id and a url instead of member data. All members are plain setters and getters.
 */
package com.gt.planet.bean.result;

import java.io.Serializable;
import java.util.List;

/**
 * 精品套餐
 */
public class packageShopResultBean implements Serializable {
    /**
     * current : 1
     * total : 1
     * pages : 1
     * size : 20
     * records : [{"discountPrice":0,"image":"","name":"","id":16,"originPrice":0,"url":""}]
     */

    private int current;
    private int total;
    private int pages;
    private int size;
    /**
     * Null until setRecords is called. The getter returns this same list, not a copy.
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
     * Non-static inner class, so creating one needs an enclosing packageShopResultBean, and
     * serializing one also writes that enclosing object.
     */
    public class RecordsEntity implements Serializable{
        /**
         * discountPrice : 0.0
         * image :
         * name :
         * id : 16
         * originPrice : 0.0
         * url :
         */

        private double discountPrice;
        private String image;
        private String name;
        /**
         * A long, like memberId in identityResultBean. It reads 0 until setId is called.
         */
        private long id;
        /**
         * originPrice and discountPrice are independent doubles, and nothing here checks that the
         * discounted price is the lower one.
         */
        private double originPrice;
        private String url;

        public void setImage(String image) {
            this.image = image;
        }

        public void setDiscountPrice(double discountPrice) {
            this.discountPrice = discountPrice;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setId(long id) {
            this.id = id;
        }

        public void setOriginPrice(double originPrice) {
            this.originPrice = originPrice;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getImage() {
            return image;
        }

        public double getDiscountPrice() {
            return discountPrice;
        }

        public String getName() {
            return name;
        }

        public long getId() {
            return id;
        }

        public double getOriginPrice() {
            return originPrice;
        }

        public String getUrl() {
            return url;
        }
    }
}
