package com.gt.planet.html.webactivity;

import com.gt.planet.html.jsbridge.H5JsBridgePaySuccess;

//支付成功的H5页面: loads the "url" extra, shows the "title" extra, page calls go to H5JsBridgePaySuccess
public class X5WebPaySuccessViewActivity extends X5WebPageActivity {

    @Override
    protected Object bridge() {
        return new H5JsBridgePaySuccess(this, this);
    }
}
