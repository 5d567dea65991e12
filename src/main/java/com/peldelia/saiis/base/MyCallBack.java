/*
 * Adapts Callback so that subclasses implement only success; failures are logged at debug level
 * and are not passed on.
 */
package com.peldelia.saiis.base;

import com.orhanobut.logger.Logger;
import com.selritec.azero.Callback;

public abstract class MyCallBack<T> implements Callback<T> {
    @Override
    public void onSuccess(T response) {
        success(response);
    }

    @Override
    public void onFailure(com.selritec.azero.Error error) {
        Logger.d(error.toString());
    }

    public abstract void success(T response);
}
