/*
 * Models a nested result made of three parts: a paged list of member records, one activity's price
 * and rights, and a list of privilege entries. Each record holds its own item list, so data is
 * reached by going down memberPage, then records, then itemList, each through its getter. All
 * nested types are non-static inner classes. Creating one therefore needs an instance of the
 * enclosing class, and Java serialization of a nested object also writes its enclosing objects. No
 * method validates or computes anything, and fields that are never set keep their Java defaults.
 */
package com.gt.planet.bean.result;

import java.io.Serializable;
import java.util.List;

@SuppressWarnings("all")
public class ApplyIndexDataResultBean implements Serializable {

    /**
     * memberPage : {"records":[...],"total":13,"current":1,"pages":7,"size":2}
     * activityInfo : {"activityPrice":0,"validDay":1,"buy":true,"activityRights":""}
     * privilegeList : [{"title":"电话助力","contentList":["通知对象","事项说明"]}]
     */

    private MemberPageEntity memberPage;
    private ActivityInfoEntity activityInfo;
    /**
     * These entries have the same shape as StarPassBean's privilege entries but are a distinct
     * class, so objects of one type cannot go into a list of the other.
     */
    private List<PrivilegeListEntity> privilegeList;

    public void setMemberPage(MemberPageEntity memberPage) {
        this.memberPage = memberPage;
    }

    public void setActivityInfo(ActivityInfoEntity activityInfo) {
        this.activityInfo = activityInfo;
    }

    public void setPrivilegeList(List<PrivilegeListEntity> privilegeList) {
        this.privilegeList = privilegeList;
    }

    public MemberPageEntity getMemberPage() {
        return memberPage;
    }

    public ActivityInfoEntity getActivityInfo() {
        return activityInfo;
    }

    public List<PrivilegeListEntity> getPrivilegeList() {
        return privilegeList;
    }

    /**
     * The sample entry has a title and two content lines and no icons; icon fields stay null
     * unless they are set.
     */
    public class PrivilegeListEntity implements Serializable{
        /**
         * title : 电话助力
         * contentList : ["通知对象","事项说明"]
         */

        private String pickIcon;
        private String defaultIcon;
        private String title;
        private List<String> contentList;

        public void setPickIcon(String pickIcon) {
            this.pickIcon = pickIcon;
        }

        public void setDefaultIcon(String defaultIcon) {
            this.defaultIcon = defaultIcon;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setContentList(List<String> contentList) {
            this.contentList = contentList;
        }

        public String getPickIcon() {
            return pickIcon;
        }

        public String getDefaultIcon() {
            return defaultIcon;
        }

        public String getTitle() {
            return title;
        }

        public List<String> getContentList() {
            return contentList;
        }
    }

    /**
     * Holds price, validity days, purchase flag and rights text for one activity, with no id, name
     * or background image, unlike StarPassBean. The sample price 0 is stored as 0.0, which cannot
     * be told apart from a price that was never set.
     */
    public class ActivityInfoEntity implements Serializable{
        /**
         * activityPrice : 0
         * validDay : 1
         * buy : true
         * activityRights :
         */

        private double activityPrice;
        private int validDay;
        private boolean buy;

        /**
         * The sample gives an empty string here. An empty rights text and one that was never set
         * (null) are different values to callers.
         */
        private String activityRights;

        public void setActivityPrice(double activityPrice) {
            this.activityPrice = activityPrice;
        }

        public void setBuy(boolean buy) {
            this.buy = buy;
        }

        public void setValidDay(int validDay) {
            this.validDay = validDay;
        }

        public void setActivityRights(String activityRights) {
            this.activityRights = activityRights;
        }

        public double getActivityPrice() {
            return activityPrice;
        }

        public boolean isBuy() {
            return buy;
        }

        public int getValidDay() {
            return validDay;
        }

        public String getActivityRights() {
            return activityRights;
        }
    }

    /**
     * Holds one page of records plus paging counters. The sample fits pages being total divided by
     * size, rounded up: 13 / 2 = 6.5, giving 7. Nothing here computes or checks that relation, so
     * the counters are only as consistent as whatever set them.
     */
    public class MemberPageEntity implements Serializable{
        /**
         * total : 13
         * current : 1
         * pages : 7
         * size : 2
         * records : [...]
         */

