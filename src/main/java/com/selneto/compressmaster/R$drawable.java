/*
 * Holds integer IDs for drawable resources, passed to calls such as setBackgroundResource or
 * ContextCompat.getDrawable. Each field is a compile-time constant, so Java copies its value into
 * every class that reads it, and a changed value takes effect only in the readers that are
 * recompiled.
 */
package com.selneto.compressmaster;

public final class R$drawable {
    public static final int bg_bottom = 2131230808;
    public static final int bg_compress_radius_top10 = 2131230809;
    public static final int bg_file_compress_bottom = 2131230810;
    public static final int bg_file_compress_top = 2131230811;
    public static final int bg_grey_radius = 2131230812;
    public static final int bg_grey_stroke = 2131230813;
    public static final int bg_grey_uncheck = 2131230814;
    public static final int bg_progress = 2131230815;
    public static final int bg_white_check = 2131230816;
    public static final int bg_white_radius = 2131230817;
    public static final int bg_white_radius_top10 = 2131230818;
    public static final int check_radiobutton_bg = 2131230827;
    public static final int file_compress_button = 2131230833;
    /**
     * ic_launcher_background and ic_launcher_foreground also exist in R$mipmap with different
     * values (2131558405 and 2131558406), so the class named in the reference decides which
     * resource is loaded.
     */
    public static final int ic_launcher_background = 2131230836;
    public static final int ic_launcher_foreground = 2131230837;
    public static final int maincolor_button = 2131230853;
    public static final int radiobtn_text_color = 2131230954;
    public static final int seekbar_bg = 2131230955;
    public static final int seekbar_thumb_bg = 2131230956;
    public static final int seekbar_thumb_round = 2131230957;
    public static final int switch_track_bg = 2131230958;
    public static final int switch_track_off = 2131230959;
    public static final int switch_track_on = 2131230960;
    public static final int toast_style = 2131230963;

    private R$drawable() {
    }
}
