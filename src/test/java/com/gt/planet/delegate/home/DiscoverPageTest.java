/*
 * Robolectric tests that drive the home screen's first tab against the in-process ApiServer. Each
 * test starts HomeActivity through Launch, clicks real views and lets time pass with Screens.pass
 * so that requests and animations finish. It then checks both the screen and what the server
 * recorded or stored. Popups are read back from the application's shadow as the latest
 * PopupWindow. Pagers and popup contents are measured and laid out by laidOut before their
 * children are read. Shared state lives in LocalDataManager and the server's Db, and the @After
 * hook closes every launched activity.
 */
package com.gt.planet.delegate.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.gt.planet.Launch;
import com.gt.planet.R;
import com.gt.planet.Screens;
import com.gt.planet.activity.HomeActivity;
import com.gt.planet.activity.otheractivity.BuyDetailActivity;
import com.gt.planet.activity.otheractivity.CaptureActivity;
import com.gt.planet.bean.LocationDataBean;
import com.gt.planet.delegate.home.other.BuyDetailDelegate;
import com.gt.planet.delegate.home.other.packetListDelegate;
import com.gt.planet.delegate.home.shop.ShopStyleDelegate;
import com.gt.planet.delegate.myplanet.ApplyPlanetCarDelegate;
import com.gt.planet.othercontrol.banner.PagerContainer;
import com.gt.planet.stub.server.ApiServer;
import com.gt.planet.stub.server.Db;
import com.gt.planet.utils.LocalDataManager;
import com.orhanobut.hawk.Hawk;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** The discover page (首页 tab): the city, the cards, the trades, the lucky packet and the scan button. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DiscoverPageTest {

    /**
     * Closes every activity the test launched, so the next test starts its own HomeActivity. One
     * test also calls it midway to start the app again.
     */
    @After
    public void close() {
        Launch.closeAll();
    }

    /**
     * The discover tab's fragment is a child of HomeMainDelegate, not of the activity, so it is
     * looked up in two steps.
     */
    private static HomeFirstDelegate page(HomeActivity home) {
        return home.findFragment(HomeMainDelegate.class).findChildFragment(HomeFirstDelegate.class);
    }

    /** Lays the view out on a phone-sized screen, as showing it would. */
    private static <T extends View> T laidOut(T view) {
        // Width is exact at 1080 px, while height is capped at 1920 with AT_MOST, so the view
        // takes its content height up to one screen. Layout then uses that measured height, which
        // gives adapters and pagers the room to create the children that getChildAt reads.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 1080, view.getMeasuredHeight());
        return view;
    }

    /** The city a user chose before: Shenzhen. */
    private static void chooseShenzhen() {
        LocationDataBean bean = new LocationDataBean();
        bean.setCityCode("440300");
        bean.setCityName("深圳市");
        bean.setLatitude(22.5431); // where AMap (an outside service) put the city
        bean.setLongitude(114.0579);
        // Must run before Launch.home, because the tests that call it expect the first
        // city-dependent loads to use 440300.
        LocalDataManager.getInstance().saveLocationData(bean);
    }

    @Test
    public void theCityIsChosenInTheCityPopupAndKeptForTheNextStart() throws Exception {
        HomeActivity home = Launch.home();
        // lastRequest returns the most recent recorded request of that call name, so starting the
        // home screen must have asked for the city list.
        assertNotNull(ApiServer.get().lastRequest("FirstCity"));
        home.findViewById(R.id.location_icon_title).performClick();
        // The 600 ms pass lets the city popup open before it is read back from the application
        // shadow.
        Screens.pass(600);
        PopupWindow cities = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The popup's content is not laid out by a window here, so it is measured first; otherwise
        // the RecyclerView would have no child rows to click.
        RecyclerView list = laidOut(cities.getContentView()).findViewById(R.id.recyclerView);
        assertEquals("the cities the server runs in", 3, list.getAdapter().getItemCount());
        // Index 1 is the second of the three server cities, which the checks below expect to be
        // 广州市 with code 440100.
        list.getChildAt(1).performClick();
        Screens.pass(1500);

        assertEquals("广州市", ((TextView) home.findViewById(R.id.local_city)).getText().toString());
        assertEquals("440100", LocalDataManager.getInstance().getLocationData().getCityCode());
        Map<String, Object> shops = ApiServer.get().lastRequest("memberList");
        // String.valueOf compares the recorded city code whatever type the params map holds it as.
        assertEquals("the shop lists load for the city", "440100", String.valueOf(((Map<?, ?>) shops.get("params")).get("cityCode")));

        // Closing everything and launching again shows that the choice persisted in
        // LocalDataManager, not only in the old screen's views.
        Launch.closeAll();
        HomeActivity again = Launch.home();
        assertEquals("the next start shows the stored city", "广州市",
                ((TextView) again.findViewById(R.id.local_city)).getText().toString());
    }

    @Test
    public void theCardsAndTradesOpenTheirScreensAndPullingRefreshes() throws Exception {
        LocalDataManager.setFirst("first", null); // a new process: the cards load on its first page
        // The city is stored after the first-start flag is reset, and both are in place before the
        // launch reads them.
        chooseShenzhen();
        HomeActivity home = Launch.home();
        HomeFirstDelegate page = page(home);
        Screens.save(home, "discover");
        RecyclerView trades = page.getView().findViewById(R.id.mediaRecyclerView);
        assertEquals(4, trades.getAdapter().getItemCount());
        // Only rows the adapter created are checked. A name counts as uncut when
        // getGlobalVisibleRect succeeds and the visible rectangle has the view's full width and
        // height.
        for (int i = 0; i < trades.getChildCount(); i++) {
            TextView name = trades.getChildAt(i).findViewById(R.id.name);
            Rect shown = new Rect();
            assertTrue(name.getText() + " shows whole", name.getGlobalVisibleRect(shown)
                    && shown.width() == name.getWidth() && shown.height() == name.getHeight());
        }
        // Loading the page is expected to store the mall URL in Hawk under h5url, built from the
        // server host.
        assertEquals("the mall tab's page", ApiServer.get().host() + "/mall/index.html", Hawk.get("h5url"));
        View food = trades.getChildAt(0);
        assertEquals("美食", ((TextView) food.findViewById(R.id.name)).getText().toString());
        // The click goes to the row's title view. The first trade is of type 1, which opens
        // ShopStyleDelegate.
        food.findViewById(R.id.title).performClick();
        Screens.pass(600);
        assertNotNull("a trade of type 1 opens its shops", home.findFragment(ShopStyleDelegate.class));
        // Going back puts the discover page on top again, so the next clicks reach its views.
        home.onBackPressed();
        Screens.pass(600);

        // PagerContainer wraps the card ViewPager. The pager is laid out so that its first page
        // exists before that page's cover is clicked.
        ViewPager cards = ((PagerContainer) page.getView().findViewById(R.id.pager_container)).getViewPager();
        laidOut(cards).getChildAt(0).findViewById(R.id.image_cover).performClick();
        Screens.pass(600);
        assertNotNull("a card opens the member card screen", home.findFragment(ApplyPlanetCarDelegate.class));
        home.onBackPressed();
        Screens.pass(600);

        // The FirstIndexData count before the refresh is the baseline, so the check holds however
        // many loads the start made.
        int loads = ApiServer.get().count("FirstIndexData");
        ((SmartRefreshLayout) page.getView().findViewById(R.id.refreshLayout)).autoRefresh();
        Screens.pass(1500);
        assertEquals("pulling down reloads the page", loads + 1, ApiServer.get().count("FirstIndexData"));
    }

    @Test
    public void aLoggedInUserSeesTheGivenCardThenTheLuckyPacket() throws Exception {
        chooseShenzhen();
        // The Db rows below use accountId 1, the account this login is expected to reach.
        Screens.login("13800000000");
        Db db = ApiServer.get().db();
        // Writes to the shared Db are made while holding db.lock(), as in every test here.
        synchronized (db.lock()) {
            // An unshown given card is expected to pop up on start. Marking all of account 1's
            // existing packets as shown keeps the lucky packet popup out of this first step.
            db.insert("givenCards", "accountId", 1L, "activityId", 1L, "image", "card.png", "shown", false);
            for (Map<String, Object> packet : db.findAll("redPackets", "accountId", 1L)) {
                packet.put("shown", true); // the packets they have already seen
            }
        }
        HomeActivity home = Launch.home();
        assertNotNull(ApiServer.get().lastRequest("loginMyPlanet"));
        assertEquals("星友", LocalDataManager.getInstance().getUserInfo().getAccountName());
        // The latest popup after launch is the given-card one; its apply_car button leads to
        // ApplyPlanetCarDelegate.
        PopupWindow card = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        card.getContentView().findViewById(R.id.apply_car).performClick();
        Screens.pass(600);
        assertNotNull("the given card leads to the member card screen", home.findFragment(ApplyPlanetCarDelegate.class));
        home.onBackPressed();
        Screens.pass(600);

        synchronized (db.lock()) {
            // A new unshown packet of type 6 for shop 101 is added only after the card step, so
            // the next visibility check has one packet to show.
            db.insert("redPackets", "id", db.nextId(), "accountId", 1L, "type", 6, "redPacketMoney", 8.8,
                    "shown", false, "used", false, "memberId", 101L);
        }
        // Calling onSupportVisible directly makes the page check for unseen packets again, as
        // returning to the tab would.
        page(home).onSupportVisible();
        Screens.pass(1500);
        PopupWindow lucky = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ViewPager packets = ((PagerContainer) lucky.getContentView().findViewById(R.id.pager_container)).getViewPager();
        // The packet pager is laid out so that its first page exists. Its amount must read 8.8,
        // matching redPacketMoney.
        View packet = laidOut(packets).getChildAt(0);
        assertEquals("8.8", ((TextView) packet.findViewById(R.id.red_money)).getText().toString());
        packet.findViewById(R.id.red_check).performClick();
        Screens.pass(600);
        assertNotNull("the packet leads to the red packet list", home.findFragment(packetListDelegate.class));
    }

    @Test
    public void aScannedShopCodeOpensItsPayPageAndAnUnknownCodeShowsTheToast() throws Exception {
        HomeActivity home = Launch.home();
        Screens.login("13700001401");
        home.findViewById(R.id.flashlight_scan).performClick();
        // The scan button starts CaptureActivity for a result. Its intent is reused below to open
        // two capture screens.
        ShadowActivity.IntentForResult scan = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(CaptureActivity.class.getName(), scan.intent.getComponent().getClassName());

        CaptureActivity capture = Launch.open(CaptureActivity.class, scan.intent).get();
        ShadowActivity.IntentForResult camera = shadowOf(capture).getNextStartedActivityForResult();
        // CaptureActivity asks for a camera result in turn. Answering with RESULT_OK and the
        // bitmap from qr under data gives it a picture to decode.
        shadowOf(capture).receiveResult(camera.intent, Activity.RESULT_OK,
                new Intent().putExtra("data", qr("https://planet.example/pay?memberId=101")));
        // A code carrying a memberId starts BuyDetailActivity, and the pay page then loads shop
        // 101's name.
        Intent pay = shadowOf(capture).getNextStartedActivity();
        assertEquals(BuyDetailActivity.class.getName(), pay.getComponent().getClassName());
        BuyDetailActivity payPage = Launch.open(BuyDetailActivity.class, pay).get();
        Screens.pass(1500);
        assertEquals("星光火锅", Screens.text(payPage.findFragment(BuyDetailDelegate.class).getView(), R.id.shop_name));
        // The capture screen stays open under the pay page and finishes only after the user leaves
        // the pay page.
        assertFalse("the scan screen stays under the pay page", capture.isFinishing());
        payPage.onBackPressed();
        Screens.pass(300);
        assertTrue("leaving the pay page closes the scan screen", capture.isFinishing());

        // A second capture screen gets a code without a memberId: it shows the toast, sets
        // RESULT_CANCELED and finishes.
        CaptureActivity unknown = Launch.open(CaptureActivity.class, scan.intent).get();
        shadowOf(unknown).receiveResult(shadowOf(unknown).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("data", qr("https://planet.example/about")));
        assertEquals("未识别到二维码", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(unknown).getResultCode());
        assertTrue(unknown.isFinishing());
    }

    /** A picture of the QR code of the text, as the camera would take it. */
    private static Bitmap qr(String text) throws Exception {
        // zxing encodes the text into a matrix sized to the requested 300 by 300.
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        Bitmap picture = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        // Each set cell becomes a black pixel and each clear cell a white one, one pixel per
        // matrix cell.
        for (int x = 0; x < 300; x++) {
            for (int y = 0; y < 300; y++) {
                picture.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        return picture;
    }
}
