/*
 * Shows one image per page: the url travels in the fragment arguments and is loaded with Glide
 * into an ImageView made in code.
 */
package com.gt.planet.delegate;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * One page of the image pager: shows the image at the url given to newInstance.
 */
public class ImageFragment extends Fragment {
    private static final String IMAGE_URL = "image";

    /**
     * Create pages through this method, because onCreateView reads the url from getArguments(),
     * which is null for a fragment built without it. Fragment arguments are kept when the system
     * recreates the fragment, so the url survives that.
     */
    public static ImageFragment newInstance(String url) {
        Bundle args = new Bundle();
        args.putString(IMAGE_URL, url);
        ImageFragment fragment = new ImageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is built in code without a layout; FIT_CENTER scales the image to fit whole,
        // and Glide.with(this) ties the load to this fragment's lifecycle.
        ImageView image = new ImageView(getContext());
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        Glide.with(this).load(getArguments().getString(IMAGE_URL)).into(image);
        return image;
    }
}
