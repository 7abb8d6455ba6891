/*
 * Reaches a shop's page the way a user does (login, city popup, home row) and then taps its parts.
 * Each test checks what the stub server was asked, through lastRequest args or params, and what
 * the page shows, starts or pops up. openShop sets the home field that near, texts and the tests
 * read. Taps go through the local tap, which first moves Robolectric's clock on by a second so the
 * app's double-tap guard lets them through. Tests that need extra rows insert them into the stub
 * Db and remove them in a finally block.
 */
package com.gt.planet.delegate.home.other;

import static com.gt.planet.Screens.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.gt.planet.R;
import com.gt.planet.Launch;
import com.gt.planet.Screens;
import com.gt.planet.activity.HomeActivity;
import com.gt.planet.activity.otheractivity.ImageDetailsActivity;
import com.gt.planet.activity.otheractivity.ImagePagerActivity;
import com.gt.planet.activity.otheractivity.verificationActivity;
import com.gt.planet.bean.result.MemberInfoResultBean;
import com.gt.planet.bean.rxbus.SocketRxBusBean;
import com.gt.planet.html.webactivity.X5WebCommonViewActivity;
import com.gt.planet.html.webactivity.X5WebShopViewActivity;
import com.gt.planet.wxapi.ShareGridDialog;
import com.gt.planet.stub.server.ApiServer;
import com.gt.planet.utils.RxBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

