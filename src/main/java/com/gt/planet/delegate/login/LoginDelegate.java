package com.gt.planet.delegate.login;

import android.os.Bundle;
import android.view.View;

import com.gt.planet.R;
import com.gt.planet.delegate.splash.SplashDelegate;
import com.gt.planet.utils.LocalDataManager;
import com.gt.planet.utils.util;
import com.orhanobut.hawk.Hawk;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

/**
 * Login with phone number and SMS (or voice) code: the bind-phone screen's form and calls, sent
 * without WeChat authorisation. "type" picks what follows a login (2 closes the host, 3 returns
 * to the web page, 6 pops back); "url" is the page that asked for it. Signing in with WeChat asks
 * the WeChat app; its code comes back through WXEntryActivity, and the bind-phone screen then
 * logs in with the phone, sending the code.
 */
public class LoginDelegate extends WhetBindPhoneDelegate {

    private boolean askedWechat;

    public static LoginDelegate newInstance(int type) {
        return newInstance(type, null);
    }

    public static LoginDelegate newInstance(int type, String url) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putString("url", url);
        LoginDelegate fragment = new LoginDelegate();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void init() {
        super.init();
        setTitle("登录");
        // A WeChat code belongs to the sign-in that asked for it, not to this login.
        LocalDataManager.getInstance().saveWhetLoginMessage(null);
        View wechat = getView().findViewById(R.id.wechat_login);
        wechat.setVisibility(View.VISIBLE);
        wechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                askWechat();
            }
        });
    }

    private void askWechat() {
        Hawk.put("whet_bind", -1);
        //是否安装微信
        if (util.goInstalledWX(getContext())) {
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_login";
        askedWechat = true;
        SplashDelegate.api.sendReq(req);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Back from WeChat with its code: the phone is bound on the bind-phone screen.
        if (askedWechat && LocalDataManager.getInstance().getWhetLoginMessage() != null) {
            askedWechat = false;
            start(WhetBindPhoneDelegate.newInstance(getArguments().getInt("type")));
        }
    }
}
