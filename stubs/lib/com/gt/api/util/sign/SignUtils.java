// Stand-in for the maker's signing library com.gt.api (not to be had): signs sorted parameters.
// The signed text is "k1=v1&k2=v2&...&nonce=N&timestamp=T&key=K" over the parameters in key order
// (null values left out), digested by KeysUtil.getEncString.
package com.gt.api.util.sign;

import com.gt.api.bean.sign.SignBean;
import com.gt.api.util.KeysUtil;

import java.util.Map;
import java.util.SortedMap;

public class SignUtils {

    private SignUtils() {
    }

    public static SignBean signMap(String key, SortedMap<String, ?> params, String nonce, String timestamp) {
        return new SignBean(KeysUtil.getEncString(signedText(key, params, nonce, timestamp)), nonce, timestamp);
    }

    /** The text that {@link #signMap} digests; a server checks a signature by digesting it again. */
    public static String signedText(String key, SortedMap<String, ?> params, String nonce, String timestamp) {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, ?> entry : params.entrySet()) {
            if (entry.getValue() != null) {
                text.append(entry.getKey()).append('=').append(entry.getValue()).append('&');
            }
        }
        return text.append("nonce=").append(nonce).append("&timestamp=").append(timestamp)
                .append("&key=").append(key).toString();
    }
}