        private int total;
        /**
         * With size 2 and total 13, page 1 covers records 1 and 2. The last page, page 7, has only
         * record 13 left, so records can hold fewer items than size.
         */
        private int current;
        private int pages;
        private int size;
        /**
         * The list passed to setRecords is kept as is, not copied.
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
         * An inner class of MemberPageEntity, which is itself an inner class. A record therefore
         * needs a MemberPageEntity instance, and that page needs an ApplyIndexDataResultBean.
         */
        public class RecordsEntity implements Serializable{
            /**
             * itemList : [{"availableNumber":1,"id":30,"name":"活动1","number":1},{"availableNumber":1,"id":31,"name":"活动2","number":1}]
             * memberDiscount : 7.8
             * memberIndustry : 零售,生活相关,电子数码
             * industryLabelNameList : ["超市","乳制品"]
             * commentScore : 1.0
             * calcDistance : 0
             * distance :
             * memberId : 444
             * takeOutFood : true
             * memberAveragePrice : 120
             * memberIsRecommend : true
             * consumeCount : 6
             */

            private double memberDiscount;
            /**
             * memberLogo and memberName have no sample value and stay null unless they are set.
             */
            private String memberLogo;
            /**
             * The sample gives this as one comma-separated string, while industryLabelNameList
             * holds its labels as separate list items; no code splits or joins either one.
             */
            private String memberIndustry;
            private double commentScore;
            /**
             * This value is numeric, while distance below is a string. The sample has 0 here and
             * an empty string there, and nothing keeps the two in step.
             */
            private double calcDistance;
            private String memberName;
            private String distance;
            private int memberId;
            private boolean takeOutFood;
            /**
             * The boolean getters are isMemberIsRecommend and isTakeOutFood, so the bean property
             * names keep the full field names.
             */
            private boolean memberIsRecommend;
            private int consumeCount;
            /**
             * A double, though the sample value 120 is a whole number.
             */
            private double memberAveragePrice;
            /**
             * The item entries for this record; the sample has two, with ids 30 and 31.
             */
            private List<ItemListEntity> itemList;
            private List<String> industryLabelNameList;

            public void setConsumeCount(int consumeCount) {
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

            public void setCommentScore(double commentScore) {
                this.commentScore = commentScore;
            }

            public void setMemberIndustry(String memberIndustry) {
                this.memberIndustry = memberIndustry;
            }

            public void setMemberName(String memberName) {
                this.memberName = memberName;
            }

            public void setMemberLogo(String memberLogo) {
                this.memberLogo = memberLogo;
            }

            public void setMemberAveragePrice(double memberAveragePrice) {
                this.memberAveragePrice = memberAveragePrice;
            }

            public void setCalcDistance(double calcDistance) {
                this.calcDistance = calcDistance;
            }

            public void setTakeOutFood(boolean takeOutFood) {
                this.takeOutFood = takeOutFood;
            }

            public void setItemList(List<ItemListEntity> itemList) {
                this.itemList = itemList;
            }

            public void setMemberDiscount(double memberDiscount) {
                this.memberDiscount = memberDiscount;
            }

            public void setMemberId(int memberId) {
                this.memberId = memberId;
            }

            public int getConsumeCount() {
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

            public String getMemberIndustry() {
                return memberIndustry;
            }

            public String getMemberName() {
                return memberName;
            }

            public String getMemberLogo() {
                return memberLogo;
            }

            public double getMemberAveragePrice() {
                return memberAveragePrice;
            }

            public double getCalcDistance() {
                return calcDistance;
            }

            public boolean isTakeOutFood() {
                return takeOutFood;
            }

            public List<ItemListEntity> getItemList() {
                return itemList;
            }

            public double getMemberDiscount() {
                return memberDiscount;
            }

            public int getMemberId() {
                return memberId;
            }

            /**
             * An inner class of RecordsEntity, three levels deep. An item is tied to a record,
             * which is tied to a page, which is tied to the top-level result.
             */
            public class ItemListEntity implements Serializable{
                /**
                 * availableNumber : 1
                 * id : 30
                 * name : 活动1
                 * number : 1
                 */

                private int availableNumber;
                /**
                 * image does not appear in the sample and stays null unless it is set.
                 */
                private String image;
                private int id;
                private String name;
                /**
                 * number and availableNumber are both 1 in each sample item. The class neither
                 * compares them nor limits one by the other.
                 */
                private int number;

                public void setImage(String image) {
                    this.image = image;
                }

                public void setNumber(int number) {
                    this.number = number;
                }

                public void setAvailableNumber(int availableNumber) {
                    this.availableNumber = availableNumber;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public String getImage() {
                    return image;
                }

                public int getNumber() {
                    return number;
                }

                public int getAvailableNumber() {
                    return availableNumber;
                }

                public String getName() {
                    return name;
                }

                public int getId() {
                    return id;
                }
            }
        }
    }
}
