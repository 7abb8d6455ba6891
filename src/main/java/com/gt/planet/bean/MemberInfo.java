/*
 * Models one merchant's detail response as a tree of serializable value objects: top-level
 * merchant fields, five paged sections (items, gift vouchers, mall goods, discount goods,
 * comments), and flat lists of shops and banners. Each field has a getter and a setter that store
 * and return the value as given. Nothing is validated or derived, and there are no defaults beyond
 * Java's zero values and null. The paged sections share one shape: current, total, pages and size
 * counters beside a records list. Several nested types are inner (non-static) classes, so creating
 * one needs an existing enclosing object, as in info.new ShopListEntity().
 */
package com.gt.planet.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Because no serialVersionUID is declared, Java computes one from the class structure. Adding,
 * removing or retyping a field or method changes that value, and bytes serialized before the
 * change then fail to read back with InvalidClassException. The same holds for every nested class
 * here.
 */
public class MemberInfo implements Serializable {

    private String foodUrl;//美食信息背景图
    private boolean advice;//是否点赞
    private String memberAddress;
    /**
     * memberOpeningTime, memberClosingTime, memberOpeningTime2 and memberClosingTime2 are four
     * separate raw strings. Nothing here parses them, checks their format, or checks that an
     * opening time comes before a closing time.
     */
    private String memberClosingTime;
    private String memberName;
    private String sharingWxAppletUrl;//小程序分享路径
    /**
     * An int, unlike redPackReward which is a double, so only whole numbers can be stored here.
     * Both default to zero when never set, which reads the same as an explicit zero.
     */
    private int integralReward;//积分码
    private CommentPageEntity commentPage;//评论的实体类
    private DisCountPageBean discountPage;//优惠买单商品集合
    private String memberPhone;
    private String memberClosingTime2;
    /**
     * Stored exactly as passed with no range check, so this class enforces no scale or bound.
     */
    private double memberDiscount;
    private int memberId;
    private int commentNumber;//评论总数
    private String userIntroduction;//用户简介
    private String memberOpeningTime;
    private String memberOpeningTime2;
    /**
     * Latitude and longitude are kept as strings, not numbers, so any distance or map calculation
     * must parse them first, and a malformed value only fails at that point.
     */
    private String memberLatitude;
    private String memberLogo;
    private double redPackReward;//红包码

    /**
     * itemPage, mallGoodsPage, commentPage, discountPage and the shop and banner entries use inner
     * classes. Each such instance holds a hidden reference to the MemberInfo it was created from,
     * which need not be this one. Serializing one of them alone also writes that enclosing
     * MemberInfo, because the hidden reference is one of its fields.
     */
    private itemPageEntity itemPage;//商品集合
    private GiftPageEntity giftPage;//商品礼品券集合
    private MallGoodsPageEntity mallGoodsPage;//分销商品

    /**
     * commentScore and commentNumber are set on their own; nothing here derives them from
     * commentPage, so they can differ from what its records contain.
     */
    private double commentScore;//总的评分
    private String memberLongitude;//商家经度
    private String sharingH5Url;//h5分享路径
    /**
     * Defaults to false, so an object built without calling setPayInShop reads as having no
     * in-shop payment.
     */
    private boolean payInShop;//是否有在店买单
    private List<ShopListEntity> shopList;//店铺集合
    private List<BannerListEntity> bannerList;//banner集合

    /**
     * Returns null until setItemPage is called; none of the getters in this class create an object
     * on demand.
     */
    public itemPageEntity getItemPage() {
        return itemPage;
    }

    public void setItemPage(itemPageEntity itemPage) {
        this.itemPage = itemPage;
    }

    public GiftPageEntity getGiftPage() {
        return giftPage;
    }

    public void setGiftPage(GiftPageEntity giftPage) {
        this.giftPage = giftPage;
    }

    public void setFoodUrl(String foodUrl) {
        this.foodUrl = foodUrl;
    }

    public void setAdvice(boolean advice) {
        this.advice = advice;
    }

