/*
 * Robolectric tests of the shop lists under the discover page and under a trade's page, run
 * against the in-process ApiServer and its Db. Each test stores 深圳市 (440300) as the city before
 * launch and opens HomeActivity. It then compares the memberList requests the lists sent (city,
 * orderBy, page, industry, labels) with the rows shown. The near helper climbs from a text to the
 * first ancestor holding a given id; itemRow climbs to the direct child of a RecyclerView. Tests
 * that add rows to the shared Db remove them in finally blocks.
 */
package com.gt.planet.delegate.home.member;

import static com.gt.planet.Screens.tap;
import static com.gt.planet.Screens.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.gt.planet.Launch;
import com.gt.planet.R;
import com.gt.planet.Screens;
import com.gt.planet.activity.HomeActivity;
import com.gt.planet.activity.otheractivity.LoginActivity;
import com.gt.planet.bean.LocationDataBean;
import com.gt.planet.delegate.home.HomeFirstDelegate;
import com.gt.planet.delegate.home.HomeMainDelegate;
import com.gt.planet.delegate.home.other.ShopDetailDelegate;
import com.gt.planet.delegate.home.shop.ShopStyleDelegate;
import com.gt.planet.delegate.home.shop.shopStyleListDelegate;
import com.gt.planet.delegate.home.shop.shopStyleListDelegate2;
import com.gt.planet.delegate.home.shop.shopStyleListDelegate3;
import com.gt.planet.stub.server.ApiServer;
import com.gt.planet.stub.server.Db;
import com.gt.planet.utils.LocalDataManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** The discover page's shop lists, the shops of a trade and liking a shop. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShopListsTest {

    @Before
    public void shenzhen() {
        LocationDataBean bean = new LocationDataBean();
        bean.setCityCode("440300");
        bean.setCityName("深圳市");
        LocalDataManager.getInstance().saveLocationData(bean);
    }

    @After
    public void close() {
        Launch.closeAll();
    }

    private static View allList(HomeActivity home) {
        // The all-shops tab is a child fragment of the discover page, which is itself a child of
        // HomeMainDelegate.
        return tab(home.findFragment(HomeMainDelegate.class).findChildFragment(HomeFirstDelegate.class), AllSellerDelegate.class);
    }

    /** The view of the page's tab of this type. */
    private static View tab(android.support.v4.app.Fragment page, Class<?> type) {
        // Returns the view of the first child fragment that is an instance of type. When none
        // matches, the test fails with an AssertionError naming the type instead of getting null.
        for (android.support.v4.app.Fragment tab : page.getChildFragmentManager().getFragments()) {
            if (type.isInstance(tab)) {
                return tab.getView();
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " tab");
    }

    @Test
    public void theThreeTabsListTheCityShopsAndALikeStaysAfterReload() throws Exception {
        Screens.login("13800000000");
        Db db = ApiServer.get().db();
        synchronized (db.lock()) {
            // With account 1's likes removed, the first tap is a like (likeStatus true) rather
            // than an unlike.
            db.table("likes").removeIf(like -> Db.same(like.get("accountId"), 1L)); // the user likes no shop yet
        }
        // Requests are recorded in order, so this size marks where the launch's own requests
        // begin; the loop reads only those.
        int seen = ApiServer.get().requests().size();
        HomeActivity home = Launch.home();
        Set<Object> orders = new HashSet<>();
        for (Map<String, Object> request : ApiServer.get().requests().subList(seen, ApiServer.get().requests().size())) {
            if ("memberList".equals(request.get("call"))) {
                Map<?, ?> params = (Map<?, ?>) request.get("params");
                assertEquals("440300", String.valueOf(params.get("cityCode")));
                orders.add(params.get("orderBy"));
            }
        }
        // Each tab loads with its own orderBy. The set ignores how many times each value was sent.
        assertEquals(new HashSet<Object>(Arrays.asList("all", "popularity", "distance")), orders);
        RecyclerView rows = allList(home).findViewById(R.id.recyclerView);
        assertEquals("the three shops of the city", 3, rows.getAdapter().getItemCount());
        assertTrue(Screens.texts(rows).containsAll(Arrays.asList("星光火锅", "8.8折", "海风粤菜馆", "9.2折")));

        // Tapping the like title in the 星光火锅 row sends planetLike with the shop's memberId, 101,
        // as its only argument.
        tap(near(allList(home), "星光火锅", R.id.give_good_title));
        Map<String, Object> like = ApiServer.get().lastRequest("planetLike");
        assertEquals(Arrays.asList("101"), like.get("args"));
        assertEquals("true", String.valueOf(((Map<?, ?>) like.get("params")).get("likeStatus")));
        // The stored like count for shop 101 after the like is kept, to compare with what the
        // reloaded list shows.
        int likes = db.findAll("likes", "memberId", 101L).size();
        assertNotNull(db.find("likes", "accountId", 1L));

        Launch.closeAll();
        // Twenty copies take the city's shops from 3 to 23, more than a first page of 20, so
        // load-more has a second page of 3.
        List<Map<String, Object>> more = twentyMoreShops(db); // more shops than a page of 20
        try {
            View list = allList(Launch.home());
            assertEquals("the count stays after a reload", String.valueOf(likes), ((TextView) near(list, "星光火锅", R.id.give_good_num)).getText().toString());
            assertEquals(View.VISIBLE, near(list, "星光火锅", R.id.give_good_true).getVisibility());
            rows = list.findViewById(R.id.recyclerView);
            // The first page stops at 20 rows; autoLoadmore then asks for page 2, which appends
            // the other 3.
            assertEquals(20, rows.getAdapter().getItemCount());
            ((SmartRefreshLayout) list.findViewById(R.id.refreshLayout)).autoLoadmore();
            Screens.pass(1500);
            assertEquals("2", String.valueOf(((Map<?, ?>) ApiServer.get().lastRequest("memberList").get("params")).get("current")));
            assertEquals("the next page follows", 23, rows.getAdapter().getItemCount());
            // The earlier like is still stored, so this tap is an unlike, and the list is expected
            // to drop back to its first page of 20.
            tap(near(list, "星光火锅", R.id.give_good_title));
            assertEquals("an unlike reloads from the first page", 20, rows.getAdapter().getItemCount());
        } finally {
            synchronized (db.lock()) {
                // The copies leave the shared shops table even when an assertion fails, so later
                // tests see the table as it was.
                db.table("shops").removeAll(more);
            }
        }
    }

    @Test
    public void aLikeOrAnItemAsksForLoginFirstThenTheItemOpensTheShop() throws Exception {
        Db db = ApiServer.get().db();
        Map<String, Object> third;
        synchronized (db.lock()) { // a row shows its items when the shop has three
            // The inserted map is kept so that exactly that row can be removed afterwards.
            third = db.insert("items", "id", db.nextId(), "memberId", 101L, "name", "鸳鸯锅底", "image", "", "type", 1,
                    "activityType", 1, "activityName", "折扣", "retailPrice", 38.0, "settlementPrice", 30.0, "number", 10);
        }
        try {
            // The checks live in loginFirst so that the added item is removed in finally whatever
            // they throw.
            loginFirst();
        } finally {
            synchronized (db.lock()) {
                db.table("items").remove(third);
            }
        }
    }

    private void loginFirst() throws Exception {
        HomeActivity home = Launch.home();
        // The planetLike count taken before the tap shows that a logged-out tap sent nothing.
        int likes = ApiServer.get().count("planetLike");
        tap(near(allList(home), "星光火锅", R.id.give_good_title));
        // While logged out, both the like tap and the item tap start LoginActivity instead of
        // acting. Each start is read off the activity's shadow in turn.
        Intent login = shadowOf(home).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("no like without a login", likes, ApiServer.get().count("planetLike"));
        tap(itemRow(allList(home), "双人火锅套餐"));
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        Screens.login("13800000000");
        // After login the same item tap opens the shop through a loading screen, ending on
        // ShopDetailDelegate with getMemberInfo for shop 101.
        tap(itemRow(allList(home), "双人火锅套餐"));
        assertNotNull("the loading screen opened the shop page", home.findFragment(ShopDetailDelegate.class));
        assertEquals(Arrays.asList("101"), ApiServer.get().lastRequest("getMemberInfo").get("args"));
    }

    @Test
    public void aTradeListsItsShopsInTheThreeOrders() throws Exception {
        HomeActivity home = Launch.home();
        // Requests seen before opening the trade are skipped. The trade opened is the first one,
        // whose industryId is 1.
        int seen = ApiServer.get().requests().size();
        ShopStyleDelegate trade = openFirstTrade(home);
        assertEquals("1", String.valueOf(((Map<?, ?>) ApiServer.get().lastRequest("industryLabelList").get("params")).get("industryId")));
        Set<Object> orders = new HashSet<>();
        for (Map<String, Object> request : ApiServer.get().requests().subList(seen, ApiServer.get().requests().size())) {
            Map<?, ?> params = (Map<?, ?>) request.get("params");
            // Only memberList calls with industryId 1 are counted, so the set holds the orders the
            // trade's tabs asked for.
            if ("memberList".equals(request.get("call")) && "1".equals(String.valueOf(params.get("industryId")))) {
                orders.add(params.get("orderBy"));
            }
        }
        assertEquals("the three tabs", new HashSet<Object>(Arrays.asList("all", "popularity", "distance")), orders);
        List<String> texts = Screens.texts(trade.getView());
        assertTrue(texts.containsAll(Arrays.asList("星光火锅", "海风粤菜馆")));
        // The list holds only this trade's shops, so 丝语美发 must be absent.
        assertFalse(texts.contains("丝语美发"));
    }

    @Test
    public void aLikeOrTheFilterAfterLoadMoreReloadsEveryTabOfTheTradeFromTheFirstPage() throws Exception {
        Screens.login("13800000000");
        Db db = ApiServer.get().db();
        List<Map<String, Object>> more = twentyMoreShops(db); // 22 shops of 美食: two pages
        try {
            HomeActivity home = Launch.home();
            ShopStyleDelegate trade = openFirstTrade(home);
            List<RecyclerView> tabs = new ArrayList<>();
            // Each of the three tab fragments loads its second page, going from 20 to all 22 rows,
            // before any like is tapped.
            for (Class<?> type : Arrays.asList(shopStyleListDelegate.class, shopStyleListDelegate2.class, shopStyleListDelegate3.class)) {
                View list = tab(trade, type);
                ((SmartRefreshLayout) list.findViewById(R.id.refreshLayout)).autoLoadmore();
                Screens.pass(1500);
                tabs.add(list.findViewById(R.id.recyclerView2));
                assertEquals(22, tabs.get(tabs.size() - 1).getAdapter().getItemCount());
            }
            View list = tab(trade, shopStyleListDelegate.class);
            for (int tapped = 0; tapped < 2; tapped++) { // a like, then an unlike
                tap(near(list, "星光火锅", R.id.give_good_title));
                Screens.pass(1500);
                // A like or unlike from one tab is expected to reload all three tabs from page 1,
                // so each shows 20 rows with no leftover second page.
                for (RecyclerView rows : tabs) {
                    assertEquals("each tab holds its first page once", 20, rows.getAdapter().getItemCount());
                }
                // After each tap, the shown count must equal the likes stored for shop 101.
                assertEquals(String.valueOf(db.findAll("likes", "memberId", 101L).size()),
                        ((TextView) near(list, "星光火锅", R.id.give_good_num)).getText().toString());
            }
            // A true result means load-more was still available after the reloads.
            assertTrue("more pages load again", ((SmartRefreshLayout) list.findViewById(R.id.refreshLayout)).autoLoadmore());

            tap(trade.getView().findViewById(R.id.select));
            PopupWindow filter = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            View content = filter.getContentView();
            // The filter popup's content is measured and laid out by hand so that its label tiles
            // exist before one is found by its text.
            content.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
            content.layout(0, 0, 1080, content.getMeasuredHeight());
            // Choosing the 火锅 label and confirming is expected to send memberList with
            // industryLabelIdList [11].
            tap(near(content, "火锅", R.id.bg_image));
            tap(content.findViewById(R.id.confirm));
            Screens.pass(1000);
            Screens.save(home, "trade-filtered");
            assertEquals("[11]", String.valueOf(((Map<?, ?>) ApiServer.get().lastRequest("memberList").get("params")).get("industryLabelIdList")));
            // The filter applies to every tab, leaving one row, 星光火锅, in each.
            for (RecyclerView rows : tabs) {
                assertEquals("only the 火锅 shop", 1, rows.getAdapter().getItemCount());
                assertTrue(Screens.texts(rows).contains("星光火锅"));
            }
        } finally {
            synchronized (db.lock()) {
                db.table("shops").removeAll(more);
            }
        }
    }

    private static ShopStyleDelegate openFirstTrade(HomeActivity home) {
        RecyclerView trades = home.findFragment(HomeMainDelegate.class).findChildFragment(HomeFirstDelegate.class)
                .getView().findViewById(R.id.mediaRecyclerView);
        // The tap goes to the first trade row's title. The 1500 ms pass lets ShopStyleDelegate
        // show and its tabs load before the fragment is returned.
        tap(trades.getChildAt(0).findViewById(R.id.title));
        Screens.pass(1500);
        return home.findFragment(ShopStyleDelegate.class);
    }

    /** Adds 20 copies of 海风粤菜馆 (美食) under new member ids; the test removes them. */
    private static List<Map<String, Object>> twentyMoreShops(Db db) {
        List<Map<String, Object>> more = new ArrayList<>();
        synchronized (db.lock()) {
            for (int i = 0; i < 20; i++) {
                // Each copy is a new HashMap built from shop 102's row, so setting memberId 900 to
                // 919 leaves the original row unchanged.
                Map<String, Object> shop = new HashMap<>(db.get("shops", "memberId", 102L));
                shop.put("memberId", 900L + i);
                more.add(shop);
            }
            // The returned list holds the same map objects that were added, which lets removeAll
            // take these copies out again.
            db.table("shops").addAll(more);
        }
        return more;
    }

    /** The view with this id in the row that shows the text. */
    private static View near(View root, String text, int id) {
        // find gives the view showing the text. The loop walks up its parents until one contains a
        // view with id, so the result is that id within the row holding the text.
        View view = find(root, text);
        while (view.findViewById(id) == null) {
            view = (View) view.getParent();
        }
        return view.findViewById(id);
    }

    /** The item row (a child of its list) that shows the text. */
    private static View itemRow(View root, String text) {
        View view = find(root, text);
        // Climbs until the parent is a RecyclerView, so the result is the whole row the adapter
        // bound, the view that takes item clicks.
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }
}
