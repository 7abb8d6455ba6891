package com.gt.planet;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import com.gt.planet.activity.HomeActivity;
import com.gt.planet.activity.SplashActivity;
import com.gt.planet.utils.CommonMethod;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** Opens the app's screens as a user reaches them, and closes what a test opened. */
public final class Launch {

    public static final String[] PERMISSIONS = {Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    private static final List<ActivityController<?>> OPEN = new ArrayList<>();

    private Launch() {
    }

    /** Creates, starts and resumes the activity; closeAll destroys it. */
    public static <T extends Activity> ActivityController<T> open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        OPEN.add(controller);
        return controller;
    }

    /** A later run from the launcher with every permission granted: the home screen the launch screen opens. */
    public static HomeActivity home() {
        forgetTaps();
        RuntimeEnvironment.getApplication().getSharedPreferences("FirstRun", 0).edit().putBoolean("First", false).commit();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        ActivityController<SplashActivity> splash = open(SplashActivity.class, null);
        Screens.pass(300);
        HomeActivity home = open(HomeActivity.class, shadowOf(splash.get()).getNextStartedActivity()).get();
        Screens.pass(2000);
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // what the start opened on the way is no concern of the test
        }
        return home;
    }

    /**
     * A new process: CommonMethod.isFastClick remembers the last tap in static fields, and the clock
     * starts again with each test, so a tap would count as following one made in an earlier test.
     */
    private static void forgetTaps() {
        try {
            java.lang.reflect.Field clicked = CommonMethod.class.getDeclaredField("clicked");
            clicked.setAccessible(true);
            clicked.setBoolean(null, false);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Destroys the activities the test opened, so their bus subscriptions end with the test. */
    public static void closeAll() {
        for (int i = OPEN.size() - 1; i >= 0; i--) {
            try {
                OPEN.get(i).pause().stop().destroy();
            } catch (RuntimeException e) {
                // already finished by the app: nothing left to close
            }
        }
        OPEN.clear();
    }
}
