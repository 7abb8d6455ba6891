package com.common.network_lib.network.rxjava.observable;

import com.common.network_lib.network.BaseResponse;
import com.common.network_lib.network.HttpResponseException;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

/**
 * Runs a call on the io thread, delivers on the main thread, and turns the server's envelope into
 * its data: a code other than the success code becomes an {@link HttpResponseException} with the
 * server's code and message.
 */
public class ResultTransformer {

    private ResultTransformer() {
    }

    public static <T> ObservableTransformer<BaseResponse<T>, T> transformer() {
        return transformer(0);
    }

    public static <T> ObservableTransformer<BaseResponse<T>, T> transformer(final int successCode) {
        return new ObservableTransformer<BaseResponse<T>, T>() {
            @Override
            public ObservableSource<T> apply(Observable<BaseResponse<T>> upstream) {
                return schedule(upstream).flatMap(new Function<BaseResponse<T>, ObservableSource<T>>() {
                    @Override
                    public ObservableSource<T> apply(BaseResponse<T> response) {
                        check(response, successCode);
                        if (response.getData() == null) {
                            return Observable.empty();
                        }
                        return Observable.just(response.getData());
                    }
                });
            }
        };
    }

    /** For calls whose answer carries no data: the envelope itself is handed on once it succeeded. */
    public static <T extends BaseResponse> ObservableTransformer<T, T> transformerNoData() {
        return transformerNoData(0);
    }

    public static <T extends BaseResponse> ObservableTransformer<T, T> transformerNoData(final int successCode) {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                return schedule(upstream).map(new Function<T, T>() {
                    @Override
                    public T apply(T response) {
                        check(response, successCode);
                        return response;
                    }
                });
            }
        };
    }

    private static <R> Observable<R> schedule(Observable<R> upstream) {
        return upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    private static void check(BaseResponse<?> response, int successCode) {
        if (response.getCode() != successCode) {
            throw new HttpResponseException(response.getMsg(), response.getCode());
        }
    }
}
