/*
 * Drives the login screen end to end under Robolectric against the in-process ApiServer stub.
 * openLogin reaches LoginActivity the way a user does, by tapping a my-tab row that needs a user.
 * logIn then types the phone, waits for the SMS code the stub records in its Db, types that code
 * and submits. The phone test also checks the phone-format guard, the params each call sent and
 * the session LocalDataManager keeps. The WeChat test registers a WeChat package and hands
 * WXEntryActivity a sign-in answer, then finishes the login on the phone bind screen.
 */
package com.gt.planet.delegate.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.gt.planet.Launch;
import com.gt.planet.R;
import com.gt.planet.Screens;
import com.gt.planet.activity.HomeActivity;
import com.gt.planet.activity.otheractivity.LoginActivity;
import com.gt.planet.delegate.home.HomeMainDelegate;
import com.gt.planet.delegate.home.other.WechatPayAnswer;
import com.gt.planet.delegate.my.HomeTwoDelegate;
import com.gt.planet.stub.server.ApiServer;
import com.gt.planet.stub.server.Db;
import com.gt.planet.utils.LocalDataManager;
import com.gt.planet.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** Logging in: by phone and the code the server sends, and by WeChat then the phone. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LoginTest {

    /**
     * Phone for the plain phone login; after logging in with it, the test expects the stored
     * account name 新朋友.
     */
    private static final String PHONE = "13900000000";

    /**
     * Runs after each test so the screens one test opened do not carry over into the next.
     */
    @After
    public void close() {
        Launch.closeAll();
    }

    /** From the home screen, a row of the my page that needs a user opens the login screen. */
    private static ActivityController<LoginActivity> openLogin() {
        HomeActivity home = Launch.home();
        ((TabLayout) home.findViewById(R.id.tab_main)).getTabAt(2).select();
        // Lets 600 ms pass after selecting tab 2 (the my tab) so HomeTwoDelegate exists before it
        // is looked up.
        Screens.pass(600);
        HomeTwoDelegate my = home.findFragment(HomeMainDelegate.class).findChildFragment(HomeTwoDelegate.class);
        // With nobody logged in, the deposit row starts LoginActivity instead of opening the
        // wallet.
        my.getView().findViewById(R.id.deposit).performClick();
        // The started intent is captured, not run, so its target and extras can be checked first.
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        // Type 2 is the login mode that finishes and returns to the caller once logged in
        // (asserted at the end of the phone test).
        assertEquals(2, intent.getIntExtra("type", 0));
        // Starts the captured intent so the login screen runs with exactly the extras the my page
        // sent.
        ActivityController<LoginActivity> login = Launch.open(LoginActivity.class, intent);
        Screens.pass(300);
        return login;
    }

    /** Asks for a code, types the one the server sent and logs in. */
    private static void logIn(View form, String phone) {
        ((EditText) form.findViewById(R.id.whet_phone)).setText(phone);
        // Tapping the code button asks the server for an SMS code and turns the button into a
        // countdown such as "59s".
        form.findViewById(R.id.whet_code).performClick();
        Screens.pass(1000);
        String countdown = ((TextView) form.findViewById(R.id.whet_code)).getText().toString();
        assertTrue("the 60 s countdown runs: " + countdown, countdown.matches("\\d+s"));
        Db db = ApiServer.get().db();
        Map<String, Object> sent = null;
        // Polls at most 50 times, 100 ms apart (5 s in all), because the stub writes the code
        // while handling the request. db.lock keeps each read from overlapping those writes.
        for (int tries = 0; sent == null && tries < 50; tries++) {
            Screens.pass(100);
            synchronized (db.lock()) {
                sent = db.find("smsCodes", "phone", phone);
            }
        }
        assertNotNull("the server sent a code", sent);
        String code = String.valueOf(sent.get("code"));
        EditText codeField = form.findViewById(R.id.whet_code_num);
        // Focuses the code field as a user would, which the phone test later relies on when it
        // destroys the screen.
        assertTrue(codeField.requestFocus());
        codeField.setText(code);
        form.findViewById(R.id.login_bt).performClick();
        // Gives the login call and the profile call that follows it time to finish.
        Screens.pass(1500);
    }

    /**
     * Params map of the latest request the stub received for this call name.
     */
    private static Map<?, ?> params(String call) {
        return (Map<?, ?>) ApiServer.get().lastRequest(call).get("params");
    }

    @Test
    public void logInByPhoneAndCode() throws Exception {
        ActivityController<LoginActivity> login = openLogin();
        View form = login.get().findFragment(LoginDelegate.class).getView();
        Screens.save(login.get(), "login");
        // Request count before the bad tap, so the test can show that tap sent nothing.
        int asked = ApiServer.get().requests().size();
        ((EditText) form.findViewById(R.id.whet_phone)).setText("1390000");
        form.findViewById(R.id.whet_code).performClick();
        assertEquals("手机号格式不正确", ShadowToast.getTextOfLatestToast());
        assertEquals("no code is asked for a wrong phone", asked, ApiServer.get().requests().size());
        Screens.pass(100);

        logIn(form, PHONE);
        assertEquals(PHONE, params("Whet_code").get("phone"));
        assertEquals(PHONE, params("Whet_phone_login").get("phone"));
        // authCode stays empty because no WeChat sign-in came first.
        assertNull("no WeChat code in a phone login", params("Whet_phone_login").get("authCode"));
        assertTrue(LocalDataManager.getInstance().isLogin());
        // The profile call carries the token the login just stored.
        assertEquals(LocalDataManager.getInstance().getToken(), params("loginMyPlanet").get("loginToken"));
        assertEquals("新朋友", LocalDataManager.getInstance().getUserInfo().getAccountName());
        assertTrue("type 2 goes back to the screen that asked", login.get().isFinishing());
        // closing it with the code field focused, and the countdown's next ticks, run clean
        login.pause().stop().destroy();
        // Lets the countdown's remaining ticks fire after the screen is destroyed.
        Screens.pass(2000);
    }

    @Test
    public void weChatSignsInThenTheBoundPhoneFinishesTheLogin() throws Exception {
        // A package record for com.tencent.mm with a signature, so the app finds WeChat installed
        // and the WeChat button goes on to it.
        PackageInfo wechatApp = new PackageInfo();
        wechatApp.packageName = "com.tencent.mm";
        wechatApp.applicationInfo = new ApplicationInfo();
        wechatApp.applicationInfo.packageName = "com.tencent.mm";
        wechatApp.signatures = new Signature[]{new Signature("5ec0de")};
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechatApp);
        ActivityController<LoginActivity> login = openLogin();
        login.get().findViewById(R.id.wechat_login).performClick();
        // Pausing stands for the app going to the background while WeChat is open.
        login.pause();

        // WeChat (an outside service) signs the user in and hands the app a code
        Db db = ApiServer.get().db();
        // The account and code are inserted under the lock, so the stub sees both rows when the
        // app exchanges the code.
        synchronized (db.lock()) {
            db.insert("wxAccounts", "openId", "oWxLogin", "nickName", "新朋友的微信", "headImage", "");
            db.insert("wxAuthCodes", "code", "wx-login-code", "openId", "oWxLogin");
        }
        // WXEntryActivity takes the answer, passes the code on and finishes at once.
        ActivityController<WXEntryActivity> entry = Launch.open(WXEntryActivity.class, wechatAnswer("wx-login-code"));
        assertTrue(entry.get().isFinishing());
        // Back in the foreground, the login screen acts on the code and moves to the bind screen
        // within 600 ms.
        login.resume();
        Screens.pass(600);

        WhetBindPhoneDelegate bind = login.get().findFragment(WhetBindPhoneDelegate.class);
        assertNotNull("the phone bind screen follows", bind);
        // a new phone: leaving its field shows the invite code, and the help's default code is taken
        View form = bind.getView();
        ((EditText) form.findViewById(R.id.whet_phone)).setText("13900008888");
        // Moving focus into and then out of the phone field is the leave that looks the phone up;
        // for a new phone it reveals the invite code.
        form.findViewById(R.id.whet_phone).requestFocus();
        form.findViewById(R.id.whet_code_num).requestFocus();
        Screens.pass(1000);
        assertEquals(View.VISIBLE, form.findViewById(R.id.invite_code_title).getVisibility());
        ((EditText) form.findViewById(R.id.invite_code_num)).setText("8888");
        logIn(form, "13900008888");
        // The bind login sends the WeChat code from the sign-in together with the typed invite
        // code.
        assertEquals("wx-login-code", params("Whet_phone_login").get("authCode"));
        assertEquals("8888", params("Whet_phone_login").get("inviteCode"));
        // Reads the new user row under the lock because the stub may still be writing.
        synchronized (db.lock()) {
            assertEquals("the phone's new account is bound to the WeChat account", "oWxLogin",
                    db.get("users", "phone", "13900008888").get("wxOpenId"));
        }
        assertTrue(LocalDataManager.getInstance().isLogin());
        assertTrue(login.get().isFinishing());
    }

    /** WeChat's answer to the sign-in, as WeChat delivers it: an intent to WXEntryActivity. */
    private static Intent wechatAnswer(String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        // errCode 0 is the WeChat SDK's success code; the state string goes back with the answer.
        resp.errCode = 0;
        resp.code = code;
        resp.state = "wechat_sdk_login";
        return WechatPayAnswer.delivered(RuntimeEnvironment.getApplication(), WXEntryActivity.class, resp);
    }
}
