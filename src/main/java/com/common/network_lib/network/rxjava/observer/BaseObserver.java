/*
 * Adapts an RxJava Observer so subclasses only supply onSuccess: each emitted item goes straight
 * to onSuccess, while onError maps the failure type to a centered toast or to onFailure. Errors
 * arriving within three seconds of the previous handled one are dropped, using a timestamp kept
 * per instance. onFailure sends error code 3001 to the overridable onTokenFailure instead of
 * showing a message, and subscription and completion are ignored.
 */
package com.common.network_lib.network.rxjava.observer;

import android.content.Context;
import android.net.ParseException;
import android.util.Log;

import com.common.network_lib.network.HttpResponseException;
import com.google.gson.JsonParseException;

import cydezo.com.paperplane.utils.commonutil.StringUtils;
import cydezo.com.paperplane.utils.commonutil.ToastUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLHandshakeException;

import org.json.JSONException;

import retrofit2.HttpException;

public abstract class BaseObserver<T> implements Observer<T> {

    private long lastErrorTime = 0;
    private Context mContext;

    public BaseObserver(Context context) {
        mContext = context;
    }

    /**
     * 可重写，重写後可自行處理，非父類統一處理
     */
    public void onTokenFailure() {
        Log.d("测试", "onTokenFailure1");
    }

    /**
     * Called once for each item delivered to onNext; subclasses put their result handling here.
     */
    protected abstract void onSuccess(T t);

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T data) {
        onSuccess(data);
    }

    @Override
    public void onError(Throwable e) {

        // Runs for every error, before the throttle check, so it is not held back by the
        // three-second window.
        ToastUtil.getInstance().show(mContext,false);
        long curr = System.currentTimeMillis();
        // errors within 3 seconds of the last handled one are ignored
        if ((curr - lastErrorTime) <= 3000) {
            // Returning here leaves lastErrorTime unchanged: with a handled error at 0 ms and a
            // dropped one at 2500 ms, an error at 3500 ms is still handled because it is compared
            // against 0.
            return;
        }

        // The window is tracked per observer instance. Because lastErrorTime begins at 0, the first error
        // is always handled.
        lastErrorTime = curr;
        // The first matching branch wins, and any unlisted type only prints a stack trace, with no
        // message shown.
        if (e instanceof HttpException) {     //   HTTP错误
            ToastUtil.getInstance().showShortToastCenter("网络异常");
        } else if (e instanceof UnknownHostException) {
            onFailure(1, "当前网络不给力");

        } else if (e instanceof SocketTimeoutException) {
            onFailure(1, "当前网络不给力");

        } else if (e instanceof ConnectException) {
            onFailure(1, "连接服务器异常");

        } else if (e instanceof HttpResponseException) {
            HttpResponseException responseException = (HttpResponseException) e;
            // Server-reported failures pass their own code and message, so a code of 3001 here
            // leads to onTokenFailure.
            onFailure(responseException.getError(), responseException.getMessage());

        } else if (e instanceof SSLHandshakeException) {
            ToastUtil.getInstance().showShortToastCenter("HTTPS异常");
        } else if (e instanceof JsonParseException
                || e instanceof JSONException
                || e instanceof ParseException) {
            ToastUtil.getInstance().showShortToastCenter("后台数据有误");
        } else {
            e.printStackTrace();
        }
    }

    @Override
    public void onComplete() {
    }

    protected void onFailure(int error, String msg) {
        // Network errors pass code 1, which never equals 3001, so they always reach the message
        // branch; a msg for which StringUtils.isSpace returns true shows nothing.
        if (error == 3001) {
            onTokenFailure();
        } else if (!StringUtils.isSpace(msg)) {
            ToastUtil.getInstance().showShortToastCenter(msg);
        }
    }
}
