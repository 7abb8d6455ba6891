/*
 * Drives SplashActivity and HomeActivity under Robolectric through the Launch and Screens helpers.
 * Each test opens activities, lets the main looper run for set times, then reads popups, started
 * intents, toasts and fragment visibility through Robolectric shadows. The FirstRun preference
 * decides whether the splash shows the privacy popup or asks for permissions at once. Requests the
 * app made are read back from ApiServer.
 */
package com.gt.planet.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.design.widget.TabLayout;
import android.widget.PopupWindow;

import com.gt.planet.Launch;
import com.gt.planet.R;
import com.gt.planet.activity.otheractivity.LoginActivity;
import com.gt.planet.bean.result.UserInfoResultBean;
import com.gt.planet.Screens;
import com.gt.planet.delegate.home.HomeFirstDelegate;
import com.gt.planet.delegate.home.HomeMainDelegate;
import com.gt.planet.delegate.home.HomeThreeDelegate;
import com.gt.planet.delegate.my.HomeTwoDelegate;
import com.gt.planet.html.webactivity.X5WebCommonViewActivity;
import com.gt.planet.html.webactivity.X5WebMallShoppingActivity;
import com.gt.planet.stub.server.ApiServer;
import com.gt.planet.utils.LocalDataManager;

import me.yokeyword.fragmentation.SupportFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * The app's start, as a user opens it from the launcher: the privacy popup on the first run, the
 * permission check, then the home tabs with the discover page loaded from the API server
 * stand-in. Each step is saved under target/screens (a PNG and its texts).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartAppTest {

    @After
    public void close() {
        // Destroys every activity the test opened, so that none of them outlives its test.
        Launch.closeAll();
    }

    @Test
    public void firstRunAgreesToPrivacyThenOpensTheHomeTabs() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // All five permissions are granted before the start, so agreeing to the popup can go
        // straight to the home screen.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        ActivityController<SplashActivity> splash = Launch.open(SplashActivity.class, null);
        // Gives the splash 800 ms of looper time before the popup is looked up as the
        // application's latest popup window.
        Screens.pass(800);

        PopupWindow privacy = shadowOf(app).getLatestPopupWindow();
        assertNotNull("the privacy popup shows on the first run", privacy);
        Screens.save(splash.get(), "1-splash");
        // dialog_confirm is the agree button of the privacy popup.
        privacy.getContentView().findViewById(R.id.dialog_confirm).performClick();
        Screens.pass(200);

        // Robolectric records started activities instead of launching them, so the home activity
        // is opened by hand below with this same intent.
        Intent home = shadowOf(splash.get()).getNextStartedActivity();
        assertNotNull("agreeing with every permission granted opens the home screen", home);
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // The default 0 makes a missing type extra fail the check.
        assertEquals(1, home.getIntExtra("type", 0));
        assertTrue(splash.get().isFinishing());

        ActivityController<HomeActivity> main = Launch.open(HomeActivity.class, home);
        // Three seconds let the home tabs load and the discover page send its requests.
        Screens.pass(3000);
        Screens.save(main.get(), "2-home");
        // Fails if ApiServer recorded no FirstCity call.
        assertNotNull("the discover page asked the server for its city",
                ApiServer.get().lastRequest("FirstCity"));
        assertFalse("home opens on the discover tab", tab(main.get(), HomeFirstDelegate.class).isHidden());
    }

    /** The screen of one of the home tabs. */
    private static <T extends SupportFragment> T tab(HomeActivity home, Class<T> type) {
        // The tab screens are children of HomeMainDelegate, and hiding or showing them is read
        // through isHidden.
        return home.findFragment(HomeMainDelegate.class).findChildFragment(type);
    }

    @Test
    public void closingThePrivacyPopupLeavesAndTheNextStartAsksAgain() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<SplashActivity> splash = Launch.open(SplashActivity.class, null);
        Screens.pass(800);
        PopupWindow privacy = shadowOf(app).getLatestPopupWindow();
        // secret_message opens the policy page in a web activity while the popup stays up.
        privacy.getContentView().findViewById(R.id.secret_message).performClick();
        Intent policy = shadowOf(splash.get()).getNextStartedActivity();
        assertEquals(X5WebCommonViewActivity.class.getName(), policy.getComponent().getClassName());
        assertTrue(policy.getStringExtra("url").endsWith("/dfstar-privacy-policy.html"));

        privacy.getContentView().findViewById(R.id.dialog_close).performClick();
        assertTrue("closing the popup closes the app", splash.get().isFinishing());
        // The read default is false, so true here means the app stored First as true.
        assertTrue(app.getSharedPreferences("FirstRun", 0).getBoolean("First", false));

        ActivityController<SplashActivity> again = Launch.open(SplashActivity.class, null);
        Screens.pass(800);
        // A different popup object that is showing proves that the second splash built its own
        // popup.
        assertTrue("the next start asks again", shadowOf(app).getLatestPopupWindow() != privacy
                && shadowOf(app).getLatestPopupWindow().isShowing());
        assertFalse(again.get().isFinishing());
    }

    @Test
    public void aLaterRunGoesStraightToThePermissionCheckAndADenialOffersARetry() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // First set to false marks a later run, which skips the privacy popup.
        app.getSharedPreferences("FirstRun", 0).edit().putBoolean("First", false).commit();
        ActivityController<SplashActivity> splash = Launch.open(SplashActivity.class, null);
        Screens.pass(800);
        ShadowActivity shadow = shadowOf(splash.get());
        ShadowActivity.PermissionsRequest asked = shadow.getLastRequestedPermission();
        assertNotNull("no privacy popup: the permissions are asked for at once", asked);
        // No popup window has been shown at all on this run.
        assertEquals(null, shadowOf(app).getLatestPopupWindow());
        // Robolectric shows no system dialog, so the denial is delivered by calling
        // onRequestPermissionsResult with PERMISSION_DENIED for each requested permission.
        int[] denied = new int[asked.requestedPermissions.length];
        java.util.Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        splash.get().onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, denied);
        Screens.pass(200);

        PopupWindow retry = shadowOf(app).getLatestPopupWindow();
        assertNotNull("a denial shows the retry/close popup", retry);
        Screens.save(splash.get(), "3-permission-denied");
        // The permissions are granted before the retry, so the app's check passes when dialog_sure
        // is pressed.
        shadowOf(app).grantPermissions(Launch.PERMISSIONS);
        retry.getContentView().findViewById(R.id.dialog_sure).performClick();
        Screens.pass(200);
        // The shadow from before still belongs to the same splash activity.
        Intent home = shadow.getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
    }

    @Test
    public void theHomeTabsSwitchAndBackTwiceLeaves() throws Exception {
        // Launch.home skips the privacy popup and the permission check.
        HomeActivity home = Launch.home();
        TabLayout tabs = home.findViewById(R.id.tab_main);
        HomeFirstDelegate discover = tab(home, HomeFirstDelegate.class);
        assertFalse("the discover page shows first", discover.isHidden());

        // Tab 2 is the my page, and the placeholder fragment must stay hidden while it shows.
        tabs.getTabAt(2).select();
        Screens.pass(500);
        assertFalse("我的 shows the my page", tab(home, HomeTwoDelegate.class).isHidden());
        assertTrue(discover.isHidden());
        assertTrue("the placeholder tab stays hidden", tab(home, HomeThreeDelegate.class).isHidden());
        Screens.save(home, "4-my-tab");

        // Tab 1 starts the mall web activity instead of showing a fragment.
        tabs.getTabAt(1).select();
        Intent mall = shadowOf(home).getNextStartedActivity();
        assertEquals(X5WebMallShoppingActivity.class.getName(), mall.getComponent().getClassName());
        assertTrue(mall.getStringExtra("url").contains("visitType=101"));

        // The same discover fragment instance shows again.
        tabs.getTabAt(0).select();
        Screens.pass(200);
        assertFalse(discover.isHidden());

        // No time passes between the two presses: the first only shows the toast, and the second
        // finishes the activity.
        home.onBackPressed();
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue("back twice within a second leaves", home.isFinishing());
    }

    @Test
    public void aUserWhoLogsInAfterTheStartOpensTheMallAsAMember() throws Exception {
        HomeActivity home = Launch.home();
        Screens.login("13800000000");
        TabLayout tabs = home.findViewById(R.id.tab_main);
        tabs.getTabAt(2).select(); // 我的 stores the user's info
        Screens.pass(1000);
        tabs.getTabAt(1).select();
        String url = shadowOf(home).getNextStartedActivity().getStringExtra("url");
        // The URL is the failure message, so a wrong member id shows in the report.
        assertTrue(url, url.contains("?unionMemberId=1&"));
    }

    @Test
    public void theMallTabOfAStoredUserWhoIsLoggedOutOpensOnlyTheLogin() throws Exception {
        HomeActivity home = Launch.home();
        // Stores user info without Screens.login in this test.
        LocalDataManager.getInstance().saveUserInfo(new UserInfoResultBean());
        TabLayout tabs = home.findViewById(R.id.tab_main);
        tabs.getTabAt(1).select();
        Screens.pass(200);
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // A second null from getNextStartedActivity means only one activity was started.
        assertNull("no empty mall page over the login", shadowOf(home).getNextStartedActivity());
        // After sending the user to login, the tab bar falls back to index 0.
        assertEquals("the discover tab is selected again", 0, tabs.getSelectedTabPosition());
    }
}
