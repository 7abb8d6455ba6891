// Part of the stand-in for the app's API server (not to be had): the calls of the power (benefits the
// user holds), their redeeming codes and the star privileges.
//
// Table "power", one record a benefit held: id, accountId, memberId (the shop), itemId (an "items" id,
// or a "packages" id when activityType is 4), activityType, number (portions), status (0 to use,
// 1 used, 2 expired), validTime (ms until which it can be used, or null: long-term), usedTime (ms).
// A benefit to use whose validTime has passed counts as expired.
// Table "privilegeCodes": code, powerId, accountId, number, redeemed. A new code for a benefit
// replaces the one not yet redeemed; the shop redeems a code with redeem(code).
// Table "starPrivileges": image (a path on the server), sort.
// An item's detail popup asks getDetail, which ShopCalls answers (the shop page asks it too).
package com.gt.planet.stub.server;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import static com.gt.planet.stub.server.Db.map;

public class PowerCalls implements Route.Area {

    private static final SecureRandom RANDOM = new SecureRandom();

    @Override
    public void register(Map<String, Route> routes) {
        routes.put("getValue", PowerCalls::getValue);
        routes.put("getPlanetPowerUnUse", PowerCalls::getPlanetPowerUnUse);
        routes.put("getTaoCanDetail", PowerCalls::getTaoCanDetail);
        routes.put("getitemPrivilegeCode", PowerCalls::getItemPrivilegeCode);
        routes.put("getPrivilege", PowerCalls::getPrivilege);
    }

    @Override
    public void seed(Db db) {
        Map<String, Object> held = db.find("power", "id", 901L);
        if (held != null) {
            held.putIfAbsent("activityType", db.get("items", "id", held.get("itemId")).get("activityType"));
            held.putIfAbsent("number", 3);
        }
        db.insert("power", "id", 902L, "accountId", 1L, "memberId", 101L, "itemId", 301L, "activityType", 4,
                "number", 1, "status", 0);
        db.insert("power", "id", 903L, "accountId", 1L, "memberId", 102L, "itemId", 203L, "activityType", 1,
                "number", 1, "status", 1, "usedTime", 1767412800000L);
        db.insert("power", "id", 904L, "accountId", 1L, "memberId", 103L, "itemId", 204L, "activityType", 3,
                "number", 1, "status", 0, "validTime", 1767196799000L);
        db.insert("starPrivileges", "image", "/static/privilege/discount.png", "sort", 1);
        db.insert("starPrivileges", "image", "/static/privilege/gift.png", "sort", 2);
        db.insert("starPrivileges", "image", "/static/privilege/packet.png", "sort", 3);
    }

    /** 0 to use, 1 used, 2 expired. */
    private static long status(Map<String, Object> held) {
        long status = Db.num(held.get("status"));
        Object valid = held.get("validTime");
        if (status == 0 && valid != null && Db.num(valid) < System.currentTimeMillis()) {
            return 2;
        }
        return status;
    }

