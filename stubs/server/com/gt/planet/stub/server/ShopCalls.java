// Part of the stand-in for the app's API server (not to be had): the calls of the shop page and its sub-screens.
package com.gt.planet.stub.server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static com.gt.planet.stub.server.Db.map;

class ShopCalls implements Route.Area {

    /** The type of a gift in the shop's lists and in getDetail; items keep their own type (1). */
    private static final int GIFT_TYPE = 2;

    @Override
    public void register(Map<String, Route> routes) {
        // getMemberInfo answers the shop's own fields (StartHomeCalls); the shop page adds the rest.
        final Route shopFields = routes.get("getMemberInfo");
        routes.put("getMemberInfo", call -> memberInfo(call, shopFields));
        routes.put("getShopDetailItemList", call -> {
            Map<String, Object> shop = shop(call);
            return StartHomeCalls.page(call, cardGroups(call, shop, call.optionalUser()), group -> group);
        });
        routes.put("packageShop", call -> StartHomeCalls.page(call,
                call.db.findAll("packages", "memberId", shop(call).get("memberId")), p -> packageRow(call, p)));
        routes.put("getGiftInfo", call -> {
            Map<String, Object> shop = shop(call);
            return StartHomeCalls.page(call, giftGroups(call, shop, call.optionalUser()), group -> group);
        });
        routes.put("getDiscountGoods", call -> {
            call.user();
            Map<String, Object> shop = shop(call);
            return StartHomeCalls.page(call, discounts(call, shop, (int) call.num("type", 1)), d -> d);
        });
        routes.put("getComment", call -> {
            Map<String, Object> shop = shop(call);
            List<Map<String, Object>> reviews = new ArrayList<>();
            for (Map<String, Object> review : call.db.findAll("reviews", "memberId", shop.get("memberId"))) {
                if (!call.bool("hasImage") || !images(review).isEmpty()) {
                    reviews.add(0, review);
                }
            }
            return StartHomeCalls.page(call, reviews, r -> comment(call, shop, r));
        });
        routes.put("getDetail", ShopCalls::detail);
        routes.put("HotelRoomDetail", ShopCalls::roomDetail);
        routes.put("complain", ShopCalls::complain);
    }

