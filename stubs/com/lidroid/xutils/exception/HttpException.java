/* Stand-in for xUtils 2 (not served): the failure passed to RequestCallBack.onFailure. */
package com.lidroid.xutils.exception;

public class HttpException extends Exception {
    public HttpException(int statusCode, String message) {
        super("HTTP " + statusCode + " " + message);
    }

    public HttpException(Throwable cause) {
        super(cause);
    }
}
