// Stand-in for the Migu music SDK (com.rich.czlylibary), which no registry serves.
package com.rich.czlylibary.sdk;

/** onStart on the calling thread; onSuccess or onFailed, then onFinish, on the main thread. */
public interface MiguResultCallback<T> {
    void onStart();

    void onSuccess(T result);

    void onFailed(String code, String msg);

    void onFinish();
}
