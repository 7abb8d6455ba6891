// Part of the stand-in for the app's API server (not to be had): one request as a call sees it, its
// name, the ids in its path, its parameters (the signed JSON body), its uploaded files and the state.
package com.gt.planet.stub.server;

import java.util.List;
import java.util.Map;

public class Call {

    public final String version;
    public final String name;
    public final List<String> args;
    public final Map<String, Object> params;
    public final List<Map<String, Object>> files;
    public final Db db;
    /** The server's own address, e.g. http://127.0.0.1:PORT, for links it answers with. */
    public final String host;

    Call(String version, String name, List<String> args, Map<String, Object> params,
         List<Map<String, Object>> files, Db db, String host) {
        this.version = version;
        this.name = name;
        this.args = args;
        this.params = params;
        this.files = files;
        this.db = db;
        this.host = host;
    }

    /** The id at this place of the path after the call's name. */
    public long arg(int index) {
        if (index >= args.size()) {
            throw new ApiError(ApiError.BAD_REQUEST, name + " needs an id in its path");
        }
        try {
            return Long.parseLong(args.get(index));
        } catch (NumberFormatException e) {
            throw new ApiError(ApiError.BAD_REQUEST, "not an id: " + args.get(index));
        }
    }

    public boolean has(String key) {
        Object value = params.get(key);
        return value != null && !String.valueOf(value).isEmpty();
    }

    public String str(String key) {
        return has(key) ? String.valueOf(params.get(key)) : null;
    }

    /** A parameter the call cannot do without. */
    public String need(String key) {
        if (!has(key)) {
            throw new ApiError(ApiError.BAD_REQUEST, "missing " + key);
        }
        return str(key);
    }

    public long num(String key, long otherwise) {
        try {
            return has(key) ? Db.num(params.get(key)) : otherwise;
        } catch (NumberFormatException e) {
            throw new ApiError(ApiError.BAD_REQUEST, "not a number: " + key);
        }
    }

    public double dbl(String key, double otherwise) {
        try {
            return has(key) ? Db.dbl(params.get(key)) : otherwise;
        } catch (NumberFormatException e) {
            throw new ApiError(ApiError.BAD_REQUEST, "not a number: " + key);
        }
    }

    public boolean bool(String key) {
        return has(key) && Boolean.parseBoolean(str(key));
    }

    /** The user of the login token sent, or null when none is sent or it is unknown. */
    public Map<String, Object> optionalUser() {
        if (!has("loginToken")) {
            return null;
        }
        Map<String, Object> token = db.find("tokens", "token", str("loginToken"));
        return token == null ? null : db.find("users", "accountId", token.get("accountId"));
    }

    /** The user of the login token sent; a call that needs one answers TOKEN_INVALID without it. */
    public Map<String, Object> user() {
        Map<String, Object> user = optionalUser();
        if (user == null) {
            throw new ApiError(ApiError.TOKEN_INVALID, "请先登录");
        }
        return user;
    }
}
