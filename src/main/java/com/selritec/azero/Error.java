package com.selritec.azero;

/**
 * Failure handed to Callback.onFailure: an SDK code (30000 and up, see ErrorDef) or the code the
 * push service answered, with its message.
 */
public final class Error {

    private final int code;
    private final String message;

    public Error(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "Error{" +
                "code=" + code +
                ", message='" + message + '\'' +
                '}';
    }
}
