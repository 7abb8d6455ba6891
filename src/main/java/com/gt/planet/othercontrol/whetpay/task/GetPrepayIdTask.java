package com.gt.planet.othercontrol.whetpay.task;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.gt.planet.bean.result.H5ShareProgressResultBean;
import com.gt.planet.bean.result.payCartResultBean;
import com.gt.planet.utils.LocalDataManager;
import com.orhanobut.hawk.Hawk;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Hands payments and shares to WeChat. The pay result comes back to WXPayEntryActivity, which
 * reads the pay source from Hawk "is_pay_success" (each paying screen passes its own number, e.g.
 * 1 for paying at a shop, 2 for the member card) to decide whom to tell.
 */
public class GetPrepayIdTask {

    private static final String TAG = "GetPrepayIdTask";
    private static final String APP_ID = "YOUR_WECHAT_APP_ID";
    private static final String MINI_PROGRAM_ID = "YOUR_MINI_PROGRAM_ID";

    private final Context context;

    public GetPrepayIdTask(Context context) {
        this.context = context;
    }

    /**
     * Records source as the pay source and asks WeChat to pay. page is the server's pay data, a
     * JSON object with partnerid, prepayid, package, noncestr, timestamp, sign and optionally
     * appid (the keys the H5 pages send too).
     */
    public void payWithWechat(int source, String page) {
        Hawk.put("is_pay_success", source);
        JsonObject object;
        try {
            object = new JsonParser().parse(page).getAsJsonObject();
        } catch (RuntimeException e) {
            Log.w(TAG, "no pay data in page: " + page);
            Toast.makeText(context, "支付信息有误", Toast.LENGTH_SHORT).show();
            return;
        }
        PayReq req = new PayReq();
        req.appId = string(object, "appid", APP_ID);
        req.partnerId = string(object, "partnerid", "");
        req.prepayId = string(object, "prepayid", "");
        req.packageValue = string(object, "package", "");
        req.nonceStr = string(object, "noncestr", "");
        req.timeStamp = string(object, "timestamp", "");
        req.sign = string(object, "sign", "");
        send(req);
    }

    /**
     * Pays with the data an H5 page stored through LocalDataManager.saveH5WhetPay; the page has
     * set the pay source (3) itself.
     */
    public void H5payWithWechat() {
        payCartResultBean.WeixinstrBean bean = LocalDataManager.getInstance().getH5WhetPay();
        if (bean == null) {
            Log.w(TAG, "no H5 pay data stored");
            return;
        }
        PayReq req = new PayReq();
        req.appId = APP_ID;
        req.partnerId = bean.getPartnerid();
        req.prepayId = bean.getPrepayid();
        req.packageValue = bean.getPackageX();
        req.nonceStr = bean.getNoncestr();
        req.timeStamp = bean.getTimestamp();
        req.sign = bean.getSign();
        send(req);
    }

    /**
     * Shares the H5 page's stored share (LocalDataManager.saveH5WhetShare) to a WeChat chat as a
     * mini program card.
     */
    public void ShareWechatProgress() {
        H5ShareProgressResultBean bean = LocalDataManager.getInstance().getH5WhetShare();
        if (bean == null) {
            return;
        }
        WXMiniProgramObject program = new WXMiniProgramObject();
        program.webpageUrl = bean.getWebpageUrl();
        program.miniprogramType = bean.getMiniprogramType();
        program.userName = MINI_PROGRAM_ID;
        program.path = bean.getMiniProgramPath();
        WXMediaMessage msg = new WXMediaMessage(program);
        msg.title = bean.getTitle();
        msg.thumbData = imageData(bean.getHdImageData());
        share(msg, SendMessageToWX.Req.WXSceneSession, "miniProgram");
    }

    /**
     * Shares the H5 page's stored share to WeChat Moments as a web page link.
     */
    public void ShareWechatParents() {
        H5ShareProgressResultBean bean = LocalDataManager.getInstance().getH5WhetShare();
        if (bean == null) {
            return;
        }
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = bean.getWebpageUrl();
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = bean.getTitle();
        msg.thumbData = imageData(bean.getHdImageData());
        share(msg, SendMessageToWX.Req.WXSceneTimeline, "webpage");
    }

    private void share(WXMediaMessage msg, int scene, String type) {
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = type + System.currentTimeMillis();
        req.message = msg;
        req.scene = scene;
        send(req);
    }

    private void send(com.tencent.mm.opensdk.modelbase.BaseReq req) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, APP_ID);
        api.registerApp(APP_ID);
        if (!api.sendReq(req)) {
            Log.w(TAG, "WeChat did not take the request");
        }
    }

    /**
     * The image sent as base64 (with or without a "data:...;base64," prefix) as PNG thumbnail
     * bytes; null when it is no image.
     */
    private static byte[] imageData(String data) {
        if (data == null || data.length() == 0) {
            return null;
        }
        try {
            String base64 = data.contains(",") ? data.substring(data.indexOf(',') + 1) : data;
            byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
            Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            if (bitmap == null) {
                return null;
            }
            Bitmap thumb = Bitmap.createScaledBitmap(bitmap, 150, 120, true);
            return WechatUtil.bmpToByteArray(thumb, true);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    private static String string(JsonObject object, String key, String fallback) {
        JsonElement element = object.get(key);
        return element == null || element.isJsonNull() ? fallback : element.getAsString();
    }
}
