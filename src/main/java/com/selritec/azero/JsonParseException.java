/*
 * Checked exception that keeps the raw response text next to its message; the one-argument
 * constructor supplies a fixed message, the two-argument one the caller's own.
 */
package com.selritec.azero;

public class JsonParseException extends Exception {

    private String errorResponse;

    public JsonParseException(String errorResponse) {
        super("Can not consume the json.");
        this.errorResponse = errorResponse;
    }

    public JsonParseException(String msg, String errorResponse){
        super(msg);
        this.errorResponse = errorResponse;
    }
    public String getErrorResponse() {
        return errorResponse;
    }

}
