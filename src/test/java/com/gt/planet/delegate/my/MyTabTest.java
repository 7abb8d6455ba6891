/*
 * Robolectric tests of the my tab against the ApiServer stub. Each test first sets up who is
 * logged in, with logout or Screens.login, and then calls openMyTab. openMyTab starts the home
 * screen and selects tab 2. The helpers my, view, text and tap then read or click views inside the
 * fragments currently on screen. tap advances the clock a second before clicking and waits 1500 ms
 * afterwards. Assertions compare the screen with the stub's Db rows and with the params of the
 * last request for each call.
 */
package com.gt.planet.delegate.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.gt.planet.Launch;
import com.gt.planet.R;
import com.gt.planet.Screens;
import com.gt.planet.activity.otheractivity.LoginActivity;
import com.gt.planet.bean.rxbus.SocketPrivilegeRxBusBean;
import com.gt.planet.bean.rxbus.SocketRxBusBean;
import com.gt.planet.delegate.home.HomeMainDelegate;
import com.gt.planet.delegate.home.other.WifiDelegate;
import com.gt.planet.delegate.my.myidentity.IdentitySearchDelegate;
import com.gt.planet.delegate.my.myidentity.MyIdentity;
import com.gt.planet.delegate.my.record.RecordListDelegate;
import com.gt.planet.delegate.my.set.setUserInfoDelegate;
import com.gt.planet.stub.server.ApiServer;
import com.gt.planet.utils.CommonMethod;
import com.gt.planet.utils.LocalDataManager;
import com.gt.planet.utils.RxBus;
import com.orhanobut.hawk.Hawk;

import java.time.Duration;
import java.util.Map;

import me.yokeyword.fragmentation.SupportActivity;
import me.yokeyword.fragmentation.SupportFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

/**
 * The my tab: the login gate, the profile and its red dots, the points popup, the user
 * info entry, the identity card with its shop switch, and the offline page.
 */
