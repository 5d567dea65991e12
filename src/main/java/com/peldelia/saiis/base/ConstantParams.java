/*
 * Holds the two box-type string values, "normal" and "screen".
 */
package com.peldelia.saiis.base;

public class ConstantParams {
    public static final String BOX_TYPE_NORMAL = "normal";
    public static final String BOX_TYPE_SCREEN = "screen";
}
