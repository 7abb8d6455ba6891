// Part of the stand-in for the app's API server (not to be had): the calls of the settings, profile photo, WeChat binding and log out.
package com.gt.planet.stub.server;

import java.util.Map;

class SettingsCalls implements Route.Area {

    @Override
    public void register(Map<String, Route> routes) {
    }
}
