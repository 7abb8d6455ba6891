/*
 * Builds request signatures and JSON request bodies for API calls. Each signing method pairs the
 * current millisecond clock with a random five-digit number and passes them, with either the
 * content or a sorted parameter map, to KeysUtil or SignUtils, which produce the SignBean.
 */
package com.common.network_lib.network;

import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.gt.api.bean.sign.SignBean;
import com.gt.api.util.KeysUtil;
import com.gt.api.util.sign.SignUtils;

import java.security.SecureRandom;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 描述：签名的
 */
public class GT_API_Utils {

    private static final SecureRandom RANDOM = new SecureRandom();

    private GT_API_Utils(){

    }


    /**
     * 根据传入内容和签名标识生成签名
     * @param content
     * @param apiFlag
     * @return
     * @throws
     */
    public static SignBean sign(String content, String apiFlag) throws Exception {
        String nonce = String.valueOf(System.currentTimeMillis());
        // nextInt(90000) yields 0 to 89999, so adding 10000 always gives five digits, from 10000
        // to 99999.
        int rannum = RANDOM.nextInt(90000) + 10000;
        String timestamp = String.valueOf(rannum);
        // Here the clock value is the nonce and the random number is the timestamp, and the signed
        // string joins content, nonce, timestamp and apiFlag in that order.
        String signature = KeysUtil.getEncString(content + nonce + timestamp + apiFlag);
        return new SignBean(signature, nonce, timestamp);
    }


    /**
     * 获取签名
     *
     * @return
     */
    public static SignBean createSign(String valuKey ,SortedMap<String, Object> params) {

        String timestamp = String.valueOf(System.currentTimeMillis());
        int rannum = RANDOM.nextInt(90000) + 10000;
        String nonce = String.valueOf(rannum);

        // Unlike sign and signMap, this passes the clock value as the timestamp and the random
        // number as the nonce.
        return SignUtils.signMap(valuKey, params, timestamp, nonce);

    }

    public static SignBean signMap(String valueKey, SortedMap<String, ?> params) {
        String nonce = String.valueOf(System.currentTimeMillis());
        int rannum = RANDOM.nextInt(90000) + 10000;
        String timestamp = String.valueOf(rannum);
        SignBean signBean = null;
        try {
            signBean = SignUtils.signMap(valueKey, params, nonce, timestamp);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Exceptions are caught above, so a failed signing reaches the caller as null and must be
        // checked.
        if (null == signBean) {
            Log.e("sign", "签名信息为空");
        }
        return signBean;
    }


    //参数转成 JSON 请求体
    public static final RequestBody getRequestBody(TreeMap params) {

        JSONObject jsonParams = new JSONObject();

        // Keys are cast to String, so a map with any other key type throws ClassCastException
        // here.
        for (String key : (Set<String>) params.keySet()) {
            jsonParams.put(key, params.get(key));
        }
        return RequestBody.create(MediaType.parse("application/json"), jsonParams.toString());
    }


}
