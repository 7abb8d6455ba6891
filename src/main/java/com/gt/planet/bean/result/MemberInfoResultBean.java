/*
 * Holds everything one shop page shows in a single object. That covers the member's identity,
 * contact and location, two pairs of opening and closing times, rewards and scores, several urls,
 * image and shop lists, and five paged blocks of items, gifts, discounts, comments and beauty
 * offers. Each paged block repeats the counters current, total, pages and size with its own
 * records class. Every nested class carries its own @Data and Serializable, so the whole tree has
 * accessors and can be written as one serializable graph.
 */
package com.gt.planet.bean.result;

import java.io.Serializable;
import java.util.List;
import lombok.Data;

@Data
public class MemberInfoResultBean implements Serializable {
    private int memberId;
    private String memberName;
    private String memberLogo;
    private String memberPhone;
    private String memberAddress;
    private String distance;
    /**
     * Coordinates and distance are Strings here, so a caller that needs numbers must parse them.
     */
    private String memberLatitude;
    private String memberLongitude;
    /**
     * Opening hours come as two String pairs, the second pair marked by a 2 suffix.
     */
    private String memberOpeningTime;
    private String memberClosingTime;
    private String memberOpeningTime2;
    private String memberClosingTime2;
    private double memberDiscount;
    private double redPackReward;
    private int integralReward;
    private int commentNumber;
    private double commentScore;
    private double environmentScore;
    private double privilegeScore;
    /**
     * Lombok prefixes boolean getters with is, giving isAdvice() and isPayInShop().
     */
    private boolean advice;
    private boolean payInShop;
    private String foodUrl;
    private String beautyBookingUrl;
    private String userIntroduction;
    private String sharingH5Url;
    private String sharingWxAppletUrl;
    private List<BannerListEntity> bannerList;
    /**
     * albumListEntity matches CommonImage field for field but is a separate type, so a list of it
     * must be mapped before it goes where CommonImage is read.
     */
    private List<albumListEntity> albumList;
    private List<badgeListEntity> badgeList;
    private List<ShopListEntity> shopList;
    private List<roomListEntity> roomList;
    private ItemPageEntity itemPage;
    private GiftPageEntity giftPage;
    private DisCountPageBean discountPage;
    private CommentPageEntity commentPage;
    private BeautyPageEntity beautyPage;

    @Data
    public static class BannerListEntity implements Serializable {
        private String image;
    }

    @Data
    public static class albumListEntity implements Serializable {
        private String image;
        private String number;
    }

    @Data
    public static class badgeListEntity implements Serializable {
        private int type;
        private int level;
        private String name;
        private double discount;
        private double memberRedPacketMoney;
        private double integralExchangeRatio;
        /**
         * badgeListEntity repeats payInShop at badge level, separate from the shop-level flag
         * above.
         */
        private boolean payInShop;
    }

    @Data
    public static class ShopListEntity implements Serializable {
        /**
         * Shop ids are long, while memberId is an int.
         */
        private long shopId;
        private String name;
        private String address;
        private String distance;
        private String latitude;
        private String longitude;
    }

    @Data
    public static class roomListEntity implements Serializable {
        private String name;
        private String image;
        private double minPrice;
        private int number;
        /**
         * Each room groups its bookable variants in roomDetailList.
         */
        private List<roomDetailListEntity> roomDetailList;
    }

    @Data
    public static class roomDetailListEntity implements Serializable {
        private long roomTypeId;
        private String name;
        private double price;
        private double originalPrice;
        private boolean cancelable;
        private boolean containBreakfast;
        private boolean bookStatus;
        private String url;
        private boolean hasActivity;
        private long activityId;
        private String activityName;
    }

    @Data
    public static class ItemPageEntity implements Serializable {
        private int current;
        private int total;
        private int pages;
        private int size;
        /**
         * These records are ItemListEntity, the class declared just below at this level; each
         * pairs one activity card with its items.
         */
        private List<ItemListEntity> records;
    }

    @Data
    public static class ItemListEntity implements Serializable {
        /**
         * ActivityCardVOEntity and NewItemListEntity are nested inside ItemListEntity, so outside
         * code reaches them through it.
         */
        private ActivityCardVOEntity activityCardVO;
        private List<NewItemListEntity> itemList;

        @Data
        public static class ActivityCardVOEntity implements Serializable {
            private long activityId;
            private String activityName;
            private double price;
            private boolean buyStatus;
        }

        @Data
        public static class NewItemListEntity implements Serializable {
            private long id;
            private String name;
            private String image;
            private String condition;
            private double price;
            private int number;
            private int activityType;
            private int type;
            private boolean canUse;
            private boolean used;
            private String validTime;
        }
    }

    @Data
    public static class GiftPageEntity implements Serializable {
        private int current;
        private int total;
        private int pages;
        private int size;
        private List<RecordsEntity> records;

        @Data
        public static class RecordsEntity implements Serializable {
            private ActivityGiftVOEntity activityGiftVO;
            /**
             * This ItemListEntity resolves to the class nested inside RecordsEntity below, not to
             * MemberInfoResultBean.ItemListEntity, because the innermost declaration wins.
             */
            private List<ItemListEntity> itemList;

            @Data
            public static class ActivityGiftVOEntity implements Serializable {
                /**
                 * activityId is an int here, while ActivityCardVOEntity holds it as a long.
                 */
                private int activityId;
                private String activityName;
                private String image;
                private double price;
                private double totalPrice;
                private int number;
                private boolean buyStatus;
            }

            @Data
            public static class ItemListEntity implements Serializable {
                private long id;
                private long itemId;
                private String name;
                private String image;
                private double retailPrice;
                private int number;
                private int activityType;
                private int type;
                private boolean canUse;
                private String validTime;
            }
        }
    }

    @Data
    public static class DisCountPageBean implements Serializable {
        private int current;
        private int total;
        private int pages;
        private int size;
        private List<RecordsEntity> records;

        @Data
        public static class RecordsEntity implements Serializable {
            private String name;
            private String image;
            /**
             * This records class has a String size field of its own, separate from the page's int
             * size counter.
             */
            private String size;
            private double discountPrice;
            private double originalPrice;
            private int discountType;
            private String starMallUrl;
        }
    }

    @Data
    public static class CommentPageEntity implements Serializable {
        private int current;
        private int total;
        private int pages;
        private int size;
        private List<RecordsEntity> records;

        @Data
        public static class RecordsEntity implements Serializable {
            private String wxMemberImage;
            private String wxMemberName;
            private String createTime;
            private double score;
            private boolean anonymous;
            private String content;
            private String replyContent;
            private String shopName;
            private List<String> labelList;
            /**
             * These comment records repeat CommentBean.RecordsBean field for field but are a
             * different type.
             */
            private List<ImageListEntity> imageList;

            @Data
            public static class ImageListEntity implements Serializable {
                private String image;
            }
        }
    }

    @Data
    public static class BeautyPageEntity implements Serializable {
        private int current;
        private int total;
        private int pages;
        private int size;
        private List<RecordsEntity> records;

        @Data
        public static class RecordsEntity implements Serializable {
            private String name;
            private String image;
            private double discountPrice;
            /**
             * Named originPrice here, while the discount records use originalPrice.
             */
            private double originPrice;
            private String url;
        }
    }
}
