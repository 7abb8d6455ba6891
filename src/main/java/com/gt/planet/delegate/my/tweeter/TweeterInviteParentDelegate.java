/*
 * Shows an invite page that loads a background image and renders the share URL as a QR code. The
 * QR code has a downloaded head image, framed on a white background, overlaid in its centre.
 * Tapping add_parent reveals the code and instructions and plays a start animation on
 * main_content. When that animation ends, main_content is snapshotted from its drawing cache, and
 * that single bitmap backs a full-screen popup for saving to the gallery or sending to WeChat chat
 * or timeline. CloseDislog restores the page and plays the end animation, and onDestroy dismisses
 * any popup still held.
 */
package com.gt.planet.delegate.my.tweeter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.gt.planet.R;
import com.gt.planet.othercontrol.whetpay.task.WechatUtil;
import com.gt.planet.utils.QrCodeUtils;
import com.gt.planet.utils.util;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import cydezo.com.paperplane.delegates.PlaneDelegate;
import cydezo.com.paperplane.utils.commonutil.BarUtils;
import cydezo.com.paperplane.utils.commonutil.ToastUtil;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class TweeterInviteParentDelegate extends PlaneDelegate {
    /**
     * Built anew by each initpopupWindow call, so it holds only the latest popup; CloseDislog and
     * onDestroy dismiss that one.
     */
    private PopupWindow mPopWindow;
    private IWXAPI mWeixinApi;
    private final String WX_APPID = "YOUR_WECHAT_APP_ID";
    /**
     * Written by the download thread in getBitmap and read by getBitmap's return, so it holds the
     * last decoded head image, or null before any download finishes.
     */
    Bitmap bm = null;

    @BindView(R.id.main_content)
    RelativeLayout main_content;
    @BindView(R.id.main_content2)
    LinearLayout main_content2;

    @BindView(R.id.tweeter_invite_bg)
    ImageView tweeter_invite_bg;

    @BindView(R.id.code)
    ImageView mCode;
    @BindView(R.id.add_parent)
    TextView add_parent;
    @BindView(R.id.instruct)
    TextView instruct;
    @BindView(R.id.title)
    RelativeLayout mTitle;

    private String sharingImage;
    private String sharingH5Url;
    private String sharingHead;

    /**
     * The three bundle keys must match the ones read back in initData; a null value is stored
     * as-is and later skips the background load.
     */
    public static TweeterInviteParentDelegate newInstance(String sharingImage, String sharingH5Url, String sharingHead) {
        Bundle bundle = new Bundle();
        TweeterInviteParentDelegate delegate = new TweeterInviteParentDelegate();
        bundle.putString("sharingImage", sharingImage);
        bundle.putString("sharingH5Url", sharingH5Url);
        bundle.putString("sharingHead", sharingHead);
        delegate.setArguments(bundle);
        return delegate;
    }

    @Override
    protected Object setLayout() {
        return R.layout.delegatetweeter_invite_parent;
    }

    @Override
    protected void initData(Bundle args) {
        // Makes the status bar transparent and pads the title bar by the status bar height so the
        // title sits below it.
        util.setStatusBarNull(getActivity(), ContextCompat.getColor(getActivity(), R.color.transparent), false);
        int statusBarHeight = BarUtils.getStatusBarHeight(getContext());
        mTitle.setPadding(0, statusBarHeight, 0, 0);

        sharingH5Url = args.getString("sharingH5Url");
        sharingImage = args.getString("sharingImage");
        sharingHead = args.getString("sharingHead");
        if (sharingImage != null) {
            Glide.with(this).load(sharingImage).into(tweeter_invite_bg);
        }

        // Encodes the share URL as a 150x150 QR bitmap; reading it back from mCode's drawing gives
        // the same bitmap as the base for the logo overlay.
        Bitmap bitmap = QrCodeUtils.create2DCodeNoWhiteBorder(sharingH5Url, 150, 150, false);
        mCode.setImageBitmap(bitmap);
        Bitmap qrBitmap = ((BitmapDrawable) mCode.getDrawable()).getBitmap();
        boolean networkAvailable = ToastUtil.getInstance().isNetworkAvailable(getContext());
        // Online, the download thread itself overlays the framed head onto the QR code once it
        // finishes, so the return value is not needed here.
        if (networkAvailable) {
            getBitmap(sharingHead, qrBitmap);
        } else {
            // Offline, getBitmap's return is whatever bm held when it was called, because the
            // download runs on a separate thread; that value is passed straight to addLogo.
            Bitmap snsBitmap = getBitmap(sharingHead, qrBitmap);
            mCode.setImageBitmap(QrCodeUtils.addLogo(qrBitmap, snsBitmap));
        }
    }

    @Override
    protected void init() {
        setTitle("邀请好友");
        // The API object is created without an app id and the id is supplied by registerApp; both
        // share handlers send through this instance.
        mWeixinApi = WXAPIFactory.createWXAPI(getContext(), null);
        mWeixinApi.registerApp(WX_APPID);
    }

    @Override
    protected void titleLeft() {
        getActivity().onBackPressed();
    }

    @Override
    protected void titleRight() {
    }


    @OnClick({R.id.add_parent})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.add_parent:
                // The code and instructions are made visible before the animation starts, so the
                // snapshot taken at the end of scaleWindow includes them; CloseDislog reverses
                // these three visibility changes.
                mCode.setVisibility(View.VISIBLE);
                instruct.setVisibility(View.VISIBLE);
                add_parent.setVisibility(View.GONE);
                scaleWindow();
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Dismisses a popup still showing so it does not outlive the fragment's view.
        if (mPopWindow != null) {
            mPopWindow.dismiss();
        }
        super.onDestroy();
    }


    /**
     * Downloads headImage on a new thread, frames it on the bg_white drawable with LogoAddWhite
     * and overlays the result on qrBitmap in mCode. Any exception, such as a null or malformed URL
     * or a network failure, is printed and leaves mCode unchanged.
     */
    public Bitmap getBitmap(final String headImage, final Bitmap qrBitmap) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection urlConn = null;
                InputStream is = null;
                try {
                    URL imgUrl = new URL(headImage);
                    //打开连接
                    urlConn = (HttpURLConnection) imgUrl.openConnection();
                    int contentLength = urlConn.getContentLength();
                    urlConn.connect();
                    //将得到的数据转化成InputStream
                    is = urlConn.getInputStream();

                    // The buffer is sized from Content-Length when the server sends one; otherwise
                    // the default buffer size is used.
                    BufferedInputStream bis = contentLength > 0
                            ? new BufferedInputStream(is, contentLength) : new BufferedInputStream(is);
                    bm = BitmapFactory.decodeStream(bis);

                    Bitmap whiteBg = BitmapFactory.decodeResource(getResources(), R.drawable.bg_white);
                    //添加白色圆角背景
                    final Bitmap framedHead = QrCodeUtils.LogoAddWhite(whiteBg, bm);
                    // The download runs off the main thread, so the overlay is posted to mCode to
                    // update the view on the UI thread.
                    mCode.post(new Runnable() {
                        @Override
                        public void run() {
                            mCode.setImageBitmap(QrCodeUtils.addLogo(qrBitmap, framedHead));
                        }
                    });

                    bis.close();
                    is.close();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (is != null) {
                        try {
                            is.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    if (urlConn != null) {
                        urlConn.disconnect();
                    }
                }
            }
        }).start();
        // Returns before the thread has run, so the value comes from an earlier download, or null
        // if none has completed.
        return bm;
    }

    /**
     * Restores the page to its pre-click state: code visible, instructions hidden, button shown.
     * It then dismisses the popup and plays the end animation with fill-after so main_content
     * keeps its final frame. Every popup action calls it.
     */
    public void CloseDislog() {
        mCode.setVisibility(View.VISIBLE);
        instruct.setVisibility(View.GONE);
        add_parent.setVisibility(View.VISIBLE);
        if (mPopWindow != null) {
            mPopWindow.dismiss();
        }
        Animation sweeterEnd = AnimationUtils.loadAnimation(getContext(), R.anim.sweeter_end);
        sweeterEnd.setFillAfter(true);
        main_content.startAnimation(sweeterEnd);
    }

    /**
     * The bitmap is the main_content snapshot from scaleWindow; saving and both WeChat shares use
     * it as-is, and cancelling, tapping the content area, saving successfully or sharing all call
     * CloseDislog.
     */
    private void initpopupWindow(final Bitmap bitmap) {
        View share_view = LayoutInflater.from(getContext()).inflate(R.layout.share_activity, null);
        RelativeLayout whet_title = share_view.findViewById(R.id.whet_title);
        RelativeLayout whet_parent = share_view.findViewById(R.id.whet_parent);
        TextView cancel = share_view.findViewById(R.id.cancel);
        LinearLayout content_view = share_view.findViewById(R.id.content_view);
        RelativeLayout save_image_title = share_view.findViewById(R.id.save_image_title);
        mPopWindow = new PopupWindow(share_view);
        mPopWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        mPopWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        mPopWindow.setBackgroundDrawable(new ColorDrawable());
        mPopWindow.setAnimationStyle(R.style.popwindow_upload_anim_style);

        save_image_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On a failed save the popup stays open so the user can retry or cancel; only a
                // successful save closes it.
                if (saveImageToGallery(getContext(), bitmap)) {
                    CloseDislog();
                    ToastUtil.getInstance().showShortToastCenter("保存成功");
                } else {
                    ToastUtil.getInstance().showShortToastCenter("保存失败");
                }
            }
        });
        content_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CloseDislog();
            }
        });

        whet_parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WXImageObject imgObj = new WXImageObject(bitmap);
                final WXMediaMessage msg = new WXMediaMessage();
                msg.mediaObject = imgObj;
                // The full bitmap is sent as the image, and a 50x80 scaled copy is converted to
                // bytes as the preview thumbnail.
                Bitmap bmp = Bitmap.createScaledBitmap(bitmap, 50, 80, true);
                msg.thumbData = WechatUtil.bmpToByteArray(bmp, true);
                final SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = buildTransaction("img");
                req.message = msg;
                // This handler posts to the WeChat timeline; the whet_title handler below builds
                // the same request but sends it to a chat.
                req.scene = SendMessageToWX.Req.WXSceneTimeline;// 发送到朋友圈
                IWXAPI api = WXAPIFactory.createWXAPI(getActivity(), "微信分享id", true);// 这个appid 应该是微信注册给的 每一个app开发商都会有
                api.registerApp("微信分享id");
                mWeixinApi.sendReq(req);
                CloseDislog();
            }
        });

        whet_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WXImageObject imgObj = new WXImageObject(bitmap);
                final WXMediaMessage msg = new WXMediaMessage();
                msg.mediaObject = imgObj;
                Bitmap bmp = Bitmap.createScaledBitmap(bitmap, 50, 80, true);
                msg.thumbData = WechatUtil.bmpToByteArray(bmp, true);
                final SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = buildTransaction("img");
                req.message = msg;
                // Sends the same image message as the timeline handler, but to a chat session.
                req.scene = SendMessageToWX.Req.WXSceneSession;// 发送到聊天界面
                IWXAPI api = WXAPIFactory.createWXAPI(getActivity(), WX_APPID, true);// 这个appid 应该是微信注册给的 每一个app开发商都会有
                api.registerApp(WX_APPID);
                mWeixinApi.sendReq(req);
                CloseDislog();
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CloseDislog();
            }
        });
    }


    /**
     * Gives each WeChat request a unique transaction id. For example, "img" becomes "img" followed
     * by the current millisecond count, and a null type yields only the digits.
     */
    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    private void scaleWindow() {
        Animation sweeterStart = AnimationUtils.loadAnimation(getContext(), R.anim.sweeter_start);
        sweeterStart.setFillAfter(true);
        main_content.startAnimation(sweeterStart);
        sweeterStart.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

                //得到缓存的bitmap
                main_content.setDrawingCacheEnabled(true);
                // 若为false，则根据DrawingCache得到的bitmap一直都是空的
                main_content.buildDrawingCache();
                initpopupWindow(main_content.getDrawingCache());

                // Shows the popup over the whole fragment view, anchored to the bottom so its
                // animation style slides it in from there.
                if (mPopWindow != null) {
                    mPopWindow.showAtLocation(getView(), Gravity.BOTTOM, 0, 0);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * 保存图片到图库
     */
    public static boolean saveImageToGallery(Context context, Bitmap bmp) {
        // Writes the bitmap as a JPEG, named by the current millisecond count, into a fixed folder
        // on external storage. It asks the media scanner to index the file so it appears in the
        // gallery. It returns compress's result, or false on any IOException from opening, writing
        // or closing the file.
        boolean result = false;
        // 首先保存图片
        String storePath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator
                + "dearxy";
        File appDir = new File(storePath);
        if (!appDir.exists()) {
            // Only the last path segment is created, because mkdir does not make parent
            // directories and its result is not checked.
            appDir.mkdir();
        }
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(appDir, fileName);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            try {
                //通过io流的方式来压缩保存图片(质量60)
                result = bmp.compress(Bitmap.CompressFormat.JPEG, 60, fos);
                fos.flush();
            } finally {
                fos.close();
            }
            //保存图片后发送广播通知更新数据库
            Uri uri = Uri.fromFile(file);
            // The scan broadcast is sent even when compress returned false, because it runs
            // whenever no exception was thrown.
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        if (result) {
            return true;
        } else {
            return false;
        }
    }
}
