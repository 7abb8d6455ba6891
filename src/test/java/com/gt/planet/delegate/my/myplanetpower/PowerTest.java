/*
 * Robolectric tests drive the power screens of the my tab against the stub ApiServer. Before each
 * test, the setup creates the PHONE account if the db lacks it, clears that account's power rows,
 * inserts four through held and logs in. openFromMyTab starts home, selects the my tab and taps an
 * entry. toUsePage, toUse and item then find the to-use page, its shop list and an item row inside
 * the first shop. A redemption is completed by saving the shop's message in LocalDataManager and
 * then posting on RxBus.
 */
package com.gt.planet.delegate.my.myplanetpower;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.gt.planet.Launch;
import com.gt.planet.R;
import com.gt.planet.Screens;
import com.gt.planet.activity.otheractivity.verificationActivity;
import com.gt.planet.bean.result.PlanetPowerUnUseResultBean;
import com.gt.planet.bean.rxbus.SocketCheckRxBusBean;
import com.gt.planet.bean.rxbus.SocketRxBusBean;
import com.gt.planet.delegate.my.verification.verificationPayDelegate;
import com.gt.planet.delegate.my.verification.verificationSuccessDelegate;
import com.gt.planet.delegate.splash.PrivilegeDelegate;
import com.gt.planet.stub.server.ApiServer;
import com.gt.planet.stub.server.Db;
import com.gt.planet.stub.server.PowerCalls;
import com.gt.planet.utils.LocalDataManager;
import com.gt.planet.utils.RxBus;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import cydezo.com.paperplane.view.list.adapter.CommonAdapter;
import me.yokeyword.fragmentation.SupportActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSystemClock;

