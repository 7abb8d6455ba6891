// Part of the stand-in for the app's API server (not to be had): the calls of the start, home,
// login, search and shop-list screens.
package com.gt.planet.stub.server;

import com.alibaba.fastjson.JSON;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import static com.gt.planet.stub.server.Db.map;

/**
 * Answers the start, home, login, search and shop-list calls from the in-memory Db: register binds
 * each call name to a handler, and each handler reads or changes Db tables and returns maps and
 * lists built with Db.map. Login needs two calls in order: Whet_code stores a six-digit code for
 * the phone, replacing any earlier one, then Whet_phone_login checks that code, creates the user
 * on a first login, deletes the code and returns a token from issueToken.
 */
class StartHomeCalls implements Route.Area {

    private static final SecureRandom RANDOM = new SecureRandom();
    /** The invite code for a new user whom no shop or promoter invited. */
    private static final String DEFAULT_INVITE_CODE = "8888";

    @Override
    public void register(Map<String, Route> routes) {
        routes.put("SocketToken", StartHomeCalls::socketToken);
        routes.put("FirstCity", StartHomeCalls::firstCity);
        routes.put("FirstIndexData", StartHomeCalls::firstIndexData);
        routes.put("loginMyPlanet", call -> userInfo(call, call.user()));
        routes.put("getLucket", StartHomeCalls::getLucket);
        routes.put("memberList", StartHomeCalls::memberList);
        routes.put("getInviteCode", call -> map("inviteStatus",
                call.db.find("users", "phone", call.need("phone")) != null));
        routes.put("Whet_code", StartHomeCalls::whetCode);
        routes.put("Whet_phone_login", StartHomeCalls::whetPhoneLogin);
        routes.put("planetLike", StartHomeCalls::planetLike);
        routes.put("getMemberInfo", StartHomeCalls::getMemberInfo);
        routes.put("searchHotData", StartHomeCalls::searchHotData);
        routes.put("searchListData", StartHomeCalls::searchListData);
        routes.put("saveHotSearch", StartHomeCalls::saveHotSearch);
        routes.put("industryLabelList", call -> {
            List<Object> labels = new ArrayList<>();
            for (Map<String, Object> label : call.db.findAll("industryLabels", "industryId", call.num("industryId", -1))) {
                labels.add(map("industryLabelId", label.get("industryLabelId"), "name", label.get("name")));
            }
            return labels;
        });
    }

    /** A new login token for the user. */
    static String issueToken(Db db, Map<String, Object> user) {
        String token = Long.toHexString(RANDOM.nextLong()) + Long.toHexString(db.nextId());
        db.insert("tokens", "token", token, "accountId", user.get("accountId"));
        return token;
    }

    private static Object socketToken(Call call) {
        Map<String, Object> user = call.user();
        String token = "socket-" + user.get("accountId") + "-" + call.db.nextId();
        user.put("socketToken", token);
        return map("token", token);
    }

    private static Object firstCity(Call call) {
        List<Object> cities = new ArrayList<>();
        for (Map<String, Object> city : call.db.table("cities")) {
            cities.add(map("cityName", city.get("cityName"), "cityCode", city.get("cityCode")));
        }
        return cities;
    }

    private static Object firstIndexData(Call call) {
        Map<String, Object> user = call.optionalUser();
        List<Object> cards = new ArrayList<>();
        for (Map<String, Object> card : call.db.table("cards")) {
            cards.add(map("activityId", card.get("activityId"), "activityName", card.get("activityName"),
                    "activityBackgroundImage", card.get("activityBackgroundImage")));
        }
        List<Object> packets = new ArrayList<>();
        for (Map<String, Object> packet : call.db.table("giftPackages")) {
            packets.add(map("giftPackageId", packet.get("giftPackageId"), "indexImage", packet.get("indexImage")));
        }
        List<Map<String, Object>> trades = new ArrayList<>(call.db.table("industries"));
        trades.sort(Comparator.comparingLong(t -> Db.num(t.get("sort"))));
        List<Object> industries = new ArrayList<>();
        for (Map<String, Object> trade : trades) {
            industries.add(map("id", trade.get("id"), "name", trade.get("name"), "image", trade.get("image"),
                    "type", trade.get("type"), "sort", trade.get("sort")));
        }
        List<Object> accountPackets = new ArrayList<>();
        List<Object> luckyMoney = new ArrayList<>();
        if (user != null) {
            for (Map<String, Object> packet : call.db.findAll("redPackets", "accountId", user.get("accountId"))) {
                if (!Boolean.TRUE.equals(packet.get("used"))) {
                    (Db.num(packet.get("type")) == 4 ? luckyMoney : accountPackets).add(packet.get("redPacketMoney"));
                }
            }
        }
        return map("cardList", cards, "giftPackage", !packets.isEmpty(), "giftPackageList", packets,
                "industryList", industries, "accountRedPacketAuthority", !accountPackets.isEmpty(),
                "accountRedPacketMoneyList", accountPackets, "luckyMoneyList", luckyMoney,
                "starMallUrl", call.host + "/mall/index.html");
    }