    public void setCommentScore(double commentScore) {
        this.commentScore = commentScore;
    }

    public void setMemberClosingTime2(String memberClosingTime2) {
        this.memberClosingTime2 = memberClosingTime2;
    }

    public void setMemberAddress(String memberAddress) {
        this.memberAddress = memberAddress;
    }

    public void setMemberClosingTime(String memberClosingTime) {
        this.memberClosingTime = memberClosingTime;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public void setSharingWxAppletUrl(String sharingWxAppletUrl) {
        this.sharingWxAppletUrl = sharingWxAppletUrl;
    }

    public void setIntegralReward(int integralReward) {
        this.integralReward = integralReward;
    }

    public void setCommentPage(CommentPageEntity commentPage) {
        this.commentPage = commentPage;
    }

    public void setDiscountPage(DisCountPageBean discountPage) {
        this.discountPage = discountPage;
    }

    public void setMemberPhone(String memberPhone) {
        this.memberPhone = memberPhone;
    }

    /**
     * Keeps the caller's list reference rather than a copy, and getShopList returns that same
     * reference. Adding to or clearing the list on either side therefore changes this object;
     * bannerList behaves the same way.
     */
    public void setShopList(List<ShopListEntity> shopList) {
        this.shopList = shopList;
    }

    public void setBannerList(List<BannerListEntity> bannerList) {
        this.bannerList = bannerList;
    }

    public void setPayInShop(boolean payInShop) {
        this.payInShop = payInShop;
    }

    public void setMemberDiscount(double memberDiscount) {
        this.memberDiscount = memberDiscount;
    }

    public void setMemberId(int memberId) {
        this.memberId = memberId;
    }

    public void setCommentNumber(int commentNumber) {
        this.commentNumber = commentNumber;
    }

    public void setUserIntroduction(String userIntroduction) {
        this.userIntroduction = userIntroduction;
    }

    public void setMemberOpeningTime(String memberOpeningTime) {
        this.memberOpeningTime = memberOpeningTime;
    }

    public void setMemberLogo(String memberLogo) {
        this.memberLogo = memberLogo;
    }

    public void setMemberLatitude(String memberLatitude) {
        this.memberLatitude = memberLatitude;
    }

    public void setRedPackReward(double redPackReward) {
        this.redPackReward = redPackReward;
    }

    public void setMallGoodsPage(MallGoodsPageEntity mallGoodsPage) {
        this.mallGoodsPage = mallGoodsPage;
    }

    public void setMemberOpeningTime2(String memberOpeningTime2) {
        this.memberOpeningTime2 = memberOpeningTime2;
    }

    public void setSharingH5Url(String sharingH5Url) {
        this.sharingH5Url = sharingH5Url;
    }

    public void setMemberLongitude(String memberLongitude) {
        this.memberLongitude = memberLongitude;
    }

    public String getFoodUrl() {
        return foodUrl;
    }

    public boolean isAdvice() {
        return advice;
    }

    public double getCommentScore() {
        return commentScore;
    }

    public String getMemberClosingTime2() {
        return memberClosingTime2;
    }

    public String getMemberAddress() {
        return memberAddress;
    }

    public String getMemberClosingTime() {
        return memberClosingTime;
    }

    public String getMemberName() {
        return memberName;
    }

    public String getSharingWxAppletUrl() {
        return sharingWxAppletUrl;
    }

    public int getIntegralReward() {
        return integralReward;
    }

    public CommentPageEntity getCommentPage() {
        return commentPage;
    }

    public DisCountPageBean getDiscountPage() {
        return discountPage;
    }

    public String getMemberPhone() {
        return memberPhone;
    }

    public List<ShopListEntity> getShopList() {
        return shopList;
    }

    public List<BannerListEntity> getBannerList() {
        return bannerList;
    }

    public boolean isPayInShop() {
        return payInShop;
    }

    public double getMemberDiscount() {
        return memberDiscount;
    }

    public int getMemberId() {
        return memberId;
    }

    public int getCommentNumber() {
        return commentNumber;
    }

    public String getUserIntroduction() {
        return userIntroduction;
    }

    public String getMemberOpeningTime() {
        return memberOpeningTime;
    }

    public String getMemberLogo() {
        return memberLogo;
    }


    public String getMemberLatitude() {
        return memberLatitude;
    }

    public double getRedPackReward() {
        return redPackReward;
    }

    public MallGoodsPageEntity getMallGoodsPage() {
        return mallGoodsPage;
    }

    public String getMemberOpeningTime2() {
        return memberOpeningTime2;
    }

    public String getSharingH5Url() {
        return sharingH5Url;
    }

    public String getMemberLongitude() {
        return memberLongitude;
    }


    /**
     * Page holder for the item section. Its four counters are stored as given and nothing ties
     * them to records, so a page holding 10 records can report total 57 and pages 6 without
     * complaint. As an inner class it can only be built through a MemberInfo, as in info.new
     * itemPageEntity().
     */
    public class itemPageEntity implements Serializable {//商品集合

        private int current;
        private int total;
        private int pages;
        private int size;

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

        /**
         * Stores the caller's list reference. Both null and an empty list are accepted, and only
         * the empty list can be iterated without a null check.
         */
        public void setRecords(List<ItemListEntity> records) {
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

        public List<ItemListEntity> getRecords() {
            return records;
        }

        /**
         * Declared below the accessors, which Java allows. Its elements are the static
         * MemberInfo.ItemListEntity, each grouping one activity card with its items.
         */
        private List<ItemListEntity> records;

    }

    /**
     * Static, so it can be created on its own with new MemberInfo.ItemListEntity(). Its nested
     * NewItemListEntity and ActivityCardVOEntity are inner classes, though, and need an entry
     * first, as in entry.new NewItemListEntity(). A different type inside
     * GiftPageEntity.RecordsEntity reuses the same simple name.
     */
    public static class ItemListEntity implements Serializable {//new商品集合

        /**
         * Null if never set. The items in itemList hold no link back to this card, so the grouping
         * exists only through this entry.
         */
        private ActivityCardVOEntity activityCardVO;//卡包类型
        private List<NewItemListEntity> itemList;


        public void setActivityCardVO(ActivityCardVOEntity activityCardVO) {
            this.activityCardVO = activityCardVO;
        }

        public void setItemList(List<NewItemListEntity> itemList) {
            this.itemList = itemList;
        }

        public ActivityCardVOEntity getActivityCardVO() {
            return activityCardVO;
        }

        public List<NewItemListEntity> getItemList() {
            return itemList;
        }

        /**
         * One product within an activity group; price is a double and condition a free-form
         * string, both kept as given without parsing.
         */
        public class NewItemListEntity implements Serializable {

            private String image;
            private int number;
            private String condition;
            private double price;
            private String name;
            private int id;
            /**
             * Kept as a raw int with no check against the listed codes. The codes are plain
             * values, not bit flags: discount (1) combined with group buy (2) is code 4, whereas 1
             * | 2 gives 3, which means flash sale.
             */
            private int activityType;//活动类型 1 折扣 2 团购 3 秒杀 4 团购+折扣 5 秒杀+折扣 6幸运折扣
            /**
             * Only 1 has a stated meaning; any other value passes through unchanged, and 0 is what
             * an unset field reads as.
             */
            private int type;//活动卡包类型，1是卡包
            /**
             * canUse and used are independent booleans defaulting to false; nothing here stops
             * used from being true while canUse is false.
             */
            private boolean canUse;//是否可用蜂星
            private boolean used;//是否已使用

            public int getActivityType() {
                return activityType;
            }

            public void setActivityType(int activityType) {
                this.activityType = activityType;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public boolean isCanUse() {
                return canUse;
            }

            public void setCanUse(boolean canUse) {
                this.canUse = canUse;
            }

            public boolean isUsed() {
                return used;
            }

            public void setUsed(boolean used) {
                this.used = used;
            }

            public void setImage(String image) {
                this.image = image;
            }

            public void setNumber(int number) {
                this.number = number;
            }

            public void setCondition(String condition) {
                this.condition = condition;
            }

            public void setPrice(double price) {
                this.price = price;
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

            public String getCondition() {
                return condition;
            }

            public double getPrice() {
                return price;
            }

            public String getName() {
                return name;
            }

            public int getId() {
                return id;
            }
        }

        /**
         * Names the activity that an ItemListEntity groups its items under. activityId reads 0
         * when never set, which this class cannot tell apart from a real id of 0.
         */
        public class ActivityCardVOEntity implements Serializable {

            private int activityId;
            private String activityName;

            public void setActivityId(int activityId) {
                this.activityId = activityId;
            }

            public void setActivityName(String activityName) {
                this.activityName = activityName;
            }

            public int getActivityId() {
                return activityId;
            }

            public String getActivityName() {
                return activityName;
            }
        }
    }

    /**
     * Page holder for the gift voucher section. It and its RecordsEntity are static, so both can
     * be created without a MemberInfo. The ItemListEntity and ActivityGiftVOEntity nested in
     * RecordsEntity are inner classes, however, and need a RecordsEntity instance, as in
     * record.new ItemListEntity().
     */
    public static class GiftPageEntity implements Serializable {//商品集合

        private int total;
        private int current;
        private int pages;
        private int size;
        private List<RecordsEntity> records;

        public void setTotal(int total) {
            this.total = total;
        }

        public void setCurrent(int current) {
            this.current = current;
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

        public int getTotal() {
            return total;
        }

        public int getCurrent() {
            return current;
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
         * Groups gift items under one gift activity. Inside this class the simple name
         * ItemListEntity means the nested class below, not MemberInfo.ItemListEntity, because the
         * innermost member type shadows the outer one. Code outside must qualify the name to pick
         * the right one.
         */
        public static class RecordsEntity implements Serializable {
            private List<ItemListEntity> itemList;
            private ActivityGiftVOEntity activityGiftVO;

            public void setItemList(List<ItemListEntity> itemList) {
                this.itemList = itemList;
            }

            public void setActivityGiftVO(ActivityGiftVOEntity activityGiftVO) {
                this.activityGiftVO = activityGiftVO;
            }

            public List<ItemListEntity> getItemList() {
                return itemList;
            }

            public ActivityGiftVOEntity getActivityGiftVO() {
                return activityGiftVO;
            }

            /**
             * Not interchangeable with NewItemListEntity: it has retailPrice instead of price,
             * lacks condition and used, and shares no supertype with it besides Serializable and
             * Object. Code handling both kinds of item has to treat them separately.
             */
            public class ItemListEntity implements Serializable {

                private String image;
                private int number;
                private String name;
                private int id;
                /**
                 * type and activityType carry no documented codes in this class and are stored
                 * unchanged.
                 */
                private int type;
                private int activityType;
                private double retailPrice;
                private boolean canUse;

                public void setImage(String image) {
                    this.image = image;
                }

                public void setNumber(int number) {
                    this.number = number;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public void setType(int type) {
                    this.type = type;
                }

                public void setActivityType(int activityType) {
                    this.activityType = activityType;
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

                public int getNumber() {
                    return number;
                }

                public String getName() {
                    return name;
                }

                public int getId() {
                    return id;
                }

                public int getType() {
                    return type;
                }

                public int getActivityType() {
                    return activityType;
                }

                public double getRetailPrice() {
                    return retailPrice;
                }

                public boolean isCanUse() {
                    return canUse;
                }
            }

            /**
             * Has the same two fields as ActivityCardVOEntity but is a distinct type, so a value
             * of one cannot be assigned where the other is expected.
             */
            public class ActivityGiftVOEntity implements Serializable {

                private int activityId;
                private String activityName;

                public void setActivityId(int activityId) {
                    this.activityId = activityId;
                }

                public void setActivityName(String activityName) {
                    this.activityName = activityName;
                }

                public int getActivityId() {
                    return activityId;
                }

                public String getActivityName() {
                    return activityName;
                }
            }

        }

    }

    /**
     * Page holder for the mall goods section, with the same counters-plus-records shape as the
     * other pages. Its records list holds this class's own inner RecordsEntity, created through a
     * page instance, as in page.new RecordsEntity().
     */
    public class MallGoodsPageEntity implements Serializable {//分销商品列表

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
            // Returns the page's int size, which differs from the String getSize() on each
            // RecordsEntity of this page.
            return size;
        }

        public List<RecordsEntity> getRecords() {
            return records;
        }


        /**
         * size here is a String field of the record, separate from the page's int size counter.
         * originalPrice and discountPrice are stored separately, so nothing in this class keeps
         * the discount price at or below the original.
         */
        public class RecordsEntity implements Serializable {

            private String image;
            private double originalPrice;
            private String size;
            private double discountPrice;
            private String name;
            private String starMallUrl;

            public void setImage(String image) {
                this.image = image;
            }

            public void setOriginalPrice(double originalPrice) {
                this.originalPrice = originalPrice;
            }

            public void setSize(String size) {
                this.size = size;
            }

            public void setDiscountPrice(double discountPrice) {
                this.discountPrice = discountPrice;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setStarMallUrl(String starMallUrl) {
                this.starMallUrl = starMallUrl;
            }

            public String getImage() {
                return image;
            }

            public double getOriginalPrice() {
                return originalPrice;
            }

            public String getSize() {
                return size;
            }

            public double getDiscountPrice() {
                return discountPrice;
            }

            public String getName() {
                return name;
            }

            public String getStarMallUrl() {
                return starMallUrl;
            }
        }
    }

    /**
     * Page holder for the comment section. A comment with pictures needs a chain of enclosing
     * objects: a MemberInfo for the page, the page for page.new RecordsEntity(), and each record
     * for record.new ImageListEntity().
     */
    public class CommentPageEntity implements Serializable {

        private int current;
        private int total;
        private int pages;
        private int size;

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

        private List<RecordsEntity> records;

        /**
         * The anonymous flag does not clear or mask wxMemberName or wxMemberImage here; both are
         * returned as set whatever the flag says. createTime is a string and is never parsed in
         * this class.
         */
        public class RecordsEntity implements Serializable {
            private String content;
            private String wxMemberImage;
            private double score;
            private String createTime;
            private boolean anonymous;
            private List<String> labelList;
            private String shopName;
            private int commentId;
            private List<String> itemList;
            private String replyContent;
            private String wxMemberName;
            /**
             * labelList and itemList hold plain strings, but images are wrapped in
             * ImageListEntity. An image URL therefore sits one level deeper, as in
             * record.getImageList().get(0).getImage().
             */
            private List<ImageListEntity> imageList;

            public void setWxMemberName(String wxMemberName) {
                this.wxMemberName = wxMemberName;
            }

            public void setLabelList(List<String> labelList) {
                this.labelList = labelList;
            }

            public void setScore(double score) {
                this.score = score;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setAnonymous(boolean anonymous) {
                this.anonymous = anonymous;
            }

            public void setCommentId(int commentId) {
                this.commentId = commentId;
            }

            public void setShopName(String shopName) {
                this.shopName = shopName;
            }

            public void setItemList(List<String> itemList) {
                this.itemList = itemList;
            }

            public void setReplyContent(String replyContent) {
                this.replyContent = replyContent;
            }

            public void setWxMemberImage(String wxMemberImage) {
                this.wxMemberImage = wxMemberImage;
            }

            public void setImageList(List<ImageListEntity> imageList) {
                this.imageList = imageList;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getWxMemberName() {
                return wxMemberName;
            }

            public List<String> getLabelList() {
                return labelList;
            }

            public double getScore() {
                return score;
            }

            public String getCreateTime() {
                return createTime;
            }

            public boolean isAnonymous() {
                return anonymous;
            }

            public int getCommentId() {
                return commentId;
            }

            public String getShopName() {
                return shopName;
            }

            public List<String> getItemList() {
                return itemList;
            }

            public String getReplyContent() {
                return replyContent;
            }

            public String getWxMemberImage() {
                return wxMemberImage;
            }

            public List<ImageListEntity> getImageList() {
                return imageList;
            }

            public String getContent() {
                return content;
            }


            /**
             * Wraps a single image string. As an inner class of the comment record, each instance
             * is tied to the record that created it.
             */
            public class ImageListEntity implements Serializable {
                private String image;

                public void setImage(String image) {
                    this.image = image;
                }

                public String getImage() {
                    return image;
                }
            }
        }
    }

    /**
     * Also the element type of ShopOrderResultBean's shop list, so entries there need a MemberInfo
     * to construct as well. calcDistance (a double) and distance (a string) are set independently;
     * nothing here formats one from the other, so they can disagree.
     */
    public class ShopListEntity implements Serializable {

        private String image;
        private String address;
        private String phone;
        private double calcDistance;
        private String latitude;
        private String distance;
        private String name;
        private int shopId;
        private String longitude;

        public void setImage(String image) {
            this.image = image;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setCalcDistance(double calcDistance) {
            this.calcDistance = calcDistance;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setShopId(int shopId) {
            this.shopId = shopId;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public String getImage() {
            return image;
        }

        public String getAddress() {
            return address;
        }

        public double getCalcDistance() {
            return calcDistance;
        }

        public String getDistance() {
            return distance;
        }

        public String getPhone() {
            return phone;
        }

        public String getLatitude() {
            return latitude;
        }

        public String getName() {
            return name;
        }

        public int getShopId() {
            return shopId;
        }

        public String getLongitude() {
            return longitude;
        }
    }

    /**
     * Holds one image string per banner. As an inner class, each entry is created through a
     * MemberInfo.
     */
    public class BannerListEntity implements Serializable {

        private String image;

        public void setImage(String image) {
            this.image = image;
        }

        public String getImage() {
            return image;
        }
    }

    /**
     * Page holder for the discount goods section, with the same counters-plus-records shape as the
     * others. Its records are this class's own inner RecordsEntity.
     */
    public class DisCountPageBean implements Serializable {
        private int total;
        private int current;
        private int pages;
        private int size;
        private List<RecordsEntity> records;

        public void setTotal(int total) {
            this.total = total;
        }

        public void setCurrent(int current) {
            this.current = current;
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

        public int getTotal() {
            return total;
        }

        public int getCurrent() {
            return current;
        }

        public int getPages() {
            return pages;
        }

        public int getSize() {
            return size;
        }

        /**
         * Returns null until setRecords is called, whatever total says, so check for null before
         * iterating.
         */
        public List<RecordsEntity> getRecords() {
            return records;
        }

        /**
         * Has the same product fields as the mall goods record plus type and discountType. Only
         * type 1 has a stated meaning, and discountType has no documented codes here. Both ints
         * read 0 when never set.
         */
        public class RecordsEntity implements Serializable {
            private String image;
            private String size;
            private double originalPrice;
            private String name;
            private double discountPrice;
            private int type;//1：交易集市
            private int discountType;
            private String starMallUrl;

            public String getStarMallUrl() {
                return starMallUrl;
            }

            public void setStarMallUrl(String starMallUrl) {
                this.starMallUrl = starMallUrl;
            }

            public int getDiscountType() {
                return discountType;
            }

            public void setDiscountType(int discountType) {
                this.discountType = discountType;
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

            public void setSize(String size) {
                this.size = size;
            }

            public void setOriginalPrice(double originalPrice) {
                this.originalPrice = originalPrice;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setDiscountPrice(double discountPrice) {
                this.discountPrice = discountPrice;
            }

            public String getImage() {
                return image;
            }

            public String getSize() {
                return size;
            }

            public double getOriginalPrice() {
                return originalPrice;
            }

            public String getName() {
                return name;
            }

            public double getDiscountPrice() {
                return discountPrice;
            }
        }
    }


}
