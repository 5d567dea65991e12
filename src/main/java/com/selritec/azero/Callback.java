/*
 * Outcome sink for async calls: a typed result or an Error.
 */
package com.selritec.azero;

public interface Callback<T> {

    void onSuccess(T result);

    void onFailure(Error error);
}