    static Map<String, Object> userInfo(Call call, Map<String, Object> user) {
        Object accountId = user.get("accountId");
        List<Object> cardNames = new ArrayList<>();
        int shops = 0;
        for (Map<String, Object> held : call.db.findAll("memberCards", "accountId", accountId)) {
            Map<String, Object> card = call.db.get("cards", "activityId", held.get("activityId"));
            cardNames.add(card.get("activityName"));
            shops += ((List<?>) card.get("memberIds")).size();
        }
        Map<String, Object> given = null;
        for (Map<String, Object> card : call.db.findAll("givenCards", "accountId", accountId)) {
            if (!Boolean.TRUE.equals(card.get("shown"))) {
                card.put("shown", true);
                given = map("activityId", card.get("activityId"), "image", card.get("image"));
                break;
            }
        }
        return map("accountId", accountId, "accountName", user.get("accountName"),
                "accountImage", user.get("accountImage"), "phone", user.get("phone"), "number", user.get("number"),
                "balance", user.get("balance"), "integral", user.get("integral"), "fanId", user.get("fanId"),
                "wxMemberId", user.get("wxMemberId"), "merchant", user.get("merchant"),
                "starSeller", user.get("starSeller"), "activityCardAmount", cardNames.size(),
                "activityCardNameList", cardNames, "memberNumber", shops, "givenCard", given,
                "messUrl", call.host + "/mess/index.html", "merchantUrl", call.host + "/merchant/index.html",
                "dfpayUrl", call.host + "/dfpay/index.html");
    }

    /** The red packets the user has not been shown yet; they show once. */
    private static Object getLucket(Call call) {
        List<Object> packets = new ArrayList<>();
        for (Map<String, Object> packet : call.db.findAll("redPackets", "accountId", call.user().get("accountId"))) {
            if (!Boolean.TRUE.equals(packet.get("shown"))) {
                packet.put("shown", true);
                packets.add(map("redPacketMoney", packet.get("redPacketMoney"), "type", packet.get("type")));
            }
        }
        return packets;
    }

    private static Object memberList(Call call) {
        List<Long> labels = new ArrayList<>();
        if (call.has("industryLabelIdList")) {
            for (Object id : JSON.parseArray(call.str("industryLabelIdList"))) {
                labels.add(Db.num(id));
            }
        }
        List<Map<String, Object>> shops = new ArrayList<>();
        for (Map<String, Object> shop : call.db.table("shops")) {
            if ((!call.has("cityCode") || Db.same(shop.get("cityCode"), call.str("cityCode")))
                    && (!call.has("industryId") || Db.same(shop.get("industryId"), call.num("industryId", 0)))
                    && (labels.isEmpty() || !Collections.disjoint(labels, ids(shop.get("industryLabelIds"))))) {
                shops.add(shop);
            }
        }
        String orderBy = call.has("orderBy") ? call.str("orderBy") : "all";
        if ("popularity".equals(orderBy)) {
            shops.sort(Comparator.comparingInt((Map<String, Object> s) -> -likes(call, s))
                    .thenComparingDouble(s -> -Db.dbl(s.get("consumeCount"))));
        } else if ("distance".equals(orderBy)) {
            shops.sort(Comparator.comparingDouble(s -> distance(call, s)));
        } else {
            shops.sort(Comparator.comparing((Map<String, Object> s) -> !Boolean.TRUE.equals(s.get("memberIsRecommend")))
                    .thenComparingLong(s -> Db.num(s.get("memberId"))));
        }
        Map<String, Object> user = call.optionalUser();
        return page(call, shops, shop -> {
            List<Object> items = new ArrayList<>();
            for (Map<String, Object> item : call.db.findAll("items", "memberId", shop.get("memberId"))) {
                if (items.size() < 3) {
                    items.add(map("name", item.get("name"), "image", item.get("image"),
                            "activityType", item.get("activityType"), "activityName", item.get("activityName"),
                            "retailPrice", item.get("retailPrice"), "settlementPrice", item.get("settlementPrice")));
                }
            }
            return map("memberId", shop.get("memberId"), "busId", shop.get("busId"),
                    "memberName", shop.get("memberName"), "memberLogo", shop.get("memberLogo"),
                    "memberIndustry", shop.get("memberIndustry"), "industryLabelNameList", labelNames(call, shop),
                    "badgeList", shop.get("badgeList"), "commentScore", shop.get("commentScore"),
                    "consumeCount", shop.get("consumeCount"), "memberAveragePrice", shop.get("memberAveragePrice"),
                    "memberDiscount", PayCalls.discount(shop), "memberIsRecommend", shop.get("memberIsRecommend"),
                    "takeOutFood", shop.get("takeOutFood"), "calcDistance", finite(distance(call, shop)),
                    "distance", distanceText(call, shop), "likeNumber", likes(call, shop),
                    "likeStatus", liked(call, user, shop), "itemList", items);
        });
    }