/**
 * Power, from the my tab: the counts and the three tabs, an item's and a package's
 * detail, redeeming an item with its code until the shop's redemption arrives, and the star
 * privileges. The user is a new member holding four benefits, so other tests leave them alone.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PowerTest {

    /**
     * The phone belongs to this class alone, so the rows it wipes and reseeds belong to no other
     * test's account.
     */
    private static final String PHONE = "13700000021";
    private final Application app = RuntimeEnvironment.getApplication();
    private final Db db = ApiServer.get().db();
    private SupportActivity home;
    /**
     * This is set in the setup from the found or new user row, and held writes every row under it.
     */
    private long accountId;

    @Before
    public void aMemberHoldingBenefits() {
        synchronized (db.lock()) {
            Map<String, Object> user = db.find("users", "phone", PHONE);
            // The user is created only when no row has this phone; later tests find it and reuse
            // its accountId.
            if (user == null) {
                user = db.insert("users", "accountId", db.nextId(), "phone", PHONE, "accountName", "权益会员",
                        "accountImage", "", "number", "NO002101", "balance", 0.0, "integral", 0.0, "fanId", 2101L,
                        "wxMemberId", 2101L, "merchant", false, "starSeller", false, "inviteCode", "P21",
                        "inviterId", null);
            }
            accountId = Db.num(user.get("accountId"));
            // This account's power rows are removed before reseeding, so each test starts with
            // exactly the four rows below, whatever an earlier test redeemed or added.
            db.table("power").removeAll(db.findAll("power", "accountId", accountId));
            // The four rows are item 202 at shop 101 with 3 portions and item 301 at shop 101 with
            // 1, both with status 0 and no validTime; item 203 at shop 102 with status 1 and a
            // usedTime; and item 204 at shop 103 with status 0 and a validTime. The tabs show them
            // as to-use, used and expired.
            held(101L, 202L, 2, 3, 0, null);
            held(101L, 301L, 4, 1, 0, null);
            held(102L, 203L, 1, 1, 1, null).put("usedTime", 1767412800000L);
            held(103L, 204L, 3, 1, 0, 1767196799000L);
        }
        Screens.login(PHONE);
    }

    /**
     * This inserts one power row for the account with a fresh id; number is the portion count. It
     * returns the row so a caller can set more fields, as usedTime is set above.
     */
    private Map<String, Object> held(long shop, long item, int activityType, int number, int status, Long validTime) {
        return db.insert("power", "id", db.nextId(), "accountId", accountId, "memberId", shop, "itemId", item,
                "activityType", activityType, "number", number, "status", status, "validTime", validTime);
    }

    @After
    public void close() {
        Launch.closeAll();
    }

    private void openFromMyTab(int entry) {
        home = Launch.home();
        ((TabLayout) home.findViewById(R.id.tab_main)).getTabAt(2).select();
        Screens.pass(1000);
        tap(home.findViewById(entry));
    }

    private void tap(View view) {
        // The clock moves a second before each click, as in the other screen tests, and the wait
        // follows it.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        view.performClick();
        Screens.pass(1500);
    }

    private String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The to-use tab. */
    private View toUsePage() {
        // The to-use page is found by type among MyPlanetPowerDelegate's child fragments, and the
        // first match is returned even if its view is null.
        for (Fragment page : home.findFragment(MyPlanetPowerDelegate.class).getChildFragmentManager().getFragments()) {
            if (page instanceof MyPlanetPowerUnUserAdaptDelegate) {
                return page.getView();
            }
        }
        throw new AssertionError("no to-use tab");
    }

    /** The list of the to-use tab: one row a shop, each with its items. */
    private RecyclerView toUse() {
        return toUsePage().findViewById(R.id.recyclerView);
    }

    /** The item row of the to-use list's first shop whose name shows this text. */
    private View item(String name) {
        // Only the first shop row's inner list is searched, and a row matches when any text in it
        // equals the name.
        RecyclerView items = toUse().getChildAt(0).findViewById(R.id.recyclerView);
        for (int i = 0; i < items.getChildCount(); i++) {
            View row = items.getChildAt(i);
            if (Screens.texts(row).contains(name)) {
                return row;
            }
        }
        throw new AssertionError("no item " + name);
    }

    private List<String> popupTexts() {
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        // The test fails here if the latest popup has already been dismissed, so the texts read
        // always belong to the popup now showing.
        assertTrue(popup.isShowing());
        return Screens.texts(popup.getContentView());
    }

    @Test
    public void theCountsAndTheThreeTabsWithTheirPages() throws Exception {
        synchronized (db.lock()) {
            // 21 items at 星光火锅, so its last one comes on the second page of 20, with one at 海风粤菜馆
            for (int i = 0; i < 19; i++) {
                held(101L, 202L, 2, 1, 0, null);
            }
            held(102L, 203L, 1, 1, 0, null);
        }
        openFromMyTab(R.id.plant_power);
        View power = home.findFragment(MyPlanetPowerDelegate.class).getView();
        List<String> shown = Screens.save(home, "21-power-to-use");
        // There are 24 portions to use: 3 plus 1 from the seed, and 19 plus 1 added here. The line
        // sums the original prices of those portions to 1764.00.
        assertEquals("剩余待使用特权24份，原价总价值1764.00元", text(power, R.id.value_number));
        assertTrue(shown.contains("星光火锅"));
        assertTrue(shown.contains("招牌肥牛"));
        assertTrue(shown.contains("火锅四人餐"));
        assertTrue(shown.contains("3份"));
        // The first page of 20 items holds only 星光火锅, so the list has a single shop row.
        assertEquals(1, toUse().getAdapter().getItemCount());

        // the next page: the shop that runs over keeps one row, the new shop gets its own
        ((SmartRefreshLayout) toUsePage().findViewById(R.id.refreshLayout)).autoLoadmore();
        Screens.pass(1500);
        // autoLoadmore asks for the next page, which shows in the logged request as current 2.
        Map<?, ?> page = (Map<?, ?>) ApiServer.get().lastRequest("getPlanetPowerUnUse").get("params");
        assertEquals(2L, Db.num(page.get("current")));
        List<?> shops = ((CommonAdapter<?>) toUse().getAdapter()).getData();
        assertEquals(2, shops.size());
        // The shop that runs over is merged into its existing row, which reaches 21 items, and
        // 海风粤菜馆 becomes the second row.
        assertEquals(21, ((PlanetPowerUnUseResultBean.RecordsEntity) shops.get(0)).getItemList().size());
        assertEquals("海风粤菜馆", ((PlanetPowerUnUseResultBean.RecordsEntity) shops.get(1)).getMainDTO().getMemberName());
        // a redemption elsewhere reloads the list from its first page: no shop twice
        RxBus.get().post(new SocketRxBusBean(66));
        Screens.pass(1500);
        // After the reload, the list is back to the one shop row of page one.
        assertEquals(1, toUse().getAdapter().getItemCount());

        ((TabLayout) power.findViewById(R.id.tab)).getTabAt(1).select();
        // Selecting tab 1 and then tab 2 changes the heading to the used and expired totals, one
        // portion each from the seeded rows of shops 102 and 103.
        Screens.pass(1000);
        assertEquals("已使用特权1份，原价总价值68元", text(power, R.id.value_number));
        assertTrue(Screens.save(home, "21-power-used").contains("白切鸡"));
        ((TabLayout) power.findViewById(R.id.tab)).getTabAt(2).select();
        Screens.pass(1000);
        assertEquals("已过期特权1份，原价总价值80元", text(power, R.id.value_number));
        assertTrue(Screens.save(home, "21-power-expired").contains("洗剪吹"));
        // Every to-use fetch in this test, including the second page and the reload, carried a
        // loginToken.
        for (Map<String, Object> request : ApiServer.get().requests()) {
            if ("getPlanetPowerUnUse".equals(request.get("call"))) {
                assertNotNull(((Map<?, ?>) request.get("params")).get("loginToken"));
            }
        }
    }

    @Test
    public void anItemShowsItsRulesAndAPackageItsShops() throws Exception {
        openFromMyTab(R.id.plant_power);
        tap(item("招牌肥牛").findViewById(R.id.song_true));
        // song_true on a single item calls getDetail with the shop and item ids 101 and 202 as
        // args and shows its rules in a popup.
        assertEquals(Arrays.asList("101", "202"), ApiServer.get().lastRequest("getDetail").get("args"));
        List<String> rules = popupTexts();
        assertTrue(rules.contains("长期有效期(周末，节假日通用)"));
        assertTrue(rules.contains("无需预约"));
        tap(shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.back));

        // song_false on the package calls getTaoCanDetail with itemId 301 and lists the shops
        // where it can be used.
        tap(item("火锅四人餐").findViewById(R.id.song_false));
        assertEquals(301L, Db.num(((Map<?, ?>) ApiServer.get().lastRequest("getTaoCanDetail").get("params")).get("itemId")));
        List<String> shops = popupTexts();
        assertTrue(shops.contains("永久"));
        assertTrue(shops.contains("星光火锅"));
        assertTrue(shops.contains("福田区深南大道1号"));
        tap(shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.back));
        assertTrue(!shadowOf(app).getLatestPopupWindow().isShowing());
    }

    @Test
    public void aCodeForSomePortionsThenTheShopsRedemptionOpensTheSuccessPage() throws Exception {
        openFromMyTab(R.id.plant_power);
        // use_true starts verificationActivity with fromType 2. Robolectric only records that
        // intent, so the test opens the activity with Launch.open.
        tap(item("招牌肥牛").findViewById(R.id.use_true));
        Intent use = shadowOf(home).getNextStartedActivity();
        assertEquals(verificationActivity.class.getName(), use.getComponent().getClassName());
        assertEquals(2, use.getIntExtra("fromType", 0));
        SupportActivity redeem = Launch.open(verificationActivity.class, use).get();
        Screens.pass(1500);
        View code = redeem.findFragment(verificationPayDelegate.class).getView();
        assertEquals("招牌肥牛", text(code, R.id.shop_name));
        assertEquals("剩余份数：3", text(code, R.id.select_number));
        assertNotNull(((ImageView) code.findViewById(R.id.verification_code)).getDrawable());
        // On opening, the code page asks for a code for one portion of item 202, with 3 left.
        Map<?, ?> asked = (Map<?, ?>) ApiServer.get().lastRequest("getitemPrivilegeCode").get("params");
        assertEquals(202L, Db.num(asked.get("id")));
        assertEquals(1L, Db.num(asked.get("number")));

        // the quantity stays between 1 and what is left: minus at 1 and plus at 3 change nothing
        int codes = ApiServer.get().requests().size();
        tap(code.findViewById(R.id.verificate_jian));
        assertEquals("1", text(code, R.id.verificate_number));
        assertEquals(codes, ApiServer.get().requests().size());
        tap(code.findViewById(R.id.verificate_jia));
        tap(code.findViewById(R.id.verificate_jia));
        tap(code.findViewById(R.id.verificate_jia));
        assertEquals("3", text(code, R.id.verificate_number));
        asked = (Map<?, ?>) ApiServer.get().lastRequest("getitemPrivilegeCode").get("params");
        assertEquals(3L, Db.num(asked.get("number")));
        Screens.save(redeem, "21-redeem-code");

        // the shop scans the code; the socket manager hands its message on as HomeMainDelegate does
        String issued = null;
        // The loop keeps the code of the last privilegeCodes row of this account that is not
        // marked redeemed; it stays null if there is none.
        for (Map<String, Object> each : db.findAll("privilegeCodes", "accountId", accountId)) {
            issued = Boolean.TRUE.equals(each.get("redeemed")) ? issued : (String) each.get("code");
        }
        // PowerCalls.redeem does the shop's side for that code and returns its message. A Gson
        // round trip turns the map into a SocketCheckRxBusBean, which is saved before the bus
        // event is posted, in the order the existing comment describes.
        Map<String, Object> message = PowerCalls.redeem(issued);
        LocalDataManager.getInstance().saveCheckItem(new Gson().fromJson(new Gson().toJson(message), SocketCheckRxBusBean.class));
        RxBus.get().post(new SocketRxBusBean(1));
        Screens.pass(1500);
        View done = redeem.findFragment(verificationSuccessDelegate.class).getView();
        Screens.save(redeem, "21-redeemed");
        assertEquals("招牌肥牛", text(done, R.id.item_name));
        assertEquals("数量: 3", text(done, R.id.item_number));
        long left = 0;
        long used = 0;
        // The item 202 rows are summed by status. Redeeming all 3 portions must leave 0 portions
        // with status 0 and 3 with status 1, however the rows were split or updated.
        for (Map<String, Object> each : db.findAll("power", "accountId", accountId)) {
            if (Db.same(each.get("itemId"), 202L)) {
                left += Db.num(each.get("status")) == 0 ? Db.num(each.get("number")) : 0;
                used += Db.num(each.get("status")) == 1 ? Db.num(each.get("number")) : 0;
            }
        }
        assertEquals(0L, left);
        assertEquals(3L, used);

        tap(done.findViewById(R.id.item_bt));
        // item_bt on the success page finishes the redeem activity.
        assertTrue(redeem.isFinishing());
    }

    @Test
    public void starPrivilegesShowTheirPictures() throws Exception {
        openFromMyTab(R.id.rl_starPower);
        View privileges = home.findFragment(PrivilegeDelegate.class).getView();
        Screens.save(home, "21-star-privileges");
        // getPrivilege is asked with a random parameter. Three privileges are listed, and tv_come
        // is GONE.
        assertNotNull(((Map<?, ?>) ApiServer.get().lastRequest("getPrivilege").get("params")).get("random"));
        assertEquals(3, ((RecyclerView) privileges.findViewById(R.id.rcy)).getAdapter().getItemCount());
        assertEquals(View.GONE, privileges.findViewById(R.id.tv_come).getVisibility());
    }
}
