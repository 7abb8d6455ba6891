// Part of the stand-in for the app's API server (not to be had): the calls of the member card.
//
// Cards are the table "cards" (activityId, activityName, activityBackgroundImage, price, memberIds;
// this area adds validDay, activityRights, privileges and luckyMoney). A held card is a record of
// "memberCards" (accountId, activityId). Buying a paid card adds an order to "orders" (orderNo,
// orderId, accountId, activityId, orderType 2, status 1 unpaid / 2 paid, money, createTime,
// itemList, giveLuckyMoney, packetGiven; OrderCalls reads it too) and WeChat's pay data
// (PayCalls.payPage); getOrderStatus then counts it paid and gives the card; the success page asks
// for the card's red packet, added to "redPackets" (see PacketCalls for its fields).
package com.gt.planet.stub.server;

import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

import static com.gt.planet.stub.server.Db.map;

class CardCalls implements Route.Area {

    private static final SecureRandom RANDOM = new SecureRandom();
    private static final String TIME = "yyyy-MM-dd HH:mm:ss";

    @Override
    public void seed(Db db) {
        Map<String, Object> star = db.get("cards", "activityId", 1L);
        star.put("validDay", 365);
        star.put("activityRights", "");
        star.put("luckyMoney", 6.6);
        star.put("privileges", new ArrayList<>(Arrays.asList(
                map("title", "全店折扣", "contentList", new ArrayList<>(Arrays.asList("联盟商家全店打折", "可与红包同用"))),
                map("title", "专属赠品", "contentList", new ArrayList<>(Arrays.asList("办卡即送商家赠品"))))));
        db.insert("cards", "activityId", 2L, "activityName", "木星卡", "activityBackgroundImage", "", "price", 0.0,
                "memberIds", new ArrayList<>(Arrays.asList(101L, 104L)), "validDay", 0, "activityRights", null,
                "luckyMoney", 0.0, "privileges", new ArrayList<>());
        // a user who holds no card yet
        db.insert("users", "accountId", 1601L, "phone", "13700001601", "accountName", "办卡用户", "accountImage", "",
                "number", "NO001601", "balance", 0.0, "integral", 0.0, "fanId", 1601L, "wxMemberId", 1601L,
                "merchant", false, "starSeller", false, "inviteCode", "K1601", "inviterId", null);
    }

    @Override
    public void register(Map<String, Route> routes) {
        routes.put("getPass", CardCalls::getPass);
        routes.put("joinMemberList", CardCalls::joinMemberList);
        routes.put("planetDialog", CardCalls::planetDialog);
        routes.put("getPlanetCode", CardCalls::getPlanetCode);
        routes.put("miniWechatPay", CardCalls::miniWechatPay);
        routes.put("buyCarLuckyMoney", CardCalls::buyCarLuckyMoney);
        // Card orders (type 2) are answered here; other orders by the route registered before, if any.
        final Route earlier = routes.get("getOrderStatus");
        routes.put("getOrderStatus", call -> earlier == null || call.num("type", 0) == 2
                ? getOrderStatus(call) : earlier.answer(call));
    }

    private static void give(Db db, Object accountId, Object activityId) {
        if (!holds(db, accountId, activityId)) {
            db.insert("memberCards", "accountId", accountId, "activityId", activityId);
        }
    }

    private static boolean holds(Db db, Object accountId, Object activityId) {
        for (Map<String, Object> held : db.findAll("memberCards", "accountId", accountId)) {
            if (Db.same(held.get("activityId"), activityId)) {
                return true;
            }
        }
        return false;
    }

    /** The cards, each with whether the user (if any) holds it. */
    private static Object getPass(Call call) {
        Map<String, Object> user = call.optionalUser();
        List<Object> cards = new ArrayList<>();
        for (Map<String, Object> card : call.db.table("cards")) {
            List<Object> privileges = new ArrayList<>();
            if (card.get("privileges") != null) {
                for (Object privilege : (List<?>) card.get("privileges")) {
                    Map<?, ?> p = (Map<?, ?>) privilege;
                    privileges.add(map("title", p.get("title"), "contentList", p.get("contentList"),
                            "pickIcon", "", "defaultIcon", ""));
                }
            }
            cards.add(map("activityId", card.get("activityId"), "activityName", card.get("activityName"),
                    "activityBackgroundImage", card.get("activityBackgroundImage"),
                    "activityPrice", card.get("price"), "validDay", card.get("validDay") == null ? 0 : card.get("validDay"),
                    "activityRights", card.get("activityRights"), "privilegeList", privileges,
                    "buy", user != null && holds(call.db, user.get("accountId"), card.get("activityId"))));
        }
        return cards;
    }

