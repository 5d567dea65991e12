/*
 * Groups five single-method callback interfaces for data processing, network success with a result
 * and request code, and errors; the class itself has no state or logic.
 */
package com.evraria.axframe.helper;

public class RxHelper {

    public interface OnDataProcessingListener {
        void dataProcessing();
    }

    public interface OnDataProcessingIOListener {
        void dataProcessingIO();
    }

    public interface OnNetworkSuccessListener<T> {
        void networkSuccess(T t, int requestCode);
    }

    public interface OnNetworkSuccessIOListener<T> {
        void networkSuccessIO(T t, int requestCode);
    }

    public interface OnDataProcessingErrorListener {
        void dataProcessingError(Throwable throwable);
    }
}
