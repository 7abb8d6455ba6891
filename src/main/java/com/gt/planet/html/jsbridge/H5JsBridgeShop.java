/*
 * Gives the shop page's JavaScript food-card helpers tied to X5WebShopViewActivity. It stores
 * food_url, food_cardnumber and is_pay_success in Hawk, posts RxBus events, finishes the activity,
 * opens the camera or dialer, and starts WeChat flows through GetPrepayIdTask. For payment, wxPlay
 * saves a parsed bean in LocalDataManager before creating the task with only the context. toLogin
 * and phoneCall run their work on the UI thread.
 */
package com.gt.planet.html.jsbridge;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.webkit.JavascriptInterface;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.gt.planet.bean.result.payCartResultBean;
import com.gt.planet.bean.rxbus.dialogRxBusBean;
import com.gt.planet.bean.rxbus.refreshRxBusBean;
import com.gt.planet.html.webactivity.X5WebShopViewActivity;
import com.gt.planet.othercontrol.whetpay.task.GetPrepayIdTask;
import com.gt.planet.utils.LocalDataManager;
import com.gt.planet.utils.RxBus;
import com.orhanobut.hawk.Hawk;

import cydezo.com.paperplane.utils.commonutil.AppManager;

public class H5JsBridgeShop {
    private static final String TAG = "H5JsBridge";
    private X5WebShopViewActivity appWebActivity;
    private Context context;

    /**
     * 拍照的 requestCode
     */
    public static final int REQUEST_CODE_TAKE_PICTURE = 1;


    public H5JsBridgeShop(Context context, X5WebShopViewActivity appWebActivity) {
        this.context = context;
        this.appWebActivity = appWebActivity;
    }

    @JavascriptInterface
    public void openWechatProgram(String data){
        // The page's string goes to payWithWechat unparsed, with 4 as the first argument.
        GetPrepayIdTask getPrepayIdTask = new GetPrepayIdTask(context);
        getPrepayIdTask.payWithWechat(4,data);
    }


    //饭卡专用的原路返回
    @JavascriptInterface
    public void originTarget(String data){
        Hawk.put("food_url",data);
    }

    //饭卡专用的跳转第三方充值（ios的跳转适配功能）
    @JavascriptInterface
    public void applyPermission(){
        // Only posts dialogRxBusBean(2); the page passes no value.
        RxBus.get().post(new dialogRxBusBean(2));
    }

    //饭卡首次充值（那个dialog的回调，短信发送验证码需要回传卡号）
    @JavascriptInterface
    public void saveFoodCard(String data){
        // Replaces any stored card number with the page's string as given.
        Hawk.put("food_cardnumber",data);
    }

    //点击饭卡主页面的返回键
    @JavascriptInterface
    public void backHome(){
        if(appWebActivity != null){
            appWebActivity.finish();
        }
    }

    //有一个字段判断是否跳转饭卡首页
    @JavascriptInterface
    public void backHome(int data){
        // Whatever the value, the activity ends finished. Only 1 posts refreshRxBusBean(0) before
        // that, and unmatched values such as 3 reach the finish after the switch.
        switch (data){
            case 0:
                if(appWebActivity != null){
                    appWebActivity.finish();
                }
                break;
            case 1:
                RxBus.get().post(new refreshRxBusBean(0));
                if(appWebActivity != null){
                    appWebActivity.finish();
                }
                break;
        }

        if(appWebActivity != null){
            appWebActivity.finish();
        }
    }

    /**
     * 调用系统拍照获取车辆识别代码
     */
    @JavascriptInterface
    public void getCarCodeFromAPI() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The captured photo comes back to X5WebShopViewActivity's onActivityResult with request
        // code 1.
        appWebActivity.startActivityForResult(intent, REQUEST_CODE_TAKE_PICTURE);
    }

    //h5跳转登录页
    @JavascriptInterface
    public void toLogin() {
        // Posted to the UI thread because the bridge call runs on a WebView background thread.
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
                // Dial rather than call: the dialer opens with the tel: number filled in.
                Intent phone_intent = new Intent("android.intent.action.DIAL");
                phone_intent.setData(Uri.parse("tel:" + phoneNum));
                appWebActivity.startActivity(phone_intent);
            }
        });
    }

    //--------------微信支付---------------------------

    @JavascriptInterface
    public void wxPlay(String data) {
        // Sets is_pay_success to 3 before parsing. Each of the six keys must be present, or
        // getAsString on a null element throws and neither the save nor the task runs.
        Hawk.put("is_pay_success", 3);
        JsonObject jsonObject = new JsonParser().parse(data).getAsJsonObject();
        payCartResultBean.WeixinstrBean weixinstrBean = new payCartResultBean.WeixinstrBean();
        weixinstrBean.setPartnerid(jsonObject.get("partnerid").getAsString());
        weixinstrBean.setPackageX(jsonObject.get("package").getAsString());
        weixinstrBean.setPrepayid(jsonObject.get("prepayid").getAsString());
        weixinstrBean.setNoncestr(jsonObject.get("noncestr").getAsString());
        weixinstrBean.setSign(jsonObject.get("sign").getAsString());
        weixinstrBean.setTimestamp(jsonObject.get("timestamp").getAsString());
        LocalDataManager.getInstance().saveH5WhetPay(weixinstrBean);
        GetPrepayIdTask getPrepayIdTask = new GetPrepayIdTask(context);
        getPrepayIdTask.H5payWithWechat();
    }

    //--------------微信支付---end--------------------------

}
