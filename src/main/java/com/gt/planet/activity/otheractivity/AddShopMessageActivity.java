/*
 * Hosts AddShopMessageDelegate in the fl_container of the activity_loading layout, and builds it
 * from the integer type extra of the intent. If the extra is missing, type falls back to -1 and
 * nothing is loaded, so the container stays empty.
 */
package com.gt.planet.activity.otheractivity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.gt.planet.R;
import com.gt.planet.delegate.my.addshop.AddShopMessageDelegate;

import me.yokeyword.fragmentation.SupportActivity;

public class AddShopMessageActivity extends SupportActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loading);

        Intent intent = getIntent();
        int type = intent.getIntExtra("type", -1);
        if (type != -1) {
            // findFragment returns a delegate that is already attached, for example one restored
            // with the saved state, so a second copy is never stacked on top.
            AddShopMessageDelegate delegate = findFragment(AddShopMessageDelegate.class);
            if (delegate == null) {
                delegate = AddShopMessageDelegate.newInstance(type);
                loadRootFragment(R.id.fl_container, delegate);
            }
        }
    }
}
