/*
 * Holds integer IDs that name views in the app's layouts, passed to findViewById to locate a view
 * inside an inflated hierarchy. Values rise with the names' sort order, from 2131296335 for
 * animation to 2131296884 for viewLine, but with gaps, so no ID can be computed from a neighbour.
 * Each is a compile-time constant that Java copies into its readers, which also lets it serve as a
 * switch case label.
 */
package com.selneto.compressmaster;

public final class R$id {
    public static final int animation = 2131296335;
    public static final int banner = 2131296345;
    public static final int bannerImage = 2131296346;
    public static final int btn_download = 2131296367;
    public static final int btn_save = 2131296368;
    public static final int button1 = 2131296369;
    public static final int button2 = 2131296370;
    public static final int cardView = 2131296375;
    public static final int circle_progress = 2131296393;
    public static final int container = 2131296403;
    public static final int edit_height = 2131296449;
    public static final int edit_width = 2131296451;
    public static final int imageView = 2131296498;
    public static final int imageView1 = 2131296499;
    public static final int img_cancel = 2131296500;
    public static final int immerseGroup = 2131296502;
    /**
     * layout_bottom, and the layout_picture_clear_metadata, layout_picture_measurement and
     * layout_progress entries below, share names with R$layout fields but hold different values:
     * R$id.layout_bottom is 2131296526 while R$layout.layout_bottom is 2131492922, so one cannot
     * stand in for the other.
     */
    public static final int layout_bottom = 2131296526;
    public static final int layout_export_format = 2131296527;
    public static final int layout_picture_clear_metadata = 2131296528;
    public static final int layout_picture_measurement = 2131296529;
    public static final int layout_progress = 2131296530;
    public static final int layout_resolution_ratio = 2131296531;
    public static final int linear_clean_up_cache = 2131296538;
    public static final int linear_contact_us = 2131296539;
    public static final int linear_current_version = 2131296540;
    public static final int linear_grade = 2131296541;
    public static final int linear_privacy_policy = 2131296542;
    public static final int linear_scale = 2131296543;
    public static final int linear_share = 2131296544;
    public static final int linear_terms_of_use = 2131296545;
    public static final int linear_theme_mode = 2131296546;
    public static final int myWebView = 2131296612;
    public static final int radioGroup = 2131296685;
    public static final int relativeLayout = 2131296689;
    public static final int relative_bottom = 2131296690;
    public static final int relative_custom = 2131296691;
    public static final int relative_file = 2131296692;
    public static final int relative_img = 2131296693;
    public static final int relative_video = 2131296694;
    public static final int scrollView = 2131296716;
    public static final int seekbar = 2131296728;
    public static final int switch_clear_metadata = 2131296774;
    public static final int switch_keep = 2131296775;
    /**
     * textView1 to textView3 and text_click1 to text_click3 run in steps of one (2131296802 to
     * 2131296804, 2131296809 to 2131296811), yet the list still has gaps, such as the jump from
     * 2131296804 to 2131296806 for text_after_estimation_processing.
     */
    public static final int textView1 = 2131296802;
    public static final int textView2 = 2131296803;
    public static final int textView3 = 2131296804;
    public static final int text_after_estimation_processing = 2131296806;
    public static final int text_cache = 2131296807;
    public static final int text_cancel = 2131296808;
    public static final int text_click1 = 2131296809;
    public static final int text_click2 = 2131296810;
    public static final int text_click3 = 2131296811;
    public static final int text_content = 2131296812;
    public static final int text_curr_progress = 2131296813;
    public static final int text_customary_video_size = 2131296814;
    public static final int text_default = 2131296815;
    public static final int text_finish = 2131296816;
    public static final int text_info = 2131296817;
    public static final int text_message = 2131296821;
    public static final int text_name = 2131296822;
    public static final int text_setting = 2131296823;
    public static final int text_sure = 2131296824;
    public static final int text_title = 2131296825;
    public static final int textureText = 2131296832;
    public static final int toolbar = 2131296841;
    public static final int toolbar_back = 2131296842;
    public static final int toolbar_right = 2131296843;
    public static final int toolbar_right_image = 2131296844;
    public static final int toolbar_right_image2 = 2131296845;
    public static final int toolbar_title = 2131296846;
    /**
     * findViewById returns null when the current hierarchy has no view with the given ID, so each
     * ID here finds a view only in a layout that declares it.
     */
    public static final int videoView = 2131296880;
    public static final int view1 = 2131296882;
    public static final int viewLine = 2131296884;

    /**
     * Private, so no instance is ever made; the class serves only its constants.
     */
    private R$id() {
    }
}
