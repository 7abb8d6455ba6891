/*
 * Serializable page of mixed search hits. It holds paging counters and a list of records, and each
 * record holds a type code plus an optional mall-goods part and an optional merchant part. The
 * merchant part in turn holds a list of merchant items, giving three levels of non-static inner
 * classes below the page. Every level is plain setters and getters, with no checks, no derived
 * prices and no link between counters and list length. Unset numbers read 0, flags false, and
 * strings and lists null.
 */
package com.gt.planet.bean.result;

import java.io.Serializable;
import java.util.List;

public class getSearchShopListDataResultBean  implements Serializable{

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
     * Keeps the caller's list reference. Nothing checks that its length matches size or that total
     * covers it.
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

    /**
     * Non-static inner class, created as page.new RecordsEntity(). It carries a type code and two
     * detail parts.
     */
    public class RecordsEntity {

        private MallDetailEntity mallDetail ;
        public void setMallDetail(MallDetailEntity mallDetail){
            this.mallDetail=mallDetail;
        }

        private MemberDetailEntity memberDetail ;
        public void setMemberDetail(MemberDetailEntity memberDetail){
            this.memberDetail=memberDetail;
        }

        private  int type ;
        /**
         * Nothing ties type to which detail is set, so a record may have mallDetail, memberDetail,
         * both or neither.
         */
        public void setType(int type){
            this.type=type;
        }

        public MallDetailEntity getMallDetail(){
            return mallDetail;
        }

        public MemberDetailEntity getMemberDetail(){
            return memberDetail;
        }

        public int getType(){
            return type;
        }

        /**
         * Mall-goods hit: goods and shop names, the highlighted goods name, image, goods and shop
         * links, shop address and two prices. Built as record.new MallDetailEntity().
         */
        public class MallDetailEntity {

            /**
             * 商城商品链接
             */
            private  String mallGoodsUrl ;
            public void setMallGoodsUrl(String mallGoodsUrl){
                this.mallGoodsUrl=mallGoodsUrl;
            }
            /**
             * 高亮商品名称
             */
            private  String highlightGoodsName ;
            /**
             * Filled separately from goodsName. The class never derives one from the other, so
             * each can be null on its own.
             */
            public void setHighlightGoodsName(String highlightGoodsName){
                this.highlightGoodsName=highlightGoodsName;
            }

            /**
             * 店铺名称
             */
            private  String shopName ;
            public void setShopName(String shopName){
                this.shopName=shopName;
            }

            /**
             * 商品图片
             */
            private  String goodsImage ;
            public void setGoodsImage(String goodsImage){
                this.goodsImage=goodsImage;
            }

            /**
             * 结算价
             */
            private  double settlementPrice ;
            /**
             * Not linked to retailPrice. No ordering between the two is enforced, and both read
             * 0.0 when unset.
             */
            public void setSettlementPrice(double settlementPrice){
                this.settlementPrice=settlementPrice;
            }

            /**
             * 商城店铺链接
             */
            private  String mallShopUrl ;

            public String getMallShopUrl() {
                return mallShopUrl;
            }

            public void setMallShopUrl(String mallShopUrl) {
                this.mallShopUrl = mallShopUrl;
            }

            /**
             * 店铺地址
             */
            private  String shopAddress ;
            public void setShopAddress(String shopAddress){
                this.shopAddress=shopAddress;
            }

            /**
             * 商品名
             */
            private  String goodsName ;
            public void setGoodsName(String goodsName){
                this.goodsName=goodsName;
            }

            /**
             * 零售价
             */
            private  double retailPrice ;
            public void setRetailPrice(double retailPrice){
                this.retailPrice=retailPrice;
            }

            public String getMallGoodsUrl(){
                return mallGoodsUrl;
            }

            public String getHighlightGoodsName(){
                return highlightGoodsName;
            }

            public String getShopName(){
                return shopName;
            }

            public String getGoodsImage(){
                return goodsImage;
            }

            public double getSettlementPrice(){
                return settlementPrice;
            }

            public String getShopAddress(){
                return shopAddress;
            }

