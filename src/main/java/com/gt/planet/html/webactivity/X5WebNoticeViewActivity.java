package com.gt.planet.html.webactivity;

import com.gt.planet.html.jsbridge.H5JsBridgeNotice;

//通知的H5页面: loads the "url" extra, shows the "title" extra, page calls go to H5JsBridgeNotice
public class X5WebNoticeViewActivity extends X5WebPageActivity {

    @Override
    protected Object bridge() {
        return new H5JsBridgeNotice(this, this);
    }
}
