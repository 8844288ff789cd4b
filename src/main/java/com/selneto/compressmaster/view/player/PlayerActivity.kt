/*
 * Plays a video inside a VideoView with a media controller. The caller passes the video's path in
 * the intent extra "videoUrl". The activity exposes its bound views through PlayerView, and every
 * step reaches them through the presenter's view rather than the binding. Pausing records the
 * playback position. Resuming seeks back to it and restarts, and destroying stops playback. Each
 * lifecycle step is skipped when the presenter is null.
 */
package com.selneto.compressmaster.view.player

import android.os.Bundle
import android.view.TextureView
import android.widget.MediaController
import android.widget.VideoView
import com.selneto.compressmaster.R
import com.selneto.compressmaster.base.BaseActivity
import com.selneto.compressmaster.databinding.ActivityPlayerBinding
import app.core.Logger
import mvp.Presenter
import app.player.PlayerPresenter
import app.player.PlayerView
import app.player.VideoErrorListener
import app.player.VideoPreparedListener

class PlayerActivity : BaseActivity<ActivityPlayerBinding, Presenter>(), PlayerView {
    override val textureView: TextureView
        get() = binding.textureView

    override val videoView: VideoView
        get() = binding.videoView

    override fun createPresenter(): Presenter = PlayerPresenter()

    override fun initView() {
        (presenter as PlayerPresenter?)?.apply {
            view?.setTitle(activity?.getString(R.string.video_preview))
            val bundle: Bundle? = activity?.intent?.extras
            // If the extra is missing, calling toString on the null String? yields the text
            // "null", and that text becomes the path.
            mVideoUrl = bundle?.getString("videoUrl").toString()
            view?.videoView?.setMediaController(MediaController(activity))
            view?.videoView?.setVideoPath(mVideoUrl)
            // Playback is started before the error and prepared listeners are attached, and both
            // listeners wrap the presenter.
            view?.videoView?.start()
            view?.videoView?.setOnErrorListener(VideoErrorListener(this))
            view?.videoView?.setOnPreparedListener(VideoPreparedListener(this))
        }
    }

    /** Where playback stood when the screen was paused; onResume plays on from there. */
    private var pausedPosition = 0

    override fun onPause() {
        super.onPause()
        val presenter = presenter as PlayerPresenter?
        if (presenter != null) {
            Logger.debug("pause")
            presenter.view?.videoView?.pause()
            // The position is read after pause, so it is where playback stopped; it falls back to
            // 0 when the view is unreachable.
            pausedPosition = presenter.view?.videoView?.currentPosition ?: 0
        }
    }

    override fun onResume() {
        super.onResume()
        val presenter = presenter as PlayerPresenter?
        if (presenter != null) {
            Logger.debug("resume")
            // Before any pause, pausedPosition is still 0, so the first resume seeks to the start.
            presenter.view?.videoView?.seekTo(pausedPosition)
            presenter.view?.videoView?.start()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        val presenter = presenter as PlayerPresenter?
        if (presenter != null) {
            Logger.debug("destroy")
            presenter.view?.videoView?.stopPlayback()
        }
    }
}
