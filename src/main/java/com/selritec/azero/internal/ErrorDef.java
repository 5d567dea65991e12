/*
 * Holds the integer error codes and their matching English messages that the client hands to
 * callbacks; each code pairs with the _MSG constant declared right after it, and the codes span
 * 30020 to 30025.
 */
package com.selritec.azero.internal;

public final class ErrorDef {
    /**
     * 客户端内部实现错误
     */
    public static final int CLIENT_INTERNAL_ERROR = 30021;

    public static final String CLIENT_INTERNAL_ERROR_MSG = "Client internal error";

    /**
     * 请求内容超出长度上限错误
     */
    public static final int PARAMETER_TOO_LONG = 30022;

    public static final String PARAMETER_TOO_LONG_MSG = "Request parameter too long.";

    /**
     * 请求内容不合法错误
     */
    public static final int PARAMETER_ERROR = 30023;

    public static final String PARAMETER_ERROR_MSG = "Request parameter error.";

    /**
     * 网络不可达错误
     */
    public static final int NETWORK_ERROR = 30024;

    public static final String NETWORK_ERROR_MSG = "Network error, please check out the network state and try again.";

    /**
     * 回调内容为空错误
     */
    public static final int EMPTY_RESPONSE = 30025;

    public static final String EMPTY_RESPONSE_MSG = "Response content is null or empty, please try execute again.";

    /**
     * Authentication failure is the lowest code, 30020, although it is declared last; its paired
     * message tells the caller to run init again.
     */
    public static final int AUTHENTICATE_ERROR = 30020;

    public static final String AUTHENTICATE_ERROR_MSG = "Authenticate error, please try again to init.";

}
