/*
 * Exposes methods that JavaScript in a WebView can call, turning page actions into app actions.
 * Two calls write a value to Hawk storage and then post an H5lResultRxBusBean code (0 or 2) on
 * RxBus for a subscriber to act on. Others build intents with the stored context and start them
 * through the WXEntryActivity. wxPay turns a JSON string of WeChat payment fields into a bean,
 * saves it through LocalDataManager, then asks GetPrepayIdTask to start the payment.
 */
package com.gt.planet.html.jsbridge;

import android.content.Context;
import android.content.Intent;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.gt.planet.activity.otheractivity.ApplyPlanetCarActivity;
import com.gt.planet.bean.result.payCartResultBean;
import com.gt.planet.bean.rxbus.H5lResultRxBusBean;
import com.gt.planet.html.webactivity.X5WebPaySuccessViewActivity;
import com.gt.planet.othercontrol.whetpay.task.GetPrepayIdTask;
import com.gt.planet.utils.LocalDataManager;
import com.gt.planet.utils.RxBus;
import com.gt.planet.wxapi.WXEntryActivity;
import com.orhanobut.hawk.Hawk;

/**
 * 供h5访问调用的JS接口都写在这。
 */
public class H5JsBridgeWX {
    private static final String TAG = "H5JsBridge";
    public final static int REQUEST_CODE_TAKE_PICTURE = 1;

    private Context context;

    private WXEntryActivity appWebActivity;
    WebView mWebView;


    /**
     * The context builds intents and the payment task, while the activity starts the new screens.
     */
    public H5JsBridgeWX(Context context, WXEntryActivity appWebActivity, WebView mWebView) {
        this.context = context;
        this.appWebActivity = appWebActivity;
        this.mWebView = mWebView;
    }

    @JavascriptInterface
    public void backHome() {
        // Written before the event is posted, so a subscriber handling code 0 can read it.
        Hawk.put("h5_type", 1);
        RxBus.get().post(new H5lResultRxBusBean(0));
    }

    @JavascriptInterface
    public void wxPay(String data) {
        Hawk.put("is_pay_success", 3);
        // The data must be a JSON object with all six keys; a missing key makes get return null
        // and getAsString throw, so nothing is saved or paid.
        JsonObject object = new JsonParser().parse(data).getAsJsonObject();
        payCartResultBean.WeixinstrBean bean = new payCartResultBean.WeixinstrBean();
        bean.setPartnerid(object.get("partnerid").getAsString());
        bean.setPackageX(object.get("package").getAsString());
        bean.setPrepayid(object.get("prepayid").getAsString());
        bean.setNoncestr(object.get("noncestr").getAsString());
        bean.setSign(object.get("sign").getAsString());
        bean.setTimestamp(object.get("timestamp").getAsString());
        LocalDataManager.getInstance().saveH5WhetPay(bean);
        new GetPrepayIdTask(context).H5payWithWechat();
    }

    @JavascriptInterface
    public void OrderPay(String url) {
        Intent intent = new Intent();
        // The url reaches the pay-success screen unchanged in the "url" extra.
        intent.setClass(context, X5WebPaySuccessViewActivity.class);
        intent.putExtra("url", url);
        appWebActivity.startActivity(intent);
    }

    @JavascriptInterface
    public void SelectedImageNumber(int num) {
        // Posted with code 2, so the subscriber can read this count from "h5_num".
        Hawk.put("h5_num", num);
        RxBus.get().post(new H5lResultRxBusBean(2));
    }

    @JavascriptInterface
    public void BuyCart() {
        Intent intent = new Intent();
        intent.setClass(context, ApplyPlanetCarActivity.class);
        appWebActivity.startActivity(intent);
    }

}