    private static Object whetCode(Call call) {
        String phone = call.need("phone");
        if (!phone.matches("\\d{11}")) {
            throw new ApiError(ApiError.BAD_REQUEST, "手机号格式不正确");
        }
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        for (Iterator<Map<String, Object>> it = call.db.table("smsCodes").iterator(); it.hasNext(); ) {
            if (Db.same(it.next().get("phone"), phone)) {
                it.remove();
            }
        }
        call.db.insert("smsCodes", "phone", phone, "code", code, "type", call.num("type", 1));
        return null;
    }

    /** A phone and the code sent to it log in (a new phone becomes a new user): the answer is a login token. */
    private static Object whetPhoneLogin(Call call) {
        String phone = call.need("phone");
        Map<String, Object> sent = call.db.find("smsCodes", "phone", phone);
        if (sent == null || !Db.same(sent.get("code"), call.need("code"))) {
            throw new ApiError(ApiError.BAD_REQUEST, "验证码错误");
        }
        // Signed in with WeChat first: the code WeChat handed out names the WeChat account to bind.
        Map<String, Object> wechat = null;
        if (call.has("authCode")) {
            wechat = call.db.find("wxAuthCodes", "code", call.str("authCode"));
            if (wechat == null) {
                throw new ApiError(ApiError.BAD_REQUEST, "微信授权已失效，请重新授权");
            }
            Map<String, Object> other = call.db.find("users", "wxOpenId", wechat.get("openId"));
            if (other != null && !Db.same(other.get("phone"), phone)) {
                throw new ApiError(ApiError.BAD_REQUEST, "该微信已绑定其他账号");
            }
        }
        Map<String, Object> user = call.db.find("users", "phone", phone);
        if (user == null) {
            Object inviter = null;
            // the default code (the login screen's help names it) invites from no promoter
            if (call.has("inviteCode") && !DEFAULT_INVITE_CODE.equals(call.str("inviteCode"))) {
                Map<String, Object> promoter = call.db.find("users", "inviteCode", call.str("inviteCode"));
                if (promoter == null) {
                    throw new ApiError(ApiError.BAD_REQUEST, "邀请码不存在");
                }
                inviter = promoter.get("accountId");
            }
            long id = call.db.nextId();
            user = call.db.insert("users", "accountId", id, "phone", phone, "accountName", phone.substring(7),
                    "accountImage", "", "number", String.format("NO%06d", id), "balance", 0.0, "integral", 0.0,
                    "fanId", id, "wxMemberId", id, "merchant", false, "starSeller", false,
                    "inviteCode", Long.toString(id, 36).toUpperCase(), "inviterId", inviter);
            call.db.insert("redPackets", "id", call.db.nextId(), "accountId", id, "type", 4, "redPacketMoney", 5.0,
                    "shown", false, "used", false, "memberId", 0L);
        }
        call.db.table("smsCodes").remove(sent);
        if (wechat != null) {
            call.db.table("wxAuthCodes").remove(wechat);
            user.put("wxOpenId", wechat.get("openId"));
        }
        user.put("deviceNumber", call.str("deviceNumber"));
        return issueToken(call.db, user);
    }