    @Override
    public void seed(Db db) {
        // the shop page's badges, a picture album, more reviews, and a tea house's dishes, meal sets and hotel rooms
        db.insert("badges", "memberId", 101L, "type", 1, "level", 1, "name", "星卡特权", "discount", 8.8);
        db.insert("badges", "memberId", 101L, "type", 6, "level", 2, "name", "自助买单");
        db.insert("badges", "memberId", 101L, "type", 7, "level", 1, "name", "好评商家");
        db.insert("badges", "memberId", 102L, "type", 1, "level", 1, "name", "星卡特权", "discount", 9.2);
        db.get("gifts", "id", 401L).put("retailPrice", 18.0);
        // a gift packet of the tea house with more gifts than its page shows
        String[] snacks = {"桂花糕", "红糖糍粑", "双皮奶", "马蹄糕", "杏仁茶", "龟苓膏"};
        List<Object> snackIds = new ArrayList<>();
        for (int i = 0; i < snacks.length; i++) {
            db.insert("gifts", "id", 402L + i, "memberId", 104L, "name", snacks[i], "image", "", "condition", "消费满50元",
                    "number", 50, "retailPrice", 8.0, "type", GIFT_TYPE);
            snackIds.add(402L + i);
        }
        db.insert("giftPackages", "giftPackageId", 602L, "name", "早茶小食礼包", "indexImage", "", "price", 19.9,
                "originalPrice", 48.0, "detailImage", "", "afterSaleImage", "", "validDay", 30, "giftIds", snackIds);
        db.get("shops", "memberId", 101L).put("foodUrl", "/food/index.html?memberId=101");
        db.get("shops", "memberId", 101L).put("album", new ArrayList<>(Arrays.asList("", "")));
        db.insert("reviews", "id", 802L, "accountId", 2L, "memberId", 101L, "orderNo", "", "score", 4.0,
                "content", "服务热情，上菜快", "anonymous", true, "images", new ArrayList<>(Arrays.asList("")),
                "createTime", "2026-01-03 19:00:00");
        db.insert("reviews", "id", 803L, "accountId", 2L, "memberId", 101L, "orderNo", "", "score", 3.0,
                "content", "排队有点久", "anonymous", false, "images", new ArrayList<String>(),
                "createTime", "2026-01-05 20:00:00", "replyContent", "感谢您的耐心，我们会改进");
        String[][] teas = {{"205", "早茶双人餐", "88.0", "128.0"}, {"206", "虾饺皇", "22.0", "32.0"},
                {"207", "豉汁凤爪", "18.0", "26.0"}, {"208", "客房早餐券", "25.0", "48.0"}};
        for (String[] tea : teas) {
            db.insert("items", "id", Long.parseLong(tea[0]), "memberId", 104L, "name", tea[1], "image", "", "type", 1,
                    "activityType", 1, "activityName", "折扣", "retailPrice", Double.parseDouble(tea[3]),
                    "settlementPrice", Double.parseDouble(tea[2]), "number", 20);
        }
        String[] sets = {"早茶四人餐", "广式点心拼盘", "老火靓汤套餐", "家庭聚会餐"};
        for (int i = 0; i < sets.length; i++) {
            db.insert("packages", "id", 302L + i, "memberId", 104L, "name", sets[i], "image", "",
                    "price", 158.0 + 40 * i, "retailPrice", 198.0 + 50 * i, "number", 30);
        }
        db.insert("rooms", "roomTypeId", 1101L, "memberId", 104L, "group", "大床房", "name", "雅致大床房",
                "price", 268.0, "originalPrice", 328.0, "number", 2, "cancelable", true, "containBreakfast", true,
                "roomSizes", "25㎡", "bedType", "大床", "bedNum", "1", "maxPerson", "2", "floor", "3-8",
                "hasWindow", "有窗", "bathRoom", "独立卫浴", "internetType", "免费WiFi", "refundRule", "入住前一天可免费取消");
        db.insert("rooms", "roomTypeId", 1102L, "memberId", 104L, "group", "双床房", "name", "商务双床房",
                "price", 298.0, "originalPrice", 368.0, "number", 1, "cancelable", false, "containBreakfast", false,
                "roomSizes", "30㎡", "bedType", "单人床", "bedNum", "2", "maxPerson", "2", "floor", "3-8",
                "hasWindow", "有窗", "bathRoom", "独立卫浴", "internetType", "免费WiFi", "refundRule", "不可取消");
    }

    private static Map<String, Object> shop(Call call) {
        return call.db.get("shops", "memberId", call.arg(0));
    }

