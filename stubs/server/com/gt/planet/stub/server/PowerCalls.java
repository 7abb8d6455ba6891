// Part of the stand-in for the app's API server (not to be had): the calls of power (benefits), redeeming and star privileges.
package com.gt.planet.stub.server;

import java.util.Map;

class PowerCalls implements Route.Area {

    @Override
    public void register(Map<String, Route> routes) {
    }
}
