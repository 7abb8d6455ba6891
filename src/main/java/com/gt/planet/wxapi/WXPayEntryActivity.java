/*
 * Receives the WeChat SDK's payment callback and turns it into in-app events. On creation and on
 * each new intent, the incoming intent is handed to an IWXAPI built from a stored app id, and the
 * SDK calls back into onResp. onResp reads a pay-source flag from Hawk storage and posts a
 * matching RxBus event, so the screen that started the payment learns the outcome. It then usually
 * closes itself, or otherwise shows the result text.
 */
package com.gt.planet.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.TextView;

import com.gt.planet.R;
import com.gt.planet.bean.result.getWhetPayDataBean;
import com.gt.planet.bean.rxbus.CommonRxBusBean;
import com.gt.planet.bean.rxbus.H5lResultRxBusBean;
import com.gt.planet.bean.rxbus.SocketRxBusBean;
import com.gt.planet.bean.rxbus.buyShopRxBusBean;
import com.gt.planet.bean.rxbus.dialogRxBusBean;
import com.gt.planet.othercontrol.localalbur.StringUtils;
import com.gt.planet.utils.CommonMethod;
import com.gt.planet.utils.LocalDataManager;
import com.gt.planet.utils.RxBus;
import com.gt.planet.utils.util;
import com.orhanobut.hawk.Hawk;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends AppCompatActivity implements IWXAPIEventHandler {
	private IWXAPI api;
	private TextView tv_result;
	/**
	 * Request code checked in onActivityResult; the activity closes only when that request returns
	 * RESULT_OK.
	 */
	private int PAY_SUCCESS = 11;
	
	private static final String TAG = "WXPayEntryActivity";
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		CommonMethod.landscapePortrait(this);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wxpay_result);
		// The stored bean may be null or carry an empty appid; both cases fall back to a fixed
		// default id, so api is always set before onNewIntent uses it.
		getWhetPayDataBean wxIdBean = LocalDataManager.getInstance().getWhetPay();
		tv_result = findViewById(R.id.tv_result);
		if(wxIdBean!=null){
			api = WXAPIFactory.createWXAPI(WXPayEntryActivity.this, StringUtils.isEmpty(wxIdBean.getAppid())?"WX_APP_ID_PLACEHOLDER":wxIdBean.getAppid());
			api.handleIntent(getIntent(), this);
		}else{
			api = WXAPIFactory.createWXAPI(WXPayEntryActivity.this, "WX_APP_ID_PLACEHOLDER");
			api.handleIntent(getIntent(), this);
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent keeps getIntent current; handleIntent then dispatches this intent to onResp or
		// onReq.
		setIntent(intent);
		api.handleIntent(intent, this);
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(requestCode == PAY_SUCCESS){
			if(resultCode == Activity.RESULT_OK){
				finish();
			}
		}
	}
	@Override
	public void finish() {
		// Passing 0, 0 removes the closing animation, and the status bar is reset before the
		// activity goes away.
		overridePendingTransition(0, 0);
		util.setStatusBarNull(WXPayEntryActivity.this, Color.TRANSPARENT);
		super.finish();
	}

	//H5调起微信支付时 payStatus 为 3
	@Override
	public void onResp(BaseResp resp) {
		//支付来源标记，决定支付结果通知到哪里
		int payStatus = Hawk.get("is_pay_success", -1);
		// Every branch assigns this except a cancel with payStatus 3, which returns before
		// setText.
		String result = "";
		//5：微信支付回调
		if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {

			switch (resp.errCode) {
				case BaseResp.ErrCode.ERR_OK:
					Log.d("ERR_OK", String.valueOf(payStatus));
					result = "微信支付成功";
					// With no stored flag, payStatus is -1 and no event is posted, but the
					// activity still finishes; for example, 2 posts SocketRxBusBean(55).
					if(payStatus == 1){
						RxBus.get().post(new buyShopRxBusBean(1));
					}else if(payStatus == 2){
						RxBus.get().post(new SocketRxBusBean(55));
					}else if(payStatus == 4){
						RxBus.get().post(new SocketRxBusBean(66));
					}else if(payStatus == 3){
						// 关闭支付弹窗
						RxBus.get().post(new dialogRxBusBean(3));
					}else if(payStatus == 6){
						RxBus.get().post(new CommonRxBusBean(1));
					}
					finish();
					break;
				case BaseResp.ErrCode.ERR_USER_CANCEL:
					if(payStatus == 3){
						//传递给H5 取消
						RxBus.get().post(new H5lResultRxBusBean(1));
						finish();
						return;
					}else{
						result = "微信支付取消：" + resp.errCode + "，" + resp.errStr;
						finish();
					}
					break;
				case BaseResp.ErrCode.ERR_COMM:
					result = "微信支付失败：" + resp.errCode + "，" + resp.errStr;
					// For any payStatus other than 3, the activity stays open and shows the
					// failure text.
					if(payStatus == 3){
						//传递给H5 失败
						RxBus.get().post(new H5lResultRxBusBean(1));
						finish();
					}
					break;
				default:
					if(payStatus == 3){
						//传递给H5 失败
						RxBus.get().post(new H5lResultRxBusBean(1));
						finish();
					}
					result = "微信支付未知异常：" + resp.errCode + "，" + resp.errStr;
					break;
			}
		}else {
			// Responses that are not payment callbacks only update the text.
			result = "微信支付未知异常：" + resp.errCode + "，" + resp.errStr;
		}
		tv_result.setText(result);
	}

	/**
	 * Required by IWXAPIEventHandler; requests coming from WeChat are ignored.
	 */
	@Override  
	public void onReq(BaseReq req) {  
		
	}
	
	

}
