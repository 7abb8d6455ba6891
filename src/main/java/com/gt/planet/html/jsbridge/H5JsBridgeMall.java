/*
 * Exposes methods that JavaScript in the mall pages can call. These cover WeChat payment, handing
 * off to login, opening order and card pages, and sharing. Results meant for the host screen go
 * out as H5lResultRxBusBean codes on RxBus: 0 after backHome, 2 after an image count, 3 for
 * getLocation. Share stores the parsed share data through LocalDataManager, then builds a new
 * PopupWindow and shows it at the bottom of mWebView. Its buttons start GetPrepayIdTask sharing
 * and then dismiss it. Constructors decide which of appWebActivity, appEnterActivity and mWebView
 * are set.
 */
package com.gt.planet.html.jsbridge;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.gt.planet.R;
import com.gt.planet.activity.otheractivity.ApplyPlanetCarActivity;
import com.gt.planet.activity.otheractivity.LoginActivity;
import com.gt.planet.bean.result.H5ShareProgressResultBean;
import com.gt.planet.bean.result.payCartResultBean;
import com.gt.planet.bean.rxbus.H5lResultRxBusBean;
import com.gt.planet.html.webactivity.X5WebMallShoppingActivity;
import com.gt.planet.othercontrol.whetpay.task.GetPrepayIdTask;
import com.gt.planet.utils.LocalDataManager;
import com.gt.planet.utils.RxBus;
import com.gt.planet.wxapi.WXEntryActivity;
import com.orhanobut.hawk.Hawk;

/**
 * H5 JavaScript call Java method into the bridge class
 */
public class H5JsBridgeMall {
	private static final String TAG = "H5JsBridge";
	public static final int REQUEST_CODE_TAKE_PICTURE = 1;
	
	/**
	 * Replaced by a new instance on every Share call; the click handlers dismiss whichever
	 * instance the field holds when they fire.
	 */
	private PopupWindow mPopWindow;
	
	/**
	 * Left null by the two-argument constructor; Share uses it as the anchor for the popup.
	 */
	WebView mWebView = null;
	
	private Activity appWebActivity;
	/**
	 * Set only by the WXEntryActivity constructor, which also stores the same object in
	 * appWebActivity.
	 */
	private WXEntryActivity appEnterActivity;
	private Context context;
	
	public H5JsBridgeMall(Context context, WXEntryActivity app, WebView mWebView) {
		this.context = context;
		this.appEnterActivity = app;
		this.appWebActivity = app;
		this.mWebView = mWebView;
	}

	public H5JsBridgeMall(Context context, X5WebMallShoppingActivity app, WebView mWebView) {
		this.context = context;
		this.appWebActivity = app;
		this.mWebView = mWebView;
	}

	public H5JsBridgeMall(Context context, Activity app, WebView mWebView) {
		this.context = context;
		this.appWebActivity = app;
		this.mWebView = mWebView;
	}

	public H5JsBridgeMall(Context context, Activity app) {
		this.context = context;
		this.appWebActivity = app;
	}
	
	
	@JavascriptInterface
	public void wxPlay(final String json) {
		// Marks the pay state as 3 before parsing; the six keys below must all be present or
		// getAsString throws.
		Hawk.put("is_pay_success", 3);
		JsonParser parser = new JsonParser();
		JsonObject object = parser.parse(json).getAsJsonObject();
		payCartResultBean.WeixinstrBean weixinstr = new payCartResultBean.WeixinstrBean();
		weixinstr.setPartnerid(object.get("partnerid").getAsString());
		weixinstr.setPackageX(object.get("package").getAsString());
		weixinstr.setPrepayid(object.get("prepayid").getAsString());
		weixinstr.setNoncestr(object.get("noncestr").getAsString());
		weixinstr.setSign(object.get("sign").getAsString());
		weixinstr.setTimestamp(object.get("timestamp").getAsString());
		LocalDataManager.getInstance().saveH5WhetPay(weixinstr);
		new GetPrepayIdTask(context).H5payWithWechat();
	}
	
	@JavascriptInterface
	public void backHome() {
		// Does not finish anything here: it sets h5_type to 1 and posts code 0, leaving the
		// reaction to RxBus subscribers.
		Hawk.put("h5_type", 1);
		RxBus.get().post(new H5lResultRxBusBean(0));
	}
	@JavascriptInterface
	public void H5login(final String url) {
		// The login screen receives type 3 and the URL stored under the Hawk key "test".
		String lastPageUrl = Hawk.get("test");
		Intent intent = new Intent();
		intent.setClass(context, LoginActivity.class);
		intent.putExtra("type", 3);
		intent.putExtra("url", lastPageUrl);
		appWebActivity.startActivity(intent);

	}

	@JavascriptInterface
	public void openWechatProgram(final String params) {
		// Passes 5 as the first argument, where the common and food bridges pass 4.
		new GetPrepayIdTask(this.context).payWithWechat(5, params);
	}


