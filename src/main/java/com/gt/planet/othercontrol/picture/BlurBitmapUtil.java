/*
 * Blurs a bitmap with RenderScript's intrinsic Gaussian blur, reached through a lazily created
 * shared instance. blurBitmap scales the source to the requested width and height, makes the
 * output bitmap from that scaled image, runs the blur from the scaled data into the output's
 * memory and copies the result back. Each call creates and destroys its own RenderScript context,
 * so no RenderScript state is kept between calls.
 */
package com.gt.planet.othercontrol.picture;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

public class BlurBitmapUtil {

    private static BlurBitmapUtil sInstance = null;

    private BlurBitmapUtil() {
    }

    /**
     * Double-checked creation: the lock is taken only while no instance exists yet, and the second
     * null test keeps two threads from each creating one.
     */
    public static BlurBitmapUtil instance() {
        if (sInstance == null) {
            synchronized (BlurBitmapUtil.class) {
                if (sInstance == null) {
                    sInstance = new BlurBitmapUtil();
                }
            }
        }
        return sInstance;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public Bitmap blurBitmap(Context context, Bitmap bitmap, float radius, int width, int height) {
        //按目标尺寸缩放原图
        Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, width, height, false);
        //用缩放后的图创建输出bitmap
        Bitmap blurredBitmap = Bitmap.createBitmap(scaledBitmap);
        //初始化Renderscript，该类提供了RenderScript context，创建其他RS类之前必须先创建这个类，其控制RenderScript的初始化，资源管理，释放
        RenderScript rs = RenderScript.create(context);
        //创建高斯模糊对象
        ScriptIntrinsicBlur blurScript = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
        //创建Allocations，此类是将数据传递给RenderScript内核的主要方法，并制定一个后备类型存储给定类型
        Allocation tmpIn = Allocation.createFromBitmap(rs, scaledBitmap);
        // Input and output use separate allocations: the blur reads the scaled image and writes
        // into blurredBitmap's memory.
        Allocation tmpOut = Allocation.createFromBitmap(rs, blurredBitmap);
        // The radius has to fall in the range ScriptIntrinsicBlur accepts, above 0 and at most 25,
        // or setRadius throws.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            //设置渲染的模糊程度
            blurScript.setRadius(radius);
        }
        //设置blurScript对象的输入内存
        blurScript.setInput(tmpIn);
        //将输出数据保存到输出内存中
        blurScript.forEach(tmpOut);
        //将输出内存的数据复制到bitmap中
        tmpOut.copyTo(blurredBitmap);
        // Releasing the allocations, script and context here does not affect the result, because
        // the pixels were already copied into blurredBitmap, which the caller receives.
        tmpIn.destroy();
        tmpOut.destroy();
        blurScript.destroy();
        rs.destroy();
        return blurredBitmap;
    }

}
