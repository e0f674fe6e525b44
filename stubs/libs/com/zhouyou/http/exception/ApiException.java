// Small stand-in replacement for the RxEasyHttp library (com.zhouyou.http), written from the app's calls.
package com.zhouyou.http.exception;

import com.google.gson.JsonParseException;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLException;

public class ApiException extends Exception {
    /** Error codes of the library (transport and client side). */
    public static final class ERROR {
        public static final int UNKNOWN = 1000;
        public static final int PARSE_ERROR = 1001;
        public static final int NETWORD_ERROR = 1002;
        public static final int SSL_ERROR = 1004;
        public static final int TIMEOUT_ERROR = 1005;
        public static final int CAST_ERROR = 1007;
        public static final int UNKNOWNHOST_ERROR = 1009;
        public static final int NULLPOINTER_EXCEPTION = 1010;
    }

    private final int code;
    private final String message;

    public ApiException(int code, String message) {
        this(null, code, message);
    }

    public ApiException(Throwable cause, int code, String message) {
        super(message, cause);
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    @Override
    public String getMessage() {
        return message;
    }

    public static ApiException handleException(Throwable e) {
        if (e instanceof ApiException) {
            return (ApiException) e;
        } else if (e instanceof JsonParseException) {
            return new ApiException(e, ERROR.PARSE_ERROR, "解析错误");
        } else if (e instanceof ClassCastException) {
            return new ApiException(e, ERROR.CAST_ERROR, "类型转换错误");
        } else if (e instanceof NullPointerException) {
            return new ApiException(e, ERROR.NULLPOINTER_EXCEPTION, "NullPointerException");
        } else if (e instanceof SocketTimeoutException) {
            return new ApiException(e, ERROR.TIMEOUT_ERROR, "网络连接超时");
        } else if (e instanceof UnknownHostException) {
            return new ApiException(e, ERROR.UNKNOWNHOST_ERROR, "无法解析该域名");
        } else if (e instanceof SSLException) {
            return new ApiException(e, ERROR.SSL_ERROR, "证书验证失败");
        } else if (e instanceof ConnectException || e instanceof IOException) {
            return new ApiException(e, ERROR.NETWORD_ERROR, "连接失败");
        }
        return new ApiException(e, ERROR.UNKNOWN, e.getMessage());
    }
}
