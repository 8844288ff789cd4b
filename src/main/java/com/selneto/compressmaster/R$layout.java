/*
 * Holds integer IDs for layout resources, passed to setContentView or LayoutInflater.inflate to
 * build a view hierarchy. Values climb by one from activity_base at 2131492892 to
 * activity_web_view at 2131492899, and again from fragment_bottom_dialog at 2131492916 to
 * layout_radiogroup at 2131492926, after which toast_layout jumps to 2131493023.
 */
package com.selneto.compressmaster;

public final class R$layout {
    public static final int activity_base = 2131492892;
    public static final int activity_main = 2131492893;
    public static final int activity_picture_compress = 2131492894;
    public static final int activity_player = 2131492895;
    public static final int activity_receive_data = 2131492896;
    public static final int activity_setting = 2131492897;
    public static final int activity_video_compress = 2131492898;
    public static final int activity_web_view = 2131492899;
    public static final int fragment_bottom_dialog = 2131492916;
    public static final int fragment_file_compress = 2131492917;
    public static final int fragment_progress = 2131492918;
    public static final int fragment_tip = 2131492919;
    public static final int fragment_we_chat = 2131492920;
    public static final int item_banner_image = 2131492921;
    /**
     * Shares its name with R$id.layout_bottom, whose value 2131296526 differs; an inflate call
     * needs this one.
     */
    public static final int layout_bottom = 2131492922;
    public static final int layout_picture_clear_metadata = 2131492923;
    public static final int layout_picture_measurement = 2131492924;
    public static final int layout_progress = 2131492925;
    public static final int layout_radiogroup = 2131492926;
    public static final int toast_layout = 2131493023;

    private R$layout() {
    }
}
