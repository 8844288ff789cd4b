/*
 * Robolectric tests of VideoCompressActivity that run real ffmpeg and ffprobe, so both must be on
 * the PATH. clip() encodes a 3-second 640x360 test pattern into a temporary folder. open() posts
 * it as a sticky LocalMedia list over EventBus and builds the activity. probe() reads width,
 * height or duration back from the output files. The tests move the quality SeekBar through
 * release(), click resolution and format choices, and check the presenter's bit rates, the
 * estimate text, and the files in ImageSaver's save path. Compression runs off the main thread, so
 * waitFor sleeps and idles the looper until a condition holds; close() tears the activity down
 * after each test.
 */
package com.selneto.compressmaster

import android.media.MediaMetadataRetriever
import android.os.Looper
import android.widget.SeekBar
import com.luck.picture.lib.entity.LocalMedia
import com.selneto.compressmaster.view.dialog.bottomDialog.BottomDialogFragment
import com.selneto.compressmaster.view.player.PlayerActivity
import com.selneto.compressmaster.view.videoCompress.VideoCompressActivity
import image.ImageSaver
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import videocompress.VideoCompressPresenter
import java.io.File
import java.time.Duration

/** Video compress screen: bit rate and estimate, FFmpeg compress and preview. */
@RunWith(RobolectricTestRunner::class)
class VideoCompressTest {
    /**
     * Gives each test a fresh directory for its clips, removed after the test.
     */
    @get:Rule
    val tmp = TemporaryFolder()
    private var controller: ActivityController<VideoCompressActivity>? = null

    @After
    fun close() {
        // Does nothing when the test never opened the activity.
        controller?.pause()?.stop()?.destroy()
    }

    @Test
    fun compressesAtLowerResolutionAndQuality_intoASmallerFileOfTheNewSize() {
        val clip = clip()
        val activity = open(clip)
        activity.resolutionRatioGroup.getChildAt(5).performClick() // 240P: 426x240
        // 80 sits toward the low-quality end: progress 0 keeps the full bit rate and 100 gives a
        // tenth of it.
        release(activity.progressSeekBar, 80)
        activity.exportFormatGroup.getChildAt(1).performClick() // MP4
        activity.saveButton.performClick()
        // A resumed BottomDialogFragment is taken as the sign that the compress run has finished;
        // waitFor gives up after 60 s.
        waitFor { activity.supportFragmentManager.fragments.any { it is BottomDialogFragment && it.isResumed } }

        // single() fails if the save folder holds any file besides the output.
        val out = File(ImageSaver.getSavePath(activity)).listFiles()!!.single()
        assertTrue(out.name.endsWith(".mp4"))
        // With csv=p=0, ffprobe prints the width and height as "426,240".
        assertEquals("426,240", probe(out.path, "stream=width,height"))
        assertTrue("${out.length()} < ${File(clip).length()}", out.length() < File(clip).length())
    }

    @Test
    fun preview_cutsTheClipAndPlaysTheCutFile() {
        val activity = open(clip())
        activity.toolbarRightImage.performClick()
        // peekNextStartedActivity leaves the intent queued, so nextStartedActivity below still
        // returns it.
        waitFor { shadowOf(activity).peekNextStartedActivity() != null }

        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(PlayerActivity::class.java.name, intent.component!!.className)
        val cut = File(intent.getStringExtra("videoUrl")!!)
        assertEquals(File(ImageSaver.getSavePath(activity)), cut.parentFile)
        // The 0.2 s tolerance absorbs the frame and container rounding in ffprobe's duration.
        assertEquals(3.0, probe(cut.path, "format=duration").toDouble(), 0.2)
    }

