// Part of the stand-in for the app's API server (not to be had): the calls of paying at a shop and the pay result.
//
// Orders live in the table "orders" (OrderCalls lists them): orderNo, orderId, accountId, memberId,
// orderType (1 paid at a shop, 3 a gift pack: GiftCalls), orderSource, status (1 waits for pay,
// 2 paid), money (what is paid in cash), createTime ("yyyy-MM-dd HH:mm:ss"), consumeMoney,
// noDiscountMoney, discountMoney, integralMoney, useIntegral, luckyMoneyAmount, redPacketId,
// balance, payMoney, shopId, shopName, giveLuckMoney, luckyMoneyTaken, itemList, prepayId.
//
// The pay rule: an order with money left to pay is handed to WeChat (its "page" holds the pay data
// with a prepay id) and waits. A real pay server learns from WeChat that it was paid; the app asks
// getOrderStatus only after WeChat's answer has reached WXPayEntryActivity (a cancel or failure
// asks nothing), so here the first getOrderStatus of a waiting order stands for WeChat's notice:
// the order becomes paid and its balance, points and red packet are spent (a gift pack is bought).
// An order with nothing left to pay is paid when it is made.
package com.gt.planet.stub.server;

import com.google.gson.Gson;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static com.gt.planet.stub.server.Db.map;

class PayCalls implements Route.Area {

    /** Points per yuan, and the share of the discounted price that points may pay. */
    static final double POINTS_PER_YUAN = 100;
    static final double POINTS_SHARE = 0.1;
    /** A paid shop order gives a red packet of this share of its money, for the same shop. */
    static final double LUCKY_MONEY_SHARE = 0.05;
    /** The stand-in merchant's key that signs the pay data handed to WeChat. */
    private static final String MERCHANT_KEY = "stand-in-merchant-key";

    @Override
    public void register(Map<String, Route> routes) {
        routes.put("shopOrder", PayCalls::shopOrder);
        routes.put("getMiniPay", PayCalls::getMiniPay);
        routes.put("getOrderStatus", PayCalls::getOrderStatus);
        routes.put("ShopBuyGetPacket", PayCalls::shopBuyGetPacket);
    }

    /** Three users who pay at shops (one a test each: the server keeps what they spend), each with a balance and points. */
    @Override
    public void seed(Db db) {
        for (long id = 1401; id <= 1403; id++) {
            db.insert("users", "accountId", id, "phone", "1370000" + id, "accountName", "买单用户", "accountImage", "",
                    "number", "NO00" + id, "balance", 10.0, "integral", 50.0, "fanId", id, "wxMemberId", id,
                    "merchant", false, "starSeller", false, "inviteCode", "K" + id, "inviterId", null);
        }
    }

    /** What the pay screen needs: the shop, its discount, and the user's balance, points and red packets. */
    private static Object shopOrder(Call call) {
        Map<String, Object> shop = call.db.get("shops", "memberId", call.num("memberId", -1));
        Map<String, Object> user = call.optionalUser();
        List<Object> packets = new ArrayList<>();
        if (user != null) {
            for (Map<String, Object> packet : usablePackets(call.db, user, shop)) {
                packets.add(PacketCalls.row(call.db, packet));
            }
        }
        List<Object> shops = new ArrayList<>();
        shops.add(map("shopId", shop.get("busId"), "name", shop.get("memberName"), "address", shop.get("memberAddress"),
                "distance", StartHomeCalls.distanceText(call, shop), "latitude", shop.get("memberLatitude"),
                "longitude", shop.get("memberLongitude")));
        return map("memberName", shop.get("memberName"), "memberImage", shop.get("memberLogo"),
                "memberDiscount", discount(shop), "balance", user == null ? 0.0 : user.get("balance"),
                "integral", user == null ? 0.0 : user.get("integral"), "exchangeIntegral", POINTS_SHARE,
                "integralExchangeRatio", POINTS_PER_YUAN, "shopList", shops, "luckyMoneyList", packets);
    }

