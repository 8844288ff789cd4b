package app.player;

import android.media.MediaPlayer;
import android.view.View;
import android.view.ViewGroup;

import kotlin.jvm.internal.Intrinsics;

import mvp.BasePresenter;

/**
 * Starts playback once prepared, then widens or narrows the texture view so that, at its current
 * height, it matches the video's aspect ratio.
 */
public final class VideoPreparedListener implements MediaPlayer.OnPreparedListener {
    public final PlayerPresenter target;

    public VideoPreparedListener(PlayerPresenter playerPresenter) {
        target = playerPresenter;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        BasePresenter playerPresenter = target;
        Intrinsics.checkNotNullParameter(playerPresenter, "this$0");
        mediaPlayer.start();
        // Width over height, e.g. 1920 by 1080 gives about 1.78. A zero height yields Infinity or
        // NaN, which the int cast below turns into Integer.MAX_VALUE or 0.
        float videoWidth = (mediaPlayer.getVideoWidth() * 1.0f) / mediaPlayer.getVideoHeight();
        PlayerView playerView = (PlayerView) playerPresenter.view;
        if (playerView != null) {
            View widthView = playerView.getTextureView();
            if (widthView != null) {
                widthView.getWidth();
            }
        }
        PlayerView playerView2 = (PlayerView) playerPresenter.view;
        View view = null;
        View heightView;
        Integer num;
        if (playerView2 != null && (heightView = playerView2.getTextureView()) != null) {
            num = heightView.getHeight();
        } else {
            num = null;
        }
        PlayerView playerView3 = (PlayerView) playerPresenter.view;
        View paramsView;
        ViewGroup.LayoutParams layoutParams2;
        if (playerView3 != null && (paramsView = playerView3.getTextureView()) != null) {
            layoutParams2 = paramsView.getLayoutParams();
        } else {
            layoutParams2 = null;
        }
        if (!(num == null || layoutParams2 == null)) {
            // For example, a height of 600 and a ratio of 1.78 give a width of 1066.
            layoutParams2.width = (int) (num.intValue() * videoWidth);
        }
        PlayerView playerView4 = (PlayerView) playerPresenter.view;
        if (playerView4 != null) {
            view = playerView4.getTextureView();
        }
        if (view != null) {
            // Setting the params again is what makes the view lay out with the new width.
            view.setLayoutParams(layoutParams2);
        }
    }
}
