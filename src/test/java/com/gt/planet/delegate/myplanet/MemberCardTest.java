/*
 * Covers the member card screen reached from the my tab's apply entry: the cards and their shops,
 * a shop's dialog, the privileges and rights, the phone code, and applying for a free and a paid
 * card. start() resets CommonMethod's static clicked flag, logs in and opens home; openFromMyTab()
 * builds on it and returns the view of ApplyPlanetCarDelegate, which each test uses as its root.
 * Results are checked on the screen and against the requests and tables of the test's API server.
 * holds() reads the memberCards table for account 1601, the account the tests log in as.
 */
package com.gt.planet.delegate.myplanet;

import static com.gt.planet.Screens.tap;
import static com.gt.planet.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.gt.planet.Launch;
import com.gt.planet.R;
import com.gt.planet.Screens;
import com.gt.planet.delegate.home.other.WechatPayAnswer;
import com.gt.planet.delegate.home.other.CommonPaySuccessDelegate;
import com.gt.planet.delegate.home.other.packetListDelegate;
import com.gt.planet.delegate.my.RightMessage;
import com.gt.planet.stub.server.ApiServer;
import com.gt.planet.stub.server.Db;
import com.gt.planet.utils.CommonMethod;
import com.gt.planet.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;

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
 * The member card: the cards and their shops, a shop's gifts and prices, the card's
 * rights, the phone code, and applying for a free and a paid card (paid through WeChat).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MemberCardTest {

    private static final String PHONE = "13700001601";
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set by start(); the card, success and packet screens are all found through it.
     */
    private SupportActivity home;

    /** Logs in and opens the home screen from the launcher. */
    private void start() {
        // the clock starts again with each test: the last tap of an earlier one is no recent tap
        ReflectionHelpers.setStaticField(CommonMethod.class, "clicked", false);
        Screens.login(PHONE);
        home = Launch.home();
        Screens.pass(500);
    }

    /** The card screen from the my tab's "apply" entry. */
    private View openFromMyTab() {
        start();
        ((TabLayout) home.findViewById(R.id.tab_main)).getTabAt(2).select();
        Screens.pass(1000);
        home.findViewById(R.id.apply_car).performClick();
        Screens.pass(2000);
        // This view is the root each test searches for the card's views.
        return home.findFragment(ApplyPlanetCarDelegate.class).getView();
    }

    @After
    public void close() {
        Launch.closeAll();
    }

    @Test
    public void theCardsListTheirShopsAndAShopShowsItsGiftsAndPrices() throws Exception {
        View card = openFromMyTab();
        List<String> texts = Screens.save(home, "16-card");
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("星卡", "木星卡", "星光火锅", "已售128")));
        assertEquals("¥99元 / 专享365天星球特权", text(card, R.id.apply_condition));
        // The shops list is a child fragment of the card screen; get() fails the test if there is
        // none.
        JoinSellerDelegate shops = (JoinSellerDelegate) home.findFragment(ApplyPlanetCarDelegate.class)
                .getChildFragmentManager().getFragments().stream().filter(f -> f instanceof JoinSellerDelegate)
                .findFirst().get();
        // The first card lists three shops.
        assertEquals(3, ((RecyclerView) shops.getView().findViewById(R.id.recyclerView)).getAdapter().getItemCount());

        tap(shops.getView().findViewById(R.id.rl_bg));
        // Tapping a shop requests the dialog with the args 1 and 101 and shows it as a popup
        // window.
        assertEquals(Arrays.asList("1", "101"), ApiServer.get().lastRequest("planetDialog").get("args"));
        View dialog = shadowOf(app).getLatestPopupWindow().getContentView();
        assertEquals("8.8", text(dialog, R.id.dialog_discount));
        assertEquals("附卡1份赠品", text(dialog, R.id.zengpin_null));
        assertEquals("指定2个特权价", text(dialog, R.id.dialog_privilege));

        // closed by a tap outside it, the dialog opens again on the next shop tap
        shadowOf(app).getLatestPopupWindow().dismiss();
        // The same shop tapped again must show the popup once more.
        tap(shops.getView().findViewById(R.id.rl_bg));
        assertTrue(shadowOf(app).getLatestPopupWindow().isShowing());
    }

    @Test
    public void theCardsPrivilegesAndRightsShow() {
        View card = openFromMyTab();
        RecyclerView privileges = card.findViewById(R.id.recyclerView_item);
        // The card has two privileges, and the second content title shows until another privilege
        // is chosen.
        assertEquals(2, privileges.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, card.findViewById(R.id.content_two_title).getVisibility());
        // Choosing the second privilege changes the text and hides the second title.
        tap(privileges.getChildAt(1));
        assertEquals("办卡即送商家赠品", text(card, R.id.content_first));
        assertEquals(View.GONE, card.findViewById(R.id.content_two_title).getVisibility());

        // The rights entry opens the RightMessage page.
        tap(card.findViewById(R.id.right_message));
        assertNotNull("the rights page opens", home.findFragment(RightMessage.class));
    }

    @Test
    public void aPhoneCodeIsSentOnlyToAnElevenDigitPhone() {
        View card = openFromMyTab();
        EditText phone = card.findViewById(R.id.apply_phone);
        phone.setText("1380000");
        // Seven digits fail the check: a toast shows and no code request is made.
        tap(card.findViewById(R.id.send_code));
        assertEquals("手机号格式不正确", ShadowToast.getTextOfLatestToast());
        assertNull(ApiServer.get().lastRequest("getPlanetCode"));

        phone.setText("13700001601");
        // With eleven digits the code request carries the phone and type 1.
        tap(card.findViewById(R.id.send_code));
        Map<?, ?> sent = (Map<?, ?>) ApiServer.get().lastRequest("getPlanetCode").get("params");
        assertEquals("13700001601", sent.get("phone"));
        assertEquals(1L, Db.num(sent.get("type")));
        // The server stores one code for that phone, and the button turns into a disabled
        // countdown ending in s.
        assertEquals(1, ApiServer.get().db().findAll("planetCodes", "phone", "13700001601").size());
        assertTrue(text(card, R.id.send_code).endsWith("s"));
        assertFalse(card.findViewById(R.id.send_code).isEnabled());
    }

    @Test
    public void aFreeCardIsHeldAtOnce() throws Exception {
        View card = openFromMyTab();
        ((ViewPager) card.findViewById(R.id.pagerContent)).setCurrentItem(1);
        // Page 1 of the pager is the free card, whose condition reads free and valid for life.
        Screens.pass(500);
        assertEquals("免费领取 / 终生有效", text(card, R.id.apply_condition));
        tap(card.findViewById(R.id.apply_condition));
        assertEquals("办理成功", ShadowToast.getTextOfLatestToast());
        // The free card is held at once, as activity 2 in memberCards.
        assertTrue(holds(2));

        home.onBackPressed(); // the card screen again shows the held card as held
        Screens.pass(1000);
        // Reopening the card screen from the my tab must show the free card as held.
        tap(home.findViewById(R.id.apply_car));
        card = home.findFragment(ApplyPlanetCarDelegate.class).getView();
        ((ViewPager) card.findViewById(R.id.pagerContent)).setCurrentItem(1);
        Screens.pass(500);
        Screens.save(home, "16-card-held");
        assertEquals("已持有", text(card, R.id.apply_condition));
    }

    @Test
    public void aPaidCardIsPaidWithWechatAndItsRedPacketShowsInTheList() throws Exception {
        View card = openFromMyTab();
        // Applying for the first card creates an order for activity 1; the stream picks the first
        // of those orders that belongs to account 1601.
        tap(card.findViewById(R.id.apply_condition));
        String orderNo = (String) ApiServer.get().db().findAll("orders", "activityId", 1L).stream()
                .filter(o -> Db.same(o.get("accountId"), 1601L)).findFirst().get().get("orderNo");
        // Before WeChat answers, the paid card is not held yet.
        assertFalse("not held before WeChat pays", holds(1));

        // WeChat answers the pay request: its result reaches WXPayEntryActivity as an intent.
        Launch.open(WXPayEntryActivity.class, WechatPayAnswer.intent(app, PayResp.ErrCode.ERR_OK));
        // After the answer, the card is held and the success page shows the paid amount and the
        // order number.
        Screens.pass(2000);
        assertTrue(holds(1));
        CommonPaySuccessDelegate success = home.findFragment(CommonPaySuccessDelegate.class);
        Screens.save(home, "16-card-paid");
        assertEquals("支付¥99", text(success.getView(), R.id.order_money));
        assertEquals(orderNo, text(success.getView(), R.id.integrate_money));

        tap(success.getView().findViewById(R.id.red_packet_title));
        // The red packet entry sends buyCarLuckyMoney with the order number and shows the packet
        // in a popup.
        assertEquals(orderNo, ((Map<?, ?>) ApiServer.get().lastRequest("buyCarLuckyMoney").get("params")).get("orderNo"));
        PopupWindow packet = shadowOf(app).getLatestPopupWindow();
        assertEquals("6.6", text(packet.getContentView(), R.id.red_money));
        // Checking the packet opens the packet list, which shows its amount.
        tap(packet.getContentView().findViewById(R.id.red_check));
        Screens.pass(1000);
        assertNotNull(home.findFragment(packetListDelegate.class));
        assertTrue(Screens.save(home, "16-card-packet").contains("6.6"));
    }

    /**
     * Scans every memberCards row of account 1601 and returns true at the first with this
     * activityId; with no rows it returns false.
     */
    private static boolean holds(long activityId) {
        for (Map<String, Object> held : ApiServer.get().db().findAll("memberCards", "accountId", 1601L)) {
            if (Db.same(held.get("activityId"), activityId)) {
                return true;
            }
        }
        return false;
    }
}
