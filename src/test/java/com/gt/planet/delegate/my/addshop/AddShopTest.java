/*
 * Robolectric tests drive the add-shop screens against the stub ApiServer. Each test logs a phone
 * in, starts the app from home and opens an activity with an intent. It then acts on the views and
 * checks both the screen and what the stub server recorded in its request log and its db. The form
 * helper fills the four text fields both form tests need and leaves the phone field to each test,
 * so one can send a valid number and the other a ten-digit one.
 */
package com.gt.planet.delegate.my.addshop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.gt.planet.R;
import com.gt.planet.Launch;
import com.gt.planet.Screens;
import com.gt.planet.activity.otheractivity.AddShopMessageActivity;
import com.gt.planet.activity.otheractivity.NullActivity;
import com.gt.planet.othercontrol.localalbur.LocalImageHelper;
import com.gt.planet.stub.server.ApiServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Adding a shop: the native form that AddShopMessageActivity opens, with the city
 * picker, the trade, a shop photo through uploadImage and addShopApply; the status page that
 * NullActivity opens and its button to the sent application, read-only from addShopMessage.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AddShopTest {

    /**
     * The Robolectric application serves as the context for the intents, gives the cache directory
     * the pictures are written to, and has the shadow that exposes the latest popup window.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** Logged in, the app started from its launcher as a user does (it keeps the trades of the home page). */
    private void start(String phone) {
        // Login comes before Launch.home so that home starts as this account; the form later
        // relies on what home loaded.
        Screens.login(phone);
        Launch.home();
    }

    /**
     * JUnit runs this after every test, including a failed one, so no launched activity carries
     * over into the next test.
     */
    @After
    public void close() {
        Launch.closeAll();
    }

    private Activity form() {
        start("13800000000");
        // The type extra is passed as 0; the status-page test opens a different activity with its
        // own extras.
        Intent intent = new Intent(app, AddShopMessageActivity.class).putExtra("type", 0);
        Activity form = Launch.open(AddShopMessageActivity.class, intent).get();
        Screens.pass(500);
        ((EditText) form.findViewById(R.id.apply_shop_name)).setText("星球面馆");
        ((EditText) form.findViewById(R.id.apply_shop_user)).setText("王五");
        ((EditText) form.findViewById(R.id.apply_shop_email)).setText("wangwu@example.com");
        ((EditText) form.findViewById(R.id.apply_shop_address)).setText("福田区华强北6号");
        // Phone, city, trade and photos are still empty here; each test sets only what it checks.
        return form;
    }

    @Test
    public void theFormSendsAnApplicationWithItsCityTradeAndPhotos() throws Exception {
        Activity form = form();
        // The city row opens a dialog of three lists, clicked in order province, city, district.
        // Positions 1, 1 and 2 give 广东省 深圳市 南山区, joined with single spaces in result_tv.
        form.findViewById(R.id.city).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        shadowOf((ListView) picker.findViewById(R.id.province_list)).performItemClick(1);
        shadowOf((ListView) picker.findViewById(R.id.city_list)).performItemClick(1);
        shadowOf((ListView) picker.findViewById(R.id.district_list)).performItemClick(2);
        assertEquals("广东省 深圳市 南山区", ((TextView) form.findViewById(R.id.result_tv)).getText().toString());

        form.findViewById(R.id.industry_title).performClick();
        Screens.pass(200);
        // The trade list comes up as a popup window, not inside the form, so it is reached through
        // the application shadow's latest popup.
        RecyclerView trades = shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.recyclerView);
        // The first trade row is 美食, which the send later reports as industryId 1.
        trades.getChildAt(0).performClick();
        assertEquals("美食", ((TextView) form.findViewById(R.id.industry)).getText().toString());

        // the album hands back two pictures of the device; the first is deleted again
        RecyclerView photos = form.findViewById(R.id.mediaRecyclerView);
        // The add tile starts the album for a result. The test does not run the album; it fills
        // LocalImageHelper's checked items as the album would and then delivers RESULT_OK for the
        // intent the tile started.
        photos.getChildAt(0).findViewById(R.id.add).performClick();
        for (String name : new String[]{"front.png", "inside.png"}) {
            File picture = new File(app.getCacheDir(), name);
            try (FileOutputStream out = new FileOutputStream(picture)) {
                // Each picture is a real 40 by 30 PNG file in the cache directory, so the upload
                // has bytes to send.
                Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            LocalImageHelper.getInstance().getCheckedItems().add(new LocalImageHelper.LocalFile(Uri.fromFile(picture).toString(), picture.getPath()));
        }
        // The helper's result flag is set as well as its list before the result is delivered to
        // the form.
        LocalImageHelper.getInstance().setResultOk(true);
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivity(), Activity.RESULT_OK, null);
        Screens.pass(1500);
        // Both picked pictures go into one uploadImage request with two files.
        assertEquals(2, ((List<?>) ApiServer.get().lastRequest("uploadImage").get("files")).size());
        List<Map<String, Object>> uploads = ApiServer.get().db().table("uploads");
        // The url of the last row in uploads is kept aside. Deleting the first photo cell removes
        // the other picture, so the application must carry exactly this one url.
        Object kept = uploads.get(uploads.size() - 1).get("url");
        photos.getChildAt(0).findViewById(R.id.media_del).performClick();
        Screens.pass(300);

        ((EditText) form.findViewById(R.id.apply_shop_phone)).setText("13700000000");
        // The phone is set only now, to eleven digits, so this send passes the length check that
        // the next test trips.
        form.findViewById(R.id.add_shop_apply).performClick();
        Screens.pass(1000);
        // Screens.save returns the texts on screen; after a successful send the form shows the
        // submitted notice.
        assertTrue(Screens.save(form, "26-applied").contains("您已提交入驻申请"));
        Map<String, Object> sent = ApiServer.get().lastRequest("addShopApply");
        assertEquals(0, sent.get("code"));
        Map<?, ?> params = (Map<?, ?>) sent.get("params");
        assertEquals("广东省 深圳市 南山区", params.get("city"));
        assertEquals(1, ((Number) params.get("industryId")).intValue());
        // The stored application is looked up by accountId 1, the account of the phone the form
        // helper logs in.
        Map<String, Object> application = ApiServer.get().db().get("shopApplications", "accountId", 1L);
        assertEquals("星球面馆", application.get("enterpriseName"));
        assertEquals("only the photo kept is sent", Collections.singletonList(kept), application.get("shopPhotoList"));
    }

    @Test
    public void aPhoneOfTenDigitsIsRefused() {
        Activity form = form();
        // The request count is taken before the send, so any call at all, not only addShopApply,
        // would fail the last check.
        int sent = ApiServer.get().requests().size();
        ((EditText) form.findViewById(R.id.apply_shop_phone)).setText("1370000000");
        form.findViewById(R.id.add_shop_apply).performClick();
        Screens.pass(300);
        // Ten digits are refused with a toast, and the request log stays the same size.
        assertEquals("手机号格式不正确", ShadowToast.getTextOfLatestToast());
        assertEquals("nothing is sent", sent, ApiServer.get().requests().size());
    }

    @Test
    public void theRefusedStatusPageOpensTheSentApplicationReadOnly() throws Exception {
        start("13900000000");
        // The page shows the content extra as given, which the first assertion checks; type and
        // applyType are passed through as numbers.
        Intent intent = new Intent(app, NullActivity.class).putExtra("type", 2).putExtra("titleName", "商家入驻")
                .putExtra("content", "您提交的入驻申请审核不通过").putExtra("applyType", 3);
        Activity status = Launch.open(NullActivity.class, intent).get();
        Screens.pass(300);
        assertTrue(Screens.texts(status.getWindow().getDecorView()).contains("您提交的入驻申请审核不通过"));

        // The button loads the account's sent application through addShopMessage into the same
        // form. The stored 南山小厨 with its city and trade is shown, and the submit button is
        // INVISIBLE, which makes the form read-only.
        status.findViewById(R.id.btn).performClick();
        Screens.pass(1000);
        List<String> texts = Screens.save(status, "26-read-only");
        assertTrue(texts.contains("南山小厨"));
        assertTrue(texts.contains("广东省 深圳市 南山区"));
        assertTrue(texts.contains("美食"));
        assertEquals(View.INVISIBLE, status.findViewById(R.id.add_shop_apply).getVisibility());
        assertEquals(0, ApiServer.get().lastRequest("addShopMessage").get("code"));
    }
}
