/*
 * Gathers several independent lists and switches for one screen: card activities, gift packages
 * with their own flag, industry entries, account red-packet amounts with their own flag,
 * lucky-money amounts and a mall link string. No code ties a flag to its list. giftPackage can be
 * false while giftPackageList still holds entries, and the same holds for
 * accountRedPacketAuthority. The three nested types are non-static inner classes, so Java
 * serialization writes them together with their enclosing bean.
 */
package com.gt.planet.bean.result;

import java.io.Serializable;
import java.util.List;

@SuppressWarnings("all")
public class FirstIndexDataResultBean implements Serializable{


    /**
     * cardList : [{"activityId":74,"activityName":"兄弟连专享"},{"activityId":101,"activityName":"兄弟连"}]
     * giftPackage : true
     * giftPackageList : [{"giftPackageId":53},{"giftPackageId":76}]
     * industryList : [{"type":4,"id":1,"name":"穿搭","sort":1},{"type":3,"id":2,"name":"能量","sort":2}]
     * accountRedPacketAuthority : true
     * accountRedPacketMoneyList : [2300]
     * luckyMoneyList: ["12","987"]
     */

    private boolean giftPackage;
    private List<CardListEntity> cardList;
    private List<GiftPackageListEntity> giftPackageList;
    private List<IndustryListEntity> industryList;
    private boolean accountRedPacketAuthority;
    /**
     * Elements are boxed Double values, so the list can hold null entries. Unboxing such an entry
     * to a double throws a NullPointerException.
     */
    private List<Double> accountRedPacketMoneyList;
    /**
     * This list has the same element type as accountRedPacketMoneyList but is set and read on its
     * own.
     */
    private List<Double> luckyMoneyList;

    /**
     * starMallUrl has no sample value and stays null unless it is set.
     */
    private String starMallUrl;

    public boolean isGiftPackage() {
        return giftPackage;
    }

    public void setGiftPackage(boolean giftPackage) {
        this.giftPackage = giftPackage;
    }

    public void setCardList(List<CardListEntity> cardList) {
        this.cardList = cardList;
    }

    public void setGiftPackageList(List<GiftPackageListEntity> giftPackageList) {
        this.giftPackageList = giftPackageList;
    }

    public void setIndustryList(List<IndustryListEntity> industryList) {
        this.industryList = industryList;
    }

    public void setAccountRedPacketAuthority(boolean accountRedPacketAuthority) {
        this.accountRedPacketAuthority = accountRedPacketAuthority;
    }

    public void setAccountRedPacketMoneyList(List<Double> accountRedPacketMoneyList) {
        this.accountRedPacketMoneyList = accountRedPacketMoneyList;
    }

    public void setStarMallUrl(String starMallUrl) {
        this.starMallUrl = starMallUrl;
    }

    public void setLuckyMoneyList(List<Double> luckyMoneyList) {
        this.luckyMoneyList = luckyMoneyList;
    }

    public List<CardListEntity> getCardList() {
        return cardList;
    }

    public List<GiftPackageListEntity> getGiftPackageList() {
        return giftPackageList;
    }

    public List<IndustryListEntity> getIndustryList() {
        return industryList;
    }

    public boolean isAccountRedPacketAuthority() {
        return accountRedPacketAuthority;
    }

    public List<Double> getAccountRedPacketMoneyList() {
        return accountRedPacketMoneyList;
    }

    public String getStarMallUrl() {
        return starMallUrl;
    }

    public List<Double> getLuckyMoneyList() {
        return luckyMoneyList;
    }

    public class CardListEntity implements Serializable{
        /**
         * activityId : 74
         * activityName : 兄弟连专享
         */

        private String activityBackgroundImage;
        /**
         * Ids are long here, while ApplyIndexDataResultBean stores memberId as an int.
         */
        private long activityId;
        private String activityName;

        public void setActivityId(long activityId) {
            this.activityId = activityId;
        }

        public void setActivityBackgroundImage(String activityBackgroundImage) {
            this.activityBackgroundImage = activityBackgroundImage;
        }

        public void setActivityName(String activityName) {
            this.activityName = activityName;
        }

        public long getActivityId() {
            return activityId;
        }

        public String getActivityBackgroundImage() {
            return activityBackgroundImage;
        }

        public String getActivityName() {
            return activityName;
        }
    }

    public class GiftPackageListEntity implements Serializable{
        /**
         * giftPackageId : 53
         */

        private String indexImage;
        /**
         * The sample ids are 53 and 76. The list keeps the order it was given in, and nothing
         * sorts it.
         */
        private long giftPackageId;

        public void setIndexImage(String indexImage) {
            this.indexImage = indexImage;
        }

        public void setGiftPackageId(long giftPackageId) {
            this.giftPackageId = giftPackageId;
        }

        public String getIndexImage() {
            return indexImage;
        }

        public long getGiftPackageId() {
            return giftPackageId;
        }
    }

    /**
     * Each entry carries its own sort value (1 and 2 in the sample) and a type (4 and 3). The list
     * is stored in the order received, so a caller that wants sort order has to apply it.
     */
    public class IndustryListEntity implements Serializable{
        /**
         * type : 4
         * id : 1
         * name : 穿搭
         * sort : 1
         */

        private String image;
        private int type;
        private long id;
        private String name;
        /**
         * sort is only stored; no comparator or ordering in this class uses it.
         */
        private int sort;

        public int getSort() {
            return sort;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getImage() {
            return image;
        }

        public String getName() {
            return name;
        }

        public long getId() {
            return id;
        }
    }
}
