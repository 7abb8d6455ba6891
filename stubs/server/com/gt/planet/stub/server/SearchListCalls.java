// Part of the stand-in for the app's API server (not to be had): the calls of the search and the
// shop lists that the start and home calls do not cover.
package com.gt.planet.stub.server;

import java.util.Map;

class SearchListCalls implements Route.Area {

    @Override
    public void register(Map<String, Route> routes) {
    }
}