    private static Object planetLike(Call call) {
        Map<String, Object> user = call.user();
        Map<String, Object> shop = call.db.get("shops", "memberId", call.arg(0));
        boolean like = call.bool("likeStatus");
        if (like && !liked(call, user, shop)) {
            call.db.insert("likes", "accountId", user.get("accountId"), "memberId", shop.get("memberId"));
        } else if (!like) {
            for (Iterator<Map<String, Object>> it = call.db.table("likes").iterator(); it.hasNext(); ) {
                Map<String, Object> record = it.next();
                if (Db.same(record.get("accountId"), user.get("accountId")) && Db.same(record.get("memberId"), shop.get("memberId"))) {
                    it.remove();
                }
            }
        }
        return null;
    }

    /** The shop's page: the shop's own fields; the shop area adds its items, packages, gifts and reviews. */
    private static Object getMemberInfo(Call call) {
        Map<String, Object> user = call.user();
        Map<String, Object> shop = call.db.get("shops", "memberId", call.arg(0));
        return map("memberId", shop.get("memberId"), "memberName", shop.get("memberName"),
                "memberLogo", shop.get("memberLogo"), "memberAddress", shop.get("memberAddress"),
                "memberPhone", shop.get("memberPhone"), "memberOpeningTime", shop.get("memberOpeningTime"),
                "memberClosingTime", shop.get("memberClosingTime"), "memberLatitude", shop.get("memberLatitude"),
                "memberLongitude", shop.get("memberLongitude"), "memberDiscount", PayCalls.discount(shop),
                "commentScore", shop.get("commentScore"),
                "commentNumber", call.db.findAll("reviews", "memberId", shop.get("memberId")).size(),
                "advice", liked(call, user, shop), "payInShop", shop.get("payInShop"),
                "userIntroduction", shop.get("userIntroduction") == null ? null : call.host + shop.get("userIntroduction"));
    }

    private static Object searchHotData(Call call) {
        List<Map<String, Object>> words = new ArrayList<>(call.db.table("hotSearches"));
        words.sort(Comparator.comparingLong(w -> -Db.num(w.get("count"))));
        List<Object> hot = new ArrayList<>();
        for (Map<String, Object> word : words.subList(0, (int) Math.min(words.size(), call.num("count", 6)))) {
            hot.add(map("name", word.get("name")));
        }
        return hot;
    }

    /** Suggestions while typing: shops (1), their items (2), mall goods (4), then "more shops" (-1). */
    private static Object searchListData(Call call) {
        String search = call.need("search");
        List<Object> history = call.has("history") ? JSON.parseArray(call.str("history")) : new ArrayList<>();
        List<Object> rows = new ArrayList<>();
        List<Map<String, Object>> shops = matchingShops(call, search);
        for (Map<String, Object> shop : shops) {
            String name = String.valueOf(shop.get("memberName"));
            if (name.contains(search)) {
                rows.add(map("type", 1, "memberId", shop.get("memberId"), "name", name,
                        "highlightName", highlight(call, name, search), "address", shop.get("memberAddress"),
                        "distance", distanceText(call, shop), "isViewed", history.contains(name), "count", 0));
            }
        }
        for (Map<String, Object> item : call.db.table("items")) {
            String name = String.valueOf(item.get("name"));
            if (name.contains(search)) {
                rows.add(map("type", 2, "memberId", item.get("memberId"), "name", name,
                        "highlightName", highlight(call, name, search), "discountServiceGoodsId", item.get("id"),
                        "discountServiceGoodsType", item.get("type"), "isViewed", history.contains(name), "count", 0));
            }
        }
        for (Map<String, Object> goods : call.db.table("mallGoods")) {
            String name = String.valueOf(goods.get("goodsName"));
            if (name.contains(search)) {
                rows.add(map("type", 4, "name", name, "highlightName", highlight(call, name, search),
                        "mallGoodsUrl", call.host + "/mall/goods/" + goods.get("goodsId"), "isViewed", false, "count", 0));
            }
        }
        if (!shops.isEmpty()) {
            rows.add(map("type", -1, "name", search, "highlightName", highlight(call, search, search),
                    "isViewed", false, "count", shops.size()));
        }
        return rows;
    }

