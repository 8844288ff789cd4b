/*
 * Holds integer IDs for string resources, which callers turn into text through Context.getString
 * or pass to TextView.setText(int). Concatenating a field into a string yields its number, for
 * example 2131755038 for app_name, not the text it names. Values rise with the names' sort order
 * but skip numbers, so none can be derived from a neighbour.
 */
package com.selneto.compressmaster;

public final class R$string {
    public static final int after_estimation_processing = 2131755035;
    public static final int agree_and_continue = 2131755036;
    public static final int app_name = 2131755038;
    public static final int back = 2131755040;
    public static final int cancel = 2131755044;
    /**
     * Field names must be used exactly as written; renaming one, here or below, breaks every
     * reader at compile time, while changing only a value leaves already compiled readers holding
     * the old number.
     */
    public static final int cancle_permission_tip = 2131755045;
    public static final int cancle_privacy_tip = 2131755046;
    public static final int clean_up_cache = 2131755051;
    public static final int clear_cache_waiting = 2131755052;
    public static final int clear_metadata = 2131755053;
    public static final int clear_metadata_remarks = 2131755054;
    public static final int clear_success = 2131755055;
    public static final int compress_error = 2131755057;
    public static final int compression_tip = 2131755058;
    public static final int contact_us = 2131755059;
    public static final int current_version = 2131755060;
    /**
     * customary_picture_size and customary_video_size sit side by side at 2131755061 and
     * 2131755062; R$id's text_customary_video_size is a separate view ID, 2131296814, not this
     * string.
     */
    public static final int customary_picture_size = 2131755061;
    public static final int customary_video_size = 2131755062;
    public static final int deep_colour = 2131755063;
    public static final int disagree = 2131755064;
    public static final int download_now = 2131755065;
    public static final int export_format = 2131755067;
    public static final int file_compress = 2131755071;
    public static final int file_compress_tip = 2131755072;
    public static final int file_compress_title = 2131755073;
    public static final int find_new_version = 2131755074;
    public static final int grade = 2131755075;
    /**
     * height here is a string ID, 2131755076; pic_height and pic_width further down are separate
     * strings with their own IDs.
     */
    public static final int height = 2131755076;
    public static final int home_info = 2131755078;
    public static final int home_name = 2131755079;
    public static final int home_page = 2131755080;
    public static final int import_app = 2131755082;
    public static final int import_fail = 2131755083;
    public static final int import_title = 2131755084;
    public static final int importing = 2131755085;
    public static final int incorrect_import_format = 2131755086;
    public static final int know_it = 2131755089;
    public static final int light = 2131755090;
    public static final int local_file_deleted = 2131755091;
    public static final int low = 2131755092;
    /**
     * main_title and maintain_scale are adjacent, 2131755118 and 2131755119, because main_ sorts
     * before maint, the underscore ranking below the letter t.
     */
    public static final int main_title = 2131755118;
    public static final int maintain_scale = 2131755119;
    public static final int measurement = 2131755140;
    public static final int missing_permissions = 2131755141;
    public static final int new_version = 2131755180;
    public static final int new_version_size = 2131755181;
    public static final int not_update = 2131755182;
    public static final int one_moment_please = 2131755183;
    public static final int open_now = 2131755184;
    public static final int permission_info = 2131755194;
    public static final int pic_compression_ratio = 2131755210;
    public static final int pic_height = 2131755211;
    public static final int pic_width = 2131755212;
    public static final int picture_compress = 2131755213;
    public static final int preview_tip = 2131755214;
    public static final int privacy_dialog_agreement = 2131755215;
    public static final int privacy_dialog_privacy = 2131755216;
    public static final int privacy_info = 2131755217;
    public static final int privacy_policy = 2131755218;
    /**
     * progress_end, 2131755219, sorts and numbers before progress_start, 2131755220, so field
     * order says nothing about the order in which the strings are shown.
     */
    public static final int progress_end = 2131755219;
    public static final int progress_start = 2131755220;
    public static final int read_and_write = 2131755297;
    public static final int resolution_ratio = 2131755298;
    public static final int save = 2131755299;
    public static final int save_photo_album = 2131755300;
    public static final int save_pic = 2131755301;
    public static final int save_success = 2131755302;
    public static final int save_video = 2131755303;
    public static final int setting = 2131755305;
    public static final int share = 2131755306;
    public static final int share_export = 2131755307;
    public static final int sure = 2131755309;
    public static final int system = 2131755310;
    public static final int terms_of_use = 2131755311;
    public static final int theme_mode = 2131755312;
    public static final int tip_title = 2131755313;
    public static final int unzip_name = 2131755314;
    public static final int unzip_tip = 2131755315;
    public static final int update_info = 2131755316;
    public static final int update_now = 2131755317;
    public static final int user_term = 2131755318;
    public static final int video_compress = 2131755319;
    /**
     * video_compression_ratio at 2131755320 and pic_compression_ratio at 2131755210 are separate
     * strings; a shared suffix does not relate their values.
     */
    public static final int video_compression_ratio = 2131755320;
    public static final int video_error_content = 2131755321;
    public static final int video_preview = 2131755322;
    public static final int wechat_info = 2131755323;
    public static final int wechat_title = 2131755324;

    /**
     * Private, so the class cannot be instantiated.
     */
    private R$string() {
    }
}
