/*
 * Walks the order records of the my tab under Robolectric, against the test's API server and its
 * database. openOrders() logs in, opens the my tab and taps the record entry, so each test starts
 * from the order list. A test that needs an unpaid order calls waitingOrder() before openOrders(),
 * so the list request already returns that order. tap() and confirm() advance the clock one second
 * before each click and then run the looper for 1.5 s. The assertions read both what the screens
 * show and the requests and rows the server recorded.
 */
package com.gt.planet.delegate.my.record;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.gt.planet.Launch;
import com.gt.planet.R;
import com.gt.planet.Screens;
import com.gt.planet.delegate.home.HomeMainDelegate;
import com.gt.planet.delegate.my.HomeTwoDelegate;
import com.gt.planet.stub.server.ApiServer;
import com.gt.planet.stub.server.Db;
import com.gt.planet.wxapi.WXPayEntryActivity;
import com.orhanobut.hawk.Hawk;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.List;
import java.util.Map;

import me.yokeyword.fragmentation.SupportActivity;
import me.yokeyword.fragmentation.SupportFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

/**
 * The orders, from the my tab: the list, an order, an appointment cancelled, a waiting
 * order cancelled after confirming, and one paid again through WeChat.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OrdersTest {

    private static final String PHONE = "13700001801";
    /**
     * Set by openOrders(); the view helpers below use it to reach the fragments.
     */
    private SupportActivity home;

    @After
    public void close() {
        Launch.closeAll();
    }

    /** Logs in, opens the my tab from the start and taps 消费记录. */
    private void openOrders() {
        Screens.login(PHONE);
        home = Launch.home();
        ((TabLayout) home.findViewById(R.id.tab_main)).getTabAt(2).select();
        Screens.pass(1500);
        tap(home.findFragment(HomeMainDelegate.class).findChildFragment(HomeTwoDelegate.class).getView()
                .findViewById(R.id.rl_record));
    }

    /** An order waiting for its payment, as paying at a shop leaves it. */
    private String waitingOrder(long shop) {
        Db db = ApiServer.get().db();
        // Holding the database lock makes taking the next id and inserting the row a single step
        // for any other thread that uses the same lock.
        synchronized (db.lock()) {
            String orderNo = "P" + db.nextId();
            // Status 1 with orderType 1 is the waiting order that the detail offers to pay or
            // cancel; createTime is now, so the detail's countdown still reads 04: minutes.
            db.insert("orders", "orderNo", orderNo, "accountId", 1801L, "memberId", shop, "orderType", 1, "status", 1,
                    "money", 30.0, "payMoney", 30.0, "balance", 0.0, "useIntegral", 0.0, "createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            return orderNo;
        }
    }

    private void tap(View view) {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        view.performClick();
        Screens.pass(1500);
    }

    /** Taps the order row of this shop. */
    private void tapRow(String shop) {
        RecyclerView rows = (RecyclerView) view(RecordListDelegate.class, R.id.recyclerView);
        // Measuring and laying out the list at 1080 by 5000 px makes it bind a row view for every
        // order that fits in that height, so the loop can reach rows beyond the default layout.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 5000);
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            // The first row whose shop_name matches exactly is tapped; the search stops there.
            if (shop.equals(((TextView) row.findViewById(R.id.shop_name)).getText().toString())) {
                tap(row.findViewById(R.id.main_content));
                return;
            }
        }
        // Failing here names the shop that never appeared in the list.
        throw new AssertionError("no order of " + shop);
    }

    private View view(Class<? extends SupportFragment> screen, int id) {
        return home.findFragment(screen).getView().findViewById(id);
    }

    private String text(Class<? extends SupportFragment> screen, int id) {
        return ((TextView) view(screen, id)).getText().toString();
    }

    private static Map<?, ?> params(String call) {
        // Reads the parameters of the latest recorded request of that call; a call that was never
        // made gives null here and fails at get.
        return (Map<?, ?>) ApiServer.get().lastRequest(call).get("params");
    }

    private void confirm() {
        // Clicks the positive button of the most recent dialog, one second after the last click.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        dialog.findViewById(R.id.btn_pos).performClick();
        Screens.pass(1500);
    }

    @Test
    public void theListOpensAnOrderAndAnAppointmentIsCancelled() throws Exception {
        openOrders();
        List<String> texts = Screens.save(home, "18-orders");
        // The list asks for page 1 with 20 rows per page.
        assertEquals(1L, Db.num(params("getRecordList").get("current")));
        assertEquals(20L, Db.num(params("getRecordList").get("size")));
        assertTrue(texts.toString(), texts.contains("海风粤菜馆") && texts.contains("已支付"));
        assertTrue(texts.toString(), texts.contains("丝语美发") && texts.contains("待到店"));

        tapRow("海风粤菜馆");
        assertEquals("P20260102001801", text(RecordDetailDelegate.class, R.id.tv_orderNo));
        assertEquals("已支付", text(RecordDetailDelegate.class, R.id.tv_orderState));
        assertEquals("¥68", text(RecordDetailDelegate.class, R.id.consumeMoney));
        // Back from a paid order returns straight to the list; a waiting order asks first, as the
        // next test shows.
        home.onBackPressed();
        Screens.pass(500);

        tapRow("丝语美发");
        Screens.save(home, "18-appointment");
        // Opening an appointment asks the server for its details by its order number.
        assertEquals("Y20260101001801", params("beautyDetail").get("orderNo"));
        assertEquals("到店时间", text(RecordDetailDelegate.class, R.id.tv_orderNo_name));
        assertEquals("Tony", text(RecordDetailDelegate.class, R.id.tv_packageMan));
        assertEquals("取消预约", text(RecordDetailDelegate.class, R.id.shop_url));
        List<String> shown = Screens.texts(home.findFragment(RecordDetailDelegate.class).getView());
        // An appointment not yet paid hides every payment field.
        assertFalse("nothing paid yet", shown.contains("支付方式") || shown.contains("实付金额") || shown.contains("赠送积分"));
        tap(view(RecordDetailDelegate.class, R.id.shop_url));
        confirm();
        assertEquals("Y20260101001801", params("beautyDetailCancel").get("orderNo"));
        // The cancel reaches the database row, and the detail screen closes after it.
        assertEquals("已取消", ApiServer.get().db().get("orders", "orderNo", "Y20260101001801").get("appointmentStatus"));
        assertNull(home.findFragment(RecordDetailDelegate.class));
    }

    @Test
    public void aWaitingOrderCountsDownAsksBeforeLeavingAndIsCancelledAfterConfirming() throws Exception {
        // Shop 101 is the shop whose row is tapped by name below.
        String orderNo = waitingOrder(101L);
        openOrders();
        tapRow("星光火锅");
        Screens.save(home, "18-waiting-order");
        // The order number must stand right of its label in the laid-out detail.
        assertTrue("the number stands right of its label", view(RecordDetailDelegate.class, R.id.tv_orderNo).getLeft()
                > view(RecordDetailDelegate.class, R.id.tv_orderNo_name).getRight());
        assertTrue(text(RecordDetailDelegate.class, R.id.last_time).startsWith("支付剩余时间 04:"));
        assertEquals(View.VISIBLE, view(RecordDetailDelegate.class, R.id.pay_button).getVisibility());

        home.onBackPressed();
        Screens.pass(500);
        // Back on a waiting order opens a dialog instead of leaving.
        assertEquals("确认离开订单详情？", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txt_title)).getText().toString());
        // The negative button dismisses the dialog and keeps the detail open.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_neg).performClick();
        assertNotNull("leaving needs a confirm", home.findFragment(RecordDetailDelegate.class));

        tap(view(RecordDetailDelegate.class, R.id.pay_cancel));
        assertEquals("确定要取消订单吗？", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txt_title)).getText().toString());
        confirm();
        // The close request carries the order's number and its orderType of 1.
        assertEquals(orderNo, params("OrderClose").get("orderNo"));
        assertEquals(1L, Db.num(params("OrderClose").get("orderType")));
        // The server marks the order with status 9, which the list then shows as cancelled.
        assertEquals(9L, Db.num(ApiServer.get().db().get("orders", "orderNo", orderNo).get("status")));
        assertNull(home.findFragment(RecordDetailDelegate.class));
        assertTrue(Screens.texts(home.findFragment(RecordListDelegate.class).getView()).contains("已取消"));
    }

    @Test
    public void aWaitingOrderIsPaidAgainThroughWeChat() throws Exception {
        String orderNo = waitingOrder(104L);
        openOrders();
        tapRow("羊城茶楼");
        // Paying again sends OrderRepay with the order's number.
        tap(view(RecordDetailDelegate.class, R.id.pay_submit));
        assertEquals(orderNo, params("OrderRepay").get("orderNo"));
        // The app stores 6 under is_pay_success in Hawk; the default -1 stands for no stored
        // value.
        assertEquals(6, (int) Hawk.get("is_pay_success", -1));
        // The server saved a prepayId for the repay, and the answer below carries it back.
        Object prepayId = ApiServer.get().db().get("orders", "orderNo", orderNo).get("prepayId");
        assertNotNull(prepayId);

        // WeChat answers the pay request by starting its entry activity with the result.
        PayResp resp = new PayResp();
        resp.errCode = PayResp.ErrCode.ERR_OK;
        resp.prepayId = String.valueOf(prepayId);
        Bundle extras = new Bundle();
        // Writes the response fields into the bundle that becomes the intent's extras.
        resp.toBundle(extras);
        String content = "weixin://sendresp?appid=WX_APP_ID_PLACEHOLDER";
        // The extras beside the response give command type 5, the content, SDK version and app
        // package, and a checksum built from those same three values.
        Intent answer = new Intent(RuntimeEnvironment.getApplication(), WXPayEntryActivity.class).putExtras(extras)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token").putExtra("_wxapi_command_type", 5)
                .putExtra("_mmessage_content", content).putExtra("_mmessage_sdkVersion", 0x27000D41)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, 0x27000D41, "com.tencent.mm"));
        Launch.open(WXPayEntryActivity.class, answer);
        Screens.pass(1500);

        // On the answer the app asks the server for the order's status, which is now 2.
        assertEquals(orderNo, params("getOrderStatus").get("orderNo"));
        assertEquals(2L, Db.num(ApiServer.get().db().get("orders", "orderNo", orderNo).get("status")));
        assertEquals("已支付", text(RecordDetailDelegate.class, R.id.tv_orderState));
        // Once paid, the detail hides its pay buttons.
        assertEquals(View.GONE, view(RecordDetailDelegate.class, R.id.pay_button).getVisibility());
    }
}