    /** The shop's fields (from the start area's answer) with the page's lists, times and scores. */
    @SuppressWarnings("unchecked")
    private static Object memberInfo(Call call, Route shopFields) {
        Map<String, Object> info = (Map<String, Object>) shopFields.answer(call);
        Map<String, Object> user = call.user();
        Map<String, Object> shop = shop(call);
        Object memberId = shop.get("memberId");
        info.put("memberOpeningTime", stamp(shop.get("memberOpeningTime")));
        info.put("memberClosingTime", stamp(shop.get("memberClosingTime")));
        // the page writes this one into its address line as it comes ("距您%s"): no position, no text
        info.put("distance", java.util.Objects.toString(StartHomeCalls.distanceText(call, shop), ""));
        info.put("redPackReward", shop.containsKey("redPackReward") ? shop.get("redPackReward") : 0.0);
        info.put("integralReward", shop.containsKey("integralReward") ? shop.get("integralReward") : 0);
        List<Map<String, Object>> reviews = call.db.findAll("reviews", "memberId", memberId);
        info.put("environmentScore", average(reviews, "environmentScore", shop));
        info.put("privilegeScore", average(reviews, "privilegeScore", shop));
        info.put("advice", !complainedToday(call, user, memberId));
        info.put("foodUrl", shop.get("foodUrl") == null ? null : call.host + shop.get("foodUrl"));
        info.put("beautyBookingUrl", shop.get("beautyBookingUrl"));
        info.put("sharingH5Url", call.host + "/share/shop.html?memberId=" + memberId);
        info.put("sharingWxAppletUrl", "pages/shop/index?memberId=" + memberId);
        List<Object> banners = new ArrayList<>();
        List<Object> album = new ArrayList<>();
        if (shop.get("album") != null) {
            for (Object image : (List<?>) shop.get("album")) {
                banners.add(map("image", image));
                album.add(map("image", image, "number", String.valueOf(album.size())));
            }
        }
        info.put("bannerList", banners);
        info.put("albumList", album);
        List<Object> badges = new ArrayList<>();
        for (Map<String, Object> badge : call.db.findAll("badges", "memberId", memberId)) {
            badges.add(map("type", badge.get("type"), "level", badge.get("level"), "name", badge.get("name"),
                    "discount", badge.get("discount") == null ? null : PayCalls.round(Db.dbl(badge.get("discount")) / 10),
                    "payInShop", shop.get("payInShop")));
        }
        info.put("badgeList", badges);
        info.put("shopList", Arrays.asList(map("shopId", shop.get("busId"), "name", shop.get("memberName"),
                "address", shop.get("memberAddress"), "distance", StartHomeCalls.distanceText(call, shop),
                "latitude", shop.get("memberLatitude"), "longitude", shop.get("memberLongitude"))));
        info.put("roomList", rooms(call, memberId));
        info.put("itemPage", StartHomeCalls.page(call, cardGroups(call, shop, user), g -> g));
        info.put("giftPage", StartHomeCalls.page(call, giftGroups(call, shop, user), g -> g));
        List<Map<String, Object>> discounts = discounts(call, shop, 1);
        discounts.addAll(discounts(call, shop, 2));
        info.put("discountPage", StartHomeCalls.page(call, discounts, d -> d));
        List<Map<String, Object>> newest = new ArrayList<>(reviews);
        java.util.Collections.reverse(newest);
        info.put("commentPage", StartHomeCalls.page(call, newest, r -> comment(call, shop, r)));
        info.put("beautyPage", StartHomeCalls.page(call, call.db.findAll("packages", "memberId", memberId),
                p -> packageRow(call, p)));
        return info;
    }

    /** "HH:mm" today as the millisecond stamp the page formats. */
    private static String stamp(Object time) {
        if (time == null) {
            return null;
        }
        String[] parts = String.valueOf(time).split(":");
        Calendar day = Calendar.getInstance();
        day.set(Calendar.HOUR_OF_DAY, Integer.parseInt(parts[0]));
        day.set(Calendar.MINUTE, Integer.parseInt(parts[1]));
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        return String.valueOf(day.getTimeInMillis());
    }

    /** The average of a score over the reviews that give it, else the shop's own score. */
    private static double average(List<Map<String, Object>> reviews, String key, Map<String, Object> shop) {
        double sum = 0;
        int count = 0;
        for (Map<String, Object> review : reviews) {
            Object score = review.containsKey(key) ? review.get(key) : review.get("score");
            if (score != null) {
                sum += Db.dbl(score);
                count++;
            }
        }
        return count == 0 ? Db.dbl(shop.get("commentScore")) : Math.round(sum / count * 10) / 10.0;
    }

