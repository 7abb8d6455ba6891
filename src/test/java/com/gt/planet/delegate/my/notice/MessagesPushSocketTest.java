/*
 * Drives the logged-in app under Robolectric and checks how pushed messages and socket messages
 * reach it. Each test that needs a user calls home(), which logs in and brings the home tabs to
 * the front. The @After method closes every launched activity so the next test starts fresh.
 * push() sends one stage of a push as a broadcast to the app's own package, then runs the looper
 * so the receiver has finished before the test asserts. The socket test subscribes to RxBus before
 * the app starts, then polls until the app has both posted the event and answered the test's
 * socket server.
 */
package com.gt.planet.delegate.my.notice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;

import com.gt.planet.R;
import com.gt.planet.Launch;
import com.gt.planet.Screens;
import com.gt.planet.activity.otheractivity.noticeListActivity;
import com.gt.planet.bean.rxbus.SocketRxBusBean;
import com.gt.planet.database.SharedPreferencesUtil;
import com.gt.planet.stub.server.ApiServer;
import com.gt.planet.stub.server.Db;
import com.gt.planet.stub.server.SocketServer;
import com.gt.planet.utils.LocalDataManager;
import com.gt.planet.utils.RxBus;

import io.reactivex.disposables.Disposable;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Messages, push and socket: a push arrives as the push service's broadcasts to
 * MyReceiver; the messages list from the my tab and from the opened notification; the socket
 * server stand-in's messages reaching the app.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MessagesPushSocketTest {

    /**
     * The same number also goes into the pushed message's detailContent, so the push names the
     * user that home() logs in.
     */
    private static final String PHONE = "13800000000";
    private final Application app = RuntimeEnvironment.getApplication();

    /** Logged in, the app started from its launcher: the home tabs. */
    private Activity home() {
        Screens.login(PHONE);
        return Launch.home();
    }

    @After
    public void close() {
        Launch.closeAll();
    }

    /** The push service's broadcast with the message the server pushes, then its notification. */
    private void push(String action, int notificationId) {
        // The category and the target package are both this app's package name, so the broadcast
        // reaches only this app's receivers; the action picks the push stage that is played
        // (message received, notification received or opened).
        Intent intent = new Intent(action).addCategory(app.getPackageName()).setPackage(app.getPackageName());
        // The message is JSON whose detailContent is itself an escaped JSON string; createTime is
        // the current time, which is why the messages list later shows today's time.
        intent.putExtra("cn.jpush.android.MESSAGE", "{\"type\":1,\"messageType\":1,\"messageId\":7,\"title\":\"入驻审核\","
                + "\"content\":\"您的入驻申请已通过\",\"createTime\":" + System.currentTimeMillis()
                + ",\"detailContent\":\"{\\\"phone\\\":\\\"" + PHONE + "\\\"}\"}");
        intent.putExtra("cn.jpush.android.NOTIFICATION_ID", notificationId);
        app.sendBroadcast(intent);
        // 200 ms of looper time lets the receiver, and anything it posts, run before the caller
        // checks the screen or the stored data.
        Screens.pass(200);
    }

    @Test
    public void aPushShowsTheRedDotAndTheMyTabListsItUntilDeleted() throws Exception {
        Activity home = home();
        ((TabLayout) home.findViewById(R.id.tab_main)).getTabAt(2).select();
        // Tab 2 is the my tab; it is shown before the push so its notice icon can be checked right
        // after the broadcast.
        Screens.pass(300);
        push("cn.jpush.android.intent.MESSAGE_RECEIVED", 0);
        assertEquals(View.VISIBLE, home.findViewById(R.id.notice_icon).getVisibility());

        home.findViewById(R.id.notice_title).performClick();
        Screens.pass(1000);
        List<String> texts = Screens.save(home, "24-messages");
        assertTrue(texts.contains("入驻审核"));
        assertTrue(texts.contains("您的入驻申请已通过"));
        // The time line is "今日", two spaces and the current HH:mm, because push() stamped
        // createTime with the current time.
        assertTrue(texts.contains("今日  " + new SimpleDateFormat("HH:mm").format(new Date())));

        RecyclerView list = (RecyclerView) home.findViewById(R.id.recyclerView);
        // A long press on the first row opens a popup, which Robolectric records as the
        // application's latest popup window.
        list.getChildAt(0).performLongClick();
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.device_delete_btn).performClick();
        Screens.pass(500);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // With the only message deleted, the list falls back to its empty-state text.
        assertTrue(Screens.texts(home.getWindow().getDecorView()).contains("暂无消息通知"));
    }

    @Test
    public void openingThePushNotificationOpensTheMessages() throws Exception {
        home();
        // The message is delivered first so there is a stored notice; the notification with id 41
        // is then shown and opened.
        push("cn.jpush.android.intent.MESSAGE_RECEIVED", 0);
        push("cn.jpush.android.intent.NOTIFICATION_RECEIVED", 41);
        push("cn.jpush.android.intent.NOTIFICATION_OPENED", 41);

        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(noticeListActivity.class.getName(), opened.getComponent().getClassName());
        // Opening the notification consumes the stored notice, so the local notice data is already
        // empty.
        assertTrue("the opened notice is no longer kept", LocalDataManager.getInstance().getNoticeData().isEmpty());
        // The started intent is only recorded by Robolectric, so Launch.open builds the activity
        // from it to check what the screen shows.
        Activity messages = Launch.open(noticeListActivity.class, opened).get();
        Screens.pass(1000);
        assertTrue(Screens.save(messages, "24-notification-opened").contains("您的入驻申请已通过"));
    }

    @Test
    public void aPushWhileLoggedOutIsNotKept() {
        push("cn.jpush.android.intent.MESSAGE_RECEIVED", 0);
        // With nobody logged in, the receiver must leave the shared-preferences list empty.
        assertTrue(SharedPreferencesUtil.getList().getAll().isEmpty());
    }

    @Test
    public void aRedemptionOnTheSocketReachesTheApp() {
        final List<Integer> events = new CopyOnWriteArrayList<>();
        // The subscription exists before home() so no event posted during start-up is missed; the
        // list is copy-on-write because the subscriber may run on another thread than the test.
        Disposable bus = RxBus.get().toObservable(SocketRxBusBean.class).subscribe(bean -> events.add(bean.getType()));
        home();
        assertNotNull("the app asked for its socket token", ApiServer.get().lastRequest("SocketToken"));

        // the shop's till redeems the user's item: the server has this message for the user
        Db db = ApiServer.get().db();
        Map<String, Object> item = db.get("items", "id", 202L);
        Map<String, Object> sent = SocketServer.send(db, 1L, Db.map("socketType", 1, "name", item.get("name"),
                "image", item.get("image"), "number", 1, "price", item.get("settlementPrice")));
        // Polls at most 50 times 200 ms, about 10 s of looper time, and stops as soon as the bus
        // has seen type 1 and the server marks the message received.
        for (int i = 0; i < 50 && !(events.contains(1) && Boolean.TRUE.equals(sent.get("received"))); i++) {
            Screens.pass(200);
        }
        assertTrue("the app echoed the message on emitBak", (Boolean) sent.get("received"));
        assertTrue(events.contains(1));
        assertEquals("招牌肥牛", LocalDataManager.getInstance().getCheckItem().getName());
        // Disposing the subscription keeps later tests from adding to this list.
        bus.dispose();
    }
}
