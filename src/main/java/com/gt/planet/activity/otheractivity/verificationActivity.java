package com.gt.planet.activity.otheractivity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.gt.planet.R;
import com.gt.planet.delegate.my.verification.verificationPayDelegate;
import com.gt.planet.utils.CommonMethod;

import me.yokeyword.fragmentation.SupportActivity;

/**
 * Hosts the redeem screen. The callers' extras ("fromType", "position" and one of "shopItemBean",
 * "shopBean", "giftBean", "ItemBean") are the keys verificationPayDelegate reads, so they are
 * handed to it as its arguments.
 */
public class verificationActivity extends SupportActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        CommonMethod.landscapePortrait(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        if (findFragment(verificationPayDelegate.class) == null) {
            verificationPayDelegate delegate = new verificationPayDelegate();
            delegate.setArguments(getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras());
            loadRootFragment(R.id.fl_container, delegate);
        }
    }
}
