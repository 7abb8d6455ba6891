/*
 * Exercises what the my tab's settings lead to: the settings page, logging out, changing the
 * avatar and binding WeChat. open() starts the logged-in app through WalletTest.start, selects the
 * my tab and clicks one entry. Later steps find views through the fragment that owns them, with
 * view() and tap(). Each click comes one second after the last on the app's clock and is followed
 * by running the looper, so the screen and the test's API server have caught up before the
 * asserts. Activities the app starts are only recorded by Robolectric; the tests read them with
 * getNextStartedActivity and return results with receiveResult.
 */
package com.gt.planet.delegate.my.set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Environment;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.TextView;

import com.gt.planet.R;
import com.gt.planet.Screens;
import com.gt.planet.activity.otheractivity.LoginActivity;
import com.gt.planet.delegate.home.HomeMainDelegate;
import com.gt.planet.delegate.home.other.WechatPayAnswer;
import com.gt.planet.delegate.home.other.communionDetailDelegate;
import com.gt.planet.delegate.home.other.powerDetailDelegate;
import com.gt.planet.delegate.my.WalletTest;
import com.gt.planet.delegate.my.about.aboutDetailDelegate;
import com.gt.planet.othercontrol.localalbur.LocalAlbum;
import com.gt.planet.othercontrol.localalbur.LocalImageHelper;
import com.gt.planet.stub.server.ApiServer;
import com.gt.planet.utils.LocalDataManager;
import com.gt.planet.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;
import java.util.Map;

import me.yokeyword.fragmentation.SupportActivity;
import me.yokeyword.fragmentation.SupportFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

