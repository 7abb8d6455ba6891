/*
 * Lets the notice page's JavaScript open the camera, send the user to login, or open the phone
 * dialer, all through the hosting X5WebNoticeViewActivity. The camera photo returns to that
 * activity's onActivityResult under request code 1.
 */
package com.gt.planet.html.jsbridge;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.webkit.JavascriptInterface;

import com.gt.planet.html.webactivity.X5WebNoticeViewActivity;

import cydezo.com.paperplane.utils.commonutil.AppManager;

public class H5JsBridgeNotice {
    private static final String TAG = "H5JsBridge";
    private X5WebNoticeViewActivity appWebActivity;
    private Context context;

    /**
     * 拍照的 requestCode
     */
    public static final int REQUEST_CODE_TAKE_PICTURE = 1;


    public H5JsBridgeNotice(Context context, X5WebNoticeViewActivity appWebActivity) {
        this.context = context;
        this.appWebActivity = appWebActivity;
    }


    @JavascriptInterface
    public void openScanQRCode(String data) {
    }

    /**
     * 调用系统拍照获取车辆识别代码
     */
    @JavascriptInterface
    public void getCarCodeFromAPI() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Uses startActivityForResult on the activity, not the context, so the result reaches that
        // activity with REQUEST_CODE_TAKE_PICTURE.
        appWebActivity.startActivityForResult(intent, REQUEST_CODE_TAKE_PICTURE);
    }

    //h5跳转登录页
    @JavascriptInterface
    public void toLogin() {
        // Bridge methods run on a WebView background thread, so the AppManager call is posted to
        // the UI thread.
        appWebActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AppManager.getInstance().finishAllActivity();
            }
        });
    }

    @JavascriptInterface
    public void phoneCall(final String phoneNum) {
        appWebActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // ACTION_DIAL only fills the dialer with the tel: number; the user still places
                // the call.
                Intent phone_intent = new Intent("android.intent.action.DIAL");
                phone_intent.setData(Uri.parse("tel:" + phoneNum));
                appWebActivity.startActivity(phone_intent);
            }
        });
    }
}
