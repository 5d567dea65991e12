/*
 * Process-wide singleton, created eagerly, that keeps a plain ArrayList of PRCallback objects; add
 * and remove only change that list, and it has no synchronization.
 */
package com.selritec.azero.internal;

import java.util.ArrayList;
import java.util.List;

public class PRListenerManager {
    private static PRListenerManager instance = new PRListenerManager();
    private List<PRCallback> prCallbackList;

    private PRListenerManager() {
        prCallbackList = new ArrayList<>();
    }

    public static PRListenerManager getInstance() {
        return instance;
    }

    public void add(PRCallback prCallback) {
        prCallbackList.add(prCallback);
    }

    public void remove(PRCallback prCallback) {
        // Removes the first equal entry, so a callback added twice remains once.
        prCallbackList.remove(prCallback);
    }
}
