// Part of the stand-in for the app's API server (not to be had): the calls of the reviews.
//
// Table "reviews", one record a review (the shop page's getComment reads it too):
//   id (long, the commentId), accountId (the writer), memberId (the shop), orderNo (the order reviewed),
//   score (double, 1 to 5), content (text, at most 140 characters), anonymous (boolean),
//   images (List<String>, URLs from uploadImage), labels (List<String>), createTime (long, ms),
//   replyContent (the shop's reply, or null). Seeded records may lack labels, createTime and reply.
// The photos come from uploadImage, which AddShopCalls answers (the add-shop screens upload the same way).
// An order waits for a review while it is the user's, paid (status 2) or redeemed (status 7), and no
// review names its orderNo.
package com.gt.planet.stub.server;

import com.alibaba.fastjson.JSON;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static com.gt.planet.stub.server.Db.map;

class ReviewCalls implements Route.Area {

    static final int MAX_CONTENT = 140;
    static final int MAX_IMAGES = 6;

    @Override
    public void register(Map<String, Route> routes) {
        routes.put("getEvaluateRecord", ReviewCalls::getEvaluateRecord);
        routes.put("getFinishEvaluateRecord", ReviewCalls::getFinishEvaluateRecord);
        routes.put("SendEvaluate", ReviewCalls::sendEvaluate);
        routes.put("updateAnonysous", ReviewCalls::updateAnonysous);
        routes.put("deleteAnonysous", ReviewCalls::deleteAnonysous);
    }

    @Override
    public void seed(Db db) {
        Map<String, Object> first = db.find("reviews", "id", 801L);
        if (first != null) {
            first.putIfAbsent("createTime", time("2026-01-01 13:00:00"));
        }
        // a paid order at 海风粤菜馆 that the member has not reviewed yet
        db.insert("orders", "orderNo", "P20260102000002", "accountId", 1L, "memberId", 102L, "orderType", 1,
                "status", 2, "money", 60.0, "itemId", 203L, "createTime", "2026-01-02 19:30:00");
    }

    static List<Map<String, Object>> waitingOrders(Call call, Map<String, Object> user) {
        List<Map<String, Object>> orders = new ArrayList<>();
        for (Map<String, Object> order : call.db.findAll("orders", "accountId", user.get("accountId"))) {
            long status = Db.num(order.get("status"));
            if ((status == 2 || status == 7) && call.db.find("reviews", "orderNo", order.get("orderNo")) == null) {
                orders.add(order);
            }
        }
        orders.sort(Comparator.comparingLong(o -> -time(o.get("createTime"))));
        return orders;
    }

    private static Object getEvaluateRecord(Call call) {
        return StartHomeCalls.page(call, waitingOrders(call, call.user()), order -> {
            Map<String, Object> shop = call.db.get("shops", "memberId", order.get("memberId"));
            return map("orderNo", order.get("orderNo"), "memberName", shop.get("memberName"),
                    "memberLogo", shop.get("memberLogo"), "consumePayMoney", order.get("money"),
                    "consumeCreateTime", String.valueOf(time(order.get("createTime"))));
        });
    }

    static List<Map<String, Object>> reviewsOf(Call call, Map<String, Object> user) {
        List<Map<String, Object>> reviews = call.db.findAll("reviews", "accountId", user.get("accountId"));
        reviews.sort(Comparator.comparingLong(r -> -time(r.get("createTime"))));
        return reviews;
    }

    private static Object getFinishEvaluateRecord(Call call) {
        Map<String, Object> user = call.user();
        return StartHomeCalls.page(call, reviewsOf(call, user), review -> {
            Map<String, Object> shop = call.db.get("shops", "memberId", review.get("memberId"));
            List<Object> images = new ArrayList<>();
            for (Object image : list(review.get("images"))) {
                images.add(map("image", image));
            }
            return map("commentId", review.get("id"), "wxMemberImage", user.get("accountImage"),
                    "wxMemberName", user.get("accountName"), "createTime", String.valueOf(time(review.get("createTime"))),
                    "score", review.get("score"), "isAnonymous", Boolean.TRUE.equals(review.get("anonymous")),
                    "content", review.get("content"), "replyContent", review.get("replyContent"),
                    "shopName", shop.get("memberName"), "labelList", list(review.get("labels")), "imageList", images);
        });
    }

    /** A review of one of the user's orders that waits for one; imageList and labelList come as JSON text. */
    private static Object sendEvaluate(Call call) {
        Map<String, Object> user = call.user();
        Map<String, Object> order = call.db.find("orders", "orderNo", call.need("orderNo"));
        if (order == null || !Db.same(order.get("accountId"), user.get("accountId"))) {
            throw new ApiError(ApiError.NOT_FOUND, "订单不存在");
        }
        if (!waitingOrders(call, user).contains(order)) {
            throw new ApiError(ApiError.BAD_REQUEST, "该订单不能评价");
        }
        double score = call.dbl("score", 5);
        if (score < 1 || score > 5) {
            throw new ApiError(ApiError.BAD_REQUEST, "评分须在1到5之间");
        }
        String content = call.has("content") ? call.str("content") : "";
        if (content.length() > MAX_CONTENT) {
            throw new ApiError(ApiError.BAD_REQUEST, "评价内容不能超过" + MAX_CONTENT + "字");
        }
        List<String> images = strings(call, "imageList");
        if (images.size() > MAX_IMAGES) {
            throw new ApiError(ApiError.BAD_REQUEST, "最多" + MAX_IMAGES + "张图片");
        }
        long id = call.db.nextId();
        call.db.insert("reviews", "id", id, "accountId", user.get("accountId"), "memberId", order.get("memberId"),
                "orderNo", order.get("orderNo"), "score", score, "content", content,
                "anonymous", call.bool("anonymous"), "images", images, "labels", strings(call, "labelList"),
                "createTime", System.currentTimeMillis(), "replyContent", null);
        return map("commentId", id);
    }

    private static Map<String, Object> ownReview(Call call) {
        Map<String, Object> review = call.db.find("reviews", "id", call.num("commentId", -1));
        if (review == null || !Db.same(review.get("accountId"), call.user().get("accountId"))) {
            throw new ApiError(ApiError.NOT_FOUND, "评价不存在");
        }
        return review;
    }

    private static Object updateAnonysous(Call call) {
        Map<String, Object> review = ownReview(call);
        review.put("anonymous", call.bool("anonymous"));
        return map("commentId", review.get("id"), "anonymous", review.get("anonymous"));
    }

    private static Object deleteAnonysous(Call call) {
        call.db.table("reviews").remove(ownReview(call));
        return null;
    }

    private static List<String> strings(Call call, String key) {
        List<String> values = new ArrayList<>();
        if (call.has(key)) {
            Object value = call.params.get(key);
            for (Object each : value instanceof List ? (List<?>) value : JSON.parseArray(String.valueOf(value))) {
                values.add(String.valueOf(each));
            }
        }
        return values;
    }

    private static List<?> list(Object value) {
        return value instanceof List ? (List<?>) value : new ArrayList<>();
    }

    /** A time in ms: a number, or text as "yyyy-MM-dd HH:mm:ss"; 0 when there is none. */
    static long time(Object value) {
        if (value == null) {
            return 0;
        }
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(String.valueOf(value)).getTime();
        } catch (ParseException e) {
            return Db.num(value);
        }
    }
}
