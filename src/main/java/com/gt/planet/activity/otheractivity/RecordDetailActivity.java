/*
 * Shows RecordDetailDelegate for the recordDetail string extra in activity_loading. If the extra
 * is absent, the screen stays empty. Otherwise the string is passed on with the constant 1, and
 * the delegate is created only once per fragment stack.
 */
package com.gt.planet.activity.otheractivity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.gt.planet.R;
import com.gt.planet.delegate.my.record.RecordDetailDelegate;
import com.gt.planet.utils.CommonMethod;

import me.yokeyword.fragmentation.SupportActivity;

public class RecordDetailActivity extends SupportActivity {
    private int memberId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        CommonMethod.landscapePortrait(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loading);

        Intent intent = getIntent();
        String recordDetail=intent.getStringExtra("recordDetail");
        // A null string means no extra was sent, and the container is left empty. An empty string
        // still loads the delegate.
        if (recordDetail != null) {
            RecordDetailDelegate delegate = findFragment(RecordDetailDelegate.class);
            if (delegate == null) {
                loadRootFragment(R.id.fl_container, RecordDetailDelegate.newInstance(recordDetail,1));
            }
        }
    }
}
