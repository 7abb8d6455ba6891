/*
 * Supplies a new SplashDelegate each time the ProxyActivity base asks for its root delegate, and
 * adds no other behaviour.
 */
package com.gt.planet.activity;

import com.gt.planet.delegate.splash.SplashDelegate;

import cydezo.com.paperplane.activity.ProxyActivity;
import cydezo.com.paperplane.delegates.PlaneDelegate;

public class SplashActivity extends ProxyActivity {

    @Override
    public PlaneDelegate setRootDelegate() {
        return new SplashDelegate();
    }
}