    /** One page of the shops that take the card, as memberListResultBean reads them. */
    private static Object joinMemberList(Call call) {
        Map<String, Object> card = call.db.get("cards", "activityId", call.arg(0));
        List<Map<String, Object>> shops = new ArrayList<>();
        for (Object id : (List<?>) card.get("memberIds")) {
            Map<String, Object> shop = call.db.find("shops", "memberId", Db.num(id));
            if (shop != null) {
                shops.add(shop);
            }
        }
        shops.sort((a, b) -> Double.compare(StartHomeCalls.distance(call, a), StartHomeCalls.distance(call, b)));
        return StartHomeCalls.page(call, shops, shop -> {
            List<Object> items = new ArrayList<>();
            for (Map<String, Object> item : call.db.findAll("items", "memberId", shop.get("memberId"))) {
                items.add(map("name", item.get("name"), "activityName", item.get("activityName"),
                        "image", item.get("image"), "retailPrice", item.get("retailPrice"),
                        "settlementPrice", item.get("settlementPrice")));
            }
            return map("memberId", shop.get("memberId"), "busId", shop.get("busId"),
                    "memberName", shop.get("memberName"), "memberLogo", shop.get("memberLogo"),
                    "memberIndustry", shop.get("memberIndustry"),
                    "industryLabelNameList", StartHomeCalls.labelNames(call, shop),
                    "commentScore", shop.get("commentScore"), "consumeCount", shop.get("consumeCount"),
                    "memberAveragePrice", shop.get("memberAveragePrice"), "memberDiscount", PayCalls.discount(shop),
                    "memberIsRecommend", shop.get("memberIsRecommend"), "takeOutFood", shop.get("takeOutFood"),
                    "calcDistance", StartHomeCalls.finite(StartHomeCalls.distance(call, shop)),
                    "distance", StartHomeCalls.distanceText(call, shop), "itemList", items);
        });
    }

    /** What the card gives at one of its shops: the discount, the shop's gifts and its items' card prices. */
    private static Object planetDialog(Call call) {
        Map<String, Object> card = call.db.get("cards", "activityId", call.arg(0));
        Map<String, Object> shop = call.db.get("shops", "memberId", call.arg(1));
        boolean takes = false;
        for (Object id : (List<?>) card.get("memberIds")) {
            takes |= Db.same(Db.num(id), shop.get("memberId"));
        }
        if (!takes) {
            throw new ApiError(ApiError.NOT_FOUND, "该商家不支持此卡");
        }
        List<Object> gifts = new ArrayList<>();
        for (Map<String, Object> gift : call.db.findAll("gifts", "memberId", shop.get("memberId"))) {
            gifts.add(map("name", gift.get("name"), "image", gift.get("image"), "number", 1,
                    "price", gift.get("price") == null ? 0.0 : gift.get("price")));
        }
        List<Object> items = new ArrayList<>();
        for (Map<String, Object> item : call.db.findAll("items", "memberId", shop.get("memberId"))) {
            items.add(map("name", item.get("name"), "image", item.get("image"),
                    "originalPrice", item.get("retailPrice"), "discountPrice", item.get("settlementPrice")));
        }
        return map("discount", PayCalls.discount(shop), "cardItemList", gifts,
                "discountItemList", items);
    }

    /** Sends a code to the phone (1 by SMS, 2 by voice call); a new one replaces the last. */
    private static Object getPlanetCode(Call call) {
        String phone = call.need("phone");
        if (!phone.matches("\\d{11}")) {
            throw new ApiError(ApiError.BAD_REQUEST, "手机号格式不正确");
        }
        call.db.table("planetCodes").removeIf(sent -> Db.same(sent.get("phone"), phone));
        call.db.insert("planetCodes", "phone", phone, "code", String.format("%06d", RANDOM.nextInt(1000000)),
                "type", call.num("type", 1));
        return null;
    }

