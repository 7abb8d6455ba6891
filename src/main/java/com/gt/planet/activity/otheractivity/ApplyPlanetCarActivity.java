package com.gt.planet.activity.otheractivity;

import com.gt.planet.delegate.myplanet.ApplyPlanetCarDelegate;

import cydezo.com.paperplane.activity.ProxyActivity;
import cydezo.com.paperplane.delegates.PlaneDelegate;

/**
 * Opened by the web pages' BuyCart bridge call: the member card screen, the way the menus open it
 * (type 2, the first card).
 */
public class ApplyPlanetCarActivity extends ProxyActivity {

    @Override
    public PlaneDelegate setRootDelegate() {
        return ApplyPlanetCarDelegate.newInstance(2, 0);
    }
}
