/*
 * Robolectric tests that reach the gift pack screens from the discover page's 礼包 trade entry and
 * check them against the in-process ApiServer. openList optionally logs in, stores 深圳市 as the
 * city, launches HomeActivity into the home field and taps the entry. openPack then opens the
 * first pack of that list, so it must follow openList. The sent helper reads the params of a
 * call's latest request, and Db.num turns recorded values into longs for comparison.
 */
package com.gt.planet.delegate.home.other;

import static com.gt.planet.Screens.tap;
import static com.gt.planet.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.gt.planet.Launch;
import com.gt.planet.R;
import com.gt.planet.Screens;
import com.gt.planet.activity.HomeActivity;
import com.gt.planet.activity.otheractivity.LoginActivity;
import com.gt.planet.activity.otheractivity.verificationActivity;
import com.gt.planet.bean.LocationDataBean;
import com.gt.planet.delegate.home.HomeFirstDelegate;
import com.gt.planet.delegate.home.HomeMainDelegate;
import com.gt.planet.stub.server.ApiServer;
import com.gt.planet.stub.server.Db;
import com.gt.planet.utils.LocalDataManager;
import com.gt.planet.wxapi.WXPayEntryActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The gift packs, from the home page's gift entry: the list a page at a time, a pack's
 * shops and gifts, buying it with WeChat, and a held pack's gifts to use in store.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GiftPacksTest {

    /**
     * The application context used to build the WeChat answer intent.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set by openList and read by openPack and the tests.
     */
    private HomeActivity home;

    @After
    public void close() {
        Launch.closeAll();
    }

    /** The gift list from the home page's trade menu (礼包), as the user with this phone (or nobody) sees it. */
    private View openList(String phone) {
        LastTap.passIt();
        // A null phone leaves the user logged out.
        if (phone != null) {
            Screens.login(phone);
        }
        LocationDataBean city = new LocationDataBean(); // the city the user chose before
        city.setCityCode("440300");
        city.setCityName("深圳市");
        LocalDataManager.getInstance().saveLocationData(city);
        home = Launch.home();
        HomeFirstDelegate discover = home.findFragment(HomeMainDelegate.class).findChildFragment(HomeFirstDelegate.class);
        RecyclerView trades = discover.getView().findViewById(R.id.mediaRecyclerView);
        trades.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        trades.layout(0, 0, 1080, trades.getMeasuredHeight());
        // With the trades row laid out, its children exist; index 3 is the fourth entry, checked
        // to be 礼包 before its title is tapped.
        View gifts = trades.getChildAt(3);
        assertEquals("礼包", text(gifts, R.id.name));
        tap(gifts.findViewById(R.id.title));
        return home.findFragment(FirstGiftListDelegate.class).getView();
    }

    /** The first pack of the list (601, 新人礼包). */
    private View openPack(View list) {
        RecyclerView packs = list.findViewById(R.id.recyclerView);
        // The pack opens from its picture's tap.
        tap(packs.getChildAt(0).findViewById(R.id.item_image));
        return home.findFragment(FirstGiftPacketListDelegate.class).getView();
    }

    private static Map<?, ?> sent(String call) {
        return (Map<?, ?>) ApiServer.get().lastRequest(call).get("params");
    }

    @Test
    public void theListLoadsMorePagesAndAPackIsBoughtWithWechat() throws Exception {
        List<Map<String, Object>> extra = new ArrayList<>();
        // Packs are inserted with ids from 1511 upward until the table holds 21, one more than a
        // page of 20, however many it held before.
        for (long id = 1511; ApiServer.get().db().table("giftPackages").size() < 21; id++) {
            extra.add(ApiServer.get().db().insert("giftPackages", "giftPackageId", id, "name", "礼包" + id,
                    "indexImage", "", "price", 1.0, "giftIds", new ArrayList<>()));
        }
        try {
            View list = openList("13700001501");
            RecyclerView packs = list.findViewById(R.id.recyclerView);
            assertEquals(20, packs.getAdapter().getItemCount());
            Screens.save(home, "15-gift-list");
            assertEquals("a pack without its picture shows the placeholder", PixelFormat.OPAQUE,
                    ((ImageView) packs.getChildAt(0).findViewById(R.id.item_image)).getDrawable().getOpacity());
            SmartRefreshLayout more = list.findViewById(R.id.refreshLayout);
            // autoLoadmore must start a load. Page 2 is then requested and the list reaches 21.
            assertTrue("pulling up at the end loads more", more.autoLoadmore());
            Screens.pass(3000);
            assertEquals(2L, Db.num(sent("getGiftPackageList").get("current")));
            assertEquals(21, packs.getAdapter().getItemCount());
            // back from a pack, the list starts again at page 1 and loads more again
            openPack(list);
            home.onBackPressed();
            Screens.pass(1500);
            assertEquals(20, packs.getAdapter().getItemCount());
            assertTrue("more pages load again", more.autoLoadmore());
            Screens.pass(3000);
            assertEquals(21, packs.getAdapter().getItemCount());
        } finally {
            // The extra packs are removed before the pack checks below, so the later list and pack
            // pages see the table as it was.
            ApiServer.get().db().table("giftPackages").removeAll(extra);
        }

        // Opens pack 601 again from the current list, after the extra packs are gone.
        View pack = openPack(home.findFragment(FirstGiftListDelegate.class).getView());
        List<String> texts = Screens.save(home, "15-gift-pack");
        assertTrue(texts.toString(), texts.contains("新人礼包") && texts.contains("星光火锅") && texts.contains("酸梅汤一壶"));
        assertEquals("礼包价¥9.9", text(pack, R.id.buy_message));
        assertEquals("原价¥28", text(pack, R.id.old_price));

        tap(pack.findViewById(R.id.bt_buy_gift_packet));
        // The buy tap sends the WeChat buy call with pack id 601 and creates an order for account
        // 1501. The last of that account's orders is taken as the new one, with status 1.
        assertEquals(601L, Db.num(sent("GiftPacketminiWechatBuy").get("giftPackageId")));
        List<Map<String, Object>> orders = ApiServer.get().db().findAll("orders", "accountId", 1501L);
        Map<String, Object> order = orders.get(orders.size() - 1);
        assertEquals(1L, Db.num(order.get("status")));

        // WeChat pays: its answer reaches WXPayEntryActivity, the pack page asks for the order's status
        Launch.open(WXPayEntryActivity.class, WechatPayAnswer.intent(app, BaseResp.ErrCode.ERR_OK));
        Screens.pass(2000);
        // The pack page's status query names this order. Afterwards the order's status is expected
        // to be 2, and the account holds one purchase.
        assertEquals(order.get("orderNo"), sent("getOrderStatus").get("orderNo"));
        assertEquals(2L, Db.num(order.get("status")));
        assertEquals(1, ApiServer.get().db().findAll("giftPurchases", "accountId", 1501L).size());
        View success = home.findFragment(CommonPaySuccessDelegate.class).getView();
        Screens.save(home, "15-gift-paid");
        // The success page shows the paid 9.9 and the pack name.
        assertEquals("支付¥9.9", text(success, R.id.order_money));
        assertEquals("新人礼包", text(success, R.id.discount_money));
    }

    @Test
    public void aHeldPacksGiftIsUsedInStoreAndItsShopOpens() {
        View pack = openPack(openList("13700001502"));
        // Account 1502 already holds the pack, so the button reads 已购买 and the gift offers 到店领取.
        assertEquals("已购买", text(pack, R.id.bt_buy_gift_packet));
        // The pack page lists shops, each with a nested RecyclerView of its gifts. The first gift
        // of the first shop is used.
        ViewGroup shopRow = (ViewGroup) ((RecyclerView) pack.findViewById(R.id.recyclerView)).getChildAt(0);
        View gift = ((RecyclerView) shopRow.findViewById(R.id.recyclerView_item)).getChildAt(0);
        assertEquals("到店领取", text(gift, R.id.user_is));
        tap(gift.findViewById(R.id.user_is));
        Intent use = shadowOf(home).getNextStartedActivity();
        assertEquals(verificationActivity.class.getName(), use.getComponent().getClassName());
        // 0 is the default read when fromType is missing, so 3 must really have been passed.
        assertEquals(3, use.getIntExtra("fromType", 0));
        assertNotNull(use.getSerializableExtra("giftBean"));

        tap(shopRow.findViewById(R.id.item_title));
        // The shop may still be on the loading screen or already on ShopDetailDelegate, so either
        // passes. The shop fetched must be 101.
        assertTrue("the shop opens", home.findFragment(LoadingDelegate.class) != null
                || home.findFragment(ShopDetailDelegate.class) != null);
        assertEquals("101", ((List<?>) ApiServer.get().lastRequest("getMemberInfo").get("args")).get(0));
    }

    @Test
    public void buyingWithoutLoginOpensTheLogin() {
        View pack = openPack(openList(null));
        // With no login, the buy tap starts LoginActivity with type 2 instead of buying.
        tap(pack.findViewById(R.id.bt_buy_gift_packet));
        Intent login = shadowOf(home).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(2, login.getIntExtra("type", 0));
    }
}
