/*
 * Drives each in-app web page activity under Robolectric and checks what it does when page script
 * would call it. Each test opens a page from a home screen entry, checks the url its WebView
 * loaded, then calls the object registered as the "android" JavaScript interface directly. It then
 * checks the views, started intents, dialogs, toasts and javascript: callback urls that follow.
 * Login, Hawk storage, the LocalDataManager singleton and the GPS location are shared state
 * carried from step to step, so the order of calls inside each test matters. WeChat calls are
 * judged by a log line, because the SDK refuses them when WeChat is not installed.
 */
package com.gt.planet.html.webactivity;

import static com.gt.planet.Screens.tap;
import static com.gt.planet.Screens.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Environment;
import android.support.design.widget.TabLayout;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.gt.planet.Launch;
import com.gt.planet.R;
import com.gt.planet.Screens;
import com.gt.planet.delegate.home.other.WechatPayAnswer;
import com.gt.planet.activity.HomeActivity;
import com.gt.planet.activity.otheractivity.ApplyPlanetCarActivity;
import com.gt.planet.activity.otheractivity.LoginActivity;
import com.gt.planet.activity.otheractivity.ShareActivity;
import com.gt.planet.delegate.home.HomeMainDelegate;
import com.gt.planet.delegate.my.HomeTwoDelegate;
import com.gt.planet.html.jsbridge.H5JsBridgeCommon;
import com.gt.planet.html.jsbridge.H5JsBridgeFood;
import com.gt.planet.html.jsbridge.H5JsBridgeMall;
import com.gt.planet.html.jsbridge.H5JsBridgeShop;
import com.gt.planet.html.jsbridge.H5JsBridgeMall2;
import com.gt.planet.othercontrol.localalbur.LocalAlbum;
import com.gt.planet.utils.LocalDataManager;
import com.gt.planet.wxapi.WXPayEntryActivity;
import com.orhanobut.hawk.Hawk;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.Collections;
import java.util.Map;

