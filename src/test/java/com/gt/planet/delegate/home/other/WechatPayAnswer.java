package com.gt.planet.delegate.home.other;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.gt.planet.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

/** WeChat's answers as WeChat delivers them to the app: a pay result to WXPayEntryActivity, or any answer to an activity. */
public final class WechatPayAnswer {

    private WechatPayAnswer() {
    }

    /** The intent after a payment with this result. */
    public static Intent intent(Context context, int errCode) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        return delivered(context, WXPayEntryActivity.class, resp);
    }

    /** WeChat's answer to this activity, with the extras WeChat signs and the SDK checks. */
    public static Intent delivered(Context context, Class<?> activity, BaseResp resp) {
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        String content = "weixin://sendresp?appid=WX_APP_ID_PLACEHOLDER";
        int version = 638058496;
        Intent intent = new Intent(context, activity).putExtras(bundle);
        intent.putExtra("wx_token_key", "com.tencent.mm.openapi.token");
        intent.putExtra("_mmessage_content", content);
        intent.putExtra("_mmessage_sdkVersion", version);
        intent.putExtra("_mmessage_appPackage", "com.tencent.mm");
        intent.putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, version, "com.tencent.mm"));
        return intent;
    }
}
