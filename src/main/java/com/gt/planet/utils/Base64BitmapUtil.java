package com.gt.planet.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

/**
 * Pictures to and from Base64 text, as the web pages send and receive them.
 */
public final class Base64BitmapUtil {

    /**
     * The picture as a JPEG in plain Base64 on one line (no "data:" prefix, no line breaks), so
     * several can be joined with commas and put into a script call; null for no picture.
     */
    public static String bitmapToBase64(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    /**
     * Base64 text, with or without a "data:image/...;base64," prefix, as a picture; null when it
     * holds none.
     */
    public static Bitmap base64ToBitmap2(String base64) {
        if (base64 == null) {
            return null;
        }
        String data = base64;
        if (data.startsWith("data:") && data.indexOf(',') > 0) {
            data = data.substring(data.indexOf(',') + 1);
        }
        byte[] bytes;
        try {
            bytes = Base64.decode(data, Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            return null;
        }
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }
}
