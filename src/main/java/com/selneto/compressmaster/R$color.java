package com.selneto.compressmaster;

/**
 * Holds integer IDs for color resources. An ID is not itself a color: it must go through a lookup
 * such as ContextCompat.getColor to yield the ARGB value that a view's color setter expects.
 */
public final class R$color {
    public static final int black = 2131099681;
    public static final int color_787880 = 2131099695;
    public static final int color_AEAEB2 = 2131099696;
    public static final int color_background = 2131099697;
    public static final int color_bg = 2131099698;
    public static final int color_file_btn = 2131099699;
    public static final int color_file_compress_bottom = 2131099700;
    public static final int color_file_end = 2131099701;
    public static final int color_file_start = 2131099702;
    public static final int color_light = 2131099703;
    public static final int color_light_gray = 2131099704;
    public static final int color_line = 2131099705;
    public static final int color_main = 2131099706;
    public static final int color_main_text = 2131099707;
    public static final int color_radio_group = 2131099708;
    public static final int color_radiobtn = 2131099709;
    public static final int color_remarks_text = 2131099710;
    /**
     * Values are not contiguous: color_remarks_text is 2131099710 but the next field, purple_200,
     * is 2131100282, so no ID can be worked out by counting from a neighbour.
     */
    public static final int purple_200 = 2131100282;
    public static final int purple_500 = 2131100283;
    public static final int purple_700 = 2131100284;
    public static final int teal_200 = 2131100298;
    public static final int teal_700 = 2131100299;
    public static final int trans = 2131100305;
    public static final int white = 2131100306;

    /**
     * Private, so the class is never instantiated; callers only read its static constants.
     */
    private R$color() {
    }
}
