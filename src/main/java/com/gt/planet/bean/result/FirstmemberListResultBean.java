/*
 * Holds one page of the home-page featured member list: paging counters plus a list of member
 * records, each carrying its own list of offered items. The class only stores values and computes
 * nothing. Every getter returns what its setter last received, or the Java default (0, 0.0, false,
 * null) if that setter was never called. Data nests three levels: the page holds RecordsEntity
 * objects and each record holds ItemListEntity objects, both static nested classes that can be
 * built without an enclosing page.
 */
package com.gt.planet.bean.result;

import java.io.Serializable;
import java.util.List;

//首页首席会员列表
public class FirstmemberListResultBean {


    /**
     * total : 1
     * size : 100
     * current : 1
     * pages : 1
     */

    private int total;
    /**
     * The paging counters are plain stored values with no cross-check. Nothing here keeps current
     * within 1..pages, or pages consistent with total and size, so a caller that pages forward
     * must compare current against pages itself.
     */
    private int size;
    private int current;
    private int pages;
    /**
     * Null until setRecords is called. getRecords hands back this same list object, so a caller
     * that adds to or clears it changes the page held by this bean.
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
     * One member entry. It implements Serializable, as does its item type, so a record can be
     * written by Java serialization on its own; the page class around it does not implement
     * Serializable.
     */
    public static class RecordsEntity implements Serializable{
        /**
         * busId : 1401
         * calcDistance : 0
         * commentScore : 5
         * consumeCount : 0
         * distance :
         * industryLabelNameList : ["生活服务"]
         * likeNumber : 5
         * likeStatus : true
         * memberAveragePrice : 0
         * memberDiscount : 0
         * memberId : 45077
         * memberIndustry : 生活服务
         * memberIsRecommend : false
         * takeOutFood : false
         */

        private long busId;
        /**
         * calcDistance is numeric while distance is text, and the two are set independently. An
         * empty distance string, as in the sample, can therefore sit beside a calcDistance of 0.
         */
        private double calcDistance;
        private double commentScore;
        private double consumeCount;
        private String distance;
        /**
         * The name keeps "Is" in the middle, so the boolean getter reads isMemberIsRecommend() and
         * the setter setMemberIsRecommend().
         */
        private boolean memberIsRecommend;
        private String memberIndustry;
        private String memberLogo;
        private double memberAveragePrice;

        private double memberDiscount;
        private long memberId;
        /**
         * industryLabelNameList, badgeList and itemList each stay null until set, so callers must
         * treat a missing list and an empty list as different states.
         */
        private List<String> industryLabelNameList;
        private List<String> badgeList;
        private List<ItemListEntity> itemList;

        /**
         * The likeStatus field is declared further down; field order in Java does not affect these
         * accessors.
         */
        public boolean isLikeStatus() {
            return likeStatus;
        }

        public void setLikeStatus(boolean likeStatus) {
            this.likeStatus = likeStatus;
        }

        /**
         * likeStatus and likeNumber are set separately, so changing the flag does not change the
         * count; code that records a like or unlike has to update both.
         */
        private boolean likeStatus;
        private int likeNumber;
        private String memberName;
        private boolean takeOutFood;

        public int getLikeNumber() {
            return likeNumber;
        }

        public void setLikeNumber(int likeNumber) {
            this.likeNumber = likeNumber;
        }

        public List<String> getBadgeList() {
            return badgeList;
        }

        public void setBadgeList(List<String> badgeList) {
            this.badgeList = badgeList;
        }

        public void setBusId(long busId) {
            this.busId = busId;
        }

        public void setCalcDistance(double calcDistance) {
            this.calcDistance = calcDistance;
        }

        public void setCommentScore(double commentScore) {
            this.commentScore = commentScore;
        }

        public void setConsumeCount(double consumeCount) {
            this.consumeCount = consumeCount;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public void setMemberIsRecommend(boolean memberIsRecommend) {
            this.memberIsRecommend = memberIsRecommend;
        }

        public void setIndustryLabelNameList(List<String> industryLabelNameList) {
            this.industryLabelNameList = industryLabelNameList;
        }

        public void setMemberAveragePrice(double memberAveragePrice) {
            this.memberAveragePrice = memberAveragePrice;
        }

        public void setMemberDiscount(double memberDiscount) {
            this.memberDiscount = memberDiscount;
        }

        public void setMemberId(long memberId) {
            this.memberId = memberId;
        }

        public void setMemberIndustry(String memberIndustry) {
            this.memberIndustry = memberIndustry;
        }

        public void setMemberLogo(String memberLogo) {
            this.memberLogo = memberLogo;
        }

        public void setMemberName(String memberName) {
            this.memberName = memberName;
        }

        public void setTakeOutFood(boolean takeOutFood) {
            this.takeOutFood = takeOutFood;
        }

        public void setItemList(List<ItemListEntity> itemList) {
            this.itemList = itemList;
        }

        public long getBusId() {
            return busId;
        }

        public double getConsumeCount() {
            return consumeCount;
        }

        public String getDistance() {
            return distance;
        }

        public boolean isMemberIsRecommend() {
            return memberIsRecommend;
        }

        public List<String> getIndustryLabelNameList() {
            return industryLabelNameList;
        }

        public double getCommentScore() {
            return commentScore;
        }

        public double getCalcDistance() {
            return calcDistance;
        }

        public double getMemberAveragePrice() {
            return memberAveragePrice;
        }

        public double getMemberDiscount() {
            return memberDiscount;
        }

        public long getMemberId() {
            return memberId;
        }

        public String getMemberIndustry() {
            return memberIndustry;
        }

        public String getMemberLogo() {
            return memberLogo;
        }

        public String getMemberName() {
            return memberName;
        }

        public boolean isTakeOutFood() {
            return takeOutFood;
        }

        public List<ItemListEntity> getItemList() {
            return itemList;
        }

        /**
         * One offered item of a member. retailPrice and settlementPrice are separate doubles with
         * no relation enforced between them, and activityType is an int whose codes are not
         * defined in this class.
         */
        public static class ItemListEntity implements Serializable{
            /**
             * activityName :
             * retailPrice : 0
             * settlementPrice : 0
             */

            private String activityName;
            private String image;
            private int activityType;

            public int getActivityType() {
                return activityType;
            }

            public void setActivityType(int activityType) {
                this.activityType = activityType;
            }

            private String name;
            private double retailPrice;
            private double settlementPrice;

            public void setActivityName(String activityName) {
                this.activityName = activityName;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setRetailPrice(double retailPrice) {
                this.retailPrice = retailPrice;
            }

            public void setSettlementPrice(double settlementPrice) {
                this.settlementPrice = settlementPrice;
            }

            public String getActivityName() {
                return activityName;
            }

            public String getImage() {
                return image;
            }

            public String getName() {
                return name;
            }

            public double getRetailPrice() {
                return retailPrice;
            }

            public double getSettlementPrice() {
                return settlementPrice;
            }
        }
    }
}
