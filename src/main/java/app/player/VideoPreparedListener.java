/*
 * Starts playback as soon as the player is prepared, then resizes the presenter's texture view so
 * its width matches the video's aspect ratio at the view's current height. Each step reads the
 * texture view afresh from the presenter's view and skips quietly when the view or texture view is
 * absent.
 */
package app.player;

import android.media.MediaPlayer;
import android.view.View;
import android.view.ViewGroup;

import kotlin.jvm.internal.Intrinsics;

public final class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
    public final PlayerPresenter target;

    public VideoPreparedListener(PlayerPresenter playerPresenter) {
        target = playerPresenter;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        PlayerPresenter playerPresenter = target;
        Intrinsics.checkNotNullParameter(playerPresenter, "this$0");
        mediaPlayer.start();
        // Width over height as a float, e.g. a 1920x1080 video gives about 1.778.
        float aspectRatio = (mediaPlayer.getVideoWidth() * 1.0f) / mediaPlayer.getVideoHeight();
        PlayerView playerView = playerPresenter.view;
        if (playerView != null) {
            View widthView = playerView.getTextureView();
            if (widthView != null) {
                widthView.getWidth();
            }
        }
        PlayerView playerView2 = playerPresenter.view;
        View view = null;
        View heightView;
        Integer height;
        if (playerView2 != null && (heightView = playerView2.getTextureView()) != null) {
            height = heightView.getHeight();
        } else {
            height = null;
        }
        PlayerView playerView3 = playerPresenter.view;
        View paramsView;
        ViewGroup.LayoutParams layoutParams;
        if (playerView3 != null && (paramsView = playerView3.getTextureView()) != null) {
            layoutParams = paramsView.getLayoutParams();
        } else {
            layoutParams = null;
        }
        if (!(height == null || layoutParams == null)) {
            // The product is truncated to int: a 600-pixel-high view at ratio 1.778 gets width
            // 1066, and the height is left as it is.
            layoutParams.width = (int) (height.intValue() * aspectRatio);
        }
        PlayerView playerView4 = playerPresenter.view;
        if (playerView4 != null) {
            view = playerView4.getTextureView();
        }
        if (view != null) {
            // Setting the params again is what makes the view request a new layout with the
            // changed width.
            view.setLayoutParams(layoutParams);
        }
    }
}