    /** The privilege cards the shop joined, each with the shop's items; bought when the user holds the card. */
    private static List<Map<String, Object>> cardGroups(Call call, Map<String, Object> shop, Map<String, Object> user) {
        List<Map<String, Object>> groups = new ArrayList<>();
        List<Map<String, Object>> items = call.db.findAll("items", "memberId", shop.get("memberId"));
        for (Map<String, Object> card : call.db.table("cards")) {
            if (items.isEmpty() || !((List<?>) card.get("memberIds")).contains(shop.get("memberId"))) {
                continue;
            }
            boolean held = false;
            if (user != null) {
                for (Map<String, Object> record : call.db.findAll("memberCards", "accountId", user.get("accountId"))) {
                    held |= Db.same(record.get("activityId"), card.get("activityId"));
                }
            }
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> item : items) {
                list.add(map("id", item.get("id"), "name", item.get("name"), "image", item.get("image"),
                        "condition", item.get("activityName"), "price", item.get("settlementPrice"),
                        "number", item.get("number"), "activityType", item.get("activityType"),
                        "type", item.get("type"), "canUse", held, "used", used(call, user, item.get("id")),
                        "validTime", "购卡后365天内有效"));
            }
            groups.add(map("activityCardVO", map("activityId", card.get("activityId"),
                    "activityName", card.get("activityName"), "price", card.get("price"), "buyStatus", held),
                    "itemList", list));
        }
        return groups;
    }

    private static boolean used(Call call, Map<String, Object> user, Object itemId) {
        if (user == null) {
            return false;
        }
        for (Map<String, Object> power : call.db.findAll("power", "itemId", itemId)) {
            if (Db.same(power.get("accountId"), user.get("accountId")) && Db.num(power.get("status")) != 0) {
                return true;
            }
        }
        return false;
    }

    /** The gift packets holding the shop's gifts, each with those gifts; bought when the user holds the packet. */
    private static List<Map<String, Object>> giftGroups(Call call, Map<String, Object> shop, Map<String, Object> user) {
        List<Map<String, Object>> groups = new ArrayList<>();
        for (Map<String, Object> packet : call.db.table("giftPackages")) {
            List<Object> list = new ArrayList<>();
            double total = 0;
            for (Object giftId : (List<?>) packet.get("giftIds")) {
                Map<String, Object> gift = call.db.find("gifts", "id", giftId);
                if (gift != null && Db.same(gift.get("memberId"), shop.get("memberId"))) {
                    double price = gift.containsKey("retailPrice") ? Db.dbl(gift.get("retailPrice")) : 0;
                    total += price;
                    list.add(map("id", gift.get("id"), "itemId", gift.get("id"), "name", gift.get("name"),
                            "image", gift.get("image"), "retailPrice", price, "number", gift.get("number"),
                            "activityType", 0, "type", GIFT_TYPE, "canUse", held(call, user, packet),
                            "validTime", gift.get("condition")));
                }
            }
            if (!list.isEmpty()) {
                groups.add(map("activityGiftVO", map("activityId", packet.get("giftPackageId"),
                        "activityName", packet.get("name"), "image", packet.get("indexImage"),
                        "price", packet.get("price"), "totalPrice", total, "number", list.size(),
                        "buyStatus", held(call, user, packet)), "itemList", list));
            }
        }
        return groups;
    }

    /** Whether the user holds the gift packet (the gift area keeps what was bought in "giftPurchases"). */
    private static boolean held(Call call, Map<String, Object> user, Map<String, Object> packet) {
        if (user == null) {
            return false;
        }
        for (Map<String, Object> bought : call.db.findAll("giftPurchases", "giftPackageId", packet.get("giftPackageId"))) {
            if (Db.same(bought.get("accountId"), user.get("accountId"))) {
                return true;
            }
        }
        return false;
    }

    /** Type 1: the shop's discounted items (in store); type 2: its goods in the star mall. */
    private static List<Map<String, Object>> discounts(Call call, Map<String, Object> shop, int type) {
        List<Map<String, Object>> rows = new ArrayList<>();
        if (type == 2) {
            for (Map<String, Object> goods : call.db.table("mallGoods")) {
                if (String.valueOf(goods.get("shopName")).startsWith(String.valueOf(shop.get("memberName")))) {
                    rows.add(map("name", goods.get("goodsName"), "image", goods.get("goodsImage"), "size", "-",
                            "discountPrice", goods.get("settlementPrice"), "originalPrice", goods.get("retailPrice"),
                            "discountType", 2, "starMallUrl", call.host + "/mall/goods/" + goods.get("goodsId")));
                }
            }
        } else {
            for (Map<String, Object> item : call.db.findAll("items", "memberId", shop.get("memberId"))) {
                rows.add(map("name", item.get("name"), "image", item.get("image"), "size", item.get("activityName"),
                        "discountPrice", item.get("settlementPrice"), "originalPrice", item.get("retailPrice"),
                        "discountType", 1));
            }
        }
        return rows;
    }

    private static Map<String, Object> packageRow(Call call, Map<String, Object> p) {
        return map("id", p.get("id"), "name", p.get("name"), "image", p.get("image"),
                "discountPrice", p.get("price"), "originPrice", p.get("retailPrice"),
                "url", call.host + "/package/index.html?id=" + p.get("id"));
    }

    @SuppressWarnings("unchecked")
    private static List<Object> images(Map<String, Object> review) {
        return review.get("images") == null ? new ArrayList<>() : (List<Object>) review.get("images");
    }

    private static Map<String, Object> comment(Call call, Map<String, Object> shop, Map<String, Object> review) {
        Map<String, Object> author = call.db.find("users", "accountId", review.get("accountId"));
        boolean anonymous = Boolean.TRUE.equals(review.get("anonymous"));
        List<Object> images = new ArrayList<>();
        for (Object image : images(review)) {
            images.add(map("image", image));
        }
        Object time = review.get("createTime");
        if (time == null && review.get("orderNo") != null) {
            Map<String, Object> order = call.db.find("orders", "orderNo", review.get("orderNo"));
            time = order == null ? null : order.get("createTime");
        }
        return map("wxMemberImage", author == null ? "" : author.get("accountImage"),
                "wxMemberName", author == null ? "" : author.get("accountName"), "createTime", millis(time),
                "score", review.get("score"), "anonymous", anonymous, "content", review.get("content"),
                "replyContent", review.get("replyContent"), "shopName", shop.get("memberName"),
                "labelList", review.get("labels") == null ? new ArrayList<>() : review.get("labels"),
                "imageList", images);
    }

    /** A time ("yyyy-MM-dd HH:mm:ss" or a stamp) as the millisecond stamp the app formats. */
    private static String millis(Object time) {
        if (time == null || time instanceof Number) {
            return time == null ? null : String.valueOf(Db.num(time));
        }
        try {
            return String.valueOf(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(String.valueOf(time)).getTime());
        } catch (java.text.ParseException e) {
            return String.valueOf(time);
        }
    }

    /** An item's (type 1) or a gift's (type 2) rules, from its record and its shop's hours. */
    private static Object detail(Call call) {
        Map<String, Object> shop = shop(call);
        boolean gift = call.num("type", 1) == GIFT_TYPE;
        Map<String, Object> record = call.db.get(gift ? "gifts" : "items", "id", call.arg(1));
        if (!Db.same(record.get("memberId"), shop.get("memberId"))) {
            throw new ApiError(ApiError.NOT_FOUND, "no such item in this shop");
        }
        List<Object> images = new ArrayList<>();
        if (record.get("image") != null && !String.valueOf(record.get("image")).isEmpty()) {
            images.add(map("image", record.get("image")));
        }
        return map("itemName", record.get("name"), "itemImageList", images,
                "itemIllustration", gift ? record.get("condition") : record.get("activityName") + "，原价¥" + record.get("retailPrice"),
                "useRule", gift ? "每人限领一份" : "每次消费限用一张",
                "itemIsAppointment", false, "itemAppointmentTime", 0,
                "itemIsHolidayAvailable", true, "itemIsWeekendAvailable", true,
                "itemUseBeginTime", stamp(shop.get("memberOpeningTime")), "itemUseEndTime", stamp(shop.get("memberClosingTime")),
                "validType", 1, "validDay", 365);
    }

    /** The shop's rooms grouped by kind, each free for the stay asked for unless booked up. */
    @SuppressWarnings("unchecked")
    private static List<Object> rooms(Call call, Object memberId) {
        List<Object> groups = new ArrayList<>();
        Map<String, Map<String, Object>> byName = new java.util.LinkedHashMap<>();
        for (Map<String, Object> room : call.db.findAll("rooms", "memberId", memberId)) {
            Map<String, Object> group = byName.get(String.valueOf(room.get("group")));
            if (group == null) {
                group = map("name", room.get("group"), "image", room.get("image"), "minPrice", room.get("price"),
                        "number", 0, "roomDetailList", new ArrayList<>());
                byName.put(String.valueOf(room.get("group")), group);
                groups.add(group);
            }
            int free = (int) Db.num(room.get("number")) - booked(call, room);
            group.put("minPrice", Math.min(Db.dbl(group.get("minPrice")), Db.dbl(room.get("price"))));
            group.put("number", (int) Db.num(group.get("number")) + Math.max(free, 0));
            ((List<Object>) group.get("roomDetailList")).add(map("roomTypeId", room.get("roomTypeId"),
                    "name", room.get("name"), "price", room.get("price"), "originalPrice", room.get("originalPrice"),
                    "cancelable", room.get("cancelable"), "containBreakfast", room.get("containBreakfast"),
                    "bookStatus", free > 0, "url", call.host + "/hotel/book.html?roomTypeId=" + room.get("roomTypeId")
                            + "&beginTime=" + call.num("beginTime", 0) + "&endTime=" + call.num("endTime", 0),
                    "hasActivity", false, "activityId", 0, "activityName", ""));
        }
        return groups;
    }

    /** Rooms of this kind booked on a night of the stay asked for (table "roomBookings", kept by the hotel's booking page). */
    private static int booked(Call call, Map<String, Object> room) {
        long begin = day(call.num("beginTime", 0));
        long end = day(call.num("endTime", call.num("beginTime", 0)));
        int count = 0;
        for (Map<String, Object> booking : call.db.findAll("roomBookings", "roomTypeId", room.get("roomTypeId"))) {
            if (day(Db.num(booking.get("beginTime"))) < end && day(Db.num(booking.get("endTime"))) > begin) {
                count++;
            }
        }
        return count;
    }

    /** The midnight starting the day of a millisecond stamp: a stay counts by nights. */
    private static long day(long millis) {
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(millis);
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        return day.getTimeInMillis();
    }

    private static Object roomDetail(Call call) {
        Map<String, Object> room = call.db.get("rooms", "roomTypeId", call.num("roomTypeId", -1));
        List<Object> pictures = new ArrayList<>();
        if (room.get("image") != null) {
            pictures.add(room.get("image"));
        }
        return map("roomTypeId", room.get("roomTypeId"), "roomTypeName", room.get("name"),
                "roomSizes", room.get("roomSizes"), "bedType", room.get("bedType"), "bedNum", room.get("bedNum"),
                "maxPerson", room.get("maxPerson"), "floor", room.get("floor"), "hasWindow", room.get("hasWindow"),
                "bathRoom", room.get("bathRoom"), "internetType", room.get("internetType"),
                "refundRule", room.get("refundRule"), "roomTypeRemark", room.get("group"), "roomPictureList", pictures);
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    }

    private static boolean complainedToday(Call call, Map<String, Object> user, Object memberId) {
        for (Map<String, Object> complaint : call.db.findAll("complaints", "memberId", memberId)) {
            if (Db.same(complaint.get("accountId"), user.get("accountId")) && today().equals(complaint.get("day"))) {
                return true;
            }
        }
        return false;
    }

    /** A complaint about the shop: 10 to 200 characters, one a day from a user for a shop. */
    private static Object complain(Call call) {
        Map<String, Object> user = call.user();
        Map<String, Object> shop = shop(call);
        String content = call.need("content").trim();
        if (content.length() < 10 || content.length() > 200) {
            throw new ApiError(ApiError.BAD_REQUEST, "投诉内容需10到200字");
        }
        if (complainedToday(call, user, shop.get("memberId"))) {
            throw new ApiError(ApiError.BAD_REQUEST, "一天只能投诉一次哦！");
        }
        call.db.insert("complaints", "id", call.db.nextId(), "accountId", user.get("accountId"),
                "memberId", shop.get("memberId"), "content", content, "day", today());
        return null;
    }
}
