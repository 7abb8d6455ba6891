package com.gt.planet.delegate.login;

import android.os.Bundle;

/**
 * Login with phone number and SMS (or voice) code: the bind-phone screen's form and calls, sent
 * without WeChat authorisation. "type" picks what follows a login (2 closes the host, 3 returns
 * to the web page, 6 pops back); "url" is the page that asked for it.
 */
public class LoginDelegate extends WhetBindPhoneDelegate {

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
    }
}
