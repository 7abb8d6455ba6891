/*
 * Wraps an Observable so that a loading indicator is shown through ToastUtil when a request is
 * still running two seconds after subscription, and is ended when the stream terminates or is
 * disposed. doOnSubscribe records the start time and posts a delayed check to the main thread.
 * doFinally measures the elapsed time and clears IsOpenLogo for fast requests, so the pending
 * check skips the indicator. StartTime and IsOpenLogo live on the instance, so every stream
 * transformed by one DialogTransformer shares them. Only the Context constructors set mContext;
 * with the Fragment or boolean-only constructors, both UI calls are skipped.
 */
package com.common.network_lib.network.rxjava.observable;

import android.app.Fragment;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import cydezo.com.paperplane.utils.commonutil.LoadingView;
import cydezo.com.paperplane.utils.commonutil.ToastUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

public class DialogTransformer {
    private boolean mCanCelable = true;
    private Context mContext;
    private Fragment mFragment;
    public LoadingView mProgressDialog;
    /**
    * @description: 构造
    * @param: [canCelable, context]
    */
    public DialogTransformer(boolean canCelable, Context context) {
        mCanCelable = canCelable;
        mContext = context;
    }
    /**
    * @description: 构造
    * @param: [context]
    */
    public DialogTransformer(Context context) {
        this(true, context);
    }
    /**
    * @description: 构造
    * @param: [canCelable, fragment]
    */
    public DialogTransformer(boolean canCelable, Fragment fragment) {
        mCanCelable = canCelable;
        mFragment = fragment;
    }
    /**
    * @description: 构造
    * @param: [fragment]
    */
    public DialogTransformer(Fragment fragment) {
        this(true, fragment);
    }
    /**
    * @description: 构造
    * @param: [fragment, canCelable]
    */
    public DialogTransformer(Fragment fragment,boolean canCelable) {
        this(canCelable, fragment);
    }
    /**
    * @description: 构造
    * @param: [canCelable]
    */
    public DialogTransformer(boolean canCelable) {
        mCanCelable = canCelable;
    }
    private volatile long  StartTime=0;
    /**
     * True lets the delayed check show the indicator. doFinally sets it false for fast requests,
     * and the delayed check sets it back to true after skipping, so the next subscription starts
     * from true.
     */
    private volatile boolean IsOpenLogo=true;
    /**
     * 真实转换
     * @return
     */
    public <T> ObservableTransformer<T, T> transformer() {
        return new ObservableTransformer<T,T>(){
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                return upstream.doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // Overwritten on each subscription, so with overlapping requests on one
                        // instance, doFinally measures from the latest start.
                        StartTime=System.currentTimeMillis();
                        if(Looper.myLooper() != Looper.getMainLooper()){
                            //工作线程操作
                            Handler mainHandler = new Handler(Looper.getMainLooper());
                            // The check is posted to the main looper from either thread, so the UI
                            // call always runs on the main thread.
                            mainHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // Trace: a request ending at 1500 ms sets the flag false, so
                                    // at 2000 ms this branch is skipped and the flag is reset. A
                                    // request ending at 3000 ms leaves the flag true, so the
                                    // indicator shows at 2000 ms and is ended at 3000 ms.
                                    if (IsOpenLogo) {
                                        //请求2秒后仍未结束时显示加载提示
                                        if (mContext != null) {
                                            ToastUtil.getInstance().show(mContext, true);

                                        }
                                    } else {
                                        IsOpenLogo = true;
                                    }
                                }
                            },2000);
                        }else{
                            //主线程操作
                            Handler mainHandler = new Handler(Looper.getMainLooper());
                            mainHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (IsOpenLogo) {
                                        //请求2秒后仍未结束时显示加载提示
                                        if (mContext != null) {
                                            ToastUtil.getInstance().show(mContext, true);

                                        }
                                        IsOpenLogo = true;
                                    } else {
                                        IsOpenLogo = true;
                                    }
                                }
                            },2000);

                        }
                    }
                }).doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        long end=System.currentTimeMillis();
                        // The bound is inclusive, so a request lasting exactly 2000 ms also counts
                        // as fast.
                        if(end-StartTime<=2000){
                            IsOpenLogo=false;
                        }
                        // doFinally runs on whichever thread ends or disposes the stream, so off
                        // the main thread the call that ends the indicator is posted to the main
                        // thread.
                        if(Looper.myLooper() != Looper.getMainLooper()){
                            //工作线程操作
                            Handler mainHandler = new Handler(Looper.getMainLooper());
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    //结束加载
                                    if (mContext != null) {
                                        ToastUtil.getInstance().show(mContext, false);

                                    }
                                }
                            });
                        }else{
                            //主线程操作
                            if (mContext != null) {
                                // Already on the main thread, so the indicator is ended
                                // synchronously.
                                ToastUtil.getInstance().show(mContext, false);

                            }
                        }
                    }
                });

            }
        };
    }

}
