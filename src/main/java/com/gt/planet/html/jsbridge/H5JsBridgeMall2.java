/*
 * Exposes Android methods to the mall WebView's JavaScript, turning each page call into app work.
 * Most methods store a value with Hawk or LocalDataManager, post an RxBus event for a subscribing
 * screen, start an activity, or hand off to GetPrepayIdTask for WeChat pay and share. The pay and
 * share methods parse a JSON string from the page, save the resulting bean, and only then create a
 * task given just the context. Share builds a full-screen popup anchored to the WebView whose rows
 * start the same two share tasks that setShareType picks by number. saveImageToGallery writes a
 * decoded image to external storage and asks the media scanner to index it.
 */
package com.gt.planet.html.jsbridge;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.gt.planet.R;
import com.gt.planet.activity.otheractivity.ApplyPlanetCarActivity;
import com.gt.planet.activity.otheractivity.LoginActivity;
import com.gt.planet.bean.result.H5ShareProgressResultBean;
import com.gt.planet.bean.result.payCartResultBean;
import com.gt.planet.bean.rxbus.H5BeautyRxBusBean;
import com.gt.planet.bean.rxbus.H5lResultRxBusBean;
import com.gt.planet.html.webactivity.X5WebMallShoppingActivity;
import com.gt.planet.othercontrol.localalbur.StringUtils;
import com.gt.planet.othercontrol.whetpay.task.GetPrepayIdTask;
import com.gt.planet.utils.Base64BitmapUtil;
import com.gt.planet.utils.LocalDataManager;
import com.gt.planet.utils.RxBus;
import com.gt.planet.wxapi.WXEntryActivity;
import com.orhanobut.hawk.Hawk;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class H5JsBridgeMall2 {
    private static final String TAG = "H5JsBridge";
    /**
     * Set only by the WXEntryActivity constructor, which also stores the same object in
     * appWebActivity so the shared methods can start activities from it.
     */
    private WXEntryActivity appEnterActivity;
    private Activity appWebActivity;
    private Context context;
    /**
     * Anchor for the share popup; the two-argument constructor leaves it null, so Share needs one
     * of the constructors that take a WebView.
     */
    WebView mWebView;
    /**
     * Replaced on every Share call by initpopupWindow; each click handler dismisses whatever popup
     * the field holds at click time.
     */
    private PopupWindow mPopWindow;
    private String mTitleType;
    /**
     * 拍照的 requestCode
     */
    public static final int REQUEST_CODE_TAKE_PICTURE = 1;

    public H5JsBridgeMall2(Context context, Activity appWebActivity,WebView mWebView) {
        this.context = context;
        this.appWebActivity = appWebActivity;
        this.mWebView = mWebView;
    }

    /**
     * Leaves mWebView null; every method except Share works without it, since only Share uses the
     * WebView, as the popup anchor.
     */
    public H5JsBridgeMall2(Context context, Activity appWebActivity) {
        this.context = context;
        this.appWebActivity = appWebActivity;
    }

    public H5JsBridgeMall2(Context context, X5WebMallShoppingActivity appWebActivity, WebView mWebView) {
        this.context = context;
        this.appWebActivity = appWebActivity;
        this.mWebView = mWebView;
    }

    public H5JsBridgeMall2(Context context, WXEntryActivity appEnterActivity,WebView mWebView) {
        this.context = context;
        this.appEnterActivity = appEnterActivity;
        this.appWebActivity = appEnterActivity;
        this.mWebView = mWebView;
    }

    /**
     * Decodes the page's base64 string to a bitmap and saves it. Posts code 8 when
     * saveImageToGallery returns true and 9 otherwise, including when an IOException made it
     * return false.
     */
    @JavascriptInterface
    public void saveImageToLocal(final String imageBase64) {
        boolean result = saveImageToGallery(context, Base64BitmapUtil.base64ToBitmap2(imageBase64));
        if (result) {
            RxBus.get().post(new H5lResultRxBusBean(8));
        } else {
            RxBus.get().post(new H5lResultRxBusBean(9));
        }
    }

    /**
     * 商家电话
     *
     * @param PhoneNumber
     */
    @JavascriptInterface
    public void callPhone(final String PhoneNumber) {
        // Does not dial; the number is forwarded unchanged in an H5BeautyRxBusBean to whichever
        // subscriber listens for it.
        RxBus.get().post(new H5BeautyRxBusBean(PhoneNumber));
    }

    @JavascriptInterface
    public void wxPlay(String data) {
        // Written before parsing, so is_pay_success is 3 even when the JSON below is malformed and
        // parsing throws.
        Hawk.put("is_pay_success", 3);
        // All six keys are required: Gson's get returns null for a missing key, and the chained
        // getAsString then throws NullPointerException. In that case no bean is saved and no task
        // starts.
        JsonObject jsonObject = new JsonParser().parse(data).getAsJsonObject();
        payCartResultBean.WeixinstrBean weixinstrBean = new payCartResultBean.WeixinstrBean();
        weixinstrBean.setPartnerid(jsonObject.get("partnerid").getAsString());
        weixinstrBean.setPackageX(jsonObject.get("package").getAsString());
        weixinstrBean.setPrepayid(jsonObject.get("prepayid").getAsString());
        weixinstrBean.setNoncestr(jsonObject.get("noncestr").getAsString());
        weixinstrBean.setSign(jsonObject.get("sign").getAsString());
        weixinstrBean.setTimestamp(jsonObject.get("timestamp").getAsString());
        // The bean is stored first, and the task is then built with only a context, so the stored
        // bean is the only pay data this method passes on.
        LocalDataManager.getInstance().saveH5WhetPay(weixinstrBean);
        new GetPrepayIdTask(context).H5payWithWechat();
    }

    @JavascriptInterface
    public void backHome() {
        // h5_type is written before code 0 is posted, so a subscriber handling that event can
        // already read it.
        Hawk.put("h5_type", 1);
        RxBus.get().post(new H5lResultRxBusBean(0));
    }

    @JavascriptInterface
    public void setBackButton(int hideBack) {
        // Any nonzero value posts code 5 and only 0 posts code 6; for example, hideBack 2 posts 5.
        if(hideBack !=0){
            RxBus.get().post(new H5lResultRxBusBean(5));
        }else{
            RxBus.get().post(new H5lResultRxBusBean(6));
        }
    }

    //商城调用的登录接口
    @JavascriptInterface
    public void H5login(String data) {
        // Passes whatever Hawk holds under test to LoginActivity as the url extra, with type 3;
        // the data argument is not used.
        String lastPageUrl = Hawk.get("test");
        Intent intent = new Intent();
        intent.setClass(context, LoginActivity.class);
        intent.putExtra("type", 3);
        intent.putExtra("url", lastPageUrl);
        appWebActivity.startActivity(intent);
    }

    @JavascriptInterface
    public void setTitle(String title) {
        Log.d("onReceivedTitle获取成功", title);
        // Code 7 carries the title string itself as the event's second value.
        RxBus.get().post(new H5lResultRxBusBean(7, title));
    }

    //商城调用的登录接口
    @JavascriptInterface
    public void h5login(String data){
        // Same steps as H5login; JavaScript names are case-sensitive, so both spellings are
        // exposed and the page may call either.
        String lastPageUrl = Hawk.get("test");
        Intent intent = new Intent();
        intent.setClass(context, LoginActivity.class);
        intent.putExtra("type", 3);
        intent.putExtra("url", lastPageUrl);
        appWebActivity.startActivity(intent);
    }

    @JavascriptInterface
    public void openWechatProgram(String data){
        // The raw string is passed through unparsed with 7 as the first argument; the packet and
        // shop bridges pass 4.
        new GetPrepayIdTask(context).payWithWechat(7,data);
    }

    //--------------微信支付w-----------------------------

    @JavascriptInterface
    public void wxPay(String data) {
        // Same steps and same six required keys as wxPlay, exposed under the other name.
        Hawk.put("is_pay_success", 3);
        JsonObject jsonObject = new JsonParser().parse(data).getAsJsonObject();
        payCartResultBean.WeixinstrBean weixinstrBean = new payCartResultBean.WeixinstrBean();
        weixinstrBean.setPartnerid(jsonObject.get("partnerid").getAsString());
        weixinstrBean.setPackageX(jsonObject.get("package").getAsString());
        weixinstrBean.setPrepayid(jsonObject.get("prepayid").getAsString());
        weixinstrBean.setNoncestr(jsonObject.get("noncestr").getAsString());
        weixinstrBean.setSign(jsonObject.get("sign").getAsString());
        weixinstrBean.setTimestamp(jsonObject.get("timestamp").getAsString());
        LocalDataManager.getInstance().saveH5WhetPay(weixinstrBean);
        new GetPrepayIdTask(context).H5payWithWechat();
    }

    //--------------微信支付w---end--------------------------

    //商城下订单参数跳转
    @JavascriptInterface
    public void OrderPay(String data) {
        //清除商城缓存历史记录
        LocalDataManager.ShopWebViewClean2();
        Intent intent = new Intent();
        intent.setClass(context, X5WebMallShoppingActivity.class);
        // The page's string is used as the url extra as-is, with no parsing or check.
        intent.putExtra("url", data);
        appWebActivity.startActivity(intent);
    }

    //完成点击保存图片的数量
    @JavascriptInterface
    public void SelectedImageNumber(int data) {
        // Stored before posting code 2, so a subscriber handling that event can read the new count
        // from h5_num.
        Hawk.put("h5_num", data);
        RxBus.get().post(new H5lResultRxBusBean(2));
    }

    @JavascriptInterface
    public void BuyCart() {
        Intent intent = new Intent();
        intent.setClass(context, ApplyPlanetCarActivity.class);
        appWebActivity.startActivity(intent);
    }

    //----------中间分享页面的战略点分割--------专题页面的分享---------
    @JavascriptInterface
    public void setShareType(String data) {
        Log.d("JsonStr", data);
        // Requires hdImageData, miniprogramType (read as an int), title, webpageUrl,
        // miniProgramPath and type; any missing key throws before the bean is saved.
        JsonObject jsonObject = new JsonParser().parse(data).getAsJsonObject();
        H5ShareProgressResultBean h5ShareProgressResultBean = new H5ShareProgressResultBean();
        h5ShareProgressResultBean.setHdImageData(jsonObject.get("hdImageData").getAsString());
        h5ShareProgressResultBean.setMiniprogramType(jsonObject.get("miniprogramType").getAsInt());
        h5ShareProgressResultBean.setTitle(jsonObject.get("title").getAsString());
        h5ShareProgressResultBean.setWebpageUrl(jsonObject.get("webpageUrl").getAsString());
        h5ShareProgressResultBean.setMiniProgramPath(jsonObject.get("miniProgramPath").getAsString());
        LocalDataManager.getInstance().saveH5WhetShare(h5ShareProgressResultBean);
        String type = jsonObject.get("type").getAsString();
        // type arrives as a string. "0" starts ShareWechatProgress and "1" starts
        // ShareWechatParents. An empty string skips both, and any other number only leaves the
        // bean saved. Non-numeric text throws NumberFormatException after the save.
        if (!StringUtils.isEmpty(type)) {
            switch (Integer.parseInt(type)) {
                case 0:
                    new GetPrepayIdTask(context).ShareWechatProgress();
                    break;
                case 1:
                    new GetPrepayIdTask(context).ShareWechatParents();
                    break;
            }
        }
    }

    /**
     * Inflates the share layout into a new full-screen PopupWindow in mPopWindow and hides the
     * save-image row and the divider. whet_title and whet_parent start the same tasks as
     * setShareType's type 0 and 1. All four click handlers dismiss the popup.
     */
    private void initpopupWindow() {
        // 获取分享弹窗布局的视图
        View popupWindow_view = LayoutInflater.from(context).inflate(R.layout.share_activity, null, false);
        RelativeLayout whet_title, whet_parent, save_image_title;
        TextView cancel, line;
        LinearLayout content_view;
        ImageView save_image;
        TextView dialog_three_name;
        whet_title = popupWindow_view.findViewById(R.id.whet_title);
        whet_parent = popupWindow_view.findViewById(R.id.whet_parent);
        cancel = popupWindow_view.findViewById(R.id.cancel);
        line = popupWindow_view.findViewById(R.id.line);//分割线目前是隐藏的
        content_view = popupWindow_view.findViewById(R.id.content_view);
        save_image_title = popupWindow_view.findViewById(R.id.save_image_title);//目前页面不需要保存图片
        save_image = popupWindow_view.findViewById(R.id.save_image);//目前页面不需要保存图片
        dialog_three_name = popupWindow_view.findViewById(R.id.dialog_three_name);

        save_image_title.setVisibility(View.GONE);
        line.setVisibility(View.GONE);

        // 创建全屏的PopupWindow实例
        mPopWindow = new PopupWindow(popupWindow_view);
        mPopWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        mPopWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // 点击其他地方消失
        mPopWindow.setBackgroundDrawable(new ColorDrawable());
        //添加动画
        mPopWindow.setAnimationStyle(R.style.popwindow_upload_anim_style);

        //--------------------------------------------------------
        // 自定义view添加触摸事件
        content_view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                if (mPopWindow != null) {
                    mPopWindow.dismiss();
                }
            }
        });

        whet_parent.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // The task receives only the context; the share data this bridge has is the bean
                // Share stored just before showing the popup.
                new GetPrepayIdTask(context).ShareWechatParents();
                if (mPopWindow != null) {
                    mPopWindow.dismiss();
                }
            }
        });

        whet_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                new GetPrepayIdTask(context).ShareWechatProgress();
                if (mPopWindow != null) {
                    mPopWindow.dismiss();
                }
            }
        });

        //取消
        cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                if (mPopWindow != null) {
                    mPopWindow.dismiss();
                }
            }
        });
    }

    @JavascriptInterface
    public void Share(String data) {
        // Parses and stores the share bean exactly as setShareType does, but lets the user choose
        // the target in the popup instead of reading a type key.
        Log.d("JsonStr", data);
        JsonObject jsonObject = new JsonParser().parse(data).getAsJsonObject();
        H5ShareProgressResultBean h5ShareProgressResultBean = new H5ShareProgressResultBean();
        h5ShareProgressResultBean.setHdImageData(jsonObject.get("hdImageData").getAsString());
        h5ShareProgressResultBean.setMiniprogramType(jsonObject.get("miniprogramType").getAsInt());
        h5ShareProgressResultBean.setTitle(jsonObject.get("title").getAsString());
        h5ShareProgressResultBean.setWebpageUrl(jsonObject.get("webpageUrl").getAsString());
        h5ShareProgressResultBean.setMiniProgramPath(jsonObject.get("miniProgramPath").getAsString());
        LocalDataManager.getInstance().saveH5WhetShare(h5ShareProgressResultBean);

        initpopupWindow();

        if (mPopWindow != null) {
            // Shown at the bottom of the WebView with no offset; mWebView must be non-null here.
            mPopWindow.showAtLocation(mWebView, Gravity.BOTTOM, 0, 0);
        }
    }
    //----------中间分享页面的战略点分割--------专题页面的分享-----end----

    @JavascriptInterface
    public void originTarget(String data) {
        // Overwrites any earlier food_url with the page's string; nothing in this class reads it
        // back.
        Hawk.put("food_url", data);
    }


    @JavascriptInterface
    public void getLocation() {
        // Does no location work itself; it only posts code 3.
        RxBus.get().post(new H5lResultRxBusBean(3));
    }

    /**
     * 保存图片到图库
     *
     * @param bmp
     */
    public static boolean saveImageToGallery(Context context, Bitmap bmp) {
        // 首先保存图片
        String path = Environment.getExternalStorageDirectory()
                .getAbsolutePath() + File.separator + "dearxy";
        // If the folder cannot be created, opening the stream below throws FileNotFoundException,
        // an IOException, and the method returns false.
        File appDir = new File(path);
        if (!appDir.exists()) {
            appDir.mkdir();
        }

        // Named by the current millisecond count, so two saves in the same millisecond write to
        // the same file.
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(appDir, fileName);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            boolean isSuccess;
            try {
                // JPEG at quality 60; compress returns false when encoding fails, and the finally
                // block closes the stream either way.
                isSuccess = bmp.compress(Bitmap.CompressFormat.JPEG, 60, fos);
                fos.flush();
            } finally {
                fos.close();
            }
            // 最后通知图库更新
            Uri imageContentUri = Uri.fromFile(file);
            // The scan broadcast goes out whenever the file was opened and closed without an
            // IOException, even if compress returned false.
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, imageContentUri));
            if (isSuccess) {
                return true;
            } else {
                return false;
            }


        } catch (IOException e) {
            // An IOException from opening, flushing or closing lands here and ends in false. A
            // null bitmap throws NullPointerException from compress, which this catch does not
            // take.
            e.printStackTrace();
        }
        return false;
    }
}
