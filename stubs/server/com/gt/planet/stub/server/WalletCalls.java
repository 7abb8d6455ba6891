// Part of the stand-in for the app's API server (not to be had): the calls of the wallet, withdrawals, points and interest.
package com.gt.planet.stub.server;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import static com.gt.planet.stub.server.Db.map;

/**
 * Serves the wallet, withdrawal, point-record and interest calls from the Db, and seed adds sample
 * users, wallets, point records and paid interest. A withdrawal moves the whole balance into one
 * withdrawals row and sets the balance to 0. Point records are walked oldest first to build the
 * running totals, then listed newest first.
 */
class WalletCalls implements Route.Area {

    /** The yearly rate (per cent) the alliance pays on what a member has spent. */
    private static final double ANNUAL_INTEREST_RATE = 3.65;

    @Override
    public void register(Map<String, Route> routes) {
        routes.put("TweeterMain", WalletCalls::tweeterMain);
        routes.put("tweeterWithdrawal", WalletCalls::tweeterWithdrawal);
        routes.put("getIntegralRecord", WalletCalls::getIntegralRecord);
        routes.put("getInterest", WalletCalls::getInterest);
    }

    @Override
    public void seed(Db db) {
        // the wallet (星球钱包) a user has registered to withdraw to
        db.insert("wallets", "accountId", 1L, "number", "6222021234567890");
        db.insert("users", "accountId", 2202L, "phone", "13700002202", "accountName", "钱包用户", "accountImage", "",
                "number", "NO002202", "balance", 12.5, "integral", 0.0, "fanId", 2202L, "wxMemberId", 2202L,
                "merchant", false, "starSeller", false, "inviteCode", "G7H8", "inviterId", null);
        db.insert("wallets", "accountId", 2202L, "number", "6222029876542202");
        // point records (type 1-9 as the app names them), oldest first; they add up to the user's points
        long now = System.currentTimeMillis();
        for (int i = 22; i >= 0; i--) {
            int type = i == 5 ? 2 : i == 12 ? 3 : 1;
            double points = i == 5 ? -60.0 : i == 12 ? -50.0 : 10.0;
            db.insert("integralRecords", "id", 2200L + i, "accountId", 1L, "type", type,
                    "memberId", i % 2 == 0 ? 101L : 102L, "acquiredIntegral", points,
                    "time", now - TimeUnit.DAYS.toMillis(4 * i));
        }
        // a member whose refund took back more points than were left
        db.insert("users", "accountId", 2203L, "phone", "13700002203", "accountName", "退款用户", "accountImage", "",
                "number", "NO002203", "balance", 0.0, "integral", -20.0, "fanId", 2203L, "wxMemberId", 2203L,
                "merchant", false, "starSeller", false, "inviteCode", "E5F6", "inviterId", null);
        db.insert("integralRecords", "id", 2230L, "accountId", 2203L, "type", 1, "memberId", 103L,
                "acquiredIntegral", 30.0, "time", now - TimeUnit.DAYS.toMillis(3));
        db.insert("integralRecords", "id", 2231L, "accountId", 2203L, "type", 2, "memberId", 103L,
                "acquiredIntegral", -50.0, "time", now - TimeUnit.DAYS.toMillis(1));
        // interest paid before today
        db.insert("interest", "accountId", 1L, "paidInterest", 1.23);
    }

    /** The promoter's home figures and the wallet the money goes out to. */
    private static Object tweeterMain(Call call) {
        Map<String, Object> user = call.user();
        Object accountId = user.get("accountId");
        Map<String, Object> wallet = call.db.find("wallets", "accountId", accountId);
        Map<String, Object> promoter = call.db.find("promoters", "accountId", accountId);
        String today = day(System.currentTimeMillis());
        int invites = 0;
        int invitesToday = 0;
        for (Map<String, Object> invited : call.db.findAll("users", "inviterId", accountId)) {
            invites++;
            if (invited.get("registerTime") != null && today.equals(day(Db.num(invited.get("registerTime"))))) {
                invitesToday++;
            }
        }
        return map("number", wallet == null ? "" : wallet.get("number"), "authority", wallet != null,
                "availableWithdrawalMoney", user.get("balance"),
                "profitTodayMoney", promoter == null ? 0.0 : promoter.getOrDefault("profitToday", 0.0),
                "profitSumMoney", promoter == null ? 0.0 : promoter.get("profit"),
                "inviteTodayNumber", invitesToday, "inviteSumNumber", invites,
                "sharingH5Url", call.host + "/invite/index.html?inviteCode=" + user.get("inviteCode"),
                "sharingImage", "", "dfPayUrl", call.host + "/dfpay/index.html");
    }

