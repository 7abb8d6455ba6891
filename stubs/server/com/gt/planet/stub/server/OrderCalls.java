// Part of the stand-in for the app's API server (not to be had): the calls of the orders.
//
// An order is a record of the table "orders" (PayCalls creates them and answers getOrderStatus;
// Seed and seed() below hold some). The fields read here:
//   orderNo, accountId, orderType (1 paid at a shop, 2 star card, 3 gift packet, 4 appointment),
//   status (0 appointment, 1 waiting for payment, 2 paid, 4 refunding, 5 refunded, 7 used,
//   9 cancelled), money (the amount paid or to pay), createTime ("yyyy-MM-dd HH:mm:ss");
//   memberId (the shop, orders of type 1 and 4), activityId (type 2: a "cards" record),
//   giftPackageId (type 3: a "giftPackages" record);
//   optional, with these defaults: consumeMoney (money), noDiscountMoney, discountMoney,
//   integralMoney, useIntegral, luckyMoneyAmount, balance, giveIntegral (0), payType (1, WeChat),
//   orderSource (by type: 3, 1, 2, 8), itemList (a list of {name, number, image}, things given);
//   appointments: appointmentTime, itemName, technicianName, servicePackageName,
//   appointmentStatus (text; "已取消" once cancelled).
// An order waiting for payment is cancelled (status 9) once PAY_MINUTES have passed since createTime.
// OrderRepay hands the order to WeChat again (PayCalls.payPage writes its prepayId), after which
// PayCalls' getOrderStatus counts it paid.
package com.gt.planet.stub.server;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import static com.gt.planet.stub.server.Db.map;

class OrderCalls implements Route.Area {

    /** Minutes an order may wait for its payment. */
    static final int PAY_MINUTES = 5;
    static final String TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";

    @Override
    public void register(Map<String, Route> routes) {
        routes.put("getRecordList", OrderCalls::getRecordList);
        routes.put("getOrderDetail", call -> record(call, order(call)));
        routes.put("OrderClose", OrderCalls::orderClose);
        routes.put("OrderRepay", OrderCalls::orderRepay);
        routes.put("beautyDetail", OrderCalls::beautyDetail);
        routes.put("beautyDetailCancel", OrderCalls::beautyDetailCancel);
    }

    /** A member with a paid order and an appointment at the hair salon, two days ahead. */
    @Override
    public void seed(Db db) {
        long now = System.currentTimeMillis();
        db.insert("users", "accountId", 1801L, "phone", "13700001801", "accountName", "小满", "accountImage", "",
                "number", "NO001801", "balance", 0.0, "integral", 60.0, "fanId", 1801L, "wxMemberId", 1801L,
                "merchant", false, "starSeller", false, "inviteCode", "E5F6", "inviterId", null);
        db.insert("orders", "orderNo", "P20260102001801", "accountId", 1801L, "memberId", 102L, "orderType", 1,
                "status", 2, "money", 60.0, "consumeMoney", 68.0, "discountMoney", 8.0, "giveIntegral", 60.0,
                "createTime", "2026-01-02 18:30:00");
        db.insert("orders", "orderNo", "Y20260101001801", "accountId", 1801L, "memberId", 103L, "orderType", 4,
                "status", 0, "money", 0.0, "createTime", format(now - 3600000L),
                "appointmentTime", format(now + 2 * 86400000L).substring(0, 16), "itemName", "洗剪吹",
                "technicianName", "Tony", "appointmentStatus", "待到店");
    }

    /** The user's orders, newest first, a page at a time. */
    private static Object getRecordList(Call call) {
        List<Map<String, Object>> orders = new ArrayList<>(call.db.findAll("orders", "accountId", call.user().get("accountId")));
        orders.sort((a, b) -> Long.compare(time(b.get("createTime")), time(a.get("createTime"))));
        return StartHomeCalls.page(call, orders, order -> record(call, order));
    }

    private static Object orderClose(Call call) {
        Map<String, Object> order = order(call);
        if (status(order) != 1) {
            throw new ApiError(ApiError.BAD_REQUEST, "订单已不能取消");
        }
        order.put("status", 9);
        return null;
    }

    /** WeChat's pay data for an order still waiting for its payment, as the JSON the app hands to WeChat. */
    private static Object orderRepay(Call call) {
        Map<String, Object> order = order(call);
        if (status(order) != 1) {
            throw new ApiError(ApiError.BAD_REQUEST, status(order) == 9 ? "订单已超时，请重新下单" : "订单无需支付");
        }
        if (order.get("orderId") == null) {
            order.put("orderId", call.db.nextId());
        }
        return map("orderNo", order.get("orderNo"), "orderType", order.get("orderType"), "page", PayCalls.payPage(order));
    }

