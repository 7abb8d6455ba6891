package com.gt.planet;

import com.facebook.soloader.SoLoader;
import com.gt.planet.othercontrol.localalbur.AppContext;
import com.gt.planet.stub.server.ApiServer;
import com.gt.planet.stub.server.SocketServer;

/**
 * The app's Application for tests (robolectric.properties): the API and socket server stand-ins run
 * before the app sets its hosts, and Fresco's native loader is in test mode, as Robolectric has no
 * native libraries for it. Everything else is the app's own start.
 */
public class TestAppContext extends AppContext {

    static {
        ApiServer.get();
        SocketServer.get();
    }

    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        super.onCreate();
    }
}
