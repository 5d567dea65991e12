package com.selritec.azero;

import com.selritec.azero.feedback.Letter;

/**
 * Receives letters of type T, and any exception raised while they are being delivered.
 */
public interface LetterObserver<T extends Letter> {
    /**
     *
     * @param letter wrapped request letter
     */
    void onReceive(T letter);

    /**
     *
     * @param exception thrown exception
     */
    void onFailure(Exception exception);
}
