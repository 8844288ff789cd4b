/*
 * Holds integer IDs for mipmap image resources, passed to calls such as
 * ImageView.setImageResource. The 34 values run without a gap from 2131558400 for agreement to
 * 2131558433 for qr_support_image, following the names' sort order.
 */
package com.selneto.compressmaster;

public final class R$mipmap {
    public static final int agreement = 2131558400;
    public static final int ic_chat = 2131558401;
    public static final int ic_clean = 2131558402;
    public static final int ic_file_zip = 2131558403;
    /**
     * ic_launcher_background and ic_launcher_foreground below share names with R$drawable fields
     * valued 2131230836 and 2131230837; code must name the class of the resource it means.
     */
    public static final int ic_launcher = 2131558404;
    public static final int ic_launcher_background = 2131558405;
    public static final int ic_launcher_foreground = 2131558406;
    public static final int ic_launcher_round = 2131558407;
    public static final int ic_privacy = 2131558408;
    public static final int ic_rate = 2131558409;
    public static final int ic_share = 2131558410;
    public static final int ic_theme = 2131558411;
    public static final int ic_version = 2131558412;
    /**
     * icon sorts after ic_version because the underscore character ranks before the letter o, so
     * it takes the next value, 2131558413.
     */
    public static final int icon = 2131558413;
    public static final int icon_back = 2131558414;
    public static final int icon_banner = 2131558415;
    public static final int icon_deblocking = 2131558416;
    public static final int icon_dialog_cancle = 2131558417;
    public static final int icon_eye_open = 2131558418;
    public static final int icon_home_img = 2131558419;
    public static final int icon_home_img_bg = 2131558420;
    public static final int icon_home_other = 2131558421;
    public static final int icon_home_other_bg = 2131558422;
    public static final int icon_home_video = 2131558423;
    public static final int icon_home_video_bg = 2131558424;
    public static final int icon_loading = 2131558425;
    public static final int icon_lock = 2131558426;
    public static final int icon_logo = 2131558427;
    public static final int icon_movie_small = 2131558428;
    public static final int icon_recall = 2131558429;
    public static final int icon_setting = 2131558430;
    public static final int icon_unzip_recommend = 2131558431;
    public static final int icon_write = 2131558432;
    public static final int qr_support_image = 2131558433;

    /**
     * Private constructor; the class only carries constants.
     */
    private R$mipmap() {
    }
}
