/*
 * Reacts to a playback error by stopping the presenter's video view and then showing an error
 * dialog from a coroutine launched on the main dispatcher. Returning true marks the error as
 * handled, so MediaPlayer does not go on to call its completion listener.
 */
package app.player;

import android.media.MediaPlayer;
import android.widget.VideoView;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class VideoErrorListener implements MediaPlayer.OnErrorListener {
    public final PlayerPresenter target;
    public VideoErrorListener(PlayerPresenter playerPresenter) {
        target = playerPresenter;
    }
    @Override
    public final boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        PlayerPresenter playerPresenter = target;
        Intrinsics.checkNotNullParameter(playerPresenter, "this$0");
        PlayerView playerView = playerPresenter.view;
        VideoView videoView;
        // Either the view or its video view may be absent; stopping is then skipped but the dialog
        // still launches.
        if (!(playerView == null || (videoView = playerView.getVideoView()) == null)) {
            videoView.stopPlayback();
        }
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ShowErrorDialogCoroutine(playerPresenter, null));
        return true;
    }
}
