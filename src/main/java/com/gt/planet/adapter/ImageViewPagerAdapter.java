/*
 * Pages a list of strings, building one ImageFragment per entry; the page count is the list size,
 * and the position passed to the constructor is only stored.
 */
package com.gt.planet.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.gt.planet.delegate.ImageFragment;

import java.util.List;

public class ImageViewPagerAdapter extends FragmentPagerAdapter {
    List<String> mDatas;
    int   mposition;
    private static final String IMAGE_URL = "image";
    public ImageViewPagerAdapter(FragmentManager fm, List mDatas,int mposition) {
        super(fm);
        this.mDatas = mDatas;
        this.mposition =mposition;

    }

    @Override
    public Fragment getItem(int position) {
        // Each string goes to ImageFragment.newInstance; an index outside the list throws.
        return ImageFragment.newInstance(mDatas.get(position));
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }
}
