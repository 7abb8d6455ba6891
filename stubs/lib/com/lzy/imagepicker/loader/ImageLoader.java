// Stand-in for com.lzy.imagepicker.loader.ImageLoader (lzy ImagePicker, not served): how the
// picker's screens would load a picture into an image view; the app hands one to
// ImagePicker.setImageLoader.
package com.lzy.imagepicker.loader;

import android.app.Activity;
import android.widget.ImageView;

public interface ImageLoader {

    void displayImage(Activity activity, String path, ImageView imageView, int width, int height);
}
