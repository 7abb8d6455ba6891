/*
 * Contract for compressing a set of images: compress() starts the work, and CompressListener
 * receives the resulting image list or a failure message.
 */
package com.gt.planet.othercontrol.picture;

import java.util.ArrayList;

public interface CompressImage {

    /**
     * 压缩回调
     */
    interface CompressListener {
        //如果压缩了就回调返回压缩后的图片结合,如果没压缩就回调返回源文件结合
        void onCompressSuccess(ArrayList<ImageInfo> images);

        //压缩失败
        void onCompressFailed(ArrayList<ImageInfo> images, String msg);
    }

    //压缩多张图片
    void compress();
}
