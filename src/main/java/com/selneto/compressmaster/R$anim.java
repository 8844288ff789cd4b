/*
 * Holds integer IDs for the app's animation resources, which calls such as
 * AnimationUtils.loadAnimation turn into animations.
 */
package com.selneto.compressmaster;

public final class R$anim {
    public static final int dialog_push_in = 2130771996;
    public static final int dialog_push_out = 2130771997;
    public static final int dialog_slide_in = 2130771998;
    public static final int loading_progress_animation = 2130772000;

    private R$anim() {
    }
}
