package com.gt.planet.html.webactivity;

import com.gt.planet.html.jsbridge.H5JsBridgeShop;

//商城/钱包的H5页面: loads the "url" extra, shows the "title" extra, page calls go to H5JsBridgeShop
public class X5WebShopViewActivity extends X5WebPageActivity {

    @Override
    protected Object bridge() {
        return new H5JsBridgeShop(this, this);
    }
}
