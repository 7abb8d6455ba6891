/*
 * Receives WeChat's callbacks. onCreate and onNewIntent pass the intent to IWXAPI.handleIntent,
 * which calls onReq or onResp on this activity. Both of those finish the activity, and onCreate
 * finishes it when handleIntent rejects the intent. Results leave through RxBus, LocalDataManager
 * or a toast.
 */
package com.gt.planet.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.gt.planet.bean.WhetLoginMessageBean;
import com.gt.planet.bean.rxbus.WhetBindRxBusBean;
import com.gt.planet.delegate.splash.SplashDelegate;
import com.gt.planet.utils.CommonMethod;
import com.gt.planet.utils.LocalDataManager;
import com.gt.planet.utils.RxBus;
import com.orhanobut.hawk.Hawk;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import cydezo.com.paperplane.utils.commonutil.ToastUtil;

/**
 * WeChat starts this screen with its answer to a sign-in (SendAuth) or share request.
 * A sign-in code goes to the binding screen as WhetBindRxBusBean when Hawk "whet_bind" is 1
 * (communionDetailDelegate sets it before asking), else it is stored for the phone login
 * (WhetBindPhoneDelegate sends it as authCode). A refused sign-in posts an empty code.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        CommonMethod.landscapePortrait(this);
        super.onCreate(savedInstanceState);
        // Reuses the API object kept by SplashDelegate when it is set; otherwise it creates one
        // here.
        api = SplashDelegate.api != null ? SplashDelegate.api : WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this new intent, not the one that first
        // started the activity.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp instanceof SendAuth.Resp) {
            // Any errCode other than ERR_OK, for example a refusal or a cancel, turns the code
            // into an empty string.
            String code = resp.errCode == BaseResp.ErrCode.ERR_OK ? ((SendAuth.Resp) resp).code : "";
            // Hawk returns -1 when the key is absent, so that case takes the login path. There an
            // empty code stores nothing.
            if ((int) Hawk.get("whet_bind", -1) == 1) {
                RxBus.get().post(new WhetBindRxBusBean(code));
            } else if (!"".equals(code)) {
                WhetLoginMessageBean message = new WhetLoginMessageBean();
                message.setCode(code);
                LocalDataManager.getInstance().saveWhetLoginMessage(message);
            }
        } else if (resp instanceof SendMessageToWX.Resp) {
            // Share results map to three toasts: success, user cancel, and every other errCode as
            // failure.
            switch (resp.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    ToastUtil.getInstance().showShortToastCenter("分享成功");
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    ToastUtil.getInstance().showShortToastCenter("分享取消");
                    break;
                default:
                    ToastUtil.getInstance().showShortToastCenter("分享失败");
                    break;
            }
        }
        // Runs for sign-in, share and any other response type, so the activity always closes after
        // a response.
        finish();
    }
}
