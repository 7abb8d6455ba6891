/*
 * Exercises the search screen opened from the home title bar: hot words on open, suggestions while
 * typing, results on the keyboard's search action, and history kept between visits. Taps and
 * typing first advance the clock a second. The tests then check the parameters of the last request
 * of each call recorded by ApiServer, and the visible texts of the lists.
 */
package com.gt.planet.activity.otheractivity;

import static com.gt.planet.Screens.tap;
import static com.gt.planet.Screens.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.gt.planet.Launch;
import com.gt.planet.R;
import com.gt.planet.Screens;
import com.gt.planet.activity.HomeActivity;
import com.gt.planet.delegate.home.other.ShopDetailDelegate;
import com.gt.planet.stub.server.ApiServer;
import com.gt.planet.stub.server.Db;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/** Searching shops from the discover page's search bar. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SearchShopsTest {

    @After
    public void close() {
        // Destroys every activity the test opened, so that none of them outlives its test.
        Launch.closeAll();
    }

    /** Home, then the search bar: the search screen. */
    private static View openSearch(HomeActivity home) {
        // The search screen is then looked up as a fragment of the home activity.
        tap(home.findViewById(R.id.maintitle));
        return home.findFragment(SearchActivity.class).getView();
    }

    @Test
    public void hotWordsThenSuggestionsWhileTypingAndAShopOpenedFromThem() throws Exception {
        // Logging in before home starts means the later shop tap runs as a known user.
        Screens.login("13800000000");
        HomeActivity home = Launch.home();
        View search = openSearch(home);
        // param turns values into text with String.valueOf, so the number 6 compares as "6".
        assertEquals("6", param("searchHotData", "count"));
        assertTrue(Screens.texts(search.findViewById(R.id.afl_cotent)).containsAll(Arrays.asList("火锅", "粤菜", "美发")));

        type(search, "火锅");
        assertEquals("火锅", param("searchListData", "search"));
        RecyclerView suggestions = search.findViewById(R.id.recyclerView);
        List<String> texts = Screens.texts(suggestions);
        Screens.save(home, "search-suggestions");
        assertTrue(texts.containsAll(Arrays.asList("星光火锅", "双人火锅套餐", "火锅底料礼盒", "约1个结果")));

        Db db = ApiServer.get().db();
        Map<String, Object> word = db.find("hotSearches", "name", "星光火锅");
        // A word never searched before counts as 0.
        long before = word == null ? 0 : Db.num(word.get("count"));
        // row climbs from the matching text to the list's direct child, which is the tapped item.
        tap(row(suggestions, "星光火锅"));
        Screens.pass(1500);
        assertEquals("星光火锅", param("saveHotSearch", "search"));
        // Saving the hot search raises that word's stored count by exactly one.
        assertEquals(before + 1, Db.num(db.find("hotSearches", "name", "星光火锅").get("count")));
        assertEquals(Arrays.asList("101"), ApiServer.get().lastRequest("getMemberInfo").get("args"));
        assertNotNull("the shop's page", home.findFragment(ShopDetailDelegate.class));
    }

    @Test
    public void enterShowsTheResultsAndTheHistoryStaysUntilCleared() throws Exception {
        HomeActivity home = Launch.home();
        View search = openSearch(home);
        type(search, "榴莲");
        assertEquals("nothing matches", "暂未找到“榴莲”相关信息", ((TextView) search.findViewById(R.id.message)).getText().toString());

        type(search, "火锅");
        ((EditText) search.findViewById(R.id.et_search)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Screens.pass(1500);
        Screens.save(home, "search-results");
        assertEquals("火锅", param("searchShopListData", "search"));
        // A fresh search asks for page 1.
        assertEquals("1", param("searchShopListData", "current"));
        assertTrue("the mall goods", Screens.texts(search.findViewById(R.id.recyclerView_shop)).contains("火锅底料礼盒"));
        List<String> shops = Screens.texts(search.findViewById(R.id.recyclerView_buy));
        assertTrue("the shops", shops.containsAll(Arrays.asList("星光火锅", "66卡买单8.8折")));
        assertFalse("no position, no distance", shops.contains("<"));

        // Closing everything and opening home again shows that the history comes from storage, not
        // from the old screen.
        Launch.closeAll();
        search = openSearch(Launch.home());
        View history = search.findViewById(R.id.tfl_search);
        assertEquals("the history kept", Arrays.asList("火锅"), Screens.texts(history));
        int searches = ApiServer.get().count("searchShopListData");
        tap(row(history, "火锅"));
        // One tap on a history tag produces two searchShopListData requests.
        assertEquals("a history tag searches again", searches + 2, ApiServer.get().count("searchShopListData"));

        // Clearing hides the history block and empties its tags.
        tap(search.findViewById(R.id.tv_search_del));
        assertEquals(View.GONE, search.findViewById(R.id.rl_search_history).getVisibility());
        assertTrue(Screens.texts(history).isEmpty());
    }

    @Test
    public void tappedHotWordsAreSentAsHistoryOnLaterVisits() {
        // First visit: tapping a hot word stores it in the history.
        tap(row(openSearch(Launch.home()).findViewById(R.id.afl_cotent), "火锅"));
        Launch.closeAll();
        View words = openSearch(Launch.home()).findViewById(R.id.afl_cotent);
        tap(row(words, "粤菜"));
        tap(row(words, "美发"));
        // Second visit: tapping the second word adds it to the history, so the third word's
        // request sends the first two words.
        assertEquals("[\"火锅\",\"粤菜\"]", param("searchShopListData", "history"));
    }

    private static void type(View search, String text) {
        // Advances the clock a second, as tap does, before the text changes.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        ((EditText) search.findViewById(R.id.et_search)).setText(text);
        // 1.5 s lets the suggestion request and its answer run.
        Screens.pass(1500);
    }

    private static String param(String call, String key) {
        // Throws if the call was never recorded, and a missing key becomes the text "null".
        return String.valueOf(((Map<?, ?>) ApiServer.get().lastRequest(call).get("params")).get(key));
    }

    /** The direct child of the list that shows the text. */
    private static View row(View list, String text) {
        View view = find(list, text);
        // The text must be found under list, otherwise view is null and this loop throws.
        while (view.getParent() != list) {
            view = (View) view.getParent();
        }
        return view;
    }
}
