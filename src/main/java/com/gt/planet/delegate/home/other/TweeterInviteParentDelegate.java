/*
 * Shows an invite page with a background image and a QR code built from the sharing URL, both
 * passed in through newInstance. Tapping add_parent reveals the QR code and instructions and plays
 * a scale animation on main_content. When that animation ends, the view is captured as a bitmap
 * and handed to a full-screen share popup. From the popup the image can be saved to external
 * storage or sent to WeChat as a chat or a timeline post through the IWXAPI set up in init.
 * Cancel, a tap on the content view, either send, and a successful save all end in CloseDislog,
 * which restores the page and plays the reverse animation.
 */
package com.gt.planet.delegate.home.other;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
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
import com.gt.planet.bean.UserInfoBean;
import com.gt.planet.utils.QrCodeUtils;
import com.gt.planet.utils.util;
import com.gt.planet.whetpay.task.WechatUtil;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import cydezo.com.paperplane.delegates.PlaneDelegate;
import cydezo.com.paperplane.utils.commonutil.BarUtils;
import cydezo.com.paperplane.utils.commonutil.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class TweeterInviteParentDelegate extends PlaneDelegate {
    @BindView(R.id.tweeter_invite_bg)
    ImageView tweeter_invite_bg;
    @BindView(R.id.code)
    ImageView code;
    @BindView(R.id.add_parent)
    TextView add_parent;
    @BindView(R.id.instruct)
    TextView instruct;
    @BindView(R.id.main_content)
    RelativeLayout main_content;
    @BindView(R.id.title)
    RelativeLayout mTitle;
    @BindView(R.id.main_content2)
    LinearLayout main_content2;
    /**
     * The URL encoded into the QR code; sharingImage below is the URL Glide loads as the
     * background.
     */
    private String sharingH5Url;
    private String sharingImage;
    /**
     * A new PopupWindow is assigned on every animation end, so CloseDislog and onDestroy only ever
     * dismiss the most recent one.
     */
    private PopupWindow mPopWindow;
    /**
     * Created and registered in init; both share buttons send their requests through this
     * instance.
     */
    private IWXAPI mWeixinApi;
    private final String WX_APPID= "YOUR_WX_APP_ID";//微信APPID
    private UserInfoBean mUserInfo;
    @OnClick({R.id.add_parent})
    public void onClick(View v){
        switch (v.getId()){
            case R.id.add_parent:
                // Hiding add_parent stops a second tap from starting another animation and popup
                // while this one is open.
                code.setVisibility(View.VISIBLE);
                instruct.setVisibility(View.VISIBLE);
                add_parent.setVisibility(View.GONE);
                scaleWindow();
                break;
                default:
                    break;
        }

    }

    /**
     * Stores both strings under the keys "sharingImage" and "sharingH5Url"; initData reads the
     * same keys back, so any rename must change both places.
     */
    public static TweeterInviteParentDelegate newInstance(String sharingImage, String sharingH5Url) {
        Bundle bundle =new Bundle();
        TweeterInviteParentDelegate fragment =new TweeterInviteParentDelegate();
        bundle.putString("sharingImage", sharingImage);
        bundle.putString("sharingH5Url", sharingH5Url);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onDestroy() {
        // Dismissed before super.onDestroy so the popup window does not stay attached once the
        // fragment is gone.
        if (mPopWindow!=null) {
            mPopWindow.dismiss();
        }
        super.onDestroy();
    }

    @Override
    protected Object setLayout() {
        return R.layout.delegatetweeter_invite_parent;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        //沉浸式状态栏
        util.setStatusBarNull(getActivity(),getResources().getColor(R.color.bantouming));
        // The status bar is made translucent just above, so the title gets top padding equal to
        // the bar height to keep it below the bar.
        int  statusBarHeight = BarUtils.getStatusBarHeight(getContext());
        mTitle.setPadding(0,statusBarHeight,0,0);

        sharingH5Url = savedInstanceState.getString("sharingH5Url");
        sharingImage = savedInstanceState.getString("sharingImage");
        // With a null URL no load is started and the layout's own background stays.
        if (sharingImage != null) {
            Glide.with(this).load(sharingImage).into(tweeter_invite_bg);
        }
        // The QR bitmap is 150 by 150 pixels, has no white border, and encodes sharingH5Url.
        Bitmap bitmap=QrCodeUtils.create2DCodeNoWhiteBorder(sharingH5Url, 150,150);
        code.setImageBitmap(bitmap);
        // Reads back the bitmap that setImageBitmap just wrapped in a BitmapDrawable, overlays the
        // sweeter_code logo on it, and shows the result.
        Bitmap bit = ((BitmapDrawable) code.getDrawable()).getBitmap();
        Bitmap bitLogo = BitmapFactory.decodeResource(getResources(), R.drawable.sweeter_code);
        code.setImageBitmap(QrCodeUtils.addLogo(bit,bitLogo));

    }

    /**
     * 取消
     */
    public void CloseDislog(){
        // Returns the page to its first state (QR code and instructions hidden, add_parent shown),
        // dismisses the popup, and reverses the scale with sweeter_end; fillAfter keeps
        // main_content at that animation's final frame.
        code.setVisibility(View.GONE);
        instruct.setVisibility(View.GONE);
        add_parent.setVisibility(View.VISIBLE);
        if(null != mPopWindow){
            mPopWindow.dismiss();
        }
        Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.sweeter_end);
        anim.setFillAfter(true);
        main_content.startAnimation(anim);
    }
    //分享弹窗
    private void initpopupWindow(Bitmap bitmap) {

        // Inflated with no parent, so the root's XML layout params are ignored; width and height
        // are set on the popup below instead.
        final View view = LayoutInflater.from(getContext()).inflate(R.layout.share_activity, null);
        RelativeLayout whetTitle = (RelativeLayout) view.findViewById(R.id.whet_title);
        RelativeLayout whetParent = (RelativeLayout) view.findViewById(R.id.whet_parent);
        TextView cancel =(TextView)view.findViewById(R.id.cancel);
        LinearLayout contentView = (LinearLayout)view.findViewById(R.id.content_view);
        RelativeLayout saveImageTitle = (RelativeLayout) view.findViewById(R.id.save_image_title);
        //设置弹窗的宽和高
        mPopWindow = new PopupWindow(view);
        // Both dimensions are MATCH_PARENT, so the popup covers the whole window.
        mPopWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        mPopWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置弹窗背景
        mPopWindow.setBackgroundDrawable(new BitmapDrawable());
        //设置弹窗的动画
        mPopWindow.setAnimationStyle(R.style.popwindow_upload_anim_style);
        //设置保存图片
        saveImageTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup closes only after a successful save; on failure it stays open and only
                // the failure toast shows.
                if(saveImageToGallery(getContext(),bitmap)){
                    CloseDislog();
                    ToastUtil.getInstance().showShortToastCenter("保存成功") ;
                }else {
                    ToastUtil.getInstance().showShortToastCenter("保存失败") ;
                }
            }
        });
        //设置点击事件
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on content_view closes everything, just like cancel.
                CloseDislog();
            }
        });
        //微信朋友圈
        whetParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The full image sent is the main_content snapshot taken when the scale animation
                // ended.
                WXImageObject imgObj = new WXImageObject(bitmap);

                WXMediaMessage msg = new WXMediaMessage();
                msg.mediaObject = imgObj;
                Log.i(TAG, "mediaMessage.mediaObject = imgObject");

                //设置缩略图
                Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, 50, 80, true);
                // The thumbnail is a 50 by 80 scaled copy of the same snapshot, converted to bytes
                // for thumbData.
                msg.thumbData = WechatUtil.bmpToByteArray(thumbBmp, true);
                Log.i(TAG, "设置缩略图");

                //构造一个Req
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                // The transaction is "img" followed by the current millisecond clock value.
                req.transaction = buildTransaction("img");
                req.message = msg;
                // WXSceneTimeline sends to the timeline; the other button uses WXSceneSession for
                // a chat.
                req.scene = SendMessageToWX.Req.WXSceneTimeline;
                Log.i(TAG, "request to wx");
                //注册到微信
                IWXAPI api = WXAPIFactory.createWXAPI(getActivity(),

                        "微信分享id", true);
                api.registerApp("微信分享id");
                //调用api接口发送数据到微信
                mWeixinApi.sendReq(req);
                CloseDislog();
            }
        });
        //微信好友
        whetTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WXImageObject imgObj = new WXImageObject(bitmap);

                WXMediaMessage msg = new WXMediaMessage();
                msg.mediaObject = imgObj;

                //设置缩略图
                Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmap, 50, 80, true);
                msg.thumbData = WechatUtil.bmpToByteArray(thumbBmp, true);

                //构造一个Req
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = buildTransaction("img");
                req.message = msg;
                req.scene = SendMessageToWX.Req.WXSceneSession;

                //注册到微信
                IWXAPI api = WXAPIFactory.createWXAPI(getActivity(),
                        WX_APPID, true);
                api.registerApp(WX_APPID);
                //调用api接口发送数据到微信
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

    @Override
    protected void init() {
        setTitle("邀请好友");
        // The API is created without an app id and then registered with WX_APPID before any share
        // button can be used.
        mWeixinApi = WXAPIFactory.createWXAPI(getContext(), null);
        mWeixinApi.registerApp(WX_APPID);

    }

    @Override
    protected void titleLeft() {
        // The left title button behaves like the system back key.
        getActivity().onBackPressed();
    }

    @Override
    protected void titleRight() {

    }
    private String buildTransaction(final String type) {
        // With a null type the result is just the millisecond clock value; with type "img" and a
        // clock value of 1234 it is "img1234".
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }
    /**
     * 缩放页面显示窗口
     */
    private void scaleWindow() {
        Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.sweeter_start);
        anim.setFillAfter(true);
        // fillAfter keeps main_content at its scaled frame after the animation, so the snapshot in
        // onAnimationEnd captures that scaled state.
        main_content.startAnimation(anim);
        anim.setAnimationListener(new Animation.AnimationListener(){

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // 动画结束
                main_content.setDrawingCacheEnabled(true);
                // Turns on the view's drawing cache and builds it, so getDrawingCache returns a
                // bitmap of main_content as it is drawn now.
                main_content.buildDrawingCache(); //启用DrawingCache并创建位图
                Bitmap bitmap = main_content.getDrawingCache(); //获取DrawingCache位图
                initpopupWindow(bitmap);
                // Shown at the bottom of the fragment's root view; because the popup is full size,
                // it covers the page.
                if (mPopWindow != null)
                    mPopWindow.showAtLocation(getView(),
                            Gravity.BOTTOM, 0, 0);
            }
        });
    }

    /**
     * 保存图片到图库
     */
    public static boolean saveImageToGallery(Context context, Bitmap bmp) {
        // 首先保存图片
        String appDir = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "dearxy";
        // The folder "dearxy" sits at the root of external storage; mkdir creates only this one
        // level.
        File appDirFile = new File(appDir);
        if (!appDirFile.exists()) {
            appDirFile.mkdir();
        }
        // The file name is the millisecond clock value plus ".jpg", so each save writes a new
        // file.
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(appDirFile, fileName);
        boolean isSuccess = false;
        try {
            FileOutputStream fos = new FileOutputStream(file);
            // Writes JPEG at quality 60; a false result still leaves the file in place, but the
            // method then returns false.
            isSuccess = bmp.compress(Bitmap.CompressFormat.JPEG, 60, fos);
            fos.flush();
            fos.close();

            // 通知图库更新
            Uri uri = Uri.fromFile(file);
            // Asks the media scanner to index the new file so it shows up in the gallery.
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,uri));
        } catch (IOException e) {
            e.printStackTrace();
            // Any IOException from opening, writing or closing the stream makes the method return
            // false.
            return false;
        }
        if (isSuccess) {
            return true;
        } else {
            return false;
        }
    }

}