    private static Object beautyDetail(Call call) {
        Map<String, Object> order = appointment(call);
        Map<String, Object> shop = call.db.get("shops", "memberId", order.get("memberId"));
        return map("memberName", shop.get("memberName"), "memberImage", shop.get("memberLogo"),
                "cancelStatus", !"已取消".equals(order.get("appointmentStatus"))
                        && time(order.get("appointmentTime")) > System.currentTimeMillis(),
                "appointmentTime", order.get("appointmentTime"), "itemName", order.get("itemName"),
                "technicianName", order.get("technicianName"), "status", order.get("appointmentStatus"));
    }

    private static Object beautyDetailCancel(Call call) {
        Map<String, Object> order = appointment(call);
        if ("已取消".equals(order.get("appointmentStatus"))) {
            throw new ApiError(ApiError.BAD_REQUEST, "预约已取消");
        }
        order.put("appointmentStatus", "已取消");
        return null;
    }

    /** The user's order named by orderNo. */
    private static Map<String, Object> order(Call call) {
        Map<String, Object> user = call.user();
        Map<String, Object> order = call.db.find("orders", "orderNo", call.need("orderNo"));
        if (order == null || !Db.same(order.get("accountId"), user.get("accountId"))) {
            throw new ApiError(ApiError.NOT_FOUND, "订单不存在");
        }
        return order;
    }

    private static Map<String, Object> appointment(Call call) {
        Map<String, Object> order = order(call);
        if (Db.num(order.get("orderType")) != 4) {
            throw new ApiError(ApiError.BAD_REQUEST, "不是预约订单");
        }
        return order;
    }

    /** The order's status, after cancelling it when its time to pay has run out. */
    static int status(Map<String, Object> order) {
        if (Db.num(order.get("status")) == 1 && System.currentTimeMillis() >= overdue(order)) {
            order.put("status", 9);
        }
        return (int) Db.num(order.get("status"));
    }

    private static long overdue(Map<String, Object> order) {
        return time(order.get("createTime")) + PAY_MINUTES * 60000L;
    }

    /** The order as the app's RecordResultBean reads it. */
    static Map<String, Object> record(Call call, Map<String, Object> order) {
        int type = (int) Db.num(order.get("orderType"));
        Map<String, Object> shop = order.get("memberId") == null ? null : call.db.find("shops", "memberId", order.get("memberId"));
        Object activityName = null;
        if (type == 2 && order.get("activityId") != null) {
            activityName = call.db.get("cards", "activityId", order.get("activityId")).get("activityName");
        } else if (type == 3 && order.get("giftPackageId") != null) {
            activityName = call.db.get("giftPackages", "giftPackageId", order.get("giftPackageId")).get("name");
        }
        List<Object> items = new ArrayList<>();
        if (order.get("itemList") != null) {
            for (Object item : (List<?>) order.get("itemList")) {
                Map<?, ?> given = (Map<?, ?>) item;
                items.add(map("name", given.get("name"), "number", given.get("number"), "image", given.get("image")));
            }
        }
        double money = Db.dbl(order.get("money"));
        return map("orderNumber", order.get("orderNo"), "orderType", type, "orderStatus", status(order),
                "orderSource", order.containsKey("orderSource") ? order.get("orderSource") : new int[]{0, 3, 1, 2, 8}[type],
                "payType", order.containsKey("payType") ? order.get("payType") : 1,
                "memberName", shop == null ? null : shop.get("memberName"),
                "memberImage", shop == null ? null : shop.get("memberLogo"), "activityName", activityName,
                "consumeTime", String.valueOf(time(order.get("createTime"))), "overdueTime", overdue(order),
                "payMoney", money, "consumeMoney", dbl(order, "consumeMoney", money),
                "noDiscountMoney", dbl(order, "noDiscountMoney", 0), "discountMoney", dbl(order, "discountMoney", 0),
                "integralMoney", dbl(order, "integralMoney", 0), "useIntegral", dbl(order, "useIntegral", 0),
                "luckyMoneyAmount", dbl(order, "luckyMoneyAmount", 0), "balance", dbl(order, "balance", 0),
                "giveIntegral", dbl(order, "giveIntegral", 0), "hasInterest", false,
                "appointmentStatus", order.get("appointmentStatus"), "servicePackageName", order.get("servicePackageName"),
                "itemList", items, "url", call.host + "/order/detail.html?orderNo=" + order.get("orderNo"));
    }

    private static double dbl(Map<String, Object> order, String key, double otherwise) {
        return order.get(key) == null ? otherwise : Db.dbl(order.get(key));
    }

    static String format(long millis) {
        return new SimpleDateFormat(TIME_FORMAT).format(new Date(millis));
    }

    /** Milliseconds of a "yyyy-MM-dd HH:mm[:ss]" time; 0 when there is none. */
    static long time(Object text) {
        if (text == null) {
            return 0;
        }
        String value = String.valueOf(text);
        try {
            return new SimpleDateFormat(value.length() > 16 ? TIME_FORMAT : "yyyy-MM-dd HH:mm").parse(value).getTime();
        } catch (ParseException e) {
            throw new ApiError(ApiError.SERVER_ERROR, "not a time: " + value);
        }
    }
}
