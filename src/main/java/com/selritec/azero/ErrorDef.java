/*
 * Numeric error codes 30000 to 30002, each paired with a message constant of the same prefix: not
 * initialized, invalid app key, null parameter.
 */
package com.selritec.azero;

public final class ErrorDef {

    public final static int NOT_INITIALIZED = 30000;

    public final static int INVALID_APP_KEY = 30001;

    public final static int PARAMETER_NULL = 30002;

    public final static String NOT_INITIALIZED_MSG = "Richard was not initialized successfully";

    public final static String INVALID_APP_KEY_MSG = "Invalid app key.";

    public final static String PARAMETER_NULL_MSG = "Parameter wrong";

}
