/*
 * Shows the user's QR code, built from their number, and then adds their avatar to it as a logo.
 * initData draws the plain 150x150 code and reads that bitmap back from the view. With a network
 * it calls getBitmap, whose background thread downloads the avatar, combines it with a white
 * background bitmap, merges that into the code and posts the result to the view. The field bm
 * holds the last downloaded avatar; without a network initData uses whatever bm holds as the logo
 * directly.
 */
package com.gt.planet.delegate.home.other;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.gt.planet.R;
import com.gt.planet.bean.result.UserInfoResultBean;
import com.gt.planet.utils.LocalDataManager;
import com.gt.planet.utils.QrCodeUtils;
import com.gt.planet.utils.SocketIOManager;
import com.gt.planet.utils.util;

import cydezo.com.paperplane.delegates.PlaneDelegate;
import cydezo.com.paperplane.utils.commonutil.BarUtils;
import cydezo.com.paperplane.utils.commonutil.ToastUtil;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class MyCodeDelegate extends PlaneDelegate {


    public static MyCodeDelegate newInstance() {

        Bundle bundle = new Bundle();
        MyCodeDelegate fragment = new MyCodeDelegate();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected Object setLayout() {
        return R.layout.delegate_my_code;
    }

    @BindView(R.id.verification_code)
    ImageView verification_code;
    @BindView(R.id.title)
    RelativeLayout mTitle;
    private SocketIOManager socketIOManager;

    @Override
    protected void initData(Bundle rootView) {
        UserInfoResultBean userInfo = LocalDataManager.getInstance().getUserInfo();
        util.setStatusBarNull(getActivity(), ContextCompat.getColor
                (getActivity(), R.color.transparent), false);
        //获取状态栏高度
        int statusBarHeight = BarUtils.getStatusBarHeight(getContext());
        //沉浸式状态栏
        mTitle.setPadding(0, statusBarHeight, 0, 0);
        // Encodes the number from the locally stored user info into a 150 by 150 pixel code.
        Bitmap bitmap = QrCodeUtils.create2DCodeNoWhiteBorder(userInfo.getNumber(),150, 150, false);
        verification_code.setImageBitmap(bitmap);
        // Reading the bitmap back from the view gives the exact code image that both logo paths
        // merge onto.
        Bitmap qrBitmap = ((BitmapDrawable) verification_code.getDrawable()).getBitmap();
        if (ToastUtil.getInstance().isNetworkAvailable(getContext())) {
            getBitmap(userInfo.getAccountImage(),qrBitmap);
        } else {
            // getBitmap returns before its thread finishes, so logoBitmap is whatever bm held before
            // this call.
            Bitmap logoBitmap = getBitmap(userInfo.getAccountImage(),qrBitmap);
            verification_code.setImageBitmap(QrCodeUtils
                    .addLogo( qrBitmap,logoBitmap));
        }
    }


    /**
     * Starts the download and returns the current bm at once; the new image reaches the view later
     * through post.
     */
    public Bitmap getBitmap(String path,Bitmap QRbmp) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection conn = null;
                InputStream is = null;
                try {
                    URL url = new URL(path);
                    conn = (HttpURLConnection) url.openConnection();
                    // Sizes the buffer when the length is known; when it is unknown (-1) or 0 the
                    // default buffer size is used.
                    int totlen = conn.getContentLength();
                    conn.connect();
                    is = conn.getInputStream();
                    BufferedInputStream bis = totlen > 0
                            ? new BufferedInputStream(is, totlen) : new BufferedInputStream(is);
                    bm = BitmapFactory.decodeStream(bis);
                    // LogoAddWhite combines the white resource with the avatar, and addLogo then
                    // merges that pair into QRbmp.
                    Bitmap whiteBackground = BitmapFactory.decodeResource(getResources(), R.drawable.bg_white);
                    final Bitmap logoBitmap = QrCodeUtils.addLogo
                            (QRbmp,QrCodeUtils.LogoAddWhite(whiteBackground,bm));
                    // views may only be touched on the UI thread
                    verification_code.post(new Runnable() {
                        @Override
                        public void run() {
                            if (verification_code != null)
                                verification_code.setImageBitmap(logoBitmap);
                        }
                    });
                    bis.close();
                    is.close();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    try {
                        if (is != null) is.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (conn != null) conn.disconnect();
                }
            }
        }).start();
        return bm;
    }

    /**
     * Written by the download thread and read on the UI thread; it keeps the last avatar that
     * decoded.
     */
    Bitmap bm = null;

    /**
     * Returns a power of two, doubling while either half dimension divided by it is still above
     * the request. Example: 1000x800 into 150x150 gives halves 500x400; 500/2 = 250 is still too
     * large, 500/4 = 125 and 400/4 = 100 fit, so the result is 4.
     */
    private int caculateSampleSize(BitmapFactory.Options options,
                                   int reqWidth, int reqHeight) {

        final int outHeight = options.outHeight;
        final int outWidth = options.outWidth;
        int sampleSize = 1;
        if (outWidth > reqWidth || outHeight > reqHeight) {
            int halfWidth = outWidth / 2;
            int halfHeight = outHeight / 2;
            while ((halfWidth / sampleSize) > reqWidth || (halfHeight / sampleSize) > reqHeight) {
                sampleSize *= 2;
            }
        }

        return sampleSize;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    protected void init() {
        setTitle("我的二维码");
    }

    @OnClick({})
    public void onClick(View view) {
        switch (view.getId()) {

            default:
                break;
        }
    }

    @Override
    protected void titleLeft() {
        getActivity().onBackPressed();
    }

    @Override
    protected void titleRight() {

    }
}
