/*
 * Adapts the image picker's loader interface to Glide, loading each local file path as a file uri.
 */
package cydezo.com.paperplane.utils.imagePick;

import android.app.Activity;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lzy.imagepicker.loader.ImageLoader;

import java.io.File;

/**
 * Loads the image picker's pictures (local file paths) with Glide.
 */
public class GlideImageLoader implements ImageLoader {

    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        // Glide follows the activity's lifecycle; override decodes at the requested width and
        // height, and centerCrop fills the view, cutting off the overflow.
        Glide.with(activity)
                .load(Uri.fromFile(new File(path)))
                .apply(new RequestOptions().override(width, height).centerCrop())
                .into(imageView);
    }
}
