// Part of the stand-in for the app's API server (not to be had): the calls of the gift packs.
package com.gt.planet.stub.server;

import java.util.Map;

class GiftCalls implements Route.Area {

    @Override
    public void register(Map<String, Route> routes) {
    }
}