            public String getGoodsName(){
                return goodsName;
            }

            public double getRetailPrice(){
                return retailPrice;
            }

        }

        /**
         * Merchant hit: names, logo, rating, distance, industry labels, badges, like data, flags,
         * discounts and a list of items. Built as record.new MemberDetailEntity().
         */
        public class MemberDetailEntity {

            /**
             * 点赞状态
             */
            private  boolean likeStatus ;

            public boolean isLikeStatus() {
                return likeStatus;
            }

            /**
             * likeStatus and likeNumber are separate fields. Setting one leaves the other as it
             * was, so a status change here does not move the count.
             */
            public void setLikeStatus(boolean likeStatus) {
                this.likeStatus = likeStatus;
            }

            /**
             * 是否在店内支付
             */
            private  boolean payInShop ;
            /**
             * Reads false when never set, as do memberIsRecommend and likeStatus.
             */
            public void setPayInShop(boolean payInShop){
                this.payInShop=payInShop;
            }
            public boolean isPayInShop(){
                return this.payInShop;
            }

            /**
             * 是否在店内推荐
             */
            private  boolean memberIsRecommend ;
            public void setMemberIsRecommend(boolean memberIsRecommend){
                this.memberIsRecommend=memberIsRecommend;
            }

            /**
             * 消费金额
             */
            private  double consumeCount ;
            /**
             * Stored as a double exactly as given, with no rounding here.
             */
            public void setConsumeCount(double consumeCount){
                this.consumeCount=consumeCount;
            }

            /**
             * 距离
             */
            private  String distance ;
            /**
             * A string rather than a number, so no parsing, unit or ordering is applied in this
             * class.
             */
            public void setDistance(String distance){
                this.distance=distance;
            }

            /**
             * 所属行业名称
             */
            private  List<String> industryLabelNameList ;
            /**
             * Both string lists in this class are kept by reference. The caller's later edits show
             * through the getters, and a null list stays null rather than becoming empty.
             */
            public void setIndustryLabelNameList(List<String> industryLabelNameList){
                this.industryLabelNameList=industryLabelNameList;
            }

            /**
             * 评分
             */
            private  double commentScore ;
            /**
             * No range is enforced on the score.
             */
            public void setCommentScore(double commentScore){
                this.commentScore=commentScore;
            }

            /**
             * 特权卡折扣
             */
            private  double privilegeCardDiscount ;
            /**
             * Stored with no scale or range check. It is not linked to venusCardDiscount or to any
             * price in merchantItemList.
             */
            public void setPrivilegeCardDiscount(double privilegeCardDiscount){
                this.privilegeCardDiscount=privilegeCardDiscount;
            }

            /**
             * 商家名
             */
            private  String memberName ;
            public void setMemberName(String memberName){
                this.memberName=memberName;
            }

            /**
             * 徽章
             */
            private  List<String> badgeList ;
            public void setBadgeList(List<String> badgeList){
                this.badgeList=badgeList;
            }

            /**
             * 高亮显示
             */
            private  String highlightMemberName ;
            public void setHighlightMemberName(String highlightMemberName){
                this.highlightMemberName=highlightMemberName;
            }

            /**
             * logo
             */
            private  String memberLogo ;
            public void setMemberLogo(String memberLogo){
                this.memberLogo=memberLogo;
            }

            private  List<MerchantItemListEntity> merchantItemList ;
            /**
             * Each entry is built through this member, as in member.new MerchantItemListEntity().
             * The list reference is kept as passed.
             */
            public void setMerchantItemList(List<MerchantItemListEntity> merchantItemList){
                this.merchantItemList=merchantItemList;
            }

            /**
             * 维纳斯卡
             */
            private  double venusCardDiscount ;
            public void setVenusCardDiscount(double venusCardDiscount){
                this.venusCardDiscount=venusCardDiscount;
            }

            /**
             * 喜欢的人数
             */
            private  int likeNumber ;
            public void setLikeNumber(int likeNumber){
                this.likeNumber=likeNumber;
            }

