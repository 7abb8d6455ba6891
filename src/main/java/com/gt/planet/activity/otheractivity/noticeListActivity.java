package com.gt.planet.activity.otheractivity;

import com.gt.planet.delegate.my.notice.noticeListDelegate;

import cydezo.com.paperplane.activity.ProxyActivity;
import cydezo.com.paperplane.delegates.PlaneDelegate;

/**
 * Opened by MyReceiver when a notification is opened: shows the stored messages.
 */
public class noticeListActivity extends ProxyActivity {
    @Override
    public PlaneDelegate setRootDelegate() {
        return noticeListDelegate.newInstance();
    }

}
