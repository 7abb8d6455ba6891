// Part of the stand-in for the app's API server (not to be had): the calls of the search and the
// shop lists that the start and home calls do not cover.
package com.gt.planet.stub.server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static com.gt.planet.stub.server.Db.map;

class SearchListCalls implements Route.Area {

    @Override
    public void register(Map<String, Route> routes) {
        // The search screen shows type 2 (its strip and its "more" grid) as mall goods (mallDetail) and
        // type 1 (its main list) as shops (memberDetail).
        routes.put("searchShopListData", SearchListCalls::searchShopListData);
    }

    /** Results a page at a time: type 2 the mall goods, type 1 the shops with their items. */
    private static Object searchShopListData(Call call) {
        String search = call.need("search");
        if (call.num("type", 1) == 2) {
            List<Map<String, Object>> goods = new ArrayList<>();
            for (Map<String, Object> record : call.db.table("mallGoods")) {
                if (String.valueOf(record.get("goodsName")).contains(search) || String.valueOf(record.get("shopName")).contains(search)) {
                    goods.add(record);
                }
            }
            return StartHomeCalls.page(call, goods, g -> map("type", 4, "mallDetail", map("goodsName", g.get("goodsName"),
                    "highlightGoodsName", StartHomeCalls.highlight(call, String.valueOf(g.get("goodsName")), search),
                    "goodsImage", g.get("goodsImage"), "retailPrice", g.get("retailPrice"),
                    "settlementPrice", g.get("settlementPrice"), "shopName", g.get("shopName"),
                    "shopAddress", g.get("shopAddress"), "mallGoodsUrl", call.host + "/mall/goods/" + g.get("goodsId"),
                    "mallShopUrl", call.host + "/mall/shop.html")));
        }
        List<Map<String, Object>> shops = new ArrayList<>();
        for (Map<String, Object> shop : call.db.table("shops")) {
            boolean match = String.valueOf(shop.get("memberName")).contains(search)
                    || String.valueOf(shop.get("memberIndustry")).contains(search)
                    || StartHomeCalls.labelNames(call, shop).toString().contains(search);
            for (Map<String, Object> item : call.db.findAll("items", "memberId", shop.get("memberId"))) {
                match |= String.valueOf(item.get("name")).contains(search);
            }
            if (match) {
                shops.add(shop);
            }
        }
        Map<String, Object> user = call.optionalUser();
        return StartHomeCalls.page(call, shops, shop -> {
            List<Object> items = new ArrayList<>();
            for (Map<String, Object> item : call.db.findAll("items", "memberId", shop.get("memberId"))) {
                String name = String.valueOf(item.get("name"));
                items.add(map("id", item.get("id"), "type", item.get("type"), "name", name,
                        "highlightName", StartHomeCalls.highlight(call, name, search), "image", item.get("image"),
                        "activityType", item.get("activityType"), "activityName", item.get("activityName"),
                        "retailPrice", item.get("retailPrice"), "venusPrice", item.get("settlementPrice"),
                        "bestPreferentialPrice", item.get("settlementPrice")));
            }
            String name = String.valueOf(shop.get("memberName"));
            return map("type", 1, "memberDetail", map("memberId", shop.get("memberId"), "memberName", name,
                    "highlightMemberName", StartHomeCalls.highlight(call, name, search), "memberLogo", shop.get("memberLogo"),
                    "industryLabelNameList", StartHomeCalls.labelNames(call, shop), "badgeList", shop.get("badgeList"),
                    "commentScore", shop.get("commentScore"), "consumeCount", shop.get("consumeCount"),
                    "distance", StartHomeCalls.distanceText(call, shop), "memberIsRecommend", shop.get("memberIsRecommend"),
                    "payInShop", shop.get("payInShop"), "privilegeCardDiscount", PayCalls.discount(shop),
                    "venusCardDiscount", PayCalls.discount(shop), "likeNumber", StartHomeCalls.likes(call, shop),
                    "likeStatus", StartHomeCalls.liked(call, user, shop), "merchantItemList", items));
        });
    }
}
