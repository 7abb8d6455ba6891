/*
 * Opens BuyDetailDelegate for a member id read from the intent, inside the fl_container of
 * activity_main. The orientation is set first, then the id is read, and the root delegate is
 * loaded only when none is present yet.
 */
package com.gt.planet.activity.otheractivity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.gt.planet.R;
import com.gt.planet.delegate.home.other.BuyDetailDelegate;
import com.gt.planet.utils.CommonMethod;

import cydezo.com.paperplane.utils.commonutil.ToastUtil;

import me.jessyan.autosize.AutoSizeConfig;
import me.yokeyword.fragmentation.SupportActivity;

public class BuyDetailActivity extends SupportActivity {
    private int memberId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // This runs before super.onCreate, so the orientation choice is in place before the base
        // activity does its own setup.
        CommonMethod.landscapePortrait(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        Intent intent = getIntent();
        if (null != intent) {
            // A missing extra gives -1. If there is no intent, the field keeps its default of 0.
            // Either value is passed to the delegate unchanged.
            memberId = getIntent().getIntExtra("memberId", -1);
        }

        BuyDetailDelegate delegate = findFragment(BuyDetailDelegate.class);
        if (delegate == null) {
            ToastUtil.getInstance().show(BuyDetailActivity.this, false);
            loadRootFragment(R.id.fl_container, BuyDetailDelegate.newInstance(memberId));
        }
        // AutoSize's custom-fragment adaptation is switched on here for this screen's fragments.
        AutoSizeConfig.getInstance().setCustomFragment(true);
    }
}
