/*
 * Robolectric tests of PlayerActivity. Each test opens the activity through open() with a videoUrl
 * extra, then drives the shadowed VideoView's listeners or the activity lifecycle directly. The
 * prepared listener is handed a MediaPlayer subclass with fixed dimensions, so the test can check
 * that playback starts and that the texture view's width follows the video's aspect ratio. The
 * other two tests check that pause and resume keep the playback position, and that an error stops
 * playback and shows a TipFragment whose confirm button finishes the activity.
 */
package com.selneto.compressmaster

import android.content.Intent
import android.media.MediaPlayer
import android.os.Looper
import com.selneto.compressmaster.view.dialog.tip.TipFragment
import com.selneto.compressmaster.view.player.PlayerActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowVideoView

/** The player: plays the given file, fits the texture view to the video, shows an error dialog. */
@RunWith(RobolectricTestRunner::class)
class PlayerTest {
    /** A 640x360 video as the platform's player reports it once prepared. */
    private class PreparedPlayer : MediaPlayer() {
        /**
         * Set only when the activity calls start() on the player it received in onPrepared.
         */
        var started = false
        /**
         * Fixed 16:9 dimensions, so the expected texture width can be computed from the laid-out
         * height.
         */
        override fun getVideoWidth() = 640
        override fun getVideoHeight() = 360
        override fun start() {
            started = true
        }
    }

    /**
     * Kept so that a test can pause and resume the same activity instance it opened.
     */
    private var controller: ActivityController<PlayerActivity>? = null

    private fun open(): PlayerActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), PlayerActivity::class.java).putExtra("videoUrl", "/sdcard/clip.mp4")
        controller = Robolectric.buildActivity(PlayerActivity::class.java, intent).setup()
        // Runs the tasks posted during setup, so layout has happened and the texture view has a
        // nonzero height before the assertions.
        shadowOf(Looper.getMainLooper()).idle()
        return controller!!.get()
    }

    @Test
    fun preparedVideoStarts_andTheTextureViewTakesItsRatio() {
        val activity = open()
        val video = shadowOf(activity.videoView)
        assertEquals("/sdcard/clip.mp4", video.videoPath)
        val height = activity.textureView.height
        assertTrue(height > 0)

        val player = PreparedPlayer()
        video.onPreparedListener.onPrepared(player)
        assertTrue(player.started)
        // Expected width is the height times 640/360, truncated: a 720 px height gives 1280.
        assertEquals((height * 640f / 360).toInt(), activity.textureView.layoutParams.width)
    }

    @Test
    fun leavingAndComingBack_playsOnFromWhereItWas() {
        val activity = open()
        // The seek happens before pause, so resume has to bring back 1500 rather than start from
        // 0.
        activity.videoView.seekTo(1500)
        controller!!.pause()
        assertEquals(ShadowVideoView.PAUSE, shadowOf(activity.videoView).currentVideoState)
        controller!!.resume()
        assertEquals(ShadowVideoView.START, shadowOf(activity.videoView).currentVideoState)
        assertEquals(1500, activity.videoView.currentPosition)
    }

    @Test
    fun playbackError_showsTheTipDialog_whoseConfirmClosesThePlayer() {
        val activity = open()
        val video = shadowOf(activity.videoView)
        // A true return means the activity reports the error as handled.
        assertTrue(video.onErrorListener.onError(MediaPlayer(), MediaPlayer.MEDIA_ERROR_UNKNOWN, 0))
        assertEquals(ShadowVideoView.STOP, video.currentVideoState)
        // Commits the dialog fragment transaction, so the TipFragment is attached before the
        // lookup below.
        shadowOf(Looper.getMainLooper()).idle()

        // single() fails if no TipFragment, or more than one, is attached.
        val tip = activity.supportFragmentManager.fragments.filterIsInstance<TipFragment>().single()
        assertEquals("This video cannot be played", tip.textContent.text.toString())
        tip.button2.performClick()
        assertTrue(activity.isFinishing)
    }
}