    /**
     * Makes the order. The server checks the money the app worked out: the balance, points and red
     * packet must be the user's, and the total less the discount, packet, points and balance must
     * be what is left to pay.
     */
    private static Object getMiniPay(Call call) {
        Map<String, Object> user = call.user();
        Map<String, Object> shop = call.db.get("shops", "memberId", call.num("memberId", -1));
        double consume = call.dbl("consumeMoney", 0);
        double noDiscount = call.dbl("noDiscountMoney", 0);
        double balance = call.dbl("balance", 0);
        double integralMoney = call.dbl("integralMoney", 0);
        double useIntegral = call.dbl("useIntegral", 0);
        double payMoney = call.dbl("payMoney", -1);
        if (consume <= 0 || noDiscount < 0 || noDiscount > consume) {
            throw new ApiError(ApiError.BAD_REQUEST, "消费金额有误");
        }
        if (balance < 0 || balance > Db.dbl(user.get("balance")) + 0.001) {
            throw new ApiError(ApiError.BAD_REQUEST, "余额不足");
        }
        if (useIntegral < 0 || useIntegral > Db.dbl(user.get("integral"))
                || Math.abs(integralMoney - useIntegral / POINTS_PER_YUAN) > 0.011) {
            throw new ApiError(ApiError.BAD_REQUEST, "积分抵扣有误");
        }
        Map<String, Object> packet = null;
        double packetMoney = 0;
        if (call.has("redPacketId")) {
            packet = call.db.get("redPackets", "id", call.num("redPacketId", -1));
            if (!usablePackets(call.db, user, shop).contains(packet)) {
                throw new ApiError(ApiError.BAD_REQUEST, "红包不可用");
            }
            packetMoney = Db.dbl(packet.get("redPacketMoney"));
        }
        double discountable = round(consume - noDiscount);
        double discountMoney = round(discountable - round(discountable * discount(shop)));
        double left = round(consume - discountMoney - packetMoney - integralMoney - balance);
        if (payMoney < 0 || Math.abs(left - payMoney) > 0.02) {
            throw new ApiError(ApiError.BAD_REQUEST, "支付金额有误");
        }
        long id = call.db.nextId();
        long now = System.currentTimeMillis();
        Map<String, Object> order = call.db.insert("orders", "orderNo", orderNo(now, id), "orderId", id,
                "accountId", user.get("accountId"), "memberId", shop.get("memberId"), "orderType", 1,
                "orderSource", 3, "status", 1, "money", payMoney, "createTime", dateText(now),
                "shopId", call.num("shopId", 0), "shopName", call.str("shopName"),
                "consumeMoney", consume, "noDiscountMoney", noDiscount, "discountMoney", discountMoney,
                "integralMoney", integralMoney, "useIntegral", useIntegral, "luckyMoneyAmount", packetMoney,
                "redPacketId", packet == null ? null : packet.get("id"), "balance", balance, "payMoney", payMoney,
                "giveLuckMoney", true, "luckyMoneyTaken", false, "itemList", new ArrayList<>());
        String page = "";
        if (payMoney > 0) {
            page = payPage(order);
        } else {
            paid(call.db, order);
        }
        return map("orderId", id, "orderNo", order.get("orderNo"), "memberName", shop.get("memberName"),
                "memberLogo", shop.get("memberLogo"), "page", page, "giveLuckMoney", order.get("giveLuckMoney"),
                "commentIntegral", 0, "consumeMoney", consume, "integralMoney", integralMoney,
                "useIntegral", useIntegral, "payMoney", payMoney, "redPacketMoney", packetMoney,
                "noDiscountMoney", noDiscount, "itemList", order.get("itemList"));
    }

    /** The order's status; a waiting order that WeChat was asked to pay is paid now (see the rule above). */
    private static Object getOrderStatus(Call call) {
        Map<String, Object> order = call.db.get("orders", "orderNo", call.need("orderNo"));
        if (OrderCalls.status(order) == 1 && order.get("prepayId") != null) {
            paid(call.db, order);
        }
        return map("status", order.get("status"));
    }