    private static Object saveHotSearch(Call call) {
        String search = call.need("search");
        Map<String, Object> word = call.db.find("hotSearches", "name", search);
        if (word == null) {
            call.db.insert("hotSearches", "name", search, "count", 1L);
        } else {
            word.put("count", Db.num(word.get("count")) + 1);
        }
        return null;
    }

    /** Shops whose name, trade, labels or items hold the words searched for. */
    private static List<Map<String, Object>> matchingShops(Call call, String search) {
        List<Map<String, Object>> shops = new ArrayList<>();
        for (Map<String, Object> shop : call.db.table("shops")) {
            boolean match = String.valueOf(shop.get("memberName")).contains(search)
                    || String.valueOf(shop.get("memberIndustry")).contains(search)
                    || labelNames(call, shop).toString().contains(search);
            for (Map<String, Object> item : call.db.findAll("items", "memberId", shop.get("memberId"))) {
                match |= String.valueOf(item.get("name")).contains(search);
            }
            if (match) {
                shops.add(shop);
            }
        }
        return shops;
    }

    interface Row {
        Object of(Map<String, Object> record);
    }

    /** One page (current from 1, size) of the records, as the app's paged beans read it. */
    static Map<String, Object> page(Call call, List<Map<String, Object>> all, Row row) {
        int size = (int) Math.max(1, call.num("size", 20));
        int current = (int) Math.max(1, call.num("current", 1));
        List<Object> records = new ArrayList<>();
        for (int i = (current - 1) * size; i < Math.min(all.size(), current * size); i++) {
            records.add(row.of(all.get(i)));
        }
        return map("current", current, "size", size, "total", all.size(),
                "pages", (all.size() + size - 1) / size, "records", records);
    }

    static int likes(Call call, Map<String, Object> shop) {
        return call.db.findAll("likes", "memberId", shop.get("memberId")).size();
    }

    static boolean liked(Call call, Map<String, Object> user, Map<String, Object> shop) {
        if (user == null) {
            return false;
        }
        for (Map<String, Object> like : call.db.findAll("likes", "memberId", shop.get("memberId"))) {
            if (Db.same(like.get("accountId"), user.get("accountId"))) {
                return true;
            }
        }
        return false;
    }

    static List<Object> labelNames(Call call, Map<String, Object> shop) {
        List<Object> names = new ArrayList<>();
        for (long id : ids(shop.get("industryLabelIds"))) {
            Map<String, Object> label = call.db.find("industryLabels", "industryLabelId", id);
            if (label != null) {
                names.add(label.get("name"));
            }
        }
        return names;
    }

    private static List<Long> ids(Object list) {
        List<Long> ids = new ArrayList<>();
        for (Object id : (List<?>) list) {
            ids.add(Db.num(id));
        }
        return ids;
    }

    /** The name with the searched words wrapped in the tags the app sent. */
    static String highlight(Call call, String name, String search) {
        String pre = call.has("preTags") ? call.str("preTags") : "";
        String post = call.has("postTags") ? call.str("postTags") : "";
        return name.replace(search, pre + search + post);
    }

    /** Metres from the position the app sent to the shop; infinite when it sent none. */
    static double distance(Call call, Map<String, Object> shop) {
        if (!call.has("latitude") || !call.has("longitude")) {
            return Double.POSITIVE_INFINITY;
        }
        double lat1 = Math.toRadians(call.dbl("latitude", 0));
        double lat2 = Math.toRadians(Db.dbl(shop.get("memberLatitude")));
        double dLat = lat2 - lat1;
        double dLon = Math.toRadians(Db.dbl(shop.get("memberLongitude")) - call.dbl("longitude", 0));
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    static double finite(double metres) {
        return Double.isInfinite(metres) ? 0 : metres;
    }

    /** The distance as the app shows it ("800m", "1.5km"); null (left out) when the app sent no position. */
    static String distanceText(Call call, Map<String, Object> shop) {
        double metres = distance(call, shop);
        if (Double.isInfinite(metres)) {
            return null;
        }
        return metres < 1000 ? Math.round(metres) + "m" : String.format("%.1fkm", metres / 1000);
    }
}
