/*
 * Static helpers that open one of several X5 web-view screens for a URL and title, plus one that
 * exchanges a login token for the user's info. Each launcher does nothing when
 * CommonMethod.isFastClick reports a repeated tap. Otherwise it starts its screen with request
 * code 22222 and slides it in from the right while the current screen stays put. Most launchers
 * also set the local "refresh" flag to "1". getLoginMessage signs a one-entry map, posts it to the
 * V2 service off the main thread, stores the returned user and, for type 2, opens HomeActivity.
 */
package com.gt.planet.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.common.network_lib.network.rxjava.observable.ResultTransformer;
import com.common.network_lib.network.rxjava.observer.BaseObserver;
import com.gt.planet.R;
import com.gt.planet.activity.HomeActivity;
import com.gt.planet.bean.result.UserInfoResultBean;
import com.gt.planet.html.webactivity.X5WebAddShopActivity;
import com.gt.planet.html.webactivity.X5WebBeautyActivity;
import com.gt.planet.html.webactivity.X5WebCommonViewActivity;
import com.gt.planet.html.webactivity.X5WebFoodActivity;
import com.gt.planet.html.webactivity.X5WebPacketActivity;
import com.gt.planet.html.webactivity.X5WebShopViewActivity;
import com.gt.planet.net.StarHttp;

import cydezo.com.paperplane.app.Configurator;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.TreeMap;

import okhttp3.RequestBody;

public final class commonApiUtil {

    public static void goH5AddShop(Activity context, String url, String title) {
        // The refresh flag is written before the fast-click check, so it is set even when a
        // repeated tap opens nothing.
        LocalDataManager.setRefresh("refresh", "1");
        if (!CommonMethod.isFastClick()) {
            Intent intent = new Intent();
            intent.setClass(context, X5WebAddShopActivity.class);
            intent.putExtra("url", url);
            intent.putExtra("title", "1");
            // Every launcher here uses this same request code, so a caller's onActivityResult sees
            // 22222 whichever web screen returned.
            context.startActivityForResult(intent, 22222);
            // This must follow startActivityForResult so that the right-in and stay animations
            // apply to the transition just started.
            context.overridePendingTransition(R.anim.right_in, R.anim.activity_stay);
        }
    }

    /**
     * Unlike goH5Web, this launcher and goH5Common leave the refresh flag untouched.
     */
    public static void goH5Common2(Activity context, String url, String title) {
        if (!CommonMethod.isFastClick()) {
            Intent intent = new Intent();
            intent.setClass(context, X5WebBeautyActivity.class);
            intent.putExtra("url", url);
            intent.putExtra("title", title);
            context.startActivityForResult(intent, 22222);
            context.overridePendingTransition(R.anim.right_in, R.anim.activity_stay);
        }
    }

    public static void goH5Common(Activity context, String url, String title) {
        if (!CommonMethod.isFastClick()) {
            Intent intent = new Intent();
            intent.setClass(context, X5WebCommonViewActivity.class);
            intent.putExtra("url", url);
            intent.putExtra("title", title);
            context.startActivityForResult(intent, 22222);
            context.overridePendingTransition(R.anim.right_in, R.anim.activity_stay);
        }
    }

    /**
     * H5 打开 重新加载标识没有传入
     */
    public static void goH5Web(Activity context, String url, String title) {
        if (!CommonMethod.isFastClick()) {
            LocalDataManager.setRefresh("refresh", "1");
            Intent intent = new Intent();
            intent.setClass(context, X5WebShopViewActivity.class);
            intent.putExtra("url", url);
            intent.putExtra("title", title);
            context.startActivityForResult(intent, 22222);
            context.overridePendingTransition(R.anim.right_in, R.anim.activity_stay);
        }
    }

    /**
     * This matches the three-argument goH5Web but adds a "type" string extra to the intent.
     */
    public static void goH5Web(Activity context, String url, String title,String type) {
        if (!CommonMethod.isFastClick()) {
            LocalDataManager.setRefresh("refresh", "1");
            Intent intent = new Intent();
            intent.setClass(context, X5WebShopViewActivity.class);
            intent.putExtra("url", url);
            intent.putExtra("title", title);
            intent.putExtra("type", type);
            context.startActivityForResult(intent, 22222);
            context.overridePendingTransition(R.anim.right_in, R.anim.activity_stay);
        }
    }

    /**
     * This has the same steps as the four-argument goH5Web but targets the packet web screen.
     */
    public static void goPacketH5Web(Activity context, String url, String title,String type) {
        if (!CommonMethod.isFastClick()) {
            LocalDataManager.setRefresh("refresh", "1");
            Intent intent = new Intent();
            intent.setClass(context, X5WebPacketActivity.class);
            intent.putExtra("url", url);
            intent.putExtra("title", title);
            intent.putExtra("type", type);
            context.startActivityForResult(intent, 22222);
            context.overridePendingTransition(R.anim.right_in, R.anim.activity_stay);
        }
    }

    public static void goFoodH5Web(Activity context, String url, String title,String type) {
        if (!CommonMethod.isFastClick()) {
            LocalDataManager.setRefresh("refresh", "1");
            Intent intent = new Intent();
            intent.setClass(context, X5WebFoodActivity.class);
            intent.putExtra("url", url);
            intent.putExtra("title", title);
            intent.putExtra("type", type);
            context.startActivityForResult(intent, 22222);
            context.overridePendingTransition(R.anim.right_in, R.anim.activity_stay);
        }
    }



    /**
     * Here type only chooses what happens after a successful login; accountSetting is not read in
     * this body.
     */
    public static void getLoginMessage(final Context context, final int type, String loginToken, int accountSetting) {
        // A TreeMap keeps the keys in name order. The same map feeds both the signature and the
        // request body, so both describe identical parameters.
        TreeMap<String, Object> treeMap = new TreeMap<>();
        treeMap.put("loginToken", loginToken);
        String sign = StarHttp.getSign(treeMap);
        RequestBody repParamesBody = StarHttp.getRequestBody(treeMap);

        // The request runs on the IO scheduler, and results are delivered on the Android main
        // thread so that onSuccess can start activities.
        StarHttp.getService(Configurator.V2Url).loginMyPlanet(sign, repParamesBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(ResultTransformer.<UserInfoResultBean>transformer(0))
                .subscribe(new BaseObserver<UserInfoResultBean>(context) {
                    @Override
                    protected void onSuccess(UserInfoResultBean o) {
                        // A null result stores nothing and opens no screen.
                        if (o != null) {
                            LocalDataManager.getInstance().saveUserInfo(o);

                            // For example, type 2 saves the user and then opens HomeActivity,
                            // while any other type only saves the user.
                            switch (type) {
                                case 2:
                                    Intent intent = new Intent(context, HomeActivity.class);
                                    context.startActivity(intent);
                                    break;
                                default:
                                    break;
                            }
                        }

                    }

                    @Override
                    protected void onFailure(int code, String errorMessage) {
                        // Failures fall back to BaseObserver's own handling, and nothing is saved
                        // or opened.
                        super.onFailure(code, errorMessage);

                    }
                });

    }
}
