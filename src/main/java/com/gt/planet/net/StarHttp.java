package com.gt.planet.net;

import com.alibaba.fastjson.JSON;
import com.common.network_lib.network.GT_API_Utils;
import com.common.network_lib.network.retrofit.HttpCall;

import java.util.SortedMap;
import java.util.TreeMap;

import cydezo.com.paperplane.app.ConfigType;
import cydezo.com.paperplane.app.Configurator;
import okhttp3.RequestBody;

/**
 * The app's API server: the Retrofit service on the API host that Configurator gives (or on a
 * base url the caller names), and the signed JSON request a call sends.
 */
public class StarHttp {

    /** The key both the app and the server sign the sorted parameters with. */
    public static final String SIGN_KEY = "planet-sign-key";

    private StarHttp() {
    }

    public static ApiService getService() {
        return getService(Configurator.<String>getConfiguration(ConfigType.API_HOST));
    }

    public static ApiService getService(String baseUrl) {
        return HttpCall.createApiService(ApiService.class, baseUrl);
    }

    /** The signature of the parameters, with its nonce and timestamp, as the JSON the "sign" header carries. */
    @SuppressWarnings("unchecked")
    public static String getSign(TreeMap params) {
        return JSON.toJSONString(GT_API_Utils.signMap(SIGN_KEY, (SortedMap<String, ?>) params));
    }

    public static RequestBody getRequestBody(TreeMap params) {
        return GT_API_Utils.getRequestBody(params);
    }
}
