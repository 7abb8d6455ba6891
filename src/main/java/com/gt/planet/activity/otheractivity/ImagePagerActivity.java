/*
 * Full-screen black pager over a url array, built the same way as ImageDetailsActivity but fed
 * plain strings.
 */
package com.gt.planet.activity.otheractivity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;

import com.gt.planet.adapter.ImageViewPagerAdapter;

import java.util.Arrays;

/**
 * Pages through the images whose urls come in the "image_urls" extra (a String[]), starting at
 * "image_index".
 */
public class ImagePagerActivity extends FragmentActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String[] urls = getIntent().getStringArrayExtra("image_urls");
        int index = getIntent().getIntExtra("image_index", 0);
        ViewPager pager = new ViewPager(this);
        pager.setId(android.R.id.list);
        pager.setBackgroundColor(Color.BLACK);
        setContentView(pager);
        pager.setAdapter(new ImageViewPagerAdapter(getSupportFragmentManager(),
                urls == null ? new java.util.ArrayList<String>() : Arrays.asList(urls), index));
        // An index past the last url is clamped by ViewPager, and with no urls the call does
        // nothing.
        pager.setCurrentItem(index);
    }
}
