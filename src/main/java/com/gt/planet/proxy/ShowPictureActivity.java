/*
 * Builds the whole screen in code: a black ViewPager becomes the content view, and an inline
 * PagerAdapter creates one ImageView page per URL in the "imagelist" extra. Glide loads each
 * page's picture as the page is created, and destroyItem removes the page view again.
 */
package com.gt.planet.proxy;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * Shows the pictures of the "imagelist" extra full screen, one a page, starting at the "position"
 * extra. A tap on a picture closes it.
 */
public class ShowPictureActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final ArrayList<String> images = getIntent().getStringArrayListExtra("imagelist");
        // A missing extra becomes an empty list, so getCount returns 0 and the pager shows nothing
        // instead of failing.
        final ArrayList<String> list = images == null ? new ArrayList<String>() : images;
        ViewPager pager = new ViewPager(this);
        pager.setBackgroundColor(Color.BLACK);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return list.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // instantiateItem returns the ImageView itself as the page key, so identity is the
                // whole check.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView imageView = new ImageView(ShowPictureActivity.this);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                Glide.with(ShowPictureActivity.this).load(list.get(position)).into(imageView);
                // The view must be added to the container here; destroyItem later removes this
                // same object.
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        // The adapter is set first so the page can be selected; without the extra the pager starts
        // at page 0.
        pager.setCurrentItem(getIntent().getIntExtra("position", 0));
        setContentView(pager);
    }
}