/**
 * The web pages (from outside servers; Robolectric's WebView runs no script): each loads its url,
 * and its "android" bridge does what a page asks, as a page would call it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WebPagesTest {

    /**
     * refused() looks for this exact message among log items tagged GetPrepayIdTask, and a match
     * is taken as proof that the SDK was called and declined.
     */
    private static final String REFUSED = "WeChat did not take the request";

    /**
     * JUnit runs this after every test, including one that failed partway.
     */
    @After
    public void close() {
        Launch.closeAll();
    }

    @Test
    public void theAddShopPageLoadsItsUrlAndItsBridgeDoesEachJob() throws Exception {
        HomeActivity home = Launch.home();
        // fromMyTab taps the entry and hands back the intent it started, so the page is built with
        // the same extras the app itself would pass.
        X5WebAddShopActivity page = Launch.open(X5WebAddShopActivity.class, fromMyTab(home, R.id.add_shop_title)).get();
        WebView web = page.getmWebView();
        // Only the path and fragment are pinned here; the host in front of them is not checked.
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("/static/h5-common/index.html#/member-apply/apply-status"));
        // The shadow keeps the object registered under the name "android". Casting it lets the
        // test call bridge methods with no script engine at all.
        H5JsBridgeMall2 bridge = (H5JsBridgeMall2) shadowOf(web).getJavascriptInterface("android");

        bridge.setTitle("商家入驻");
        // An argument of 1 hides the back arrow and 0 shows it again; the views are read only
        // after Screens.pass.
        bridge.setBackButton(1);
        Screens.pass(200);
        assertEquals("商家入驻", ((TextView) page.findViewById(R.id.title_name)).getText().toString());
        assertEquals(View.GONE, page.findViewById(R.id.back).getVisibility());
        bridge.setBackButton(0);
        Screens.pass(200);
        assertEquals(View.VISIBLE, page.findViewById(R.id.back).getVisibility());

        // A fixed GPS fix is set as the last known location with the provider enabled, so
        // getLocation has a position to report.
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(22.5431);
        here.setLongitude(114.0579);
        here.setTime(System.currentTimeMillis());
        LocationManager locations = (LocationManager) page.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        bridge.getLocation();
        Screens.pass(200);
        // The page gets its answer through a javascript: url whose JSON carries the latitude and
        // longitude as strings.
        assertEquals("javascript:getCurrentLocationSuccessComplete('{\"latitude\":\"22.5431\",\"longitude\":\"114.0579\"}')",
                shadowOf(web).getLastLoadedUrl());
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, null); // LocationUtils keeps its manager for later tests

        // An 8x8 PNG is sent as a base64 data url, the form a page passes. NO_WRAP keeps the
        // encoded text free of line breaks.
        Bitmap picture = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        picture.compress(Bitmap.CompressFormat.PNG, 100, png);
        bridge.saveImageToLocal("data:image/png;base64," + Base64.encodeToString(png.toByteArray(), Base64.NO_WRAP));
        Screens.pass(200);
        // The '0' argument of the handler comes with exactly one file in the dearxy folder of
        // external storage. The count assumes this test's storage starts without that folder's
        // files.
        assertEquals("javascript:saveImageToLocalHandler('0')", shadowOf(web).getLastLoadedUrl());
        assertEquals(1, new File(Environment.getExternalStorageDirectory(), "dearxy").list().length);

        // The permission is granted first because the dial step ends in ACTION_CALL, which needs
        // CALL_PHONE.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CALL_PHONE);
        bridge.callPhone("0755-88886666");
        Screens.pass(200);
        Dialog call = ShadowDialog.getLatestDialog();
        // The confirm dialog must show the number. Tapping its call button then starts ACTION_CALL
        // with a tel: uri built from that number.
        assertTrue(Screens.texts(call.getWindow().getDecorView()).contains("0755-88886666"));
        tap(find(call.getWindow().getDecorView(), "呼叫"));
        Intent dial = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, dial.getAction());
        assertEquals("tel:0755-88886666", dial.getDataString());

        // Even an empty argument opens the login screen, with 3 as its type extra.
        bridge.H5login("");
        Intent login = shadowOf(page).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(3, login.getIntExtra("type", 0));
        bridge.SelectedImageNumber(2);
        Screens.pass(200);
        assertEquals(LocalAlbum.class.getName(), shadowOf(page).getNextStartedActivityForResult().intent.getComponent().getClassName());
        // SelectedImageNumber stores the count under the Hawk key h5_num and also starts the local
        // album for a result. A default of 0 shows the value was really written.
        assertEquals(2, (int) Hawk.get("h5_num", 0));
        bridge.BuyCart();
        assertEquals(ApplyPlanetCarActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());

        // A key other than back must leave the page open.
        page.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
        Screens.pass(200);
        assertFalse("a volume key leaves the page open", page.isFinishing());

        bridge.backHome();
        Screens.pass(200);
        assertTrue("back home closes the page", page.isFinishing());
    }

    @Test
    public void theMallTabLoadsTheMallAndAPagePaysThroughWechat() throws Exception {
        LocalDataManager.ShopWebViewClean2(); // no mall page kept from an earlier visit
        Screens.login("13800000000");
        HomeActivity home = Launch.home();
        ((TabLayout) home.findViewById(R.id.tab_main)).getTabAt(1).select();
        // Selecting tab 1 starts the mall activity. The url extra of that intent is the exact url
        // the page must load.
        Intent intent = shadowOf(home).getNextStartedActivity();
        X5WebMallShoppingActivity mall = Launch.open(X5WebMallShoppingActivity.class, intent).get();
        WebView web = mall.getmWebView();
        assertEquals(intent.getStringExtra("url"), shadowOf(web).getLastLoadedUrl());
        H5JsBridgeMall bridge = (H5JsBridgeMall) shadowOf(web).getJavascriptInterface("android");

        WebViewClient client = shadowOf(web).getWebViewClient();
        // For a link to another host, the client starts an intent whose data is that url and
        // leaves the WebView on its old url.
        client.shouldOverrideUrlLoading(web, link("https://elsewhere.example/page"));
        assertEquals("a link to another site opens in the browser", "https://elsewhere.example/page",
                shadowOf(mall).getNextStartedActivity().getDataString());
        assertEquals("not in the view with the bridge", intent.getStringExtra("url"), shadowOf(web).getLastLoadedUrl());
        // Only the path is changed, so the cart link keeps the mall url's own scheme and host and
        // counts as the mall's site.
        String cart = Uri.parse(intent.getStringExtra("url")).buildUpon().path("/mall/cart").build().toString();
        client.shouldOverrideUrlLoading(web, link(cart));
        assertEquals("a link on the mall's own site loads in its view", cart, shadowOf(web).getLastLoadedUrl());

        // OrderPay opens a new mall activity for the order url instead of loading it in this view.
        bridge.OrderPay("https://mall.example/order?id=7");
        Intent order = shadowOf(mall).getNextStartedActivity();
        assertEquals(X5WebMallShoppingActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("https://mall.example/order?id=7", order.getStringExtra("url"));

        bridge.wxPay("{\"partnerid\":\"1900000109\",\"package\":\"Sign=WXPay\",\"prepayid\":\"wx201410272009395522657a690389285100\","
                + "\"noncestr\":\"5K8264ILTKCH16CQ2502SI8ZNMTM67VS\",\"sign\":\"C380BEC2BFD727A4B6845133519F3AD6\",\"timestamp\":\"1412000000\"}");
        // The pay JSON is parsed into LocalDataManager's pay record before the SDK call, so its
        // prepayid can be read back even though WeChat refuses.
        assertEquals("wx201410272009395522657a690389285100", LocalDataManager.getInstance().getH5WhetPay().getPrepayid());
        assertTrue("the pay request went to the WeChat SDK, which refuses it: WeChat is not installed here", refused());
        // WeChat's answer (here: the user cancelled) comes back to WXPayEntryActivity
        Launch.open(WXPayEntryActivity.class, WechatPayAnswer.intent(home, BaseResp.ErrCode.ERR_USER_CANCEL));
        // The cancel answer comes back to the open mall page as the failure callback, and that
        // page then finishes.
        Screens.pass(300);
        assertEquals("javascript:wxPayFialedComplete()", shadowOf(web).getLastLoadedUrl());
        assertTrue(mall.isFinishing());
    }

    @Test
    public void sharingFromThePromoterPageAndTheShareScreenGoesToWechat() throws Exception {
        Screens.login("13800000000");
        HomeActivity home = Launch.home();
        // The tv_tweeter entry opens the beauty page at the seller route.
        X5WebBeautyActivity page = Launch.open(X5WebBeautyActivity.class, fromMyTab(home, R.id.tv_tweeter)).get();
        WebView web = page.getmWebView();
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("/static/h5-common/index.html#/seller"));
        H5JsBridgeMall2 bridge = (H5JsBridgeMall2) shadowOf(web).getJavascriptInterface("android");

        // Text that is not pay JSON brings up a toast instead of a WeChat call.
        bridge.openWechatProgram("no pay data");
        assertEquals("a page's broken pay data", "支付信息有误", ShadowToast.getTextOfLatestToast());

        // Share takes a JSON description and shows a popup of share targets. With an empty
        // hdImageData the popup still shows.
        bridge.Share("{\"hdImageData\":\"\",\"miniprogramType\":0,\"title\":\"加入星球推广\",\"webpageUrl\":\"https://planet.example/seller\","
                + "\"miniProgramPath\":\"pages/seller\"}");
        PopupWindow share = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(share.isShowing());
        // The log is cleared so that refused() below can only match a line written after the tap
        // that follows.
        ShadowLog.clear();
        tap(share.getContentView().findViewById(R.id.whet_parent));
        // Tapping the whet_parent target fills LocalDataManager's share record from the page's
        // title.
        assertEquals("加入星球推广", LocalDataManager.getInstance().getH5WhetShare().getTitle());
        assertTrue("shared to Moments through the SDK, which refuses: no WeChat", refused());

        // The share screen is opened with no intent. Its whet_title view opens a dialog with a
        // grid of targets, and item 0 is clicked through the adapter's own view.
        ShareActivity screen = Launch.open(ShareActivity.class, null).get();
        tap(screen.findViewById(R.id.whet_title));
        Dialog grid = ShadowDialog.getLatestDialog();
        GridView targets = grid.findViewById(R.id.share_grid);
        targets.performItemClick(targets.getAdapter().getView(0, null, targets), 0, 0);
        Thread.sleep(500);
        Screens.pass(500);
        assertEquals("你尚未安装微信", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theFoodCommonAndShopPagesLoadTheirUrlAndTheirBridgesAct() throws Exception {
        HomeActivity home = Launch.home();
        X5WebFoodActivity food = Launch.open(X5WebFoodActivity.class, fromMyTab(home, R.id.food_title)).get();
        // This page exposes no getter for its WebView here, so the WebView is taken as the first
        // child of webFrameLayout.
        WebView web = (WebView) ((ViewGroup) food.findViewById(R.id.webFrameLayout)).getChildAt(0);
        // On the first visit the card number at the end of the url is empty.
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("/static/h5/#/unionapp?CardNumber="));
        H5JsBridgeFood foodBridge = (H5JsBridgeFood) shadowOf(web).getJavascriptInterface("android");
        // The saved card shows up only when the page is opened again, checked after backHome(0)
        // finishes this one.
        foodBridge.saveFoodCard("8801");
        foodBridge.phoneCall("0755-66668888");
        Screens.pass(200);
        assertEquals("tel:0755-66668888", shadowOf(food).getNextStartedActivity().getDataString());
        foodBridge.backHome(0);
        assertTrue(food.isFinishing());
        food = Launch.open(X5WebFoodActivity.class, fromMyTab(home, R.id.food_title)).get();
        web = (WebView) ((ViewGroup) food.findViewById(R.id.webFrameLayout)).getChildAt(0);
        assertTrue("the card the page saved", shadowOf(web).getLastLoadedUrl().endsWith("CardNumber=8801"));

        Intent guide = fromMyTab(home, R.id.rl_instructions);
        X5WebCommonViewActivity common = Launch.open(X5WebCommonViewActivity.class, guide).get();
        web = (WebView) ((ViewGroup) common.findViewById(R.id.webFrameLayout)).getChildAt(0);
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("/static/static-resources/union-use-strategy.html"));
        ((H5JsBridgeCommon) shadowOf(web).getJavascriptInterface("android")).backHome();
        assertTrue(common.isFinishing());

        X5WebShopViewActivity shop = Launch.open(X5WebShopViewActivity.class, fromMyTab(home, R.id.tugecao)).get();
        web = (WebView) ((ViewGroup) shop.findViewById(R.id.webFrameLayout)).getChildAt(0);
        // The shop entry loads a fixed url, which is compared in full.
        assertEquals("https://support.qq.com/product/PRODUCT_ID", shadowOf(web).getLastLoadedUrl());
        // This client is driven through the String overload, while the mall's client is driven
        // through the request overload.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://elsewhere.example/page");
        assertEquals("a link to another site opens in the browser", "https://elsewhere.example/page",
                shadowOf(shop).getNextStartedActivity().getDataString());
        ((H5JsBridgeShop) shadowOf(web).getJavascriptInterface("android")).backHome();
        assertTrue(shop.isFinishing());
    }

    /** The intent the my tab's entry starts. */
    private static Intent fromMyTab(HomeActivity home, int entry) {
        ((TabLayout) home.findViewById(R.id.tab_main)).getTabAt(2).select();
        // The tab switch is given time to attach its fragments before the entry view is looked up.
        Screens.pass(500);
        // The entry view lives in HomeTwoDelegate, a child fragment of HomeMainDelegate.
        tap(home.findFragment(HomeMainDelegate.class).findChildFragment(HomeTwoDelegate.class).getView().findViewById(entry));
        // getNextStartedActivity takes the intent off the shadow's queue, so only this call sees
        // it.
        return shadowOf(home).getNextStartedActivity();
    }

    /** The request a page makes when the user follows a link to url. */
    private static WebResourceRequest link(final String url) {
        // The request is built by hand as a main-frame GET from a user gesture, not a redirect and
        // with no headers, so the client treats it as a plain link tap.
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
    }

    /**
     * Returns true only if an item under the tag carries exactly the REFUSED message; other
     * messages under the same tag do not count.
     */
    private static boolean refused() {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("GetPrepayIdTask")) {
            if (REFUSED.equals(item.msg)) {
                return true;
            }
        }
        return false;
    }
}
