/*
 * Shows CommonPaySuccessDelegate as the root of activity_common. The delegate is built with the
 * fixed argument 2, and nothing is read from the intent beyond checking that it is not null.
 */
package com.gt.planet.activity.otheractivity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.gt.planet.R;
import com.gt.planet.delegate.home.other.CommonPaySuccessDelegate;
import com.gt.planet.utils.CommonMethod;

import me.yokeyword.fragmentation.SupportActivity;

public class CommonPaySuccessActivity extends SupportActivity{
    private int memberId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        CommonMethod.landscapePortrait(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common);

        Intent intent = getIntent();
        if (null != intent) {

            CommonPaySuccessDelegate delegate = findFragment(CommonPaySuccessDelegate.class);
            if (delegate == null) {
                // The constant 2 is passed whatever extras arrived. The delegate is added only
                // when findFragment finds none, so recreating the activity does not add a
                // duplicate.
                loadRootFragment(R.id.fl_container, CommonPaySuccessDelegate.newInstance(2));
            }
        }
    }
}
