/*
 * Holds integer IDs for custom view attributes; the same seven values appear in this same order
 * inside R$styleable.CircularProgressView.
 */
package com.selneto.compressmaster;

public final class R$attr {
    public static final int backColor = 2130968646;
    public static final int backWidth = 2130968647;
    public static final int progColor = 2130969422;
    public static final int progFirstColor = 2130969423;
    public static final int progStartColor = 2130969424;
    public static final int progWidth = 2130969425;
    public static final int progress = 2130969426;

    private R$attr() {
    }
}
