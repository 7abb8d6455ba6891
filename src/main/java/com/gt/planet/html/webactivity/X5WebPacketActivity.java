package com.gt.planet.html.webactivity;

import com.gt.planet.html.jsbridge.H5JsBridgePacket;

//钱包的H5页面: loads the "url" extra, shows the "title" extra, page calls go to H5JsBridgePacket
public class X5WebPacketActivity extends X5WebPageActivity {

    @Override
    protected Object bridge() {
        return new H5JsBridgePacket(this, this);
    }
}
