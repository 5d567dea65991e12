package com.selritec.azero;

/**
 * The profile's gender. It travels as the ordinal, so the declaration order is the wire value.
 */
public enum Gender {
    UNKNOWN,
    MALE,
    FEMALE;

    /**
     * Maps the int the server sends back to a constant. Values out of range give UNKNOWN.
     */
    public static Gender convert(int value) {
        Gender[] values = values();
        if (value < 0 || value >= values.length) {
            return UNKNOWN;
        }
        return values[value];
    }
}
