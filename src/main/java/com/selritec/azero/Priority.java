package com.selritec.azero;

/**
 * The string given to each constant is never stored, so name() is the only text form.
 */
public enum Priority{
    /**
     * Lower priority than default
     */
    LOW("LOW"),
    /**
     * Default priority
     */
    NORMAL("NORMAL"),
    /**
     * Higher priority than default
     */
    HIGH("HIGH");

    Priority(String v){
    }

}
