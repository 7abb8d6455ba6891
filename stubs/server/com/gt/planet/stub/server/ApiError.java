// Part of the stand-in for the app's API server (not to be had): a failed call, answered with its
// code and message in the server's envelope.
package com.gt.planet.stub.server;

public class ApiError extends RuntimeException {

    /** The login token is missing or unknown: the app sends the user to log in. */
    public static final int TOKEN_INVALID = 3001;
    /** The "sign" header is missing or does not match the parameters received. */
    public static final int BAD_SIGN = 4001;
    /** A parameter the call needs is missing or wrong. */
    public static final int BAD_REQUEST = 4002;
    /** The record the call names does not exist. */
    public static final int NOT_FOUND = 4003;
    /** The server has no such call. */
    public static final int UNKNOWN_CALL = 4004;
    /** The call failed inside the server. */
    public static final int SERVER_ERROR = 5000;

    public final int code;

    public ApiError(int code, String msg) {
        super(msg);
        this.code = code;
    }
}
