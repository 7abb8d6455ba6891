/*
 * Calls the app's ApiService through StarHttp against the in-process ApiServer stub. Each call
 * signs the parameters with getSign, sends them with getRequestBody and waits for the reply with
 * blockingFirst.
 */
package com.gt.planet.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.common.network_lib.network.BaseResponse;
import com.gt.planet.bean.result.FirstmemberListResultBean;
import com.gt.planet.stub.server.ApiServer;

import java.util.TreeMap;

import cydezo.com.paperplane.app.Configurator;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StarHttpTest {

    private static ApiServer server;

    @BeforeClass
    public static void startServer() {
        // The stub is fetched once, before any test runs. Configurator.V2Url must point at its
        // host, which the second test asserts.
        server = ApiServer.get();
    }

    @Test
    public void aSignedRequestComesBackAsTheResultBean() {
        // configure() runs before getService(), so that service uses baseUrl as its host.
        Configurator.getInstance().withApiHost(Configurator.baseUrl).configure();
        // A TreeMap keeps the keys sorted, so the sign and the body are built from the same
        // ordered parameters.
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("orderBy", "all");
        params.put("cityCode", "440300");
        params.put("current", 1);
        params.put("size", 20);
        BaseResponse<FirstmemberListResultBean> response = StarHttp.getService()
                .memberList(StarHttp.getSign(params), StarHttp.getRequestBody(params)).blockingFirst();

        assertEquals(0, response.getCode());
        assertEquals(3, response.getData().getTotal());
        assertEquals("星光火锅", response.getData().getRecords().get(0).getMemberName());
        // lastRequest gives back what the stub parsed, and its params map must hold cityCode as
        // the string that was sent.
        assertEquals("440300", ((java.util.Map<?, ?>) server.lastRequest("memberList").get("params")).get("cityCode"));
    }

    @Test
    public void aBadSignOrAnUnknownTokenIsRefused() {
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("loginToken", "unknown");
        ApiService v2 = StarHttp.getService(Configurator.V2Url);
        assertTrue(Configurator.V2Url.startsWith(server.host()));

        // The sign is made before loginToken changes, so the first call sends a sign that no
        // longer matches its body and gets 4001. A fresh sign passes the check, and the unknown
        // token then gives 3001.
        String sign = StarHttp.getSign(params);
        params.put("loginToken", "changed");
        assertEquals(4001, v2.loginMyPlanet(sign, StarHttp.getRequestBody(params)).blockingFirst().getCode());
        assertEquals(3001, v2.loginMyPlanet(StarHttp.getSign(params), StarHttp.getRequestBody(params)).blockingFirst().getCode());
    }
}