    private static List<Map<String, Object>> held(Call call, long status) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> held : call.db.findAll("power", "accountId", call.user().get("accountId"))) {
            if (status(held) == status && Db.num(held.get("number")) > 0) {
                found.add(held);
            }
        }
        found.sort(Comparator.comparingLong((Map<String, Object> h) -> Db.num(h.get("memberId")))
                .thenComparingLong(h -> Db.num(h.get("id"))));
        return found;
    }

    private static boolean isPackage(Map<String, Object> held) {
        return Db.num(held.get("activityType")) == 4;
    }

    /** The item or package the benefit is for. */
    private static Map<String, Object> thing(Db db, Map<String, Object> held) {
        return isPackage(held) ? db.get("packages", "id", held.get("itemId")) : db.get("items", "id", held.get("itemId"));
    }

    /** The original price of one portion. */
    private static double price(Db db, Map<String, Object> held) {
        return Db.dbl(thing(db, held).get("retailPrice"));
    }

    private static Object getValue(Call call) {
        double[] prices = new double[3];
        long[] numbers = new long[3];
        for (int status = 0; status < 3; status++) {
            for (Map<String, Object> held : held(call, status)) {
                numbers[status] += Db.num(held.get("number"));
                prices[status] += price(call.db, held) * Db.num(held.get("number"));
            }
        }
        return map("toBeUsedNumber", numbers[0], "toBeUsedPrice", prices[0], "usedNumber", numbers[1],
                "usedPrice", prices[1], "overdueNumber", numbers[2], "overduePrice", prices[2]);
    }

    /** A page of benefits (type 1 to use, 2 used, 3 expired), grouped on the page by shop. */
    private static Object getPlanetPowerUnUse(Call call) {
        long type = call.num("type", 1);
        if (type < 1 || type > 3) {
            throw new ApiError(ApiError.BAD_REQUEST, "type must be 1, 2 or 3");
        }
        List<Map<String, Object>> all = held(call, type - 1);
        Map<String, Object> page = StartHomeCalls.page(call, all, held -> held);
        List<Object> records = new ArrayList<>();
        Map<String, Object> group = null;
        for (Object each : (List<?>) page.get("records")) {
            @SuppressWarnings("unchecked")
            Map<String, Object> held = (Map<String, Object>) each;
            Map<String, Object> shop = call.db.get("shops", "memberId", held.get("memberId"));
            if (group == null || !Db.same(((Map<?, ?>) group.get("mainDTO")).get("memberId"), shop.get("memberId"))) {
                group = map("mainDTO", map("memberId", shop.get("memberId"), "memberName", shop.get("memberName"),
                        "memberLogo", shop.get("memberLogo"), "distance", StartHomeCalls.distanceText(call, shop)),
                        "itemList", new ArrayList<Object>());
                records.add(group);
            }
            ((List<Object>) group.get("itemList")).add(item(call, held, shop));
        }
        page.put("records", records);
        return page;
    }

    private static Map<String, Object> item(Call call, Map<String, Object> held, Map<String, Object> shop) {
        Map<String, Object> thing = thing(call.db, held);
        Object activityId = thing.get("activityId");
        if (activityId == null) {
            for (Map<String, Object> card : call.db.table("cards")) {
                if (activityId == null && ((List<?>) card.get("memberIds")).stream().anyMatch(id -> Db.same(id, shop.get("memberId")))) {
                    activityId = card.get("activityId");
                }
            }
        }
        return map("itemId", held.get("itemId"), "name", thing.get("name"), "image", thing.get("image"),
                "price", price(call.db, held), "number", held.get("number"), "activityType", held.get("activityType"),
                "type", isPackage(held) ? 1 : thing.get("type"), "activityId", activityId,
                "activityName", isPackage(held) ? "套餐" : thing.get("activityName"),
                "url", isPackage(held) ? call.host + "/package/" + thing.get("id") : null,
                "time", held.get("usedTime") == null ? null : String.valueOf(held.get("usedTime")),
                "validTime", held.get("validTime") == null ? null : String.valueOf(held.get("validTime")));
    }

    /** A package's shops, validity and pictures. */
    private static Object getTaoCanDetail(Call call) {
        Map<String, Object> pack = call.db.get("packages", "id", call.num("itemId", -1));
        Map<String, Object> shop = call.db.get("shops", "memberId", pack.get("memberId"));
        List<Object> images = new ArrayList<>();
        if (pack.get("image") != null && !String.valueOf(pack.get("image")).isEmpty()) {
            images.add(map("image", pack.get("image")));
        }
        List<Object> shops = new ArrayList<>();
        shops.add(map("name", shop.get("memberName"), "address", shop.get("memberAddress")));
        return map("shopList", shops, "validBeginTime", pack.get("validBeginTime"),
                "validEndTime", pack.get("validEndTime"), "privilegeUrl", call.host + "/package/" + pack.get("id"),
                "imageList", images);
    }

    /** A code for the shop to scan, for this many portions of one benefit to use (a package: all of it). */
    private static Object getItemPrivilegeCode(Call call) {
        Map<String, Object> user = call.user();
        long itemId = call.num("id", -1);
        boolean pack = call.num("activityType", 0) == 4;
        Map<String, Object> held = null;
        for (Map<String, Object> each : call.db.findAll("power", "accountId", user.get("accountId"))) {
            if (Db.same(each.get("itemId"), itemId) && isPackage(each) == pack && status(each) == 0
                    && Db.num(each.get("number")) > 0) {
                held = each;
            }
        }
        if (held == null) {
            throw new ApiError(ApiError.NOT_FOUND, "没有可使用的特权");
        }
        long number = pack ? Db.num(held.get("number")) : call.num("number", 1);
        if (number < 1 || number > Db.num(held.get("number"))) {
            throw new ApiError(ApiError.BAD_REQUEST, "剩余份数不足");
        }
        for (Iterator<Map<String, Object>> it = call.db.table("privilegeCodes").iterator(); it.hasNext(); ) {
            Map<String, Object> code = it.next();
            if (Db.same(code.get("powerId"), held.get("id")) && !Boolean.TRUE.equals(code.get("redeemed"))) {
                it.remove();
            }
        }
        String code = String.format("%012d", Math.abs(RANDOM.nextLong() % 1000000000000L));
        call.db.insert("privilegeCodes", "code", code, "powerId", held.get("id"), "accountId", user.get("accountId"),
                "number", number, "redeemed", false);
        return map("code", code);
    }

    private static Object getPrivilege(Call call) {
        List<Map<String, Object>> all = new ArrayList<>(call.db.table("starPrivileges"));
        all.sort(Comparator.comparingLong(p -> Db.num(p.get("sort"))));
        List<Object> images = new ArrayList<>();
        for (Map<String, Object> privilege : all) {
            images.add(map("image", call.host + privilege.get("image")));
        }
        return map("privilegeList", images);
    }

    /**
     * The shop scans a code (no call of the app does this): the portions move to the used benefits,
     * and the answer is the socket message (socketType 1) the user's app is sent.
     */
    public static Map<String, Object> redeem(String code) {
        Db db = ApiServer.get().db();
        synchronized (db.lock()) {
            Map<String, Object> issued = db.get("privilegeCodes", "code", code);
            if (Boolean.TRUE.equals(issued.get("redeemed"))) {
                throw new ApiError(ApiError.BAD_REQUEST, "该码已核销");
            }
            Map<String, Object> held = db.get("power", "id", issued.get("powerId"));
            long number = Db.num(issued.get("number"));
            if (status(held) != 0 || number > Db.num(held.get("number"))) {
                throw new ApiError(ApiError.BAD_REQUEST, "剩余份数不足");
            }
            issued.put("redeemed", true);
            held.put("number", Db.num(held.get("number")) - number);
            db.insert("power", "id", db.nextId(), "accountId", held.get("accountId"), "memberId", held.get("memberId"),
                    "itemId", held.get("itemId"), "activityType", held.get("activityType"), "number", number,
                    "status", 1, "usedTime", System.currentTimeMillis());
            Map<String, Object> thing = thing(db, held);
            return map("socketType", 1, "image", thing.get("image"), "name", thing.get("name"), "number", number,
                    "price", price(db, held) * number);
        }
    }
}
