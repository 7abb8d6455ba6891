package com.gt.planet.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.widget.PopupWindow;

import com.gt.planet.R;
import com.gt.planet.Screens;
import com.gt.planet.stub.server.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start, as a user opens it from the launcher: the privacy popup on the first run, the
 * permission check, then the home tabs with the discover page loaded from the API server
 * stand-in. Each step is saved under target/screens (a PNG and its texts).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartAppTest {

    @Test
    public void firstRunAgreesToPrivacyThenOpensTheHomeTabs() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        Screens.pass(800);

        PopupWindow privacy = shadowOf(app).getLatestPopupWindow();
        assertNotNull("the privacy popup shows on the first run", privacy);
        Screens.save(splash.get(), "1-splash");
        privacy.getContentView().findViewById(R.id.dialog_confirm).performClick();
        Screens.pass(200);

        Intent home = shadowOf(splash.get()).getNextStartedActivity();
        assertNotNull("agreeing with every permission granted opens the home screen", home);
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(1, home.getIntExtra("type", 0));
        assertTrue(splash.get().isFinishing());

        ActivityController<HomeActivity> main = Robolectric.buildActivity(HomeActivity.class, home).setup();
        Screens.pass(3000);
        Screens.save(main.get(), "2-home");
        assertNotNull("the discover page asked the server for its city",
                ApiServer.get().lastRequest("FirstCity"));
    }
}
