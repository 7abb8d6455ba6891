/*
 * Robolectric tests of the wallet, withdrawal, points records and interest pages against the
 * ApiServer stub. Each test calls open, which runs start (log in, then launch home), selects tab 2
 * and clicks one entry by view id. text, view and tap act on whichever fragment is on screen, and
 * tap advances the clock a second before each click. Effects on the server side are checked in the
 * stub's Db (balances, withdrawal rows, orders) and in the params of the last request.
 */
package com.gt.planet.delegate.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.gt.planet.R;
import com.gt.planet.Launch;
import com.gt.planet.Screens;
import com.gt.planet.delegate.my.deposit.DepositMainDelegate;
import com.gt.planet.delegate.my.fee.feeMainDelegate;
import com.gt.planet.delegate.my.integrate.IntegrateRecordDelegate;
import com.gt.planet.delegate.my.tweeter.WithdrawingDelegate;
import com.gt.planet.delegate.my.tweeter.WithdrawingPayFinishDelegate;
import com.gt.planet.html.webactivity.X5WebPacketActivity;
import com.gt.planet.stub.server.ApiServer;
import com.gt.planet.stub.server.Db;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import me.yokeyword.fragmentation.SupportActivity;
import me.yokeyword.fragmentation.SupportFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

/**
 * Wallet and withdrawal, points, interest, each opened from the my tab.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WalletTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set by open; the helpers below need it set first.
     */
    private SupportActivity home;

    /** Logs in, starts the app from its launcher to the home screen, opens the my tab and taps the entry. */
    private void open(String phone, int entry) throws Exception {
        // Login happens before home starts, so the home screen opens as this user.
        home = start(phone);
        ((TabLayout) home.findViewById(R.id.tab_main)).getTabAt(2).select();
        Screens.pass(1000);
        // Moves the clock a second so the entry click does not land at the same clock time as
        // earlier taps.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        // The entry is found through the activity, since the my page's views are part of its
        // hierarchy.
        home.findViewById(entry).performClick();
        Screens.pass(1500);
    }

    /** The home screen as the launcher opens it, with the user of this phone logged in. */
    public static SupportActivity start(String phone) throws Exception {
        // The user is stored before the launch, so the home screen starts already logged in.
        Screens.login(phone);
        return Launch.home();
    }

    private String text(Class<? extends SupportFragment> screen, int id) {
        return ((TextView) home.findFragment(screen).getView().findViewById(id)).getText().toString();
    }

    private View view(Class<? extends SupportFragment> screen, int id) {
        return home.findFragment(screen).getView().findViewById(id);
    }

    private void tap(Class<? extends SupportFragment> screen, int id) {
        // Same one-second clock step as open, then 1000 ms for the next page to load.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        home.findFragment(screen).getView().findViewById(id).performClick();
        Screens.pass(1000);
    }

    @Test
    public void theWalletWithdrawsItsMoneyAndThenHasNoneLeft() throws Exception {
        // This phone's account holds a balance of 12.5, as the first assertion shows.
        open("13700002202", R.id.deposit);
        assertEquals("12.5", text(DepositMainDelegate.class, R.id.deposit_money));
        tap(DepositMainDelegate.class, R.id.go_packet_title);
        Intent wallet = shadowOf(home).getNextStartedActivity();
        assertEquals(X5WebPacketActivity.class.getName(), wallet.getComponent().getClassName());
        // The wallet page URL is built from the stub's host, so it points at the same server.
        assertEquals(ApiServer.get().host() + "/dfpay/index.html", wallet.getStringExtra("url"));
        tap(DepositMainDelegate.class, R.id.go_message);
        assertTrue(shadowOf(home).getNextStartedActivity().getStringExtra("url").endsWith("#/balance/detail"));
        tap(DepositMainDelegate.class, R.id.go_deposit_title);
        // The wallet name ends with the account id, 2202, which also keys its withdrawal rows.
        assertEquals("星球钱包(2202)", text(WithdrawingDelegate.class, R.id.packet_name));

        // Withdrawing moves the whole 12.5: the balance drops to 0 and one withdrawals row of 12.5
        // appears.
        tap(WithdrawingDelegate.class, R.id.withdraw_reset);
        Screens.save(home, "22-withdrawn");
        assertEquals("¥12.5", text(WithdrawingPayFinishDelegate.class, R.id.reset_money));
        Map<String, Object> user = ApiServer.get().db().get("users", "phone", "13700002202");
        assertEquals(0.0, Db.dbl(user.get("balance")), 0);
        assertEquals(12.5, Db.dbl(ApiServer.get().db().get("withdrawals", "accountId", 2202L).get("money")), 0);

        // Two backs leave the finish page and the withdraw page; the deposit page then reloads and
        // shows 0.
        home.onBackPressed();
        home.onBackPressed();
        Screens.pass(1500);
        assertEquals("0", text(DepositMainDelegate.class, R.id.deposit_money));
        tap(DepositMainDelegate.class, R.id.go_deposit_title);
        tap(WithdrawingDelegate.class, R.id.withdraw_reset);
        // With 0 left, the withdraw page refuses with a toast and writes no second row.
        assertEquals("你的可转出余额为0，不能进行转出操作", ShadowToast.getTextOfLatestToast());
        assertEquals(1, ApiServer.get().db().findAll("withdrawals", "accountId", 2202L).size());
    }

    @Test
    public void withoutAWalletTheWithdrawPageOffersToRegisterOne() throws Exception {
        // This account has no wallet, so the withdraw page shows its register button instead.
        open("13900000000", R.id.deposit);
        tap(DepositMainDelegate.class, R.id.go_deposit_title);
        View register = home.findFragment(WithdrawingDelegate.class).getView().findViewById(R.id.packet_register);
        assertEquals(View.VISIBLE, register.getVisibility());
        register.performClick();
        Screens.pass(100);
        Intent page = shadowOf(home).getNextStartedActivity();
        assertEquals(ApiServer.get().host() + "/dfpay/index.html", page.getStringExtra("url"));
    }

    @Test
    public void pointsListByMonthPageByPageAndByKind() throws Exception {
        open("13800000000", R.id.integral);
        List<String> texts = Screens.save(home, "22-points");
        assertTrue(texts.toString(), texts.contains("本月"));
        // The seeded records include +10 at 星光火锅, listed under 本月.
        assertTrue(texts.contains("+10") && texts.contains("[星光火锅]"));

        IntegrateRecordDelegate points = home.findFragment(IntegrateRecordDelegate.class);
        ((SmartRefreshLayout) points.getView().findViewById(R.id.refreshLayout)).autoLoadmore();
        Screens.pass(1000);
        assertEquals(2, Db.num(((Map<?, ?>) ApiServer.get().lastRequest("getIntegralRecord").get("params")).get("current")));

        tap(IntegrateRecordDelegate.class, R.id.select_type);
        PopupWindow filter = shadowOf(app).getLatestPopupWindow();
        // The filter popup's pop_manage choice sends integralType 2, which lists only spent points
        // (-60, -50) and drops the +10 gain.
        filter.getContentView().findViewById(R.id.pop_manage).performClick();
        Screens.pass(1000);
        Map<?, ?> params = (Map<?, ?>) ApiServer.get().lastRequest("getIntegralRecord").get("params");
        assertEquals(2, Db.num(params.get("integralType")));
        texts = Screens.save(home, "22-points-used");
        assertTrue(texts.toString(), texts.contains("-60") && texts.contains("-50") && !texts.contains("+10"));
    }

    @Test
    public void pointsAllFromThisMonthReadThisMonth() throws Exception {
        // A record stamped now falls in this month. The finally block removes it so the shared Db
        // stays as seeded for other tests.
        Map<String, Object> record = ApiServer.get().db().insert("integralRecords", "id", 2232L, "accountId", 2L,
                "type", 1, "memberId", 101L, "acquiredIntegral", 10.0, "time", System.currentTimeMillis());
        try {
            open("13900000000", R.id.integral);
            List<String> texts = Screens.save(home, "22-points-this-month");
            assertTrue(texts.toString(), texts.contains("本月"));
        } finally {
            ApiServer.get().db().table("integralRecords").remove(record);
        }
    }

    @Test
    public void negativePointsExplainWhy() throws Exception {
        open("13700002203", R.id.integral);
        tap(IntegrateRecordDelegate.class, R.id.image_right);
        List<String> texts = new ArrayList<>();
        // The explanation dialog is not returned by the tap, so the texts of every shown dialog
        // are gathered.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            texts.addAll(Screens.texts(dialog.getWindow().getDecorView()));
        }
        assertTrue(texts.toString(), texts.contains("为什么会出现负积分 ？"));
    }

    @Test
    public void interestRollsOnTheFirstVisitAndStandsStillWhenUnchanged() throws Exception {
        open("13800000000", R.id.rl_fee);
        double spent = 0;
        // Sums the money of account 1's orders; the total-fee text must equal that sum with two
        // decimals.
        for (Map<String, Object> order : ApiServer.get().db().findAll("orders", "accountId", 1L)) {
            spent += Db.dbl(order.get("money"));
        }
        Screens.save(home, "22-interest");
        // 3.65 is the rate the stub reports for this account.
        assertEquals("3.65", text(feeMainDelegate.class, R.id.today_fee_rate));
        assertEquals(String.format("%.2f", spent), text(feeMainDelegate.class, R.id.all_fee));
        // The rolled amount is split over an integer view and a fraction view, joined here with a
        // dot.
        String rolled = text(feeMainDelegate.class, R.id.today_fee) + "." + text(feeMainDelegate.class, R.id.today_fee_float);
        assertEquals(View.VISIBLE, view(feeMainDelegate.class, R.id.today_fee).getVisibility());

        // On the second visit with nothing changed, the rolling figure is hidden and the still
        // figure shows the value rolled to on the first visit.
        home.onBackPressed();
        Screens.pass(500);
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        home.findViewById(R.id.rl_fee).performClick();
        Screens.pass(1500);
        assertEquals(View.GONE, view(feeMainDelegate.class, R.id.today_fee).getVisibility());
        assertEquals(rolled, text(feeMainDelegate.class, R.id.today_fee_data));
    }
}