    /** Sends all the withdrawable money to the user's wallet. */
    private static Object tweeterWithdrawal(Call call) {
        Map<String, Object> user = call.user();
        if (call.db.find("wallets", "accountId", user.get("accountId")) == null) {
            throw new ApiError(ApiError.BAD_REQUEST, "请先注册星球钱包");
        }
        double money = Db.dbl(user.get("balance"));
        if (money <= 0) {
            throw new ApiError(ApiError.BAD_REQUEST, "你的可转出余额为0，不能进行转出操作");
        }
        user.put("balance", 0.0);
        long id = call.db.nextId();
        String orderNo = "W" + new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date()) + id;
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
        call.db.insert("withdrawals", "orderNo", orderNo, "accountId", user.get("accountId"), "money", money,
                "withdrawalType", 1, "applyTime", time);
        return map("withdrawalType", 1, "orderNo", orderNo, "money", money, "socketKey", "withdrawal-" + orderNo,
                "applyTime", time);
    }

    /** The user's point records, newest first, a page at a time; integralType 1 keeps gains, 2 uses. */
    private static Object getIntegralRecord(Call call) {
        Map<String, Object> user = call.user();
        long current = Math.max(1, call.num("current", 1));
        long size = Math.max(1, call.num("size", 20));
        long type = call.num("integralType", 0);
        List<Map<String, Object>> all = new ArrayList<>(call.db.findAll("integralRecords", "accountId", user.get("accountId")));
        all.sort((a, b) -> Long.compare(Db.num(a.get("time")), Db.num(b.get("time"))));
        List<Map<String, Object>> rows = new ArrayList<>();
        double surplus = 0;
        for (Map<String, Object> record : all) {
            double points = Db.dbl(record.get("acquiredIntegral"));
            surplus += points;
            if (type == 1 && points <= 0 || type == 2 && points >= 0) {
                continue;
            }
            String month = month(Db.num(record.get("time")));
            double got = 0;
            double used = 0;
            for (Map<String, Object> other : all) {
                if (month.equals(month(Db.num(other.get("time"))))) {
                    double value = Db.dbl(other.get("acquiredIntegral"));
                    if (value > 0) {
                        got += value;
                    } else {
                        used -= value;
                    }
                }
            }
            Map<String, Object> shop = call.db.find("shops", "memberId", record.get("memberId"));
            rows.add(0, map("type", record.get("type"), "memberName", shop == null ? "" : shop.get("memberName"),
                    "time", String.valueOf(record.get("time")), "acquiredIntegral", points,
                    "surplusIntegral", round(surplus), "acquiredIntegralSumInMonth", round(got),
                    "useIntegralSumInMonth", round(used)));
        }
        int from = (int) Math.min(rows.size(), (current - 1) * size);
        int to = (int) Math.min(rows.size(), from + size);
        return map("current", current, "size", size, "total", rows.size(),
                "pages", (rows.size() + size - 1) / size, "records", new ArrayList<>(rows.subList(from, to)));
    }

    /** Interest on what the user has spent: the day's share of the yearly rate, and the total so far. */
    private static Object getInterest(Call call) {
        Map<String, Object> user = call.user();
        double spent = 0;
        for (Map<String, Object> order : call.db.findAll("orders", "accountId", user.get("accountId"))) {
            spent += Db.dbl(order.get("money"));
        }
        double today = round(spent * ANNUAL_INTEREST_RATE / 100 / 365);
        Map<String, Object> account = call.db.find("interest", "accountId", user.get("accountId"));
        double paid = account == null ? 0 : Db.dbl(account.get("paidInterest"));
        return map("annualInterestRate", ANNUAL_INTEREST_RATE, "todayInterest", today,
                "totalConsume", round(spent), "totalInterest", round(paid + today));
    }

    private static double round(double value) {
        return new BigDecimal(Double.toString(value)).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    private static String month(long time) {
        return new SimpleDateFormat("yyyy-MM", Locale.CHINA).format(new Date(time));
    }

    private static String day(long time) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(time));
    }
}
