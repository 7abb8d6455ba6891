/*
 * Holds one page of gift-pack results: paging counters and a list of member records. Each record
 * carries the member's position, name, logo and distance, plus its list of items with usage and
 * expiry flags. Unlike the home-page list, RecordsEntity and ItemListEntity here are inner,
 * non-static classes, so each item is tied to a record and each record to a page. All three
 * classes implement Serializable, and every value is simply stored and returned.
 */
package com.gt.planet.bean.result;

import java.io.Serializable;
import java.util.List;

public class GiftPacketInfoListResultBean  implements Serializable {

    /**
     * total : 1
     * size : 100
     * current : 1
     * pages : 1
     */

    private int total;
    /**
     * size, current and pages are stored as received; nothing keeps current within pages or
     * derives pages from total and size.
     */
    private int size;
    private int current;
    private int pages;
    /**
     * Null until setRecords is called. The getter returns this same list object, not a copy.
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
     * Non-static, so an instance can only be created through an existing page, as page.new
     * RecordsEntity(), and it keeps a hidden reference to that page. Serializing a record
     * therefore also writes its enclosing page, which works because the page implements
     * Serializable.
     */
    public class RecordsEntity implements Serializable{

        /**
         * latitude and longitude are Strings and must be parsed before any distance math.
         * calcDistance and distance below hold a numeric and a text distance that are set
         * independently of these coordinates.
         */
        private String latitude;

        private String longitude;

        /**
         * memberId is an int here, whereas the home-page member record uses a long for its
         * memberId.
         */
        private int memberId;

        private String memberLogo;

        private String memberName;

        public String getMemberLogo() {
            return memberLogo;
        }

        public void setMemberLogo(String memberLogo) {
            this.memberLogo = memberLogo;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public void setMemberId(int memberId) {
            this.memberId = memberId;
        }

        public void setMemberName(String memberName) {
            this.memberName = memberName;
        }

        public String getLatitude() {
            return latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public int getMemberId() {
            return memberId;
        }

        public String getMemberName() {
            return memberName;
        }

        private double calcDistance;
        private String distance;

        public void setCalcDistance(double calcDistance) {
            this.calcDistance = calcDistance;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public double getCalcDistance() {
            return calcDistance;
        }

        public String getDistance() {
            return distance;
        }

        public List<ItemListEntity> getItemList() {
            return itemList;
        }

        public void setItemList(List<ItemListEntity> itemList) {
            this.itemList = itemList;
        }

        /**
         * Null until setItemList is called; getItemList returns this same list.
         */
        private List<ItemListEntity> itemList;

        /**
         * Also an inner class, so an item needs an enclosing record, as record.new
         * ItemListEntity(), and through that record it also references the page.
         */
        public class ItemListEntity implements Serializable{
            /**
             * itemId : 7191
             * number : 1
             * name : 测试商品
             * settlementPrice : 0
             * type : 0
             * used : true
             * retailPrice : 0
             * canUse : true
             */

            private String image;
            /**
             * Neither itemId nor number is range-checked, so a zero or negative count is stored as
             * given.
             */
            private long itemId;
            private int number;
            private String name;
            private double settlementPrice;
            /**
             * type and activityType are two separate int codes whose meanings are not defined in
             * this class.
             */
            private int type;
            private int activityType;
            private boolean used;  //true可以使用，false没权限使用（没买过
            private double retailPrice;

            public String getValidTime() {
                return validTime;
            }

            public void setValidTime(String validTime) {
                this.validTime = validTime;
            }

            /**
             * validTime is free text and is not compared with the expiry flag; the two are set
             * separately.
             */
            private String validTime;

            /**
             * The accessor pair isExpired()/setExpired() forms the bean property "expired", while
             * the field itself is named isExpired. Code that binds by field name sees isExpired,
             * and code that uses accessors sees expired.
             */
            public boolean isExpired() {
                return isExpired;
            }

            public void setExpired(boolean expired) {
                isExpired = expired;
            }

            private boolean isExpired;
            public int getActivityType() {
                return activityType;
            }

            public void setActivityType(int activityType) {
                this.activityType = activityType;
            }
            private boolean canUse;  //使用按钮高亮

            public void setImage(String image) {
                this.image = image;
            }

            public void setItemId(long itemId) {
                this.itemId = itemId;
            }

            public void setNumber(int number) {
                this.number = number;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setSettlementPrice(double settlementPrice) {
                this.settlementPrice = settlementPrice;
            }

            public void setType(int type) {
                this.type = type;
            }

            public void setUsed(boolean used) {
                this.used = used;
            }

            public void setRetailPrice(double retailPrice) {
                this.retailPrice = retailPrice;
            }

            public void setCanUse(boolean canUse) {
                this.canUse = canUse;
            }

            public String getImage() {
                return image;
            }

            public long getItemId() {
                return itemId;
            }

            public int getNumber() {
                return number;
            }

            public String getName() {
                return name;
            }

            public double getSettlementPrice() {
                return settlementPrice;
            }

            public int getType() {
                return type;
            }

            /**
             * used and canUse are independent flags. Nothing here stops canUse from being true
             * while used is false, so the caller decides how the two combine.
             */
            public boolean isUsed() {
                return used;
            }

            public double getRetailPrice() {
                return retailPrice;
            }

            public boolean isCanUse() {
                return canUse;
            }
        }
    }
}
