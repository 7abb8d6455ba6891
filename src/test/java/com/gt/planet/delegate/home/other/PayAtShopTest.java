/*
 * Drives the pay-at-shop flow under Robolectric against the stub API server. Each test logs in a
 * seeded user and opens BuyDetailActivity for member 101. It then types a total, reads the sums
 * the screen shows, and checks two things: the params the app sent (ApiServer.lastRequest) and the
 * rows the stub Db holds afterwards. The WeChat path ends by opening WXPayEntryActivity with a
 * prepared answer. The success fragment is then looked up in the same activity that open stored in
 * the activity field.
 */
package com.gt.planet.delegate.home.other;

import static com.gt.planet.Screens.tap;
import static com.gt.planet.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.gt.planet.Launch;
import com.gt.planet.R;
import com.gt.planet.Screens;
import com.gt.planet.activity.otheractivity.BuyDetailActivity;
import com.gt.planet.bean.result.RecordResultBean;
import com.gt.planet.delegate.my.myevaluate.EvaluateSendDelegate;
import com.gt.planet.net.StarHttp;
import com.gt.planet.stub.server.ApiServer;
import com.gt.planet.stub.server.Db;
import com.gt.planet.utils.LocalDataManager;
import com.gt.planet.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import cydezo.com.paperplane.app.Configurator;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Paying at a shop: the pay screen of shop 101 (星光火锅, 8.8折) opened with its member id,
 * paid through WeChat or wholly from the balance, then the success page.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PayAtShopTest {

    /**
     * Context for the intents built here and for shadowOf, which gives the latest popup window.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set by open and read by later steps of the same test. The success page and the review page
     * are looked up as fragments of this activity.
     */
    private BuyDetailActivity activity;

    @After
    public void close() {
        // Runs after every test, passed or failed, so no activity opened by one test is still up
        // in the next.
        Launch.closeAll();
    }

    /** The pay screen of shop 101 for the user with this phone (balance 10, 50 points). */
    private View open(String phone) {
        // Must come before the login and the first tap. Otherwise the first tap of this test can
        // fall within a second of the last tap of an earlier test and be taken as a double tap.
        LastTap.passIt();
        // Logs in before the launch, because opening the screen sends shopOrder at once; the first
        // test checks that request's memberId right after open.
        Screens.login(phone);
        // memberId is passed as an int extra; get() returns the launched activity instance.
        activity = Launch.open(BuyDetailActivity.class,
                new Intent(app, BuyDetailActivity.class).putExtra("memberId", 101)).get();
        // Gives the shopOrder answer time to fill the screen before the shop name and sums are
        // read.
        Screens.pass(1500);
        // The ids used by the tests (tv_time, buy_shop_pay, lastMoney and others) are looked up
        // inside this fragment's root view.
        return activity.findFragment(BuyDetailDelegate.class).getView();
    }

    /**
     * Returns the "params" entry of the last request the stub server recorded under this call
     * name.
     */
    private static Map<?, ?> sent(String call) {
        return (Map<?, ?>) ApiServer.get().lastRequest(call).get("params");
    }

    /**
     * The newest order of the account, taken as the last row findAll returns. With no order for
     * the account, size() - 1 is -1 and get throws.
     */
    private static Map<String, Object> lastOrder(long accountId) {
        List<Map<String, Object>> orders = ApiServer.get().db().findAll("orders", "accountId", accountId);
        return orders.get(orders.size() - 1);
    }

    /** Pays this total at shop 101 with WeChat: the order made, and WeChat's answer delivered. */
    private Map<String, Object> payWithWechat(String phone, long accountId, String total) {
        // Same opening as the tests, so each caller gets a fresh pay screen with the guard clock
        // moved on.
        View page = open(phone);
        ((EditText) page.findViewById(R.id.tv_time)).setText(total);
        tap(page.findViewById(R.id.buy_shop_pay));
        Map<String, Object> order = lastOrder(accountId);
        // Status 1 is checked before WeChat's answer, so the later status 2 can only come from
        // that answer.
        assertEquals("waits for WeChat", 1L, Db.num(order.get("status")));
        // ERR_OK is WeChat SDK's code for a successful payment. WechatPayAnswer.intent wraps it in
        // an intent for WXPayEntryActivity.
        Launch.open(WXPayEntryActivity.class, WechatPayAnswer.intent(app, BaseResp.ErrCode.ERR_OK));
        // Waits for the status request that the answer sets off, and for the success page to
        // replace the pay screen.
        Screens.pass(2000);
        return order;
    }

    /**
     * Worked sums: 100 × 0.88 = 88, so 12 off; 88 − 0.5 for the points = 87.5; 87.5 − 10 of
     * balance = 77.5 sent to WeChat.
     */
    @Test
    public void moneyLeftToPayGoesToWechatAndItsAnswerOpensTheSuccessPage() throws Exception {
        View page = open("13700001401");
        assertEquals(101L, Db.num(sent("shopOrder").get("memberId")));
        assertEquals("星光火锅", text(page, R.id.shop_name));

        // 100 less 12 off (8.8折), 50 points (¥0.5) and the balance of 10
        ((EditText) page.findViewById(R.id.tv_time)).setText("100");
        assertEquals("-¥12", text(page, R.id.discountMoney));
        assertEquals("抵扣50积分，优惠¥0.5", text(page, R.id.jifenMoney));
        assertEquals("¥77.5", text(page, R.id.lastMoney));
        tap(page.findViewById(R.id.buy_shop_pay));
        // payMoney and balance arrive as separate params: the WeChat part and the balance part of
        // the same bill.
        assertEquals(77.5, Db.dbl(sent("getMiniPay").get("payMoney")), 0.001);
        assertEquals(10.0, Db.dbl(sent("getMiniPay").get("balance")), 0.001);
        Map<String, Object> order = lastOrder(1401L);
        assertEquals(1L, Db.num(order.get("status")));

        // WeChat pays: its answer reaches WXPayEntryActivity, the app asks for the order's status
        Launch.open(WXPayEntryActivity.class, WechatPayAnswer.intent(app, BaseResp.ErrCode.ERR_OK));
        Screens.pass(2000);
        // The status request carries the number of the order just made, not of any older one.
        assertEquals(order.get("orderNo"), sent("getOrderStatus").get("orderNo"));
        assertEquals(2L, Db.num(order.get("status")));
        // The whole balance of 10 went into this bill, so nothing is left.
        assertEquals(0.0, Db.dbl(ApiServer.get().db().get("users", "accountId", 1401L).get("balance")), 0.001);
        // the order list (getRecordList, as RecordListDelegate asks for it) shows the paid order
        TreeMap<String, Object> ask = new TreeMap<>();
        // Page 1 with 20 rows; TreeMap keeps the keys in sorted order for getSign and the request
        // body.
        ask.put("current", 1);
        ask.put("size", 20);
        ask.put("loginToken", LocalDataManager.getInstance().getToken());
        // blockingFirst waits for the service's first answer. The first record is then taken as
        // this order, which the orderNo check below enforces.
        RecordResultBean listed = StarHttp.getService(Configurator.V2Url)
                .getRecordList(StarHttp.getSign(ask), StarHttp.getRequestBody(ask)).blockingFirst().getData().getRecords().get(0);
        assertEquals(order.get("orderNo"), listed.getOrderNumber());
        // Status 2 is read as paid, the same value the order row reached after WeChat's answer.
        assertEquals("paid", 2, listed.getOrderStatus());
        assertEquals(77.5, listed.getPayMoney(), 0.001);
        CommonPaySuccessDelegate success = activity.findFragment(CommonPaySuccessDelegate.class);
        Screens.save(activity, "14-pay-success");
        assertEquals("支付¥77.5", text(success.getView(), R.id.order_money));
        assertEquals("-¥12", text(success.getView(), R.id.discount_money));
    }

    /**
     * Worked sums: 20 × 0.88 = 17.6 (2.4 off); 17.6 − 0.5 = 17.1; 17.1 − 10 of balance = 7.1 paid
     * with WeChat. The red packet amount 0.86 comes from the stub server's answer to
     * ShopBuyGetPacket.
     */
    @Test
    public void theSuccessPageGivesItsRedPacketOnceAndOpensTheReview() throws Exception {
        // 20 less 2.4 off, 50 points (¥0.5) and the balance of 10: 7.1 paid with WeChat
        Map<String, Object> order = payWithWechat("13700001402", 1402L, "20");
        View success = activity.findFragment(CommonPaySuccessDelegate.class).getView();
        tap(success.findViewById(R.id.red_packet_title));
        assertEquals(order.get("orderNo"), sent("ShopBuyGetPacket").get("orderNo"));
        PopupWindow packet = shadowOf(app).getLatestPopupWindow();
        Screens.save(activity, "14-pay-packet");
        assertEquals("0.86", text(packet.getContentView(), R.id.red_money));
        // Exactly one packet row exists for the account after the tap.
        assertEquals(1, ApiServer.get().db().findAll("redPackets", "accountId", 1402L).size());
        packet.getContentView().findViewById(R.id.close_bt).performClick();
        // After the popup closes, the title reads as already taken, which is the once part of this
        // test.
        assertEquals("已领取，查看红包~", text(success, R.id.red_status));

        // The review entry of the success page opens EvaluateSendDelegate in the same activity.
        tap(success.findViewById(R.id.sole_title));
        assertNotNull("the review page opens", activity.findFragment(EvaluateSendDelegate.class));
    }

    /**
     * Worked sums: 5 × 0.88 = 4.4; 44 points take off 0.44, leaving 3.96; the balance of 10 pays
     * that, leaving 6.04 and 0 for WeChat. No WXPayEntryActivity is opened here.
     */
    @Test
    public void aBillTheBalanceCoversOpensTheSuccessPageAtOnce() throws Exception {
        // 5 less 0.6 off, 44 points (¥0.44) and 3.96 of the balance: nothing left for WeChat
        View page = open("13700001403");
        ((EditText) page.findViewById(R.id.tv_time)).setText("5");
        // the success page replaces the pay screen while the no-discount field has the focus
        tap(page.findViewById(R.id.select_title));
        // requestFocus must succeed, so the replacement really happens with the field focused.
        assertTrue(page.findViewById(R.id.no_discount_money).requestFocus());
        // The screen already shows nothing left to pay before the tap.
        assertEquals("¥0.0", text(page, R.id.lastMoney));
        tap(page.findViewById(R.id.buy_shop_pay));
        assertEquals(3.96, Db.dbl(sent("getMiniPay").get("balance")), 0.001);
        // Status 2 straight after the pay tap: the order is paid when it is made, with no WeChat
        // answer in between.
        assertEquals("paid when made", 2L, Db.num(lastOrder(1403L).get("status")));
        assertEquals(6.04, Db.dbl(ApiServer.get().db().get("users", "accountId", 1403L).get("balance")), 0.001);
        CommonPaySuccessDelegate success = activity.findFragment(CommonPaySuccessDelegate.class);
        Screens.save(activity, "14-pay-by-balance");
        assertEquals("支付¥0", text(success.getView(), R.id.order_money));
    }

    /**
     * With a total of 50, a no-discount part of 60 is rejected. The field falls back to its
     * previous text, 6, and the discount is (50 − 6) × 0.12 = 5.28. From an empty field the
     * rejected 60 leaves the field empty.
     */
    @Test
    public void aNoDiscountPartAboveTheTotalIsRefused() {
        View page = open("13700001401");
        tap(page.findViewById(R.id.select_title));
        ((EditText) page.findViewById(R.id.tv_time)).setText("50");
        EditText noDiscount = page.findViewById(R.id.no_discount_money);
        noDiscount.setText("6");
        noDiscount.setText("60");
        assertEquals("你输入的消费总额小于不参与优惠\n金额，请重新输入", ShadowToast.getTextOfLatestToast());
        assertEquals("the amount before is back", "6", noDiscount.getText().toString());
        assertEquals("-¥5.28", text(page, R.id.discountMoney));
        noDiscount.setText("");
        noDiscount.setText("60"); // pasted into the empty field
        assertEquals("", noDiscount.getText().toString());
    }

    /**
     * Clearing the total and then switching the balance with the notice control must not enable
     * pay with nothing to pay.
     */
    @Test
    public void aClearedTotalLeavesPayOffWhenTheBalanceIsSwitched() {
        View page = open("13700001401");
        ((EditText) page.findViewById(R.id.tv_time)).setText("100");
        ((EditText) page.findViewById(R.id.tv_time)).setText("");
        page.findViewById(R.id.notice).performClick();
        assertFalse(page.findViewById(R.id.buy_shop_pay).isEnabled());
    }
}