@RunWith(RobolectricTestRunner.class)
public class MyTabTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set by openMyTab; my, view, text and tap all need it set first.
     */
    private SupportActivity home;

    @After
    public void close() {
        // Closes what Launch opened so each test starts from a fresh app.
        Launch.closeAll();
    }

    /** The home screen from the start, on the my tab. */
    private void openMyTab() {
        home = Launch.home();
        ((TabLayout) home.findViewById(R.id.tab_main)).getTabAt(2).select();
        // 1500 ms lets the my page attach and load its data.
        Screens.pass(1500);
    }

    /** A view of the my tab. */
    private View my(int id) {
        // The my page is a child of HomeMainDelegate, not a top-level fragment of the activity, so
        // both levels are walked.
        return home.findFragment(HomeMainDelegate.class).findChildFragment(HomeTwoDelegate.class).getView().findViewById(id);
    }

    private void tap(View view) {
        // Moves the system clock a second before each click so taps never share the same clock
        // time.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        view.performClick();
        Screens.pass(1500);
    }

    private View view(Class<? extends SupportFragment> screen, int id) {
        // Works only while a fragment of that class is present; it throws otherwise.
        return home.findFragment(screen).getView().findViewById(id);
    }

    private String text(Class<? extends SupportFragment> screen, int id) {
        return ((TextView) view(screen, id)).getText().toString();
    }

    @Test
    public void loggedOutTheEntriesAskToLogInAndOfflinePowerOpensTheWifiPage() throws Exception {
        // Logs out first so the home screen opens with no user.
        LocalDataManager.getInstance().logout();
        openMyTab();
        Screens.save(home, "17-my-logged-out");
        assertEquals(View.VISIBLE, my(R.id.tv_loginIn).getVisibility());

        // The record row, like other entries that need a user, starts LoginActivity with type 2
        // and does not open RecordListDelegate.
        tap(my(R.id.rl_record));
        Intent login = shadowOf(home).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(2, login.getIntExtra("type", 0));
        assertNull(home.findFragment(RecordListDelegate.class));

        ConnectivityManager network = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network means offline, so plant power opens WifiDelegate inside
        // HomeMainDelegate.
        shadowOf(network).setActiveNetworkInfo(null);
        tap(my(R.id.plant_power));
        assertNotNull(home.findFragment(HomeMainDelegate.class).findChildFragment(WifiDelegate.class));
    }

    @Test
    public void loggedInTheProfileShowsWithItsDotsPointsPopupAndUserInfo() throws Exception {
        // Screens.login returns the token, which the profile request must carry.
        String token = Screens.login("13800000000");
        // A notice_message of 1 in Hawk is what shows the notice dot asserted below.
        Hawk.put("notice_message", 1);
        openMyTab();
        Screens.save(home, "17-my-logged-in");
        assertEquals(token, ((Map<?, ?>) ApiServer.get().lastRequest("loginMyPlanet").get("params")).get("loginToken"));
        Map<String, Object> user = ApiServer.get().db().get("users", "phone", "13800000000");
        assertEquals(user.get("accountName"), ((TextView) my(R.id.tv_name)).getText().toString());
        // The points text is formatted with the app's own CommonMethod.DoubleToString, so both
        // sides round the same way.
        assertEquals(CommonMethod.DoubleToString((Double) user.get("integral")),
                ((TextView) my(R.id.tv_integral)).getText().toString());
        assertEquals(View.VISIBLE, my(R.id.notice_icon).getVisibility());

        // The privilege is saved before the socket event type 2 is posted, because the popup reads
        // the saved privilege. Integral type 1 with 20 points should show as 评价赠送.
        SocketPrivilegeRxBusBean privilege = new SocketPrivilegeRxBusBean();
        privilege.setSocketType(2);
        privilege.setIntegralType(1);
        privilege.setGiveIntegral(20);
        LocalDataManager.getInstance().savePrivilege(privilege);
        RxBus.get().post(new SocketRxBusBean(2));
        Screens.pass(500);
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        assertTrue("the points popup shows", popup != null && popup.isShowing());
        assertEquals("评价赠送", ((TextView) popup.getContentView().findViewById(R.id.jifen_style)).getText().toString());
        // Tapping the popup title clears the saved privilege.
        popup.getContentView().findViewById(R.id.title).performClick();
        assertNull(LocalDataManager.getInstance().getPrivilege());

        tap(my(R.id.iv_icon));
        assertNotNull(home.findFragment(setUserInfoDelegate.class));
    }

    @Test
    public void theIdentityCardShowsTheLevelAndSwitchesToAnotherShop() throws Exception {
        Screens.login("13800000000");
        openMyTab();
        tap(my(R.id.rl_identity));
        // The first identity lookup searches with an empty string.
        Map<?, ?> asked = (Map<?, ?>) ApiServer.get().lastRequest("getIdentity").get("params");
        assertEquals("", asked.get("search"));
        Screens.save(home, "17-identity");
        assertEquals("特权等级:Lv.3", text(MyIdentity.class, R.id.identity_level));
        assertEquals("星光火锅", text(MyIdentity.class, R.id.identity_customer));
        assertEquals(ApiServer.get().db().get("users", "phone", "13800000000").get("accountName"),
                text(MyIdentity.class, R.id.identity_name));

        // Tapping the shop title opens the search; 1500 ms after 海风 is typed, the search request
        // has gone out with it.
        tap(view(MyIdentity.class, R.id.identity_customer_title));
        ((EditText) view(IdentitySearchDelegate.class, R.id.et_search)).setText("海风");
        Screens.pass(1500);
        assertEquals("海风", ((Map<?, ?>) ApiServer.get().lastRequest("getIdentity").get("params")).get("search"));
        RecyclerView rows = (RecyclerView) view(IdentitySearchDelegate.class, R.id.recyclerView);
        assertEquals(1, rows.getAdapter().getItemCount());
        // Measures and lays out the list by hand at 1080×1920 so the RecyclerView creates its
        // first row view; without this getChildAt(0) would be null.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        tap(rows.getChildAt(0));
        // Choosing the row closes the search, and the card shows the new shop with its own level,
        // Lv.2 instead of Lv.3.
        assertNull(home.findFragment(IdentitySearchDelegate.class));
        assertEquals("海风粤菜馆", text(MyIdentity.class, R.id.identity_customer));
        assertEquals("特权等级:Lv.2", text(MyIdentity.class, R.id.identity_level));
    }

    @Test
    public void withoutAnIdentityTheShopSearchOpensEmpty() throws Exception {
        // This phone has no identity, so the row skips the card and opens the shop search
        // directly, showing its empty-history text.
        Screens.login("13700001801");
        openMyTab();
        tap(my(R.id.rl_identity));
        assertNull(home.findFragment(MyIdentity.class));
        assertTrue(Screens.texts(home.findFragment(IdentitySearchDelegate.class).getView()).contains("暂无搜索记录"));
    }
}
