/*
 * Builds a full-width sheet anchored to the bottom of the screen that lists two WeChat share
 * targets. The setters fill the share fields, and they must be called before a target is tapped
 * because the tap reads them. A tap closes the sheet and starts a worker thread. That thread loads
 * the thumbnail, builds the friend or Moments message and hands it to send, which registers with
 * WeChat and issues the request. When the request cannot be sent, the user is told on the main
 * thread.
 */
package com.gt.planet.wxapi;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.gt.planet.R;
import com.gt.planet.othercontrol.whetpay.task.WechatUtil;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Bottom dialog that shares a link through WeChat. To a friend it sends a mini program card
 * opening the content path when content is set, else the url as a web page; to Moments it sends
 * the circle url (the url when unset) as a web page. Both carry the title and, when it loads,
 * the picture at the image url as thumbnail; the picture is fetched off the main thread.
 */
public class ShareGridDialog extends Dialog {

    private static final String APP_ID = "YOUR_WECHAT_APP_ID";
    private static final String MINI_PROGRAM_ID = "YOUR_MINI_PROGRAM_ID";

    private String mUrl;
    private String mTitle;
    private String mContent;
    private String mCircleUrl;
    private String mImgUrl;

    /**
     * onDismiss, when not null, is told when the dialog closes.
     */
    public ShareGridDialog(Context context, DialogInterface.OnDismissListener onDismiss) {
        super(context);
        // Must come before setContentView, because Android refuses window features requested after
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.share_grid_dialog);
        Window window = getWindow();
        if (window != null) {
            // Bottom gravity with a MATCH_PARENT width lays the dialog across the foot of the
            // screen.
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        if (onDismiss != null) {
            setOnDismissListener(onDismiss);
        }
        GridView grid = findViewById(R.id.share_grid);
        grid.setAdapter(new ShareGridAdapter(context));
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // Closes the sheet at once while the slow work goes on; the share fields can still
                // be read after the dialog is dismissed.
                dismiss();
                // Runs off the main thread because Glide's submit().get() blocks and throws when
                // called on the main thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        byte[] thumb = loadThumb();
                        // Any position other than WECHAT_FRIEND, in practice position 1, goes to
                        // Moments.
                        if (position == ShareGridAdapter.WECHAT_FRIEND) {
                            shareToFriend(thumb);
                        } else {
                            shareToMoments(thumb);
                        }
                    }
                }).start();
            }
        });
        findViewById(R.id.share_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setUrl(String url) {
        mUrl = url;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public void setContent(String content) {
        mContent = content;
    }

    public void setCircleUrl(String circleUrl) {
        mCircleUrl = circleUrl;
    }

    public void setImgUrl(String imgUrl) {
        mImgUrl = imgUrl;
    }

    /**
     * The image url's picture as a 150 px PNG thumbnail, or null when it cannot be loaded.
     */
    private byte[] loadThumb() {
        // With no image url the message goes out with no thumbData.
        if (mImgUrl == null || mImgUrl.length() == 0) {
            return null;
        }
        try {
            Bitmap bitmap = Glide.with(getContext()).asBitmap().load(mImgUrl).submit(150, 150).get();
            // createScaledBitmap forces exactly 150 by 150 whatever size Glide returns, so a 300
            // by 200 picture is squeezed to a square.
            return WechatUtil.bmpToByteArray(Bitmap.createScaledBitmap(bitmap, 150, 150, true), false);
        } catch (Exception e) {
            return null;
        }
    }

    private void shareToFriend(byte[] thumb) {
        WXMediaMessage msg;
        // A non-empty content makes a mini program card with content as its path; null or empty
        // content falls back to a plain web page of mUrl.
        if (mContent != null && mContent.length() > 0) {
            WXMiniProgramObject program = new WXMiniProgramObject();
            program.webpageUrl = mUrl;
            program.userName = MINI_PROGRAM_ID;
            program.path = mContent;
            msg = new WXMediaMessage(program);
        } else {
            WXWebpageObject webpage = new WXWebpageObject();
            webpage.webpageUrl = mUrl;
            msg = new WXMediaMessage(webpage);
        }
        msg.title = mTitle;
        msg.thumbData = thumb;
        // WXSceneSession sends the message to a chat with a friend.
        send(msg, SendMessageToWX.Req.WXSceneSession);
    }

    private void shareToMoments(byte[] thumb) {
        WXWebpageObject webpage = new WXWebpageObject();
        // Only a null circle url falls back to mUrl; an empty one is sent as it is.
        webpage.webpageUrl = mCircleUrl != null ? mCircleUrl : mUrl;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = mTitle;
        msg.thumbData = thumb;
        // WXSceneTimeline posts the message to Moments.
        send(msg, SendMessageToWX.Req.WXSceneTimeline);
    }

    private void send(WXMediaMessage msg, int scene) {
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The time stamp makes each request's transaction distinct, and WeChat echoes it back in
        // its response.
        req.transaction = "share" + System.currentTimeMillis();
        req.message = msg;
        req.scene = scene;
        // A fresh API object is created and registered with the app id on every send.
        IWXAPI api = WXAPIFactory.createWXAPI(getContext(), APP_ID);
        api.registerApp(APP_ID);
        // When sendReq returns false, the toast is posted to the main looper because this code
        // runs on the worker thread, which has no Looper for a Toast.
        if (!api.sendReq(req)) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(getContext(), "你尚未安装微信", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }
}
