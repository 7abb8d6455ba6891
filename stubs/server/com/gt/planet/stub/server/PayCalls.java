// Part of the stand-in for the app's API server (not to be had): the calls of paying at a shop and the pay result.
package com.gt.planet.stub.server;

import java.util.Map;

class PayCalls implements Route.Area {

    @Override
    public void register(Map<String, Route> routes) {
    }
}