    @Test
    fun bitRateRunsFromFullToATenth_scaledByResolution_andGivesTheEstimate() {
        val activity = open(clip())
        val presenter = activity.presenter as VideoCompressPresenter
        val original = presenter.originalBitRate
        // originalBitRate is in kbps, the same unit as the 2000 from the file metadata.
        assertTrue(original > 0f) // the video stream's rate, read by ffprobe
        // the file's overall rate is 2000 kbps: the estimate adds (2000 - original) to the target rate over 3 s
        fun estimate(target: Float) = "Estimated size: ${((2000 - original + target) * 3 / 8).toInt()}.0KB"

        release(activity.progressSeekBar, 0)
        assertEquals(original, presenter.targetBitRate, 0.01f)
        // At progress 0 the target equals the original, so the estimate is (2000 - original +
        // original) * 3 / 8 = 750 KB whatever the stream rate is.
        assertEquals("Estimated size: 750.0KB", activity.estimationText.text.toString())
        release(activity.progressSeekBar, 100)
        assertEquals(original * 0.1f, presenter.targetBitRate, 0.01f)
        assertEquals(estimate(presenter.targetBitRate), activity.estimationText.text.toString())

        activity.resolutionRatioGroup.getChildAt(5).performClick() // 426 wide of 640
        release(activity.progressSeekBar, 0)
        // At 240P the full rate is scaled by width: an original of 1000 gives 1000 * 426 / 640 ≈
        // 665.6.
        assertEquals(original * 426 / 640, presenter.targetBitRate, 0.01f)
        assertEquals(estimate(presenter.targetBitRate), activity.estimationText.text.toString())
    }

    @Test
    fun aStreamWithNoBitRateOfItsOwn_takesTheFileAverage() {
        val clip = clip("clip.mkv") // Matroska gives its streams no bit rate
        val activity = open(clip)
        // Bytes times 8 over 3000 ms gives kbps: a 300000-byte file gives 800.
        assertEquals(File(clip).length() * 8f / 3000, (activity.presenter as VideoCompressPresenter).originalBitRate, 0.01f)
    }

    private fun open(path: String): VideoCompressActivity {
        val media = LocalMedia.generateLocalMedia(RuntimeEnvironment.getApplication(), path)
        // Robolectric reads no video header: set what the picker would have found
        media.width = 640
        media.height = 360
        media.duration = 3000
        media.mimeType = "video/mp4"
        media.size = File(path).length()
        media.realPath = path
        // 2000000 bit/s is the 2000 kbps overall file rate the estimate formula uses.
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_BITRATE, "2000000")
        // as MainPresenter.navigateToCompress hands the picked video on
        EventBus.getDefault().postSticky(arrayListOf(media))
        controller = Robolectric.buildActivity(VideoCompressActivity::class.java).setup()
        idle()
        return controller!!.get()
    }

    /** Sets the quality bar and lets go of it. */
    private fun release(bar: SeekBar, progress: Int) {
        bar.progress = progress
        // Only the stop-tracking callback is invoked: the test treats lifting the finger, not the
        // progress change, as what updates the rate and estimate.
        shadowOf(bar).onSeekBarChangeListener.onStopTrackingTouch(bar)
    }

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 60_000
        // The deadline is checked before each round, and each round sleeps before idling and
        // testing the condition.
        do {
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(50)
            idle()
        } while (!condition())
    }

    /**
     * idleFor advances the main looper clock by one second, so tasks posted with delays up to that
     * long also run.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    private fun clip(name: String = "clip.mp4"): String {
        val file = File(tmp.root, name)
        // lavfi's testsrc generates the 3-second 640x360 pattern at 25 fps, encoded with libx264,
        // so the ffmpeg build must include that encoder.
        run("ffmpeg", "-v", "error", "-f", "lavfi", "-i", "testsrc=duration=3:size=640x360:rate=25", "-c:v", "libx264", file.path)
        return file.path
    }

    private fun probe(path: String, entries: String) =
        run("ffprobe", "-v", "error", "-select_streams", "v:0", "-show_entries", entries, "-of", "csv=p=0", path).trim()

    private fun run(vararg command: String): String {
        // stderr is merged into stdout so the check message carries ffmpeg's errors. The output is
        // read to the end before waitFor, so the process cannot block on a full pipe.
        val process = ProcessBuilder(*command).redirectErrorStream(true).start()
        val out = process.inputStream.bufferedReader().readText()
        check(process.waitFor() == 0) { out }
        return out
    }
}
