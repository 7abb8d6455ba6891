// Part of the stand-in for the app's API server (not to be had): the plain records the server
// starts with. Ids are fixed so tests can name them; new records take ids from Db.nextId().
package com.gt.planet.stub.server;

import java.util.ArrayList;
import java.util.Arrays;

import static com.gt.planet.stub.server.Db.map;

final class Seed {

    private Seed() {
    }

    static void fill(Db db) {
        // cities the alliance runs in
        db.insert("cities", "cityName", "深圳市", "cityCode", "440300");
        db.insert("cities", "cityName", "广州市", "cityCode", "440100");
        db.insert("cities", "cityName", "惠州市", "cityCode", "441300");

        // trades (type 1: a shop list, type 2: the gift packets) and their labels
        db.insert("industries", "id", 1L, "name", "美食", "image", "", "type", 1, "sort", 1);
        db.insert("industries", "id", 2L, "name", "丽人", "image", "", "type", 1, "sort", 2);
        db.insert("industries", "id", 3L, "name", "休闲娱乐", "image", "", "type", 1, "sort", 3);
        db.insert("industries", "id", 4L, "name", "礼包", "image", "", "type", 2, "sort", 4);
        db.insert("industryLabels", "industryLabelId", 11L, "industryId", 1L, "name", "火锅");
        db.insert("industryLabels", "industryLabelId", 12L, "industryId", 1L, "name", "粤菜");
        db.insert("industryLabels", "industryLabelId", 21L, "industryId", 2L, "name", "美发");

        // shops, with their items, packages and gifts
        shop(db, 101L, "星光火锅", 1L, 11L, "440300", "22.5431", "114.0579", "福田区深南大道1号", 4.6, 128, 88, 8.8, true);
        shop(db, 102L, "海风粤菜馆", 1L, 12L, "440300", "22.5350", "113.9300", "南山区科技园2号", 4.2, 64, 120, 9.2, false);
        shop(db, 103L, "丝语美发", 2L, 21L, "440300", "22.5600", "114.1100", "罗湖区东门3号", 4.8, 30, 60, 8.5, false);
        shop(db, 104L, "羊城茶楼", 1L, 12L, "440100", "23.1291", "113.2644", "越秀区北京路4号", 4.4, 210, 70, 9.0, true);
        db.insert("items", "id", 201L, "memberId", 101L, "name", "双人火锅套餐", "image", "", "type", 1,
                "activityType", 1, "activityName", "折扣", "retailPrice", 198.0, "settlementPrice", 168.0, "number", 50);
        db.insert("items", "id", 202L, "memberId", 101L, "name", "招牌肥牛", "image", "", "type", 1,
                "activityType", 2, "activityName", "团购", "retailPrice", 58.0, "settlementPrice", 39.9, "number", 100);
        db.insert("items", "id", 203L, "memberId", 102L, "name", "白切鸡", "image", "", "type", 1,
                "activityType", 1, "activityName", "折扣", "retailPrice", 68.0, "settlementPrice", 60.0, "number", 30);
        db.insert("items", "id", 204L, "memberId", 103L, "name", "洗剪吹", "image", "", "type", 1,
                "activityType", 3, "activityName", "秒杀", "retailPrice", 80.0, "settlementPrice", 29.9, "number", 10);
        db.insert("packages", "id", 301L, "memberId", 101L, "name", "火锅四人餐", "image", "", "price", 328.0,
                "retailPrice", 420.0, "number", 20);
        db.insert("gifts", "id", 401L, "memberId", 101L, "name", "酸梅汤一壶", "image", "", "condition", "消费满100元",
                "number", 100);

        // goods of the star mall
        db.insert("mallGoods", "goodsId", 501L, "goodsName", "火锅底料礼盒", "goodsImage", "", "retailPrice", 99.0,
                "settlementPrice", 79.0, "shopName", "星光火锅商城店", "shopAddress", "线上商城");

        // member cards (activities), gift packets on sale
        db.insert("cards", "activityId", 1L, "activityName", "星卡", "activityBackgroundImage", "", "price", 99.0,
                "memberIds", new ArrayList<>(Arrays.asList(101L, 102L, 103L)));
        db.insert("giftPackages", "giftPackageId", 601L, "name", "新人礼包", "indexImage", "", "price", 9.9,
                "giftIds", new ArrayList<>(Arrays.asList(401L)));

        // users: one member with a promoter account, one new
        db.insert("users", "accountId", 1L, "phone", "13800000000", "accountName", "星友", "accountImage", "",
                "number", "NO000001", "balance", 12.5, "integral", 100.0, "fanId", 1L, "wxMemberId", 1L,
                "merchant", false, "starSeller", true, "inviteCode", "A1B2", "inviterId", null);
        db.insert("users", "accountId", 2L, "phone", "13900000000", "accountName", "新朋友", "accountImage", "",
                "number", "NO000002", "balance", 0.0, "integral", 0.0, "fanId", 2L, "wxMemberId", 2L,
                "merchant", false, "starSeller", false, "inviteCode", "C3D4", "inviterId", 1L);
        db.insert("memberCards", "accountId", 1L, "activityId", 1L);
        db.insert("likes", "accountId", 1L, "memberId", 101L);

        // red packets (type 4: for a new user, 6: for a recharge)
        db.insert("redPackets", "id", 701L, "accountId", 2L, "type", 4, "redPacketMoney", 5.0, "shown", false,
                "used", false, "memberId", 0L);
        db.insert("redPackets", "id", 702L, "accountId", 1L, "type", 6, "redPacketMoney", 2.0, "shown", true,
                "used", false, "memberId", 101L);

        // orders, reviews, power (rights held), points, promoter accounts, shop applications, notices
        db.insert("orders", "orderNo", "P20260101000001", "accountId", 1L, "memberId", 101L, "orderType", 1,
                "status", 1, "money", 168.0, "itemId", 201L, "createTime", "2026-01-01 12:00:00");
        db.insert("reviews", "id", 801L, "accountId", 1L, "memberId", 101L, "orderNo", "P20260101000001",
                "score", 5.0, "content", "锅底很香", "anonymous", false, "images", new ArrayList<String>());
        db.insert("power", "id", 901L, "accountId", 1L, "memberId", 101L, "itemId", 202L, "status", 0);
        db.insert("points", "id", 951L, "accountId", 1L, "integral", 100.0, "reason", "消费奖励",
                "time", "2026-01-01 12:00:00");
        db.insert("promoters", "accountId", 1L, "status", 1, "balance", 30.0, "profit", 45.0, "withdrawn", 15.0);
        db.insert("notices", "id", 981L, "accountId", 0L, "title", "欢迎", "content", "欢迎加入星卡联盟",
                "time", "2026-01-01 09:00:00", "read", false);

        // words searched for, with their counts
        db.insert("hotSearches", "name", "火锅", "count", 12);
        db.insert("hotSearches", "name", "粤菜", "count", 8);
        db.insert("hotSearches", "name", "美发", "count", 5);
    }

    private static void shop(Db db, long id, String name, long industryId, long labelId, String cityCode,
                             String latitude, String longitude, String address, double score, int sold,
                             double averagePrice, double discount, boolean recommended) {
        String industry = String.valueOf(db.get("industries", "id", industryId).get("name"));
        db.table("shops").add(map("memberId", id, "memberName", name, "memberLogo", "", "busId", id,
                "industryId", industryId, "memberIndustry", industry,
                "industryLabelIds", new ArrayList<>(Arrays.asList(labelId)), "cityCode", cityCode,
                "memberLatitude", latitude, "memberLongitude", longitude, "memberAddress", address,
                "memberPhone", "0755-8888" + id, "memberOpeningTime", "10:00", "memberClosingTime", "22:00",
                "commentScore", score, "consumeCount", (double) sold, "memberAveragePrice", averagePrice,
                "memberDiscount", discount, "memberIsRecommend", recommended,
                "takeOutFood", false, "payInShop", true,
                "badgeList", new ArrayList<>(Arrays.asList(recommended ? "推荐" : "新店")),
                "userIntroduction", "/intro/index.html?memberId=" + id));
    }
}
