/*
 * Checks GT_API_Utils's signing and request-body helpers against KeysUtil.getEncString and
 * SignUtils. Each expected signature is rebuilt from the nonce and timestamp that the result
 * itself carries, so the assertions hold whatever clock value was used.
 */
package com.common.network_lib.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.gt.api.bean.sign.SignBean;
import com.gt.api.util.KeysUtil;
import com.gt.api.util.sign.SignUtils;

import java.util.TreeMap;

import okio.Buffer;
import org.junit.Test;

public class GtApiUtilsTest {

    @Test
    public void signMapSignsTheSortedParametersWithItsNonceAndTimestamp() {
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("phone", "13800000000");
        params.put("count", 6);
        SignBean bean = GT_API_Utils.signMap("key", params);

        // The TreeMap orders its keys, so count precedes phone, and then come nonce, timestamp and
        // key.
        assertEquals(KeysUtil.getEncString("count=6&phone=13800000000&nonce=" + bean.getNonce()
                + "&timestamp=" + bean.getTimestamp() + "&key=key"), bean.getSignature());
        // sign() puts the clock in nonce and a five-digit number in timestamp
        assertEquals(5, bean.getTimestamp().length());
        // Signing the changed map with the same nonce and timestamp must give a different
        // signature, which shows the parameters enter the hash.
        params.put("count", 7);
        assertNotEquals(bean.getSignature(),
                SignUtils.signMap("key", params, bean.getNonce(), bean.getTimestamp()).getSignature());
    }

    @Test
    public void signJoinsContentNonceTimestampAndFlag() throws Exception {
        SignBean bean = GT_API_Utils.sign("abc", "flag");
        // Content, nonce, timestamp and flag are joined with no separators.
        assertEquals(KeysUtil.getEncString("abc" + bean.getNonce() + bean.getTimestamp() + "flag"), bean.getSignature());
    }

    @Test
    public void requestBodyIsTheParametersAsJson() throws Exception {
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("b", 2);
        params.put("a", "x");
        Buffer buffer = new Buffer();
        GT_API_Utils.getRequestBody(params).writeTo(buffer);
        // Parsed objects are compared rather than strings, so key order and spacing do not matter.
        assertEquals(com.alibaba.fastjson.JSON.parseObject("{\"a\":\"x\",\"b\":2}"),
                com.alibaba.fastjson.JSON.parseObject(buffer.readUtf8()));
    }
}