    /** A paid shop order's red packet, once: then the sum is 0 ("already taken"). */
    private static Object shopBuyGetPacket(Call call) {
        Map<String, Object> user = call.user();
        Map<String, Object> order = call.db.get("orders", "orderNo", call.need("orderNo"));
        if (!Db.same(order.get("accountId"), user.get("accountId")) || Db.num(order.get("status")) != 2) {
            throw new ApiError(ApiError.BAD_REQUEST, "订单未支付");
        }
        double sum = 0;
        boolean give = Boolean.TRUE.equals(order.get("giveLuckMoney"));
        if (give && !Boolean.TRUE.equals(order.get("luckyMoneyTaken"))) {
            double spent = Db.dbl(order.get("payMoney")) + Db.dbl(order.get("balance"));
            sum = Math.max(0.01, round(spent * LUCKY_MONEY_SHARE));
            call.db.insert("redPackets", "id", call.db.nextId(), "accountId", user.get("accountId"), "type", 1,
                    "redPacketMoney", sum, "shown", true, "used", false, "memberId", order.get("memberId"));
            order.put("luckyMoneyTaken", true);
        }
        return map("redPacketAuthority", give, "luckyMoneySum", sum, "orderNo", order.get("orderNo"),
                "memberName", call.db.get("shops", "memberId", order.get("memberId")).get("memberName"), "socketKey", null, "payUrl", null);
    }

    /** The order is paid: it spends what it used and, for a gift pack, the user holds the pack. */
    static void paid(Db db, Map<String, Object> order) {
        Map<String, Object> user = db.get("users", "accountId", order.get("accountId"));
        if (Db.num(order.get("orderType")) == 1) {
            user.put("balance", round(Db.dbl(user.get("balance")) - Db.dbl(order.get("balance"))));
            user.put("integral", Db.dbl(user.get("integral")) - Db.dbl(order.get("useIntegral")));
            if (order.get("redPacketId") != null) {
                db.get("redPackets", "id", order.get("redPacketId")).put("used", true);
            }
        } else if (Db.num(order.get("orderType")) == 3) {
            GiftCalls.bought(db, order);
        }
        order.put("status", 2);
    }

    /** The pay data WeChat is handed (the keys GetPrepayIdTask reads), signed with the merchant key. */
    static String payPage(Map<String, Object> order) {
        String prepayId = "wx" + order.get("orderNo");
        order.put("prepayId", prepayId);
        Map<String, Object> data = map("partnerid", "1900000109", "prepayid", prepayId, "package", "Sign=WXPay",
                "noncestr", Long.toHexString(Db.num(order.get("orderId")) * 7919L), "timestamp",
                String.valueOf(System.currentTimeMillis() / 1000));
        StringBuilder text = new StringBuilder();
        for (String key : new String[]{"noncestr", "package", "partnerid", "prepayid", "timestamp"}) {
            text.append(key).append('=').append(data.get(key)).append('&');
        }
        data.put("sign", md5(text.append("key=").append(MERCHANT_KEY).toString()).toUpperCase(Locale.ROOT));
        return new Gson().toJson(data);
    }

    /**
     * The user's unused, unexpired red packets that this shop takes in store (see PacketCalls for
     * the fields): a packet of no shop is good anywhere within its trades and shops, if it names any.
     */
    private static List<Map<String, Object>> usablePackets(Db db, Map<String, Object> user, Map<String, Object> shop) {
        List<Map<String, Object>> packets = new ArrayList<>();
        for (Map<String, Object> packet : db.findAll("redPackets", "accountId", user.get("accountId"))) {
            if (!Boolean.TRUE.equals(packet.get("used")) && (Db.num(packet.get("memberId")) == 0
                    || Db.same(packet.get("memberId"), shop.get("memberId")))
                    && (packet.get("validity") == null || Db.num(packet.get("validity")) >= System.currentTimeMillis())
                    && !Db.same(packet.get("useType"), 1)
                    && within(packet.get("industryIds"), shop.get("industryId")) && within(packet.get("memberIds"), shop.get("memberId"))) {
                packets.add(packet);
            }
        }
        return packets;
    }

    /** Whether a packet's limit (a list of ids, or none) lets this id in. */
    private static boolean within(Object ids, Object id) {
        return !(ids instanceof List) || ((List<?>) ids).isEmpty() || ((List<?>) ids).stream().anyMatch(each -> Db.same(each, id));
    }

    /** The shop's member discount as the factor the app multiplies by (8.8 折 is 0.88). */
    static double discount(Map<String, Object> shop) {
        return round(Db.dbl(shop.get("memberDiscount")) / 10);
    }

    static String orderNo(long now, long id) {
        return "P" + new SimpleDateFormat("yyyyMMdd", Locale.ROOT).format(new Date(now)) + String.format("%06d", id);
    }

    static String dateText(long now) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date(now));
    }

    static double round(double value) {
        return new BigDecimal(Double.toString(value)).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    private static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
