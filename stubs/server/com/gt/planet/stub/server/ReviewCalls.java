// Part of the stand-in for the app's API server (not to be had): the calls of the reviews.
package com.gt.planet.stub.server;

import java.util.Map;

class ReviewCalls implements Route.Area {

    @Override
    public void register(Map<String, Route> routes) {
    }
}
