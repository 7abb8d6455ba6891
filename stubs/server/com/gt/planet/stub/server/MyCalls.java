// Part of the stand-in for the app's API server (not to be had): the calls of the my tab, identity card and profile.
// The profile itself (loginMyPlanet) is answered by StartHomeCalls.userInfo.
package com.gt.planet.stub.server;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static com.gt.planet.stub.server.Db.map;

class MyCalls implements Route.Area {

    @Override
    public void register(Map<String, Route> routes) {
        routes.put("getIdentity", MyCalls::getIdentity);
    }

    /** The user's privilege level in a shop (1 silver, 2 platinum, 3 black diamond); shops not listed are level 1. */
    @Override
    public void seed(Db db) {
        db.insert("identityLevels", "accountId", 1L, "memberId", 101L, "level", 3);
        db.insert("identityLevels", "accountId", 1L, "memberId", 102L, "level", 2);
    }

    /**
     * The user's identities: one per shop of the member cards the user holds, with the user's level
     * there, whose name holds the words searched for; highest level first, then nearest, a page at a time.
     */
    private static Object getIdentity(Call call) {
        Map<String, Object> user = call.user();
        String search = call.has("search") ? call.str("search").trim() : "";
        List<Map<String, Object>> shops = new ArrayList<>();
        for (Map<String, Object> held : call.db.findAll("memberCards", "accountId", user.get("accountId"))) {
            for (Object memberId : (List<?>) call.db.get("cards", "activityId", held.get("activityId")).get("memberIds")) {
                Map<String, Object> shop = call.db.find("shops", "memberId", memberId);
                if (shop != null && !shops.contains(shop) && String.valueOf(shop.get("memberName")).contains(search)) {
                    shops.add(shop);
                }
            }
        }
        shops.sort(Comparator.comparingLong((Map<String, Object> s) -> -level(call, user, s))
                .thenComparingDouble(s -> StartHomeCalls.distance(call, s)));
        return StartHomeCalls.page(call, shops, shop -> map("memberId", shop.get("memberId"),
                "memberName", shop.get("memberName"), "level", level(call, user, shop),
                "distance", StartHomeCalls.distanceText(call, shop)));
    }

    private static long level(Call call, Map<String, Object> user, Map<String, Object> shop) {
        for (Map<String, Object> level : call.db.findAll("identityLevels", "memberId", shop.get("memberId"))) {
            if (Db.same(level.get("accountId"), user.get("accountId"))) {
                return Db.num(level.get("level"));
            }
        }
        return 1;
    }
}
