package com.gt.planet.html.webactivity;

import com.gt.planet.html.jsbridge.H5JsBridgeFood;

//美食的H5页面: loads the "url" extra, shows the "title" extra, page calls go to H5JsBridgeFood
public class X5WebFoodActivity extends X5WebPageActivity {

    @Override
    protected Object bridge() {
        return new H5JsBridgeFood(this, this);
    }
}