/**
 * Settings, profile photo, WeChat binding, log out, from the my tab.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingsTest {

    private static final String PHONE = "13800000000";
    /**
     * Set by open(); every view lookup goes through its fragments.
     */
    private SupportActivity home;

    /** Starts the app logged in, opens the my tab and taps the entry. */
    private void open(int entry) throws Exception {
        home = WalletTest.start(PHONE);
        ((TabLayout) home.findViewById(R.id.tab_main)).getTabAt(2).select();
        Screens.pass(1000);
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        home.findViewById(entry).performClick();
        Screens.pass(1000);
    }

    private View view(Class<? extends SupportFragment> screen, int id) {
        return home.findFragment(screen).getView().findViewById(id);
    }

    /**
     * Looks the view up in that screen's fragment, clicks it one second after the last click, then
     * runs the looper for 1 s.
     */
    private void tap(Class<? extends SupportFragment> screen, int id) {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        view(screen, id).performClick();
        Screens.pass(1000);
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /** Taps the button of the latest dialog that shows this text. */
    private void tapInDialog(String label) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Searches only touchable views and clicks the first TextView whose text equals the label
        // exactly.
        for (View view : dialog.getWindow().getDecorView().getTouchables()) {
            if (view instanceof TextView && label.equals(text(view))) {
                view.performClick();
                Screens.pass(1000);
                return;
            }
        }
        // The failure lists every text the dialog shows.
        throw new AssertionError("no " + label + " in " + Screens.texts(dialog.getWindow().getDecorView()));
    }

    @Test
    public void settingsShowTheAccountVersionCacheNotificationsPermissionsAndAbout() throws Exception {
        // A 4096-byte file in the cache directory gives clearing the cache something to delete.
        File cached = new File(RuntimeEnvironment.getApplication().getCacheDir(), "old.tmp");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[4096]);
        }
        open(R.id.set_title);
        Screens.save(home, "23-settings");
        assertEquals(PHONE, text(view(setDetailDelegate.class, R.id.user_phone)));
        assertTrue(text(view(setDetailDelegate.class, R.id.version_content)).startsWith("当前版本"));
        // No newer version is known, so the update mark is hidden and tapping the version shows a
        // toast.
        assertEquals(View.GONE, view(setDetailDelegate.class, R.id.update_icon).getVisibility());

        tap(setDetailDelegate.class, R.id.version_title);
        assertEquals("当前已是最新版本", ShadowToast.getTextOfLatestToast());
        tap(setDetailDelegate.class, R.id.cache);
        // Another 2.5 s lets the cache clearing finish before the file and the shown size are
        // checked.
        Screens.pass(2500);
        assertFalse(cached.exists());
        assertEquals("0 M", text(view(setDetailDelegate.class, R.id.cache_number)));

        tap(setDetailDelegate.class, R.id.notice);
        // Notifications open the system's details settings for this package; receiveResult then
        // returns the app to settings.
        Intent settings = shadowOf(home).getNextStartedActivity();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.getAction());
        assertEquals("package:" + home.getPackageName(), settings.getDataString());
        shadowOf(home).receiveResult(settings, Activity.RESULT_OK, null);

        tap(setDetailDelegate.class, R.id.power);
        assertTrue(Screens.save(home, "23-permissions").contains("权限设置"));
        // Back closes the permissions page so the settings entries can be tapped again.
        home.onBackPressed();
        tap(setDetailDelegate.class, R.id.about_app_title);
        assertTrue(text(view(aboutDetailDelegate.class, R.id.version)).startsWith("版本号 "));
        tap(aboutDetailDelegate.class, R.id.rl_instructions);
        // The instructions entry opens a page whose url extra ends with the service protocol page.
        assertTrue(shadowOf(home).getNextStartedActivity().getStringExtra("url").endsWith("/dfstar-user-service-protocol.html"));
    }

    @Test
    public void logOutEndsTheSessionClearsTheLoginAndOpensTheLoginScreen() throws Exception {
        open(R.id.set_title);
        // The token is read before logging out so the test can check that the server deleted it.
        String token = LocalDataManager.getInstance().getToken();
        tap(setDetailDelegate.class, R.id.set_out);
        tapInDialog("确定");
        // The recorded logout call carries code 0.
        assertEquals(0, ApiServer.get().lastRequest("logout").get("code"));
        assertNull(ApiServer.get().db().find("tokens", "token", token));
        assertFalse(LocalDataManager.getInstance().isLogin());
        assertNull(LocalDataManager.getInstance().getUserInfo());
        Intent login = shadowOf(home).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The login screen is started with type 4.
        assertEquals(4, login.getIntExtra("type", 0));
        // back to the start: the settings page is closed, the home screen is in front
        assertNull(home.findFragment(setDetailDelegate.class));
        assertTrue(home.findFragment(HomeMainDelegate.class).isVisible());
        // the my tab shows the logged-out state, not the user
        assertEquals("0", text(home.findViewById(R.id.tv_integral)));
        assertEquals("0", text(home.findViewById(R.id.tv_deposit)));
    }

    @Test
    public void aCroppedPhotoBecomesTheAvatar() throws Exception {
        open(R.id.iv_icon);
        // The entry on the profile page opens the local album.
        tap(setUserInfoDelegate.class, R.id.rl_instructions);
        // the album: one picture checked, then "完成"
        Intent album = shadowOf(home).getNextStartedActivity();
        assertEquals(LocalAlbum.class.getName(), album.getComponent().getClassName());
        // The checked picture is added before the album's result returns, so the app finds one
        // picture to crop.
        LocalImageHelper.getInstance().getCheckedItems().add(new LocalImageHelper.LocalFile("file:///sdcard/DCIM/a.jpg", "/sdcard/DCIM/a.jpg"));
        shadowOf(home).receiveResult(album, Activity.RESULT_OK, null);
        // the cropper app writes its result to the file it was given
        Intent crop = shadowOf(home).getNextStartedActivity();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // The crop step expects its output in the file named cutphone in external storage; a short
        // file there gives the upload some content.
        try (FileOutputStream out = new FileOutputStream(new File(Environment.getExternalStorageDirectory(), "cutphone"))) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3});
        }
        shadowOf(home).receiveResult(crop, Activity.RESULT_OK, null);
        Screens.pass(2000);

        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        Map<String, Object> upload = ApiServer.get().lastRequest("newUploadImage");
        // The upload sends exactly one file, the server stores its url under its own files path,
        // and the app keeps the same url in its user info.
        assertEquals(1, ((List<?>) upload.get("files")).size());
        String url = ApiServer.get().db().get("users", "phone", PHONE).get("accountImage").toString();
        assertTrue(url.startsWith(ApiServer.get().host() + "/files/"));
        assertEquals(url, LocalDataManager.getInstance().getUserInfo().getAccountImage());
        // After saving, the profile page is closed.
        assertNull(home.findFragment(setUserInfoDelegate.class));
    }

    /** WeChat's answer to the sign-in, as WeChat delivers it to the app's entry activity. */
    private static void wechatAnswers(String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = code;
        // The state is the value the app's sign-in sends to WeChat.
        resp.state = "wechat_sdk_login";
        // setup() runs the entry activity through its lifecycle with the delivered response, then
        // the looper runs 1 s.
        Robolectric.buildActivity(WXEntryActivity.class,
                WechatPayAnswer.delivered(RuntimeEnvironment.getApplication(), WXEntryActivity.class, resp)).setup();
        Screens.pass(1000);
    }

    @Test
    public void weChatBindsWithTheCodeItSendsBackAndUnbinds() throws Exception {
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        wechat.signatures = new Signature[]{new Signature("0123456789abcdef")};
        // Registering a package named com.tencent.mm with a signature lets the app find WeChat
        // installed.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
        open(R.id.set_title);
        tap(setDetailDelegate.class, R.id.communion);
        assertEquals("未绑定", text(view(communionDetailDelegate.class, R.id.whet_name)));

        tap(communionDetailDelegate.class, R.id.whet_bind_title);
        wechatAnswers("wx-code-2301");
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        assertEquals("星友的微信", text(view(communionDetailDelegate.class, R.id.whet_name)));
        // The code sent in WhetBind is what the server bound to the user's openId.
        assertEquals("oWx2301", ApiServer.get().db().get("users", "phone", PHONE).get("wxOpenId"));
        assertEquals("wx-code-2301", ((Map<?, ?>) ApiServer.get().lastRequest("WhetBind").get("params")).get("code"));

        // the same code a second time: WeChat's codes are good once
        wechatAnswers("wx-code-2301");
        // Reusing the code makes the server refuse it, and the app shows the expired-authorisation
        // dialog.
        assertTrue(Screens.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("微信授权已失效，请重新授权"));
        tapInDialog("确定");

        tap(communionDetailDelegate.class, R.id.whet_bind_title);
        // Tapping the entry again, now bound, offers to unbind; after that the name and the
        // server's openId are cleared.
        tapInDialog("解除绑定");
        assertEquals("未绑定", text(view(communionDetailDelegate.class, R.id.whet_name)));
        assertNull(ApiServer.get().db().get("users", "phone", PHONE).get("wxOpenId"));
    }
}
