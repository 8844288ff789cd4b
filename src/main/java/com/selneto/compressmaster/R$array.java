/*
 * Holds integer IDs for array resources; each ID goes through a Resources array lookup before its
 * items can be read.
 */
package com.selneto.compressmaster;

public final class R$array {
    public static final int exportFormatList = 2130903040;
    public static final int picExportFormatList = 2130903041;
    public static final int resolutionRatioList = 2130903042;
    public static final int scaleSizeList = 2130903043;

    private R$array() {
    }
}