/** The shop page as a user reaches it: home, a shop row, the loading screen, the shop's page. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShopPageTest {

    /**
     * Set by openShop; every later lookup searches this activity's window.
     */
    private HomeActivity home;

    /** Logs in as the seeded member, opens home and taps the row of the shop named. */
    private void openShop(String cityName, String name) throws Exception {
        // Home is launched before the login here; Screens.pass(3000) then lets the logged-in data
        // load.
        home = Launch.home();
        Application app = RuntimeEnvironment.getApplication();
        Screens.login("13800000000");
        Screens.pass(3000);
        home.findViewById(R.id.location_icon_title).performClick();
        Screens.pass(300);
        // The city list opened by the location icon is the latest popup of the application.
        PopupWindow cities = shadowOf(app).getLatestPopupWindow();
        View city = find(cities.getContentView(), cityName);
        // Climbs from the city's text to the direct child of the RecyclerView, the row item, which
        // is what gets clicked. If the text had no RecyclerView above it, the cast of the root's
        // parent would throw ClassCastException.
        while (!(city.getParent() instanceof RecyclerView)) {
            city = (View) city.getParent();
        }
        // Each click in openShop comes a second after the last one, clear of the double-tap guard.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        city.performClick();
        Screens.pass(3000);
        // Searches the whole window after the city change, so the row must be on screen in the new
        // city's list.
        View row = find(home.getWindow().getDecorView(), name);
        assertNotNull("the home list shows " + name, row);
        // rl_bg is the id of a shop row's root; climbing to it clicks the row rather than its
        // name.
        while (row.getId() != R.id.rl_bg) {
            row = (View) row.getParent();
        }
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        row.performClick();
        // 2.5 s covers the loading screen and the shop page's first requests.
        Screens.pass(2500);
    }

    /** Taps a view after the app's double-tap guard has passed. */
    private void tap(View view) {
        // The second before the click clears the double-tap guard; the 1.5 s after lets the tap's
        // request be answered.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        view.performClick();
        Screens.pass(1500);
    }

    /** The view with this id in the row that shows the text. */
    private View near(String text, int id) {
        // Climbs from the view showing the text to the first ancestor that holds the id.
        // findViewById also checks the view itself, so the result is the id nearest to the text.
        // Example: near("招牌肥牛", R.id.use_false) gives the use button of that item's row.
        View view = find(home.getWindow().getDecorView(), text);
        while (view.findViewById(id) == null) {
            view = (View) view.getParent();
        }
        return view.findViewById(id);
    }

    /**
     * Depth-first, parent before children: returns the first view with a click listener, or null
     * when none has one.
     */
    private static View firstClickable(View view) {
        if (view.hasOnClickListeners()) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = firstClickable(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private List<String> texts() {
        return Screens.texts(home.getWindow().getDecorView());
    }

    @Test
    public void aShopRowOpensItsPage() throws Exception {
        openShop("深圳市", "星光火锅");
        List<String> texts = Screens.save(home, "shop-page");
        assertEquals(Arrays.asList("101"), ApiServer.get().lastRequest("getMemberInfo").get("args"));
        assertTrue(texts.containsAll(Arrays.asList("星光火锅", "全店通用8.8折", "已获得3枚勋章", "（3条）", "10:00", "22:00",
                "门店地址：福田区深南大道1号  距您 >", "双人火锅套餐", "到店", "火锅四人餐", "排队有点久", "商家回复：感谢您的耐心，我们会改进")));
        assertFalse("an in-store discount is no mall one", texts.contains("商城"));
        tap(home.findViewById(R.id.address));
        // Robolectric has no map app installed, so the address tap shows the not-installed toast.
        assertEquals("no map app here: the page says so", "你尚未安装地图", ShadowToast.getTextOfLatestToast());
        // paying at the shop with no position known: the bill goes to the server
        int paid = ApiServer.get().count("getMiniPay");
        tap(home.findViewById(R.id.sole_title));
        View pay = home.findFragment(BuyDetailDelegate.class).getView();
        ((EditText) pay.findViewById(R.id.tv_time)).setText("100");
        tap(pay.findViewById(R.id.buy_shop_pay));
        assertEquals(paid + 1, ApiServer.get().count("getMiniPay"));
    }

    @Test
    public void complainingOnceADay() throws Exception {
        openShop("深圳市", "星光火锅");
        tap(home.findViewById(R.id.complain));
        EditText box = home.findViewById(R.id.suggestion);
        box.setText("太慢了");
        assertFalse("fewer than 10 characters cannot be sent", home.findViewById(R.id.reset).isEnabled());
        box.setText("上菜太慢，等了一个小时还没上齐");
        tap(home.findViewById(R.id.reset));
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        Map<String, Object> complaint = ApiServer.get().db().find("complaints", "memberId", 101L);
        assertEquals("上菜太慢，等了一个小时还没上齐", complaint.get("content"));
        tap(home.findViewById(R.id.complain));
        assertTrue(texts().contains("一天只能投诉一次哦！"));
    }

    @Test
    public void reviewsAllAndWithPictures() throws Exception {
        openShop("深圳市", "星光火锅");
        tap(home.findViewById(R.id.comment));
        assertTrue(Screens.save(home, "shop-reviews").containsAll(Arrays.asList("用户评价 (3)", "排队有点久", "服务热情，上菜快")));
        tap(home.findViewById(R.id.picture));
        assertEquals(true, ((Map<?, ?>) ApiServer.get().lastRequest("getComment").get("params")).get("hasImage"));
        List<String> texts = Screens.save(home, "shop-reviews-pictures");
        assertTrue(texts.contains("服务热情，上菜快"));
        assertFalse(texts.contains("排队有点久"));
    }

    @Test
    public void anItemOpensItsRulesAndMoreItemsTheirPage() throws Exception {
        openShop("深圳市", "星光火锅");
        tap(near("招牌肥牛", R.id.shop_image_false));
        assertEquals(Arrays.asList("101", "202"), ApiServer.get().lastRequest("getDetail").get("args"));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(Screens.texts(popup.getContentView()).contains("团购，原价¥58.0"));
        // The rules popup is dismissed before the more-items link is tapped.
        popup.dismiss();
        tap(home.findViewById(R.id.more_item_song));
        assertNotNull(ApiServer.get().lastRequest("getShopDetailItemList"));
        assertTrue(Screens.save(home, "shop-items").contains("招牌肥牛"));
    }

    @Test
    public void aHotelRoomShowsItsDetail() throws Exception {
        openShop("广州市", "羊城茶楼");
        tap(near("大床房", R.id.main_content));
        tap(near("雅致大床房", R.id.bg_image));
        assertEquals(1101L, ((Number) ((Map<?, ?>) ApiServer.get().lastRequest("HotelRoomDetail").get("params")).get("roomTypeId")).longValue());
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(Screens.texts(popup.getContentView()).containsAll(Arrays.asList("大床", "3-8", "独立卫浴")));
    }

    @Test
    public void aBoughtGiftShowsItsRules() throws Exception {
        // the member holds the gift pack as buying it (the gift area) leaves it
        Map<String, Object> bought = ApiServer.get().db().insert("giftPurchases", "accountId", 1L, "giftPackageId", 601L);
        try {
            openShop("深圳市", "星光火锅");
            tap(near("酸梅汤一壶", R.id.shop_image));
        } finally {
            ApiServer.get().db().table("giftPurchases").remove(bought);
        }
        // Gift rules are asked for with type 2, for gift 401 of shop 101.
        Map<?, ?> params = (Map<?, ?>) ApiServer.get().lastRequest("getDetail").get("params");
        assertEquals(Arrays.asList("101", "401"), ApiServer.get().lastRequest("getDetail").get("args"));
        assertEquals(2, ((Number) params.get("type")).intValue());
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(Screens.texts(popup.getContentView()).contains("消费满100元"));
    }

    @Test
    public void useAnItemInStoreAndOpenThePictures() throws Exception {
        openShop("深圳市", "星光火锅");
        tap(near("招牌肥牛", R.id.use_false));
        Intent use = shadowOf(home).getNextStartedActivity();
        assertEquals(verificationActivity.class.getName(), use.getComponent().getClassName());
        assertEquals(4, use.getIntExtra("fromType", 0));
        assertEquals("招牌肥牛", ((MemberInfoResultBean.ItemListEntity.NewItemListEntity) use.getSerializableExtra("shopItemBean")).getName());
        tap(home.findViewById(R.id.head_image));
        tap(home.findFragment(shopPicturesDelegate.class).getView().findViewById(R.id.rl_bg));
        Intent picture = shadowOf(home).getNextStartedActivity();
        assertEquals(ImageDetailsActivity.class.getName(), picture.getComponent().getClassName());
        home.onBackPressed();
        Screens.pass(500);
        tap(firstClickable(home.findViewById(R.id.banner)));
        Intent banner = shadowOf(home).getNextStartedActivity();
        assertEquals(ImagePagerActivity.class.getName(), banner.getComponent().getClassName());
    }

    @Test
    public void callTheShopAndShareIt() throws Exception {
        openShop("深圳市", "星光火锅");
        tap(home.findViewById(R.id.phone));
        Dialog call = ShadowDialog.getLatestDialog();
        assertTrue(Screens.texts(call.getWindow().getDecorView()).contains("0755-8888101"));
        tap(find(call.getWindow().getDecorView(), "呼叫"));
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(home).getNextStartedActivity().getAction());
        assertNull("no call before the permission is granted", shadowOf(home).getNextStartedActivity());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CALL_PHONE);
        tap(home.findViewById(R.id.phone));
        tap(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "呼叫"));
        Intent dial = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, dial.getAction());
        assertEquals("tel:0755-8888101", dial.getDataString());
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        shadowOf(home.getPackageManager()).installPackage(wechat);
        tap(home.findViewById(R.id.share));
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShareGridDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void moreDiscountsInTwoTabs() throws Exception {
        openShop("广州市", "羊城茶楼");
        tap(home.findViewById(R.id.serve));
        List<String> texts = Screens.save(home, "shop-discounts");
        assertTrue(texts.contains("暂无商城特权~"));
        assertTrue("in-store discounts say 到店", texts.contains("到店") && !texts.contains("商城"));
        assertEquals(1, ((Number) ((Map<?, ?>) ApiServer.get().lastRequest("getDiscountGoods").get("params")).get("type")).intValue());
        assertEquals(Arrays.asList("104"), ApiServer.get().lastRequest("getDiscountGoods").get("args"));
    }

    @Test
    public void moreMealSets() throws Exception {
        openShop("广州市", "羊城茶楼");
        assertFalse(texts().contains("家庭聚会餐"));
        tap(home.findViewById(R.id.more_item_package));
        assertEquals(Arrays.asList("104"), ApiServer.get().lastRequest("packageShop").get("args"));
        assertTrue(Screens.save(home, "shop-meal-sets").contains("家庭聚会餐"));
    }

    @Test
    public void hotelDatesReloadTheRooms() throws Exception {
        // the only twin room is booked for tomorrow night (bookings come from the hotel's own page)
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        Map<String, Object> booking = ApiServer.get().db().insert("roomBookings", "roomTypeId", 1102L,
                "beginTime", tomorrow.getTimeInMillis(), "endTime", tomorrow.getTimeInMillis() + 24 * 3600 * 1000L);
        try {
            openShop("广州市", "羊城茶楼");
            tap(near("双床房", R.id.main_content));
            assertEquals("预订", ((TextView) near("商务双床房", R.id.hotel_order)).getText().toString());
            tap(home.findViewById(R.id.hotel_settled));
            PopupWindow dates = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            // The day cell of tomorrow is looked up by its day number with the 离店 label; for a
            // tomorrow on the 15th the text is "15\n離店" with 15 as the number.
            View start = find(dates.getContentView(), tomorrow.get(Calendar.DAY_OF_MONTH) + "\n离店");
            // the next day is found before the tap, which redraws the month rows; it may lie in the next
            // week's or month's row
            ViewGroup months = (ViewGroup) start.getParent().getParent();
            // Collects the clickable day cells row by row, so the cell after start is the next day
            // even across a week row. If start were the last clickable cell, indexOf + 1 would run
            // past the list and throw.
            List<View> days = new ArrayList<>();
            for (int r = 0; r < months.getChildCount(); r++) {
                if (months.getChildAt(r) instanceof ViewGroup) {
                    ViewGroup week = (ViewGroup) months.getChildAt(r);
                    for (int c = 0; c < week.getChildCount(); c++) {
                        if (week.getChildAt(c).hasOnClickListeners()) {
                            days.add(week.getChildAt(c));
                        }
                    }
                }
            }
            View end = days.get(days.indexOf(start) + 1);
            // start gets a plain click with no clock advance, then end gets the guarded tap.
            start.performClick();
            tap(end);
        } finally {
            // The booking is removed before the asserts, which read only the recorded request and
            // the redrawn page.
            ApiServer.get().db().table("roomBookings").remove(booking);
        }
        Map<?, ?> params = (Map<?, ?>) ApiServer.get().lastRequest("getMemberInfo").get("params");
        assertEquals(24 * 3600 * 1000L, ((Number) params.get("endTime")).longValue() - ((Number) params.get("beginTime")).longValue());
        tap(near("双床房", R.id.main_content));
        Screens.save(home, "shop-hotel-dates");
        assertEquals("已满", ((TextView) near("商务双床房", R.id.hotel_order)).getText().toString());
    }

    @Test
    public void moreGiftPacksLoadPageByPage() throws Exception {
        // 21 packets of the shop: the more page's second page holds the last
        List<Map<String, Object>> extra = new ArrayList<>();
        for (long id = 1611; id <= 1630; id++) {
            extra.add(ApiServer.get().db().insert("giftPackages", "giftPackageId", id, "name", "礼包" + id,
                    "indexImage", "", "price", 1.0, "giftIds", new ArrayList<>(Arrays.asList(402L))));
        }
        try {
            openShop("广州市", "羊城茶楼");
            assertTrue("more than five gifts: the page offers more", home.findViewById(R.id.more_gift_packet_title).isEnabled());
            tap(home.findViewById(R.id.more_gift_packet_title));
            assertEquals(Arrays.asList("104"), ApiServer.get().lastRequest("getGiftInfo").get("args"));
            View page = home.findFragment(giftShopDelegate.class).getView();
            assertTrue(Screens.save(home, "shop-gift-packs").contains("总价值48.00元，现价19.90元抢购6份特权"));
            // autoLoadmore starts loading the next page; Screens.pass(3000) lets its answer
            // arrive.
            assertTrue(((SmartRefreshLayout) page.findViewById(R.id.refreshLayout)).autoLoadmore());
            Screens.pass(3000);
            assertEquals(21, ((RecyclerView) page.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
            // Code 66 is the event value that, per the comment, WXPayEntryActivity posts after a
            // WeChat payment.
            RxBus.get().post(new SocketRxBusBean(66)); // as WXPayEntryActivity posts it when WeChat has paid
            Screens.pass(3000);
            assertEquals("page 1 again", 20, ((RecyclerView) page.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        } finally {
            // The added packs are removed even when an assert fails.
            ApiServer.get().db().table("giftPackages").removeAll(extra);
        }
    }

    @Test
    public void aBadgeOpensItsDialog() throws Exception {
        openShop("深圳市", "星光火锅");
        tap(near("星卡特权", R.id.bg_image));
        PopupWindow badge = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(Screens.texts(badge.getContentView()).containsAll(Arrays.asList("本店消费可享受8.8折特权", "前往买单")));
    }

    @Test
    public void theOpeningHoursOpenTheIntroduction() throws Exception {
        openShop("深圳市", "星光火锅");
        tap(home.findViewById(R.id.time));
        Intent page = shadowOf(home).getNextStartedActivity();
        assertEquals(X5WebCommonViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(ApiServer.get().host() + "/intro/index.html?memberId=101", page.getStringExtra("url"));
    }

    @Test
    public void takeawayOpensTheShopsOrderPage() throws Exception {
        openShop("深圳市", "星光火锅");
        tap(home.findViewById(R.id.order_title));
        Intent page = shadowOf(home).getNextStartedActivity();
        assertEquals(X5WebShopViewActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("url").endsWith("/food/index.html?memberId=101"));
    }
}
