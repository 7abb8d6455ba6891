/*
 * Exposes methods that JavaScript in the food pages can call. It keeps the same behaviour as
 * H5JsBridgeCommon but shows no toasts and has no callPhone method. The host is stored as a plain
 * Activity, so either constructor works. Methods store values in Hawk, post RxBus events, start
 * the camera or dialer, or finish the host. WeChat payment JSON is saved through LocalDataManager
 * before GetPrepayIdTask.H5payWithWechat is called.
 */
package com.gt.planet.html.jsbridge;

import android.app.Activity;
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
import com.gt.planet.html.webactivity.X5WebFoodActivity;
import com.gt.planet.othercontrol.whetpay.task.GetPrepayIdTask;
import com.gt.planet.utils.LocalDataManager;
import com.gt.planet.utils.RxBus;
import com.orhanobut.hawk.Hawk;

import cydezo.com.paperplane.utils.commonutil.AppManager;

/**
 * H5 JavaScript call Java method into the bridge class
 */
public class H5JsBridgeFood {
	private static final String TAG = "H5JsBridge";
	public static final int REQUEST_CODE_TAKE_PICTURE = 1;
	
	/**
	 * Typed as Activity so that both constructors can fill it; the X5WebFoodActivity overload
	 * stores its argument in exactly the same way.
	 */
	private Activity appWebActivity;
	private Context context;
	
	public H5JsBridgeFood(Context context, X5WebFoodActivity app) {
		this.context = context;
		this.appWebActivity = app;
	}

	public H5JsBridgeFood(Context context, Activity app) {
		this.context = context;
		this.appWebActivity = app;
	}
	
	/**
	 * 打开相机拍照
	 */
	@JavascriptInterface
	public void getCarCodeFromAPI() {
		Intent ittent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// The photo comes back to the hosting activity's onActivityResult with request code 1, not
		// to this bridge.
		appWebActivity.startActivityForResult(ittent, REQUEST_CODE_TAKE_PICTURE);
	}

	@JavascriptInterface
	public void toLogin() {

		appWebActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Posted to the UI thread because it finishes every activity that AppManager
				// tracks.
				AppManager.getInstance().finishAllActivity();
			}
		});
	}

	@JavascriptInterface
	public void phoneCall(final String phoneNum) {

		appWebActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// DIAL only fills in the number in the dialer and does not place the call.
				Intent phoneIntent =  new Intent("android.intent.action.DIAL");
				Uri data = Uri.parse("tel:" + phoneNum);
				phoneIntent.setData(data);
				appWebActivity.startActivity(phoneIntent);
			}
		});
	}

	@JavascriptInterface
	public void wxPlay(final String json) {


		// Set to 3 before parsing, so it stays set even if one of the JSON keys below is missing
		// and parsing throws.
		Hawk.put("is_pay_success", 3);

		JsonParser parser = new JsonParser();  //创建JSON解析器
		// Each of the six keys must exist; a missing key makes get return null, and the following
		// getAsString throws.
		JsonObject object = parser.parse(json).getAsJsonObject();  //创建JsonObject对象
		payCartResultBean.WeixinstrBean weixinstr = new payCartResultBean.WeixinstrBean();
		weixinstr.setPartnerid(object.get("partnerid").getAsString());
		weixinstr.setPackageX(object.get("package").getAsString());
		weixinstr.setPrepayid(object.get("prepayid").getAsString());
		weixinstr.setNoncestr(object.get("noncestr").getAsString());
		weixinstr.setSign(object.get("sign").getAsString());
		weixinstr.setTimestamp(object.get("timestamp").getAsString());

		LocalDataManager.getInstance().saveH5WhetPay(weixinstr);

		// Started only after the bean is saved, because the task receives nothing but the context.
		new GetPrepayIdTask(context).H5payWithWechat();

	}

	@JavascriptInterface
	public void applyPermission() {
		RxBus.get().post(new dialogRxBusBean(2));
	}

	@JavascriptInterface
	public void originTarget(final String url) {
		Hawk.put("food_url", url);
	}

	/**
	 * 关闭当前webView
	 */
	@JavascriptInterface
	public void backHome() {
		if (appWebActivity != null){
			appWebActivity.finish();
		}
	}

	@JavascriptInterface
	public void openWechatProgram(final String params) {
		// Passes 4 as the first argument, the same code as the common bridge.
		new GetPrepayIdTask(this.context).payWithWechat(4, params);
	}

	@JavascriptInterface
	public void saveFoodCard(final String cardNumber) {
		Hawk.put("food_cardnumber", cardNumber);
	}

	/**
	 * 关闭当前webView，type=1时先发送刷新通知
	 */
	@JavascriptInterface
	public void backHome(final int type) {
		// Type 0 only finishes the page; type 1 posts a refresh event first, and other values skip
		// the switch.
		switch (type){
			case 0:
				if (appWebActivity != null){
					appWebActivity.finish();
				}
				break;
			case 1:
				RxBus.get().post(new refreshRxBusBean(0));
				if (appWebActivity != null){
					appWebActivity.finish();
				}
				break;
		}
		// Runs for every type, so the page always closes, including after case 0 or 1 has already
		// called finish.
		if (appWebActivity != null){
			appWebActivity.finish();
		}
	}

}
