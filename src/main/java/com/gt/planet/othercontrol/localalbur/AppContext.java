package com.gt.planet.othercontrol.localalbur;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.gt.planet.activity.SplashActivity;
import com.gt.planet.utils.OtherControl;
import com.orhanobut.hawk.Hawk;

import cydezo.com.paperplane.app.Configurator;
import cydezo.com.paperplane.utils.commonutil.AppManager;
import cydezo.com.paperplane.utils.commonutil.Utils;

/**
 * The Application. On start it sets up what the code relies on: the utilities' context, the list
 * of open activities, the API host (Configurator), Hawk storage, Fresco, and Bugly.
 */
public class AppContext extends Application {

    /**
     * 1 once the launch screen has run in this process. Any other value on a later screen means
     * the system restarted the process on that screen, and the app is started afresh.
     */
    public static int APP_STATUS = -1;

    private static AppContext sInstance;

    public static AppContext getInstance() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        Utils.init(this);
        registerActivityLifecycleCallbacks(new ActivityTracker());
        Configurator.getInstance()
                .withApiHost(Configurator.baseUrl)
                .configure();
        Hawk.init(this).build();
        Fresco.initialize(this);
        OtherControl.initBuglyData(this);
    }

    /**
     * Starts the app again from its launch screen, in a new task that replaces the current one.
     */
    public static void reInitApp() {
        Intent intent = new Intent(sInstance, SplashActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        sInstance.startActivity(intent);
    }

    /** Keeps AppManager's list of open activities. */
    private static class ActivityTracker implements ActivityLifecycleCallbacks {

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            AppManager.getInstance().addActivity(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            AppManager.getInstance().removeActivity(activity);
        }
    }
}
