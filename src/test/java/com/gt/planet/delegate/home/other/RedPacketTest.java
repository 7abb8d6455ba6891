/*
 * Exercises the red packet list reached three ways: from the my tab, from the lucky-packet popup
 * shown when home opens, and from the pay screen of shop 101. On the pay screen, choosing a row
 * closes the list and fills the screen's packet line, or refuses a packet larger than the
 * discounted sum. start resets the click guard, logs in when given a phone and launches home into
 * the home field that the helpers read. Rows that a test inserts into the stub Db are kept in
 * added, and close deletes them after closing the activities.
 */
package com.gt.planet.delegate.home.other;

import static com.gt.planet.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.gt.planet.Launch;
import com.gt.planet.R;
import com.gt.planet.Screens;
import com.gt.planet.activity.otheractivity.BuyDetailActivity;
import com.gt.planet.activity.otheractivity.LoginActivity;
import com.gt.planet.delegate.my.redpacket.UnusePacketListDelegate;
import com.gt.planet.stub.server.ApiServer;
import com.gt.planet.stub.server.Db;
import com.gt.planet.utils.CommonMethod;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import me.yokeyword.fragmentation.SupportActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * Red packets: the list from the my tab and the discover page's lucky packet, the
 * expired ones, a packet's shops, and picking one on the pay screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RedPacketTest {

    /**
     * The seeded user whose account is 1901; the rows inserted below use accountId 1901 so they
     * appear in this user's list.
     */
    private static final String PHONE = "13700001901";
    private final Application app = RuntimeEnvironment.getApplication();
    private final Db db = ApiServer.get().db();
    /**
     * Every map inserted by a test goes here; close removes each one from both shops and
     * redPackets, since one list holds rows of either table.
     */
    private final List<Map<String, Object>> added = new ArrayList<>();
    private SupportActivity home;

    @After
    public void close() {
        // Activities are closed before the inserted rows are taken away.
        Launch.closeAll();
        for (Map<String, Object> record : added) {
            db.table("shops").remove(record);
            db.table("redPackets").remove(record);
        }
    }

    /** Opens the app from the launcher (logged in with a phone, or not). */
    private void start(String phone) {
        // the clock starts again with each test: the last tap of an earlier one is no recent tap
        ReflectionHelpers.setStaticField(CommonMethod.class, "clicked", false);
        // A null phone skips the login, which the logged-out test relies on.
        if (phone != null) {
            Screens.login(phone);
        }
        // The home activity; the my tab, the lucky popup and the list fragment are reached from
        // it.
        home = Launch.home();
    }

    /** The packet list from the my tab's "red packets" entry. */
    private View openFromMyTab() {
        start(PHONE);
        ((TabLayout) home.findViewById(R.id.tab_main)).getTabAt(2).select();
        Screens.pass(1000);
        tap(home.findViewById(R.id.rl_freedom));
        // The list is a packetListDelegate fragment inside home, not a separate activity.
        return home.findFragment(packetListDelegate.class).getView();
    }

    /** The pay screen of shop 101 (星光火锅, 8.8折), logged in. */
    private SupportActivity payAtShop101() {
        start(PHONE);
        // Same launch as the pay tests: BuyDetailActivity with int extra memberId 101.
        SupportActivity pay = Launch.open(BuyDetailActivity.class,
                new Intent(app, BuyDetailActivity.class).putExtra("memberId", 101)).get();
        Screens.pass(1500);
        return pay;
    }

    /**
     * The item view of a RecyclerView row. findViewHolderForAdapterPosition returns null for a row
     * that is not laid out, and then itemView throws.
     */
    private static View row(View list, int position) {
        return ((RecyclerView) list.findViewById(R.id.recyclerView)).findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void theListShowsValidPacketsAndItsLastRowLeadsToTheExpiredOnes() throws Exception {
        View list = openFromMyTab();
        List<String> texts = Screens.save(home, "19-packets");
        // The texts themselves are the failure message. 8.8 and 3 are the two valid packets; the
        // expired 1.5 must not be among them.
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("8.8", "我的红包", "3", "商家红包：星光火锅", "查看已失效的红包 >")));
        assertFalse(texts.contains("1.5"));
        assertEquals("·只限在美食的行业使用", ((TextView) row(list, 0).findViewById(R.id.industry)).getText().toString());
        // The list asks for page 1 with 20 rows.
        Map<?, ?> sent = (Map<?, ?>) ApiServer.get().lastRequest("packet").get("params");
        assertEquals(1L, Db.num(sent.get("current")));
        assertEquals(20L, Db.num(sent.get("size")));

        // The last adapter position holds the link to the expired packets, not a packet.
        int last = ((RecyclerView) list.findViewById(R.id.recyclerView)).getAdapter().getItemCount() - 1;
        tap(row(list, last).findViewById(R.id.last_blank));
        assertNotNull(ApiServer.get().lastRequest("UnusePacket"));
        assertNotNull(home.findFragment(UnusePacketListDelegate.class));
        // The expired page shows the 1.5 packet with its due date.
        assertTrue(Screens.save(home, "19-expired").containsAll(Arrays.asList("1.5", "4", "2026-01-01到期")));
    }

    @Test
    public void aPacketForMoreThanFiveShopsListsThemOnItsOwnPage() throws Exception {
        // Two extra shops, 1991 and 1992, join the seeded 101 to 104, so packet 1915 names six
        // shops; its memberId of 0 ties it to no single shop.
        for (long id = 1991; id <= 1992; id++) {
            added.add(db.insert("shops", "memberId", id, "memberName", "联盟小店" + id));
        }
        added.add(db.insert("redPackets", "id", 1915L, "accountId", 1901L, "type", 6, "redPacketMoney", 2.5,
                "shown", true, "used", false, "memberId", 0L,
                "memberIds", Arrays.asList(101L, 102L, 103L, 104L, 1991L, 1992L)));
        View list = openFromMyTab();
        // The test expects row 0 to be packet 1915; the detail page must then list all six shop
        // names.
        tap(row(list, 0).findViewById(R.id.packet_message));
        assertNotNull(home.findFragment(packetDetailDelegate.class));
        assertTrue(Screens.save(home, "19-packet-shops").containsAll(Arrays.asList("2.5", "星光火锅", "海风粤菜馆",
                "丝语美发", "羊城茶楼", "联盟小店1991", "联盟小店1992")));
    }

    @Test
    public void theDiscoverPagesLuckyPacketOpensTheListWithIt() throws Exception {
        // shown = false makes this packet the one the lucky popup offers when home opens.
        added.add(db.insert("redPackets", "id", 1916L, "accountId", 1901L, "type", 4, "redPacketMoney", 5.0,
                "shown", false, "used", false, "memberId", 0L));
        start(PHONE);
        // The popup is read from the application shadow right after start, with no tap needed to
        // open it.
        View lucky = shadowOf(app).getLatestPopupWindow().getContentView();
        assertEquals("5", ((TextView) lucky.findViewById(R.id.red_packet)).getText().toString());
        tap(lucky.findViewById(R.id.new_lucket_list));
        assertNotNull(home.findFragment(packetListDelegate.class));
        assertTrue(Screens.save(home, "19-lucky").contains("5"));
    }

    @Test
    public void thePayScreenPicksAPacketFromTheList() {
        SupportActivity pay = payAtShop101();
        ((EditText) pay.findViewById(R.id.tv_time)).setText("50");
        tap(pay.findViewById(R.id.packet_title_list));
        View list = pay.findFragment(packetListDelegate.class).getView();
        // packet_buy is expected visible because the list was opened from the pay screen.
        assertEquals(View.VISIBLE, list.findViewById(R.id.packet_buy).getVisibility());
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        // Two rows: the shop's packet of 3 and the food packet of 8.8. The expired one of 1.5 is
        // left out.
        assertEquals("the shop's packet and the food one, not the expired one", 2, rows.getAdapter().getItemCount());
        assertTrue(Screens.texts(rows).containsAll(Arrays.asList("3", "商家红包：星光火锅", "8.8", "我的红包")));
        // The amount is read before the tap so the pay screen's line can be compared with it as
        // "-¥" plus that text.
        String first = ((TextView) row(list, 0).findViewById(R.id.money)).getText().toString();
        tap(row(list, 0).findViewById(R.id.packet_content));
        assertNull("the list closes with the choice", pay.findFragment(packetListDelegate.class));
        assertEquals("-¥" + first, ((TextView) pay.findViewById(R.id.packet_status)).getText().toString());
        assertEquals(View.VISIBLE, pay.findViewById(R.id.packet_status).getVisibility());
    }

    @Test
    public void aPacketAboveTheDiscountedSumIsDroppedAndThePayGoesThroughAtTheSumShown() {
        SupportActivity pay = payAtShop101();
        EditText sum = pay.findViewById(R.id.tv_time);
        // Tapping row 0 here must be refused whichever packet sits there, since both exceed 1.76.
        sum.setText("2"); // 1.76 after 8.8折: both packets are larger
        tap(pay.findViewById(R.id.packet_title_list));
        tap(row(pay.findFragment(packetListDelegate.class).getView(), 0).findViewById(R.id.packet_content));
        assertEquals("所选红包大于折后金额，请重新选择。", ShadowToast.getTextOfLatestToast());
        // On refusal the chosen-packet line stays hidden and the plain packet title is shown
        // again.
        assertEquals(View.GONE, pay.findViewById(R.id.packet_status).getVisibility());
        assertEquals(View.VISIBLE, pay.findViewById(R.id.packet_title).getVisibility());

        sum.setText("50");
        // 50 × 0.88 = 44 with no packet taken off, shown as ¥44.0.
        assertEquals("50 less 6 off, no packet", "¥44.0", Screens.text(pay.findViewById(android.R.id.content), R.id.lastMoney));
        tap(pay.findViewById(R.id.buy_shop_pay));
        Map<?, ?> sent = (Map<?, ?>) ApiServer.get().lastRequest("getMiniPay").get("params");
        assertEquals(44.0, Db.dbl(sent.get("payMoney")), 0.001);
        // No packet was chosen, so getMiniPay carries no redPacketId key at all.
        assertFalse(sent.containsKey("redPacketId"));
        // The first order of account 1901 is in status 1 after the pay tap.
        assertEquals("the order is made", 1L, Db.num(db.findAll("orders", "accountId", 1901L).get(0).get("status")));
    }

    @Test
    public void loggedOutTheListAsksToLogInFirst() {
        // Logged out, the red packet entry starts LoginActivity instead of adding the list
        // fragment.
        start(null);
        ((TabLayout) home.findViewById(R.id.tab_main)).getTabAt(2).select();
        Screens.pass(1000);
        tap(home.findViewById(R.id.rl_freedom));
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertNull(home.findFragment(packetListDelegate.class));
    }
}
