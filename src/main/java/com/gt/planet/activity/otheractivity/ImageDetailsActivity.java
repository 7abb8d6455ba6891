/*
 * Maps the CommonImage list to its image urls and shows them in a full-screen black pager that
 * opens on the given page.
 */
package com.gt.planet.activity.otheractivity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;

import com.gt.planet.adapter.ImageViewPagerAdapter;
import com.gt.planet.bean.CommonImage;

import java.util.ArrayList;
import java.util.List;

/**
 * The shop album viewer: pages through the "images" extra (a List of CommonImage), starting at
 * "position".
 */
public class ImageDetailsActivity extends FragmentActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Unchecked cast. A missing extra gives null, which leaves urls empty.
        List<CommonImage> images = (List<CommonImage>) getIntent().getSerializableExtra("images");
        int position = getIntent().getIntExtra("position", 0);
        List<String> urls = new ArrayList<>();
        if (images != null) {
            for (CommonImage image : images) {
                urls.add(image.getImage());
            }
        }
        ViewPager pager = new ViewPager(this);
        // A view made in code has no id, so one is set for the pager.
        pager.setId(android.R.id.list);
        pager.setBackgroundColor(Color.BLACK);
        setContentView(pager);
        pager.setAdapter(new ImageViewPagerAdapter(getSupportFragmentManager(), urls, position));
        // ViewPager clamps an out-of-range position into the page range, and with no pages the
        // call does nothing.
        pager.setCurrentItem(position);
    }
}
