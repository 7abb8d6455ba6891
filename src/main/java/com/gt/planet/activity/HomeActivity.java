package com.gt.planet.activity;

import com.gt.planet.delegate.home.HomeMainDelegate;

import cydezo.com.paperplane.activity.ProxyActivity;
import cydezo.com.paperplane.delegates.PlaneDelegate;

/**
 * The home host: its root is a HomeMainDelegate given the intent's "type" (0 when absent).
 */
public class HomeActivity extends ProxyActivity {

    @Override
    public PlaneDelegate setRootDelegate() {
        return HomeMainDelegate.newInstance(getIntent().getIntExtra("type", 0));
    }
}
