/*
 * Unchecked exception that carries an HTTP failure message together with an integer error code.
 */
package com.common.network_lib.network;

/**
 * <p>
 * HTTP请求失败返回异常类
 */
public class HttpResponseException extends RuntimeException {

    /**
     * 错误码
     */
    private int error;

    public HttpResponseException(String msg, int error) {
        super(msg);
        this.error = error;
    }

    public int getError() {
        return error;
    }
}
