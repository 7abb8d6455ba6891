/*
 * Hosts NullDelegate in activity_loading and configures it from four intent extras: type,
 * titleName, content and applyType, plus the fixed string "msg". A type of -1, meaning absent,
 * suppresses loading entirely. The other extras are passed through even when missing, as null
 * strings or -1.
 */
package com.gt.planet.activity.otheractivity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.gt.planet.R;
import com.gt.planet.delegate.home.other.NullDelegate;
import com.gt.planet.utils.CommonMethod;

import me.yokeyword.fragmentation.SupportActivity;

public class NullActivity extends SupportActivity {
    private int memberId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        CommonMethod.landscapePortrait(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loading);

        Intent intent = getIntent();
        int type=intent.getIntExtra("type", -1);
        String titleName = intent.getStringExtra("titleName");
        String content = intent.getStringExtra("content");
        int applyType = intent.getIntExtra("applyType", -1);
        // Only type decides whether anything is shown. A missing titleName or content does not
        // stop the delegate from being created.
        if (type != -1) {
            NullDelegate delegate = findFragment(NullDelegate.class);
            if (delegate == null) {
                // The delegate is created only if none is attached yet, so a restored instance
                // keeps its state rather than being replaced.
                loadRootFragment(R.id.fl_container, NullDelegate.newInstance(type, titleName, content, applyType, "msg"));
            }
        }
    }
}
