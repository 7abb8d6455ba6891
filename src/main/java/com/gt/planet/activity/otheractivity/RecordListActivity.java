/*
 * Supplies a new RecordListDelegate each time the ProxyActivity base asks for its root delegate,
 * with no intent handling of its own.
 */
package com.gt.planet.activity.otheractivity;

import com.gt.planet.delegate.my.record.RecordListDelegate;

import cydezo.com.paperplane.activity.ProxyActivity;
import cydezo.com.paperplane.delegates.PlaneDelegate;

public class RecordListActivity extends ProxyActivity {
    @Override
    public PlaneDelegate setRootDelegate() {
        return new RecordListDelegate();
    }

}