	@JavascriptInterface
	public void wxPay(final String json) {
		// Repeats the steps of wxPlay under a second name that scripts can call.
		Hawk.put("is_pay_success", 3);
		JsonParser parser = new JsonParser();  //创建JSON解析器
		JsonObject object = parser.parse(json).getAsJsonObject();  //创建JsonObject对象
		payCartResultBean.WeixinstrBean weixinstr = new payCartResultBean.WeixinstrBean();
		weixinstr.setPartnerid(object.get("partnerid").getAsString());
		weixinstr.setPackageX(object.get("package").getAsString());
		weixinstr.setPrepayid(object.get("prepayid").getAsString());
		weixinstr.setNoncestr(object.get("noncestr").getAsString());
		weixinstr.setSign(object.get("sign").getAsString());
		weixinstr.setTimestamp(object.get("timestamp").getAsString());
		LocalDataManager.getInstance().saveH5WhetPay(weixinstr);
		new GetPrepayIdTask(context).H5payWithWechat();
	}

	@JavascriptInterface
	public void OrderPay(final String url) {
		Log.d("OrderPay", url);
		// LocalDataManager.ShopWebViewClean2 is called before the order page opens with the given
		// url in the "url" extra.
		LocalDataManager.ShopWebViewClean2();
		Intent intent = new Intent();
		intent.setClass(context, X5WebMallShoppingActivity.class);
		intent.putExtra("url", url);
		appWebActivity.startActivity(intent);
	}

	@JavascriptInterface
	public void SelectedImageNumber(final int number) {
		// The count is stored before the event is posted, so a subscriber handling code 2 can
		// already read h5_num.
		Hawk.put("h5_num", number);
		RxBus.get().post(new H5lResultRxBusBean(2));
	}
	
	@JavascriptInterface
	public void BuyCart() {
		Intent intent = new Intent();
		intent.setClass(context, ApplyPlanetCarActivity.class);
		appWebActivity.startActivity(intent);
	}
	
	/**
	 * Inflates the share layout, hides the save-image row and the divider, makes the popup fill
	 * the screen and wires every clickable part to dismiss it.
	 */
	private void initpopupWindow() {
		View view = LayoutInflater.from(context).inflate(R.layout.share_activity, null);//获取视图
		final RelativeLayout whet_title = view.findViewById(R.id.whet_title);
		final RelativeLayout whet_parent = view.findViewById(R.id.whet_parent);
		final TextView cancel = view.findViewById(R.id.cancel);
		final TextView line = view.findViewById(R.id.line);
		LinearLayout content_view = view.findViewById(R.id.content_view);
		final RelativeLayout save_image_title = view.findViewById(R.id.save_image_title);
		save_image_title.setVisibility(View.GONE);
		line.setVisibility(View.GONE);
		mPopWindow = new PopupWindow(view);
		//设置弹出窗口的宽高
		mPopWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		mPopWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		// An empty ColorDrawable has color 0, so the popup's background is transparent.
		mPopWindow.setBackgroundDrawable(new ColorDrawable());
		mPopWindow.setAnimationStyle(R.style.popwindow_upload_anim_style);
		// Tapping the content view only dismisses the popup.
		content_view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mPopWindow != null) {
					mPopWindow.dismiss();
				}
			}
		});
		mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

			@Override
			public void onDismiss() {
				if (mPopWindow != null) {
					mPopWindow.dismiss();
				}
			}
		});
		whet_parent.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Shares through GetPrepayIdTask using the data that Share saved, then closes the
				// popup.
				new GetPrepayIdTask(context).ShareWechatParents();
				
				if (mPopWindow != null) {
					mPopWindow.dismiss();
				}
			}
		});
		whet_title.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Starts the other share call, ShareWechatProgress, and then dismisses the popup
				// in the same way.
				new GetPrepayIdTask(context).ShareWechatProgress();
				
				if (mPopWindow != null) {
					mPopWindow.dismiss();
				}
			}
		});
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mPopWindow != null) {
					mPopWindow.dismiss();
				}
			}
		});
	}
	
	@JavascriptInterface
	public void Share(final String jsonStr) {
		// The five keys read below must all exist, and miniprogramType must be numeric, or the
		// getAs calls throw.
		Log.d("JsonStr", jsonStr);
		JsonParser parser = new JsonParser();  //创建JSON解析器
		JsonObject object = parser.parse(jsonStr).getAsJsonObject();  //创建JsonObject对象
		H5ShareProgressResultBean shareProgressResultBean = new H5ShareProgressResultBean();
		shareProgressResultBean.setHdImageData(object.get("hdImageData").getAsString());
		shareProgressResultBean.setMiniprogramType(object.get("miniprogramType").getAsInt());
		shareProgressResultBean.setTitle(object.get("title").getAsString());
		shareProgressResultBean.setWebpageUrl(object.get("webpageUrl").getAsString());
		shareProgressResultBean.setMiniProgramPath(object.get("miniProgramPath").getAsString());
		LocalDataManager.getInstance().saveH5WhetShare(shareProgressResultBean);
		// The popup is built only after the share data is saved, so the data is already stored
		// before either share button can be tapped.
		initpopupWindow();
		if (mPopWindow != null) {
			// 设置layout在PopupWindow中显示的位置
			mPopWindow.showAtLocation(mWebView , Gravity.BOTTOM, 0, 0);
		}
	}

	@JavascriptInterface
	public void originTarget(final String url) {
		Hawk.put("food_url", url);
	}

	@JavascriptInterface
	public void getLocation() {
		// Only posts code 3; this method reads no location itself.
		RxBus.get().post(new H5lResultRxBusBean(3));
	}

}
