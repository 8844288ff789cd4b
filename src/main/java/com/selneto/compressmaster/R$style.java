/*
 * Holds integer IDs for style resources, which calls such as Activity.setTheme or
 * Window.setWindowAnimations resolve. The four Theme_ values run from 2131821025 to 2131821028,
 * then the list jumps to 2131821575 for dialogAnim, the capitalised names sorting before the
 * lowercase ones.
 */
package com.selneto.compressmaster;

public final class R$style {
    public static final int Theme_AndroidCompress = 2131821025;
    public static final int Theme_AndroidCompress_AppBarOverlay = 2131821026;
    public static final int Theme_AndroidCompress_NoActionBar = 2131821027;
    public static final int Theme_AndroidCompress_PopupOverlay = 2131821028;
    public static final int dialogAnim = 2131821575;
    public static final int dialogAnimBottom = 2131821576;
    public static final int style_name_text = 2131821577;
    public static final int style_pic_input = 2131821578;
    public static final int style_remarks_text = 2131821579;
    public static final int style_seekbar = 2131821580;
    public static final int style_setting_img = 2131821581;
    public static final int style_setting_line = 2131821582;
    public static final int style_setting_linear = 2131821583;
    public static final int style_setting_text = 2131821584;
    public static final int style_switch = 2131821585;
    public static final int style_theme_name = 2131821586;

    private R$style() {
    }
}
