/*
 * Scan screen built without a layout. It launches the camera once, decodes the returned thumbnail
 * with ZXing, and on a shop code starts BuyDetailActivity with the parsed id, while an RxBus
 * subscription waits to finish this screen. That subscription is the only state kept between
 * calls, and it is disposed in onDestroy.
 */
package com.gt.planet.activity.otheractivity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.gt.planet.bean.rxbus.ScanRxBusBean;
import com.gt.planet.database.Key;
import com.gt.planet.utils.RxBus;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import cydezo.com.paperplane.utils.commonutil.ToastUtil;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import me.yokeyword.fragmentation.SupportActivity;

/**
 * Scan screen: asks the camera for a picture and reads the QR code in it. A code that names a
 * shop ({@code memberId=ID}) opens that shop's pay page over this screen, which closes when the
 * pay page is left (its ScanRxBusBean). A picture without such a code shows a toast and returns
 * RESULT_CANCELED, as does closing the camera.
 */
public class CaptureActivity extends SupportActivity {

    private static final int REQUEST_PICTURE = 1;
    /**
     * Takes the first run of digits after memberId= anywhere in the decoded text; for example
     * "...?memberId=42&x=1" gives 42.
     */
    private static final Pattern MEMBER_ID = Pattern.compile("memberId=(\\d+)");
    private Disposable mDisposable;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView hint = new TextView(this);
        hint.setGravity(Gravity.CENTER);
        hint.setText("将二维码放入框内，即可自动扫描");
        setContentView(hint);
        // Runs only on a fresh start, so a screen recreated while the camera is open does not
        // launch it a second time.
        if (savedInstanceState == null) {
            startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_PICTURE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICTURE) return;
        // Without an output uri the camera hands back a small thumbnail Bitmap under the "data"
        // extra. A cancel or an answer with no extras leaves picture null.
        Bitmap picture = resultCode == Activity.RESULT_OK && data != null && data.getExtras() != null
                ? (Bitmap) data.getExtras().get("data") : null;
        String text = picture == null ? null : decode(picture);
        // A missing picture or code becomes the empty string, which never matches, so it falls
        // through to the cancel path.
        Matcher shop = MEMBER_ID.matcher(text == null ? "" : text);
        // Digits beyond int range, such as memberId=99999999999, fail fitsInt here instead of
        // throwing at the parseInt below.
        if (shop.find() && fitsInt(shop.group(1))) {
            // Subscribed before the pay page starts, so its bean cannot arrive before a listener
            // exists.
            mDisposable = RxBus.get().toObservable(ScanRxBusBean.class).subscribe(new Consumer<ScanRxBusBean>() {
                @Override
                public void accept(ScanRxBusBean bean) {
                    if (bean.getType() == Key.KEY_SCANNING_REQUEST_CODE) {
                        finish();
                    }
                }
            });
            startActivity(new Intent(this, BuyDetailActivity.class).putExtra("memberId", Integer.parseInt(shop.group(1))));
            return;
        }
        // A closed camera gives no picture, so it finishes without a toast.
        if (picture != null) {
            ToastUtil.getInstance().showShortToastCenter("未识别到二维码");
        }
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    protected void onDestroy() {
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        super.onDestroy();
    }

    private static boolean fitsInt(String digits) {
        try {
            Integer.parseInt(digits);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * The text of the QR code in the picture, or null when it holds none.
     */
    public static String decode(Bitmap picture) {
        int width = picture.getWidth();
        int height = picture.getHeight();
        // One ARGB int per pixel, filled row by row with a stride of width.
        int[] pixels = new int[width * height];
        picture.getPixels(pixels, 0, width, 0, 0, width, height);
        BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
        try {
            return new QRCodeReader().decode(bitmap).getText();
        } catch (Exception e) {
            return null;
        }
    }
}
