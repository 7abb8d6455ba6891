/*
 * Robolectric tests walk the review screens reached from the my tab, against the stub ApiServer
 * and its db. Every test logs in 13800000000 first, and openReviews then starts home, selects tab
 * index 2 and taps the reviews entry, which sets home and reviews for the helpers. tabLabel,
 * count, records and row read the live screen; they tell the pending page from the done page by
 * the type of the child fragment. Tests that need their own data insert rows into db under its
 * lock before opening the reviews, so the first fetch already sees them.
 */
package com.gt.planet.delegate.my.myevaluate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.gt.planet.R;
import com.gt.planet.bean.result.EvaluateFinishRecordResultBean;
import com.gt.planet.bean.result.EvaluateRecordResultBean;
import com.gt.planet.Launch;
import com.gt.planet.Screens;
import com.gt.planet.othercontrol.localalbur.LocalAlbum;
import com.gt.planet.stub.server.ApiServer;
import com.gt.planet.stub.server.Db;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.util.ArrayList;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

/**
 * Reviews, from the my tab: the pending and done tabs with their counts, writing a review
 * with a photo, making a done review anonymous and deleting it, and leaving a half-written review.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReviewsTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * This is the stub server's database, shared with the app under test. The tests take db.lock()
     * while writing so their inserts do not interleave with other access through the same lock.
     */
    private final Db db = ApiServer.get().db();
    /**
     * These stay null until openReviews runs, so tabLabel, records and row can only be called
     * after it.
     */
    private SupportActivity home;
    private MyEvaluateDelegate reviews;

    @Before
    public void logIn() {
        Screens.login("13800000000");
    }

    @After
    public void close() {
        Launch.closeAll();
    }

    /** Home from the start, the my tab, then "my reviews". */
    private void openReviews() {
        home = Launch.home();
        ((TabLayout) home.findViewById(R.id.tab_main)).getTabAt(2).select();
        Screens.pass(1000);
        tap(home.findViewById(R.id.rl_comment));
        // The assert stops the test at once if the tap did not put the reviews fragment on home's
        // stack.
        reviews = home.findFragment(MyEvaluateDelegate.class);
        assertNotNull(reviews);
    }

    private void tap(View view) {
        // The system clock moves on a second before every click, so consecutive taps are at least
        // a second apart in system time; the wait afterwards lets the screen answer.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        view.performClick();
        Screens.pass(1500);
    }

    private String tabLabel(int index) {
        TabLayout tabs = reviews.getView().findViewById(R.id.tab);
        // The label text sits in the tab's custom view, under R.id.text, not in the tab's own
        // text.
        return ((TextView) tabs.getTabAt(index).getCustomView().findViewById(R.id.text)).getText().toString();
    }

    private int count(String label) {
        // Only the digits are kept, so 待评价(3) gives 3; a label holding two numbers would have
        // their digits run together.
        return Integer.parseInt(label.replaceAll("\\D", ""));
    }

    /** The records the tab's list holds (0 pending, 1 done). */
    private List<?> records(int tab) {
        for (Fragment page : reviews.getChildFragmentManager().getFragments()) {
            // The comparison picks the MyEvaluateAdaptDelegate page for tab 0 and any other page
            // for every other value. Pages without a view are skipped, and the first match wins.
            if ((tab == 0) == (page instanceof MyEvaluateAdaptDelegate) && page.getView() != null) {
                RecyclerView list = page.getView().findViewById(R.id.recyclerView);
                // getData gives the records the adapter holds, not only the rows laid out on
                // screen.
                return ((CommonAdapter<?>) list.getAdapter()).getData();
            }
        }
        throw new AssertionError("no tab " + tab);
    }

    /** The row of the tab's list (0 pending, 1 done) whose view with this id shows the text. */
    private View row(int tab, int id, String text) {
        for (Fragment page : reviews.getChildFragmentManager().getFragments()) {
            if ((tab == 0) == (page instanceof MyEvaluateAdaptDelegate) && page.getView() != null) {
                RecyclerView list = page.getView().findViewById(R.id.recyclerView);
                // Only children the RecyclerView has laid out are searched, so a row off screen
                // ends in the AssertionError. Every child must have a TextView with this id.
                for (int i = 0; i < list.getChildCount(); i++) {
                    TextView shown = list.getChildAt(i).findViewById(id);
                    if (text.equals(shown.getText().toString())) {
                        return list.getChildAt(i);
                    }
                }
            }
        }
        throw new AssertionError("no row " + text);
    }

    private Map<String, Object> paidOrder(String orderNo, long shopId) {
        // This inserts an order for account 1 under the lock, with status 2 and the shop given as
        // memberId. It returns what db.insert returns; the second test calls put on that row to
        // set status 7.
        synchronized (db.lock()) {
            return db.insert("orders", "orderNo", orderNo, "accountId", 1L, "memberId", shopId, "orderType", 1,
                    "status", 2, "money", 30.0, "itemId", 204L, "createTime", "2026-02-01 10:00:00");
        }
    }

    /** One picture in the device's gallery (the media store). */
    private void galleryHasOnePicture() {
        // A 40 by 30 red PNG is added to the media store under EXTERNAL_CONTENT_URI. The content
        // resolver's shadow answers reads of the new uri with those bytes, so the album can list
        // and load it.
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "dish.png");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        Uri picture = app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        // its bytes (the media store's file access needs JDK module openings the build does not set)
        shadowOf(app.getContentResolver()).registerInputStreamSupplier(picture,
                () -> new ByteArrayInputStream(png.toByteArray()));
    }

    @Test
    public void aReviewWithAPhotoLeavesThePendingTabAndReachesTheShop() throws Exception {
        openReviews();
        Screens.save(home, "20-reviews-pending");
        // The counts are read from the labels before anything changes, so later checks compare
        // against them rather than against fixed numbers.
        int pending = count(tabLabel(0));
        int done = count(tabLabel(1));
        assertTrue(pending >= 1);
        assertEquals("待评价(" + pending + ")", tabLabel(0));
        // Opening the reviews also fetches the done list through getFinishEvaluateRecord.
        assertNotNull(ApiServer.get().lastRequest("getFinishEvaluateRecord"));

        // 海风粤菜馆 has to be a pending row for account 1 in the stub's data; its order number is
        // checked at the send.
        tap(row(0, R.id.shop_name, "海风粤菜馆").findViewById(R.id.evaluate_click));
        EvaluateSendDelegate write = home.findFragment(EvaluateSendDelegate.class);
        View form = write.getView();
        assertEquals("海风粤菜馆", ((TextView) form.findViewById(R.id.shop_name)).getText().toString());
        // star4 gives score 4 and the word 满意. item1 turns on the label that the send carries in
        // labelList, and anonymous makes the send carry true.
        tap(form.findViewById(R.id.star4));
        assertEquals("满意", ((TextView) form.findViewById(R.id.evaluate_type)).getText().toString());
        tap(form.findViewById(R.id.item1));
        tap(form.findViewById(R.id.anonymous));
        ((EditText) form.findViewById(R.id.suggestion)).setText("白切鸡很嫩");
        // The counter shows typed characters against the 140 limit: 白切鸡很嫩 is 5 characters, so
        // 5/140.
        assertEquals("5/140", ((TextView) form.findViewById(R.id.right_number)).getText().toString());

        // a photo from the album: the add tile opens it, one picture is picked, then it is uploaded
        galleryHasOnePicture();
        RecyclerView photos = form.findViewById(R.id.mediaRecyclerView);
        // The add tile starts LocalAlbum for a result. Robolectric only records that intent, so
        // the test opens the album itself with the same intent, picks the first grid cell and
        // presses finish, then hands RESULT_OK back to home.
        tap(photos.getChildAt(0).findViewById(R.id.add));
        Intent albumIntent = shadowOf(home).getNextStartedActivity();
        assertEquals(LocalAlbum.class.getName(), albumIntent.getComponent().getClassName());
        Activity album = Launch.open(LocalAlbum.class, albumIntent).get();
        GridView grid = album.findViewById(R.id.album_grid);
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        album.findViewById(R.id.album_finish).performClick();
        shadowOf(home).receiveResult(albumIntent, Activity.RESULT_OK, new Intent());
        Screens.pass(2000);
        Map<String, Object> upload = ApiServer.get().lastRequest("uploadImage");
        // One picked picture means one file in the upload, and the first photo cell now shows it
        // as a media item.
        assertEquals(1, ((List<?>) upload.get("files")).size());
        assertEquals(View.VISIBLE, photos.getChildAt(0).findViewById(R.id.media_item).getVisibility());
        Screens.save(home, "20-review-written");

        tap(form.findViewById(R.id.send_btn));
        Screens.pass(1500);
        Map<String, Object> sent = ApiServer.get().lastRequest("SendEvaluate");
        Map<?, ?> params = (Map<?, ?>) sent.get("params");
        // A successful SendEvaluate carries the order number, score 4, anonymous true, the chosen
        // label and an image url on the stub's host under /files/.
        assertEquals(0, sent.get("code"));
        assertEquals("P20260102000002", params.get("orderNo"));
        assertEquals(4, ((Number) params.get("score")).intValue());
        assertEquals(true, params.get("anonymous"));
        assertTrue(String.valueOf(params.get("labelList")).contains("性价比高"));
        assertTrue(String.valueOf(params.get("imageList")).contains(ApiServer.get().host() + "/files/"));
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());

        // back on the list: the order left the pending tab, the review is done and is the shop's
        assertNull(home.findFragment(EvaluateSendDelegate.class));
        // After the send, the write fragment is gone and each count moves by one, so pending 3 and
        // done 5 would become 2 and 6.
        assertEquals("待评价(" + (pending - 1) + ")", tabLabel(0));
        assertEquals("已评价(" + (done + 1) + ")", tabLabel(1));
        for (Object left : records(0)) {
            assertFalse("P20260102000002".equals(((EvaluateRecordResultBean.RecordsBean) left).getOrderNo()));
        }
        // The stored review belongs to shop 102, the memberId of that order, and has the typed
        // text and the one uploaded image.
        Map<String, Object> review = db.find("reviews", "orderNo", "P20260102000002");
        assertEquals(102L, Db.num(review.get("memberId")));
        assertEquals("白切鸡很嫩", review.get("content"));
        assertEquals(1, ((List<?>) review.get("images")).size());
    }

    @Test
    public void aDoneReviewTurnsAnonymousAndIsDeletedAfterAConfirm() throws Exception {
        // Before the reviews open, this seeds a finished order at shop 103, with its status
        // changed to 7, and done review 820 with a shop reply, so the done tab's first load
        // includes them.
        synchronized (db.lock()) {
            paidOrder("P20260201000020", 103L).put("status", 7);
            db.insert("reviews", "id", 820L, "accountId", 1L, "memberId", 103L, "orderNo", "P20260201000020",
                    "score", 4.0, "content", "剪得很利落", "anonymous", false, "images", new ArrayList<String>(),
                    "labels", new ArrayList<>(Arrays.asList("商家热情")),
                    "createTime", System.currentTimeMillis(), "replyContent", "谢谢光临");
        }
        openReviews();
        ((TabLayout) reviews.getView().findViewById(R.id.tab)).getTabAt(1).select();
        Screens.pass(1000);
        Screens.save(home, "20-reviews-done");
        // The shop's reply is shown inside the review's own row.
        assertTrue(Screens.texts(row(1, R.id.content, "剪得很利落")).contains("谢谢光临"));

        // more opens a popup whose rename button toggles anonymity; it reads 设为匿名 while the review
        // is public and 取消匿名 once it is anonymous.
        tap(row(1, R.id.content, "剪得很利落").findViewById(R.id.more));
        PopupWindow menu = shadowOf(app).getLatestPopupWindow();
        TextView anonymous = menu.getContentView().findViewById(R.id.device_rename_btn);
        assertEquals("设为匿名", anonymous.getText().toString());
        tap(anonymous);
        Map<?, ?> params = (Map<?, ?>) ApiServer.get().lastRequest("updateAnonysous").get("params");
        // updateAnonysous is sent with commentId 820, and the stub row flips to anonymous true.
        assertEquals(820L, Db.num(params.get("commentId")));
        assertEquals(true, db.find("reviews", "id", 820L).get("anonymous"));

        tap(row(1, R.id.content, "剪得很利落").findViewById(R.id.more));
        menu = shadowOf(app).getLatestPopupWindow();
        assertEquals("取消匿名", ((TextView) menu.getContentView().findViewById(R.id.device_rename_btn)).getText().toString());
        // Delete first asks in a dialog. Only btn_pos sends deleteAnonysous, after which review
        // 820 is gone from the db and from the done records.
        tap(menu.getContentView().findViewById(R.id.device_delete_btn));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(Screens.texts(confirm.getWindow().getDecorView()).contains("是否确认删除评价 ？"));
        tap(confirm.findViewById(R.id.btn_pos));
        assertEquals(0, ApiServer.get().lastRequest("deleteAnonysous").get("code"));
        assertNull(db.find("reviews", "id", 820L));
        for (Object left : records(1)) {
            assertFalse(((EvaluateFinishRecordResultBean.RecordsBean) left).getCommentId() == 820L);
        }
    }

    @Test
    public void leavingAHalfWrittenReviewAsksFirstAndSendsNothing() throws Exception {
        // The order is inserted before the reviews open, so 羊城茶楼 appears as a pending row.
        paidOrder("P20260201000021", 104L);
        openReviews();
        tap(row(0, R.id.shop_name, "羊城茶楼").findViewById(R.id.evaluate_click));
        ((EditText) home.findFragment(EvaluateSendDelegate.class).getView().findViewById(R.id.suggestion)).setText("还行");

        // Back, with text typed, asks to close instead of leaving. btn_neg keeps the form open,
        // and a second back followed by btn_pos closes it.
        home.onBackPressed();
        Screens.pass(500);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(Screens.texts(confirm.getWindow().getDecorView()).contains("确定关闭评价 ？"));
        tap(confirm.findViewById(R.id.btn_neg));
        assertNotNull("再想想 keeps the review open", home.findFragment(EvaluateSendDelegate.class));

        home.onBackPressed();
        Screens.pass(500);
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos));
        assertNull(home.findFragment(EvaluateSendDelegate.class));
        // Every logged SendEvaluate is checked for this order number, not only the last one, and
        // the db is checked too, so the closed form produced neither a request nor a stored
        // review.
        for (Map<String, Object> request : ApiServer.get().requests()) {
            if ("SendEvaluate".equals(request.get("call"))) {
                assertFalse(((Map<?, ?>) request.get("params")).containsValue("P20260201000021"));
            }
        }
        assertNull(db.find("reviews", "orderNo", "P20260201000021"));
    }
}
