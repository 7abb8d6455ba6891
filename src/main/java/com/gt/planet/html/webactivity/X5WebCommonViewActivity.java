package com.gt.planet.html.webactivity;

import com.gt.planet.html.jsbridge.H5JsBridgeCommon;

//通用的H5页面: loads the "url" extra, shows the "title" extra, page calls go to H5JsBridgeCommon
public class X5WebCommonViewActivity extends X5WebPageActivity {

    @Override
    protected Object bridge() {
        return new H5JsBridgeCommon(this, this);
    }
}