    /** Applies for the card: a free one is held at once; a paid one gets an unpaid order and WeChat's pay data. */
    private static Object miniWechatPay(Call call) {
        Map<String, Object> user = call.user();
        Map<String, Object> card = call.db.get("cards", "activityId", call.arg(0));
        Object accountId = user.get("accountId");
        if (holds(call.db, accountId, card.get("activityId"))) {
            throw new ApiError(ApiError.BAD_REQUEST, "您已持有此卡");
        }
        double price = Db.dbl(card.get("price"));
        long orderId = call.db.nextId();
        String orderNo = "C" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + orderId;
        String now = new SimpleDateFormat(TIME).format(new Date());
        boolean lucky = card.get("luckyMoney") != null && Db.dbl(card.get("luckyMoney")) > 0;
        List<Object> gifts = new ArrayList<>();
        for (Object id : (List<?>) card.get("memberIds")) {
            for (Map<String, Object> gift : call.db.findAll("gifts", "memberId", Db.num(id))) {
                gifts.add(map("name", gift.get("name"), "image", gift.get("image"), "number", 1));
            }
        }
        Map<String, Object> order = call.db.insert("orders", "orderNo", orderNo, "orderId", orderId,
                "accountId", accountId, "activityId", card.get("activityId"), "orderType", 2,
                "status", price > 0 ? 1 : 2, "money", price, "createTime", now, "itemList", gifts,
                "giveLuckyMoney", lucky, "packetGiven", false);
        String page = null;
        if (price > 0) {
            page = PayCalls.payPage(order);
        } else {
            give(call.db, accountId, card.get("activityId"));
        }
        return map("orderNo", orderNo, "orderId", orderId, "page", page, "activityId", card.get("activityId"),
                "activityName", card.get("activityName"), "memberName", card.get("activityName"), "money", price,
                "createTime", String.valueOf(stamp(now)), "giveLuckyMoneyStatus", lucky, "itemList", gifts);
    }

    private static long stamp(Object time) {
        try {
            return new SimpleDateFormat(TIME).parse(String.valueOf(time)).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /**
     * The status of a card order. As in PayCalls, the first ask about an order handed to WeChat
     * stands for WeChat's notice that it was paid: the order is paid and its user holds the card.
     */
    private static Object getOrderStatus(Call call) {
        Map<String, Object> order = call.db.get("orders", "orderNo", call.need("orderNo"));
        if (OrderCalls.status(order) == 1 && order.get("prepayId") != null) {
            order.put("status", 2);
            order.put("orderStatus", 2);
            give(call.db, order.get("accountId"), order.get("activityId"));
        }
        return map("status", order.get("status"));
    }

    /** The card's red packet for a paid order, given once: its money, or 0 once it was taken. */
    private static Object buyCarLuckyMoney(Call call) {
        Map<String, Object> user = call.user();
        Map<String, Object> card = call.db.get("cards", "activityId", call.arg(0));
        Map<String, Object> order = call.db.get("orders", "orderNo", call.need("orderNo"));
        if (!Db.same(order.get("accountId"), user.get("accountId")) || !Db.same(order.get("activityId"), card.get("activityId"))
                || Db.num(order.get("status")) != 2) {
            throw new ApiError(ApiError.BAD_REQUEST, "订单未支付");
        }
        if (!Boolean.TRUE.equals(order.get("giveLuckyMoney"))) {
            return map("redPacketAuthority", false, "luckyMoneySum", 0.0);
        }
        if (Boolean.TRUE.equals(order.get("packetGiven"))) {
            return map("redPacketAuthority", true, "luckyMoneySum", 0.0);
        }
        order.put("packetGiven", true);
        double money = Db.dbl(card.get("luckyMoney"));
        call.db.insert("redPackets", "id", call.db.nextId(), "accountId", user.get("accountId"), "type", 5,
                "redPacketMoney", money, "shown", true, "used", false, "memberId", 0L);
        return map("redPacketAuthority", true, "luckyMoneySum", money);
    }
}
