// Part of the stand-in for the app's API server (not to be had): one call of the server.
package com.gt.planet.stub.server;

import java.util.Map;

public interface Route {

    /** The data of the answer (null when the call answers none); throws ApiError when it fails. */
    Object answer(Call call);

    /** Each area's calls, registered by name. */
    interface Area {
        void register(Map<String, Route> routes);

        /** Adds the area's own records to the state the server starts with. */
        default void seed(Db db) {
        }
    }
}
