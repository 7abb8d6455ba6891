// Part of the stand-in for the app's API server (not to be had): the calls of the gift packs.
//
// A gift pack (table "giftPackages") holds gifts of shops (table "gifts", by "giftIds"). Buying one
// makes a gift order in "orders" (orderType 3, paid by WeChat as PayCalls describes); once paid,
// the user holds the pack (table "giftPurchases": accountId, giftPackageId, orderNo, buyTime, and
// "left", how many of each gift are still to be used), valid for the pack's validDay days (0: for ever).
package com.gt.planet.stub.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.gt.planet.stub.server.Db.map;

class GiftCalls implements Route.Area {

    private static final long DAY = 24L * 60 * 60 * 1000;

    @Override
    public void register(Map<String, Route> routes) {
        routes.put("getGiftPackageList", GiftCalls::getGiftPackageList);
        routes.put("getGiftPacketInfo", GiftCalls::getGiftPacketInfo);
        routes.put("getGiftPacketInfoList", GiftCalls::getGiftPacketInfoList);
        routes.put("GiftPacketminiWechatBuy", GiftCalls::giftPacketMiniWechatBuy);
    }

    /** The seeded pack's prices, pictures and validity; its gift's price and kind. */
    @Override
    public void seed(Db db) {
        Map<String, Object> pack = db.get("giftPackages", "giftPackageId", 601L);
        pack.put("originalPrice", 28.0);
        pack.put("detailImage", "");
        pack.put("afterSaleImage", "");
        pack.put("validDay", 30);
        Map<String, Object> gift = db.get("gifts", "id", 401L);
        gift.put("retailPrice", 28.0);
        gift.put("type", 2);
        // a user who buys the pack, and one who holds it
        for (long id = 1501; id <= 1502; id++) {
            db.insert("users", "accountId", id, "phone", "1370000" + id, "accountName", "礼包用户", "accountImage", "",
                    "number", "NO00" + id, "balance", 0.0, "integral", 0.0, "fanId", id, "wxMemberId", id,
                    "merchant", false, "starSeller", false, "inviteCode", "K" + id, "inviterId", null);
        }
        Map<String, Object> left = new LinkedHashMap<>();
        left.put("401", 1);
        db.insert("giftPurchases", "accountId", 1502L, "giftPackageId", 601L, "orderNo", "G20260101001502",
                "buyTime", System.currentTimeMillis(), "left", left);
    }

    private static Object getGiftPackageList(Call call) {
        Map<String, Object> user = call.optionalUser();
        return StartHomeCalls.page(call, call.db.table("giftPackages"), pack -> map("giftPackageId",
                pack.get("giftPackageId"), "indexImage", pack.get("indexImage"), "afterSaleImage",
                pack.get("afterSaleImage"), "buyStatus", purchase(call.db, user, pack) != null));
    }

    private static Object getGiftPacketInfo(Call call) {
        Map<String, Object> pack = call.db.get("giftPackages", "giftPackageId", call.arg(0));
        Map<String, Object> bought = purchase(call.db, call.optionalUser(), pack);
        Long until = bought == null ? null : expiry(pack, bought);
        return map("giftPackageId", pack.get("giftPackageId"), "name", pack.get("name"),
                "detailImage", pack.get("detailImage"), "price", pack.get("price"),
                "originalPrice", pack.get("originalPrice"), "validDay", pack.get("validDay"),
                "buy", bought != null, "valid", bought != null && valid(pack, bought),
                "validity", until == null ? null : String.valueOf(until));
    }

