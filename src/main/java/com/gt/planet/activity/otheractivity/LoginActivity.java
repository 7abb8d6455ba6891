/*
 * Hosts LoginDelegate in activity_main and configures it from a type code and an optional url
 * taken from the intent. Type 5 builds the delegate from the type alone. Every other value,
 * including 3 and the -1 used when the extra is absent, also passes the url, which is null when no
 * url extra was sent.
 */
package com.gt.planet.activity.otheractivity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.gt.planet.R;
import com.gt.planet.delegate.login.LoginDelegate;
import com.gt.planet.utils.CommonMethod;

import me.yokeyword.fragmentation.SupportActivity;

public class LoginActivity extends SupportActivity {

    private int type;
    private String url;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        CommonMethod.landscapePortrait(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Intent intent = getIntent();
        if (null != intent) {
            // The values are read only when an intent exists. Otherwise type stays 0 and url stays
            // null, so the final branch is taken.
            type = getIntent().getIntExtra("type", -1);
            url = getIntent().getStringExtra("url");
        }

        // The root loads only when no LoginDelegate is already present.
        LoginDelegate delegate = findFragment(LoginDelegate.class);
        if (delegate == null) {
            if (type == 3){
                loadRootFragment(R.id.fl_container, LoginDelegate.newInstance(type,url));
            } else if (type == 5) {
                loadRootFragment(R.id.fl_container, LoginDelegate.newInstance(type));
            }else {
                loadRootFragment(R.id.fl_container, LoginDelegate.newInstance(type,url));
            }
        }
    }
}
