/*
 * Runs BaseResponse envelopes through ResultTransformer and checks what reaches a TestObserver. A
 * success code passes the data on. Any other code gives an HttpResponseException carrying the code
 * and message. The no-data variants pass the envelope itself on. Robolectric supplies the main
 * Looper, and the await helper idles it so that work queued there can reach the observer.
 */
package com.common.network_lib.network.rxjava.observable;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.common.network_lib.network.BaseResponse;
import com.common.network_lib.network.HttpResponseException;

import io.reactivex.Observable;
import io.reactivex.observers.TestObserver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ResultTransformerTest {

    /**
     * Builds an envelope with the given code, message and data.
     */
    private static BaseResponse<String> response(int code, String msg, String data) {
        BaseResponse<String> response = new BaseResponse<>();
        response.setCode(code);
        response.setMsg(msg);
        response.setData(data);
        return response;
    }

    private static <T> TestObserver<T> await(Observable<T> observable) throws InterruptedException {
        TestObserver<T> observer = observable.test();
        // Polls up to 200 times, 10 ms apart (about two seconds), and stops at the first value,
        // error or completion. The observer is returned either way, so a timeout shows up as a
        // failed assertion.
        for (int i = 0; i < 200 && observer.valueCount() == 0 && observer.errorCount() == 0 && observer.completions() == 0; i++) {
            Thread.sleep(10);
            // Runs the tasks queued on the main Looper so that results posted there are delivered.
            shadowOf(Looper.getMainLooper()).idle();
        }
        return observer;
    }

    @Test
    public void aGoodAnswerGivesItsData() throws Exception {
        // Here the argument 0 equals the envelope's code, and the data string comes through.
        TestObserver<String> observer = await(Observable.just(response(0, "ok", "shops"))
                .compose(ResultTransformer.<String>transformer(0)));
        observer.assertValue("shops");
    }

    @Test
    public void aServerErrorCodeBecomesHttpResponseException() throws Exception {
        // With no argument, code 3001 ends in an error, and the exception keeps the code in
        // getError and msg as its message.
        TestObserver<String> observer = await(Observable.just(response(3001, "请重新登录", null))
                .compose(ResultTransformer.<String>transformer()));
        observer.assertError(HttpResponseException.class);
        HttpResponseException e = (HttpResponseException) observer.errors().get(0);
        assertEquals(3001, e.getError());
        assertEquals("请重新登录", e.getMessage());
    }

    @Test
    public void noDataCallsHandOnTheEnvelopeOrFail() throws Exception {
        BaseResponse<String> ok = response(0, "done", null);
        // The no-data variant emits the same envelope object for code 0, and an error for code 2
        // when 0 is given.
        await(Observable.just(ok).compose(ResultTransformer.<BaseResponse<String>>transformerNoData())).assertValue(ok);
        await(Observable.just(response(2, "bad", null)).compose(ResultTransformer.<BaseResponse<String>>transformerNoData(0)))
                .assertError(HttpResponseException.class);
    }
}
