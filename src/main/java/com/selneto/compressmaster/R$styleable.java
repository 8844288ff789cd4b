/*
 * Maps the CircularProgressView attribute set to array positions: the array holds the seven R$attr
 * IDs in order, and each index names an attribute's slot, e.g. progWidth, 2130969425, is sixth, so
 * CircularProgressView_progWidth is 5. Array and indices must change together for TypedArray reads
 * to stay correct.
 */
package com.selneto.compressmaster;

public final class R$styleable {
    public static final int[] CircularProgressView = new int[]{2130968646, 2130968647, 2130969422, 2130969423, 2130969424, 2130969425, 2130969426};
    public static final int CircularProgressView_backColor = 0;
    public static final int CircularProgressView_backWidth = 1;
    public static final int CircularProgressView_progColor = 2;
    public static final int CircularProgressView_progFirstColor = 3;
    public static final int CircularProgressView_progStartColor = 4;
    public static final int CircularProgressView_progWidth = 5;
    public static final int CircularProgressView_progress = 6;

    private R$styleable() {
    }
}