            /**
             * 会员id
             */
            private  long memberId ;
            /**
             * Unset reads 0, which is indistinguishable from an id of 0.
             */
            public void setMemberId(long memberId){
                this.memberId=memberId;
            }

            public double getConsumeCount(){
                return consumeCount;
            }

            public String getDistance(){
                return distance;
            }

            public List<String> getIndustryLabelNameList(){
                return industryLabelNameList;
            }

            public double getCommentScore(){
                return commentScore;
            }

            public double getPrivilegeCardDiscount(){
                return privilegeCardDiscount;
            }

            public String getMemberName(){
                return memberName;
            }

            public List<String> getBadgeList(){
                return badgeList;
            }

            public String getHighlightMemberName(){
                return highlightMemberName;
            }

            public String getMemberLogo(){
                return memberLogo;
            }

            public List<MerchantItemListEntity> getMerchantItemList(){
                return merchantItemList;
            }

            public double getVenusCardDiscount(){
                return venusCardDiscount;
            }

            public int getLikeNumber(){
                return likeNumber;
            }

            public long getMemberId(){
                return memberId;
            }

            /**
             * One priced item of a merchant: id, type code, name and highlighted name, image,
             * activity name and state, and three prices. The full build chain is page.new
             * RecordsEntity(), then record.new MemberDetailEntity(), then member.new
             * MerchantItemListEntity().
             */
            public class MerchantItemListEntity {

                /**
                 * 最优惠的价格
                 */
                private  double bestPreferentialPrice ;
                /**
                 * Not computed from venusPrice or retailPrice, and the class takes no minimum. For
                 * example, retail 100, venus 80 and best 90 would all be kept as set.
                 */
                public void setBestPreferentialPrice(double bestPreferentialPrice){
                    this.bestPreferentialPrice=bestPreferentialPrice;
                }

                private  String highlightName ;
                public void setHighlightName(String highlightName){
                    this.highlightName=highlightName;
                }

                /**
                 * 1商品2服务3优惠套餐4特权卡
                 */
                private  int type ;
                /**
                 * Any int is stored, so codes outside 1 to 4, and the unset 0, pass through
                 * unchanged.
                 */
                public void setType(int type){
                    this.type=type;
                }

                private  long id ;
                public void setId(long id){
                    this.id=id;
                }

                /**
                 * 维纳斯价
                 */
                private  double venusPrice ;
                /**
                 * Independent of retailPrice and bestPreferentialPrice. Each price reads 0.0 when
                 * unset.
                 */
                public void setVenusPrice(double venusPrice){
                    this.venusPrice=venusPrice;
                }

                private  String image ;
                public void setImage(String image){
                    this.image=image;
                }

                /**
                 * 商品活动名
                 */
                private  String activityName ;
                public void setActivityName(String activityName){
                    this.activityName=activityName;
                }

                private  String name ;
                public void setName(String name){
                    this.name=name;
                }

                /**
                 * 商品活动类型$state['未开始'=>1,'进行中'=>2,'已结束'=>3,'关闭'=>4]
                 */
                private  int activityType ;
                /**
                 * Not tied to activityName. An item can carry a name with any state code, and the
                 * unset 0 matches none of the four states.
                 */
                public void setActivityType(int activityType){
                    this.activityType=activityType;
                }

                /**
                 * 零售价
                 */
                private  double retailPrice ;
                public void setRetailPrice(double retailPrice){
                    this.retailPrice=retailPrice;
                }

                public double getBestPreferentialPrice(){
                    return bestPreferentialPrice;
                }

                public String getHighlightName(){
                    return highlightName;
                }

                public int getType(){
                    return type;
                }

                public long getId(){
                    return id;
                }

                public double getVenusPrice(){
                    return venusPrice;
                }

                public String getImage(){
                    return image;
                }

                public String getActivityName(){
                    return activityName;
                }

                public String getName(){
                    return name;
                }

                public int getActivityType(){
                    return activityType;
                }

                public double getRetailPrice(){
                    return retailPrice;
                }

            }

        }

    }
}
