/*
 * Lets JavaScript in a WebView owned by a WXEntryActivity trigger native actions. Calls that
 * change what the app shows write a value to Hawk storage and then post an H5lResultTypeBean on
 * RxBus, so a subscribed screen reacts to it. The payment call parses the page's JSON into a
 * WeixinstrBean, stores it through LocalDataManager and starts GetPrepayIdTask. The other calls
 * start activities through the held activity. @JavascriptInterface methods are called on the
 * WebView's JavaScript thread, not the UI thread.
 */
package com.gt.planet.html;

import android.content.Context;
import android.content.Intent;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.gt.planet.bean.result.payCartResultBean;
import com.gt.planet.bean.rxbus.H5lResultTypeBean;
import com.gt.planet.proxy.ApplyPlanetCarActivity;
import com.gt.planet.utils.LocalDataManager;
import com.gt.planet.utils.RxBus;
import com.gt.planet.whetpay.task.GetPrepayIdTask;
import com.gt.planet.wxapi.WXEntryActivity;
import com.orhanobut.hawk.Hawk;

public class H5JsBridgeWX {

    public static final int REQUEST_CODE_TAKE_PICTURE = 1;
    private static final String TAG = "H5JsBridge";
    WebView mWebView;

    private Context context;
    private WXEntryActivity appWebActivity;

    /**
     * context builds the payment task and is the Intent source; appWebActivity is what actually
     * starts activities.
     */
    public H5JsBridgeWX(Context context, WXEntryActivity appWebActivity, WebView mWebView) {
        this.context = context;
        this.appWebActivity = appWebActivity;
        this.mWebView = mWebView;
    }

    @JavascriptInterface
    public void backHome() {
        // Type 0 means "back to home": the X5WebMallShoppingActivity subscriber handles it by
        // calling initAmanite and setting its result.
        Hawk.put("h5_type", 1);
        RxBus.get().post(new H5lResultTypeBean(0));
    }

    @JavascriptInterface
    public void wxPay(String s) {
        // The flag is written before parsing, so it is set even when the JSON below is malformed
        // and parsing throws.
        Hawk.put("is_pay_success", 3);
        JsonParser parser = new JsonParser();
        // Each of the six keys must be present, because get returns null for a missing key and
        // getAsString then throws, ending the call before anything is saved.
        JsonObject asJsonObject = parser.parse(s).getAsJsonObject();
        payCartResultBean.WeixinstrBean weixinstrBean = new payCartResultBean.WeixinstrBean();
        weixinstrBean.setPartnerid(asJsonObject.get("partnerid").getAsString());
        weixinstrBean.setPackageX(asJsonObject.get("package").getAsString());
        weixinstrBean.setPrepayid(asJsonObject.get("prepayid").getAsString());
        weixinstrBean.setNoncestr(asJsonObject.get("noncestr").getAsString());
        weixinstrBean.setSign(asJsonObject.get("sign").getAsString());
        weixinstrBean.setTimestamp(asJsonObject.get("timestamp").getAsString());
        // The bean is saved before the task is built, and the task is given only the context.
        LocalDataManager.getInstance().saveH5WhetPay(weixinstrBean);
        GetPrepayIdTask task = new GetPrepayIdTask(context);
        task.H5payWithWechat();
    }

    @JavascriptInterface
    public void OrderPay(String vans) {
        Intent intent = new Intent();
        intent.setClass(context, X5WebPaySuccessViewActivity.class);
        // The page passes the address to open, and the new activity receives it under the url
        // extra.
        intent.putExtra("url", vans);
        appWebActivity.startActivity(intent);
    }
    @JavascriptInterface
    public void SelectedImageNumber(int num) {
        // The count is stored before the type-2 event is posted, so it is already in Hawk when the
        // subscriber handles the event.
        Hawk.put("h5_num",num);
        RxBus.get().post(new H5lResultTypeBean(2));
    }

    @JavascriptInterface
    public void BuyCart() {
        Intent intent = new Intent();
        intent.setClass(context, ApplyPlanetCarActivity.class);
        appWebActivity.startActivity(intent);
    }
}
