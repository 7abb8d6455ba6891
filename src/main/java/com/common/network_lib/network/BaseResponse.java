package com.common.network_lib.network;

import lombok.Data;

/**
 * The envelope of every answer of the API server: a code (0 when the call succeeded, 3001 when the
 * login token is no longer valid, another code for any other failure), its message, and the data.
 */
@Data
public class BaseResponse<T> {

    private int code;
    private String msg;
    private T data;

    public boolean isSuccess() {
        return code == 0;
    }
}