    /** The pack's gifts, one record a shop, nearest first when the app sent where it is. */
    private static Object getGiftPacketInfoList(Call call) {
        Map<String, Object> pack = call.db.get("giftPackages", "giftPackageId", call.arg(0));
        Map<String, Object> bought = purchase(call.db, call.optionalUser(), pack);
        boolean usable = bought != null && valid(pack, bought);
        Map<Object, List<Object>> byShop = new LinkedHashMap<>();
        for (Object id : (List<?>) pack.get("giftIds")) {
            Map<String, Object> gift = call.db.get("gifts", "id", id);
            int left = bought == null ? 1 : (int) Db.num(((Map<?, ?>) bought.get("left")).get(String.valueOf(gift.get("id"))));
            byShop.computeIfAbsent(gift.get("memberId"), k -> new ArrayList<>()).add(map("itemId", gift.get("id"),
                    "name", gift.get("name"), "image", gift.get("image"), "number", left, "type", gift.get("type"),
                    "activityType", 3, "settlementPrice", 0.0, "retailPrice", gift.get("retailPrice"),
                    "used", bought != null, "validTime", pack.get("validDay"), "isExpired", bought != null && !usable,
                    "canUse", usable && left > 0));
        }
        List<Map<String, Object>> shops = new ArrayList<>();
        for (Object memberId : byShop.keySet()) {
            shops.add(call.db.get("shops", "memberId", memberId));
        }
        shops.sort((a, b) -> Double.compare(StartHomeCalls.distance(call, a), StartHomeCalls.distance(call, b)));
        return StartHomeCalls.page(call, shops, shop -> map("memberId", shop.get("memberId"),
                "memberName", shop.get("memberName"), "memberLogo", shop.get("memberLogo"),
                "latitude", shop.get("memberLatitude"), "longitude", shop.get("memberLongitude"),
                "distance", StartHomeCalls.distanceText(call, shop),
                "calcDistance", StartHomeCalls.finite(StartHomeCalls.distance(call, shop)),
                "itemList", byShop.get(shop.get("memberId"))));
    }

    /** A gift order to pay with WeChat; a pack held and still valid is not sold again. */
    private static Object giftPacketMiniWechatBuy(Call call) {
        Map<String, Object> user = call.user();
        Map<String, Object> pack = call.db.get("giftPackages", "giftPackageId", call.num("giftPackageId", -1));
        Map<String, Object> bought = purchase(call.db, user, pack);
        if (bought != null && valid(pack, bought)) {
            throw new ApiError(ApiError.BAD_REQUEST, "你已购买该礼包");
        }
        long id = call.db.nextId();
        long now = System.currentTimeMillis();
        double price = Db.dbl(pack.get("price"));
        Map<String, Object> order = call.db.insert("orders", "orderNo", PayCalls.orderNo(now, id), "orderId", id,
                "accountId", user.get("accountId"), "memberId", 0L, "orderType", 3, "orderSource", 2, "status", 1,
                "money", price, "createTime", PayCalls.dateText(now), "giftPackageId", pack.get("giftPackageId"),
                "consumeMoney", price, "payMoney", price, "balance", 0.0, "itemList", new ArrayList<>());
        return map("orderNo", order.get("orderNo"), "orderId", id, "createTime", String.valueOf(now),
                "money", price, "page", PayCalls.payPage(order));
    }

    /** The paid gift order's pack is the user's, each gift as many times as the pack gives it (once). */
    static void bought(Db db, Map<String, Object> order) {
        Map<String, Object> pack = db.get("giftPackages", "giftPackageId", order.get("giftPackageId"));
        Map<String, Object> left = new LinkedHashMap<>();
        for (Object id : (List<?>) pack.get("giftIds")) {
            left.put(String.valueOf(id), 1);
        }
        Map<String, Object> old = purchase(db, db.get("users", "accountId", order.get("accountId")), pack);
        if (old != null) {
            db.table("giftPurchases").remove(old);
        }
        db.insert("giftPurchases", "accountId", order.get("accountId"), "giftPackageId", pack.get("giftPackageId"),
                "orderNo", order.get("orderNo"), "buyTime", System.currentTimeMillis(), "left", left);
    }

    private static Map<String, Object> purchase(Db db, Map<String, Object> user, Map<String, Object> pack) {
        if (user == null) {
            return null;
        }
        for (Map<String, Object> bought : db.findAll("giftPurchases", "accountId", user.get("accountId"))) {
            if (Db.same(bought.get("giftPackageId"), pack.get("giftPackageId"))) {
                return bought;
            }
        }
        return null;
    }

    /** When the held pack ends, or null when it never does. */
    private static Long expiry(Map<String, Object> pack, Map<String, Object> bought) {
        long days = Db.num(pack.get("validDay"));
        return days == 0 ? null : Db.num(bought.get("buyTime")) + days * DAY;
    }

    private static boolean valid(Map<String, Object> pack, Map<String, Object> bought) {
        Long until = expiry(pack, bought);
        return until == null || System.currentTimeMillis() < until;
    }
}
