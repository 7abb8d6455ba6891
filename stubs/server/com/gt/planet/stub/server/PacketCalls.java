// Part of the stand-in for the app's API server (not to be had): the calls of the red packets.
//
// The user's red packets live in the table "redPackets" (seeded in Seed; new ones come from a
// purchase, the lucky packet, a new user). The fields read here, so that whoever inserts one shows
// in the list:
//   id (long), accountId (long), redPacketMoney (double), used (boolean),
//   memberId (long, 0 = any shop; else the packet is that shop's: "商家红包"),
//   optional: validity (long, ms time stamp it expires at; absent = long-term),
//             useType (int, a shop packet's use: 1 mall and takeaway, 2 in store; default 2),
//             industryIds (list of industry ids it is limited to),
//             memberIds (list of shop memberIds it is limited to).
// A packet is valid while it is not used and not past its validity; else it is listed as expired.
package com.gt.planet.stub.server;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static com.gt.planet.stub.server.Db.map;

class PacketCalls implements Route.Area {

    @Override
    public void seed(Db db) {
        // a user with a shop's packet, one good at any food shop, one used and one expired
        db.insert("users", "accountId", 1901L, "phone", "13700001901", "accountName", "红包用户", "accountImage", "",
                "number", "NO001901", "balance", 0.0, "integral", 0.0, "fanId", 1901L, "wxMemberId", 1901L,
                "merchant", false, "starSeller", false, "inviteCode", "K1901", "inviterId", null);
        db.insert("redPackets", "id", 1911L, "accountId", 1901L, "type", 1, "redPacketMoney", 3.0, "shown", true,
                "used", false, "memberId", 101L);
        db.insert("redPackets", "id", 1912L, "accountId", 1901L, "type", 6, "redPacketMoney", 8.8, "shown", true,
                "used", false, "memberId", 0L, "industryIds", new ArrayList<>(Arrays.asList(1L)),
                "memberIds", new ArrayList<>(Arrays.asList(101L, 102L, 104L)));
        db.insert("redPackets", "id", 1913L, "accountId", 1901L, "type", 6, "redPacketMoney", 1.5, "shown", true,
                "used", true, "memberId", 0L);
        db.insert("redPackets", "id", 1914L, "accountId", 1901L, "type", 6, "redPacketMoney", 4.0, "shown", true,
                "used", false, "memberId", 0L, "validity", 1767268800000L);
    }

    @Override
    public void register(Map<String, Route> routes) {
        routes.put("packet", call -> packets(call, true));
        routes.put("UnusePacket", call -> packets(call, false));
    }

    /** One page of the user's valid (or expired and used) red packets, newest first. */
    private static Object packets(Call call, boolean valid) {
        Map<String, Object> user = call.user();
        long now = System.currentTimeMillis();
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> packet : call.db.findAll("redPackets", "accountId", user.get("accountId"))) {
            boolean expired = packet.get("validity") != null && Db.num(packet.get("validity")) < now;
            if (valid == !(Boolean.TRUE.equals(packet.get("used")) || expired)) {
                found.add(0, packet);
            }
        }
        return StartHomeCalls.page(call, found, packet -> row(call.db, packet));
    }

    /** A packet as packetResultBean.RecordsBean reads it. */
    static Map<String, Object> row(Db db, Map<String, Object> packet) {
        long memberId = packet.get("memberId") == null ? 0 : Db.num(packet.get("memberId"));
        List<Object> industries = new ArrayList<>();
        for (Object id : list(packet.get("industryIds"))) {
            Map<String, Object> industry = db.find("industries", "id", Db.num(id));
            if (industry != null) {
                industries.add(industry.get("name"));
            }
        }
        List<Object> shops = new ArrayList<>();
        for (Object id : list(packet.get("memberIds"))) {
            Map<String, Object> shop = db.find("shops", "memberId", Db.num(id));
            if (shop != null) {
                shops.add(shop.get("memberName"));
            }
        }
        Map<String, Object> shop = memberId == 0 ? null : db.find("shops", "memberId", memberId);
        return map("redPackId", packet.get("id"), "amount", packet.get("redPacketMoney"),
                "activityType", memberId == 0 ? packet.get("type") : 3,
                "type", packet.get("useType") == null ? 2 : packet.get("useType"),
                "memberName", shop == null ? null : shop.get("memberName"),
                "validity", packet.get("validity") == null ? null : String.valueOf(packet.get("validity")),
                "industryNameList", industries, "memberNameList", shops);
    }

    private static List<?> list(Object value) {
        return value instanceof List ? (List<?>) value : new ArrayList<>();
    }
}
