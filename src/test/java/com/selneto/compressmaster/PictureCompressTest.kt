/*
 * Drives PictureCompressActivity under Robolectric with real JPEGs made by ffmpeg in a temporary
 * folder. Sliders, format and size inputs set each picture's output, the action button writes the
 * outputs into the presenter's folder, and ffprobe reads their sizes back. open posts the picture
 * list as a sticky EventBus event before building the activity, which reads it when created. The
 * one controller is torn down after each test, and each wait step idles the main looper one second
 * ahead so delayed and background work can finish.
 */
package com.selneto.compressmaster

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcel
import android.os.Environment
import android.os.Looper
import com.luck.picture.lib.entity.LocalMedia
import com.selneto.compressmaster.bean.PictureBean
import com.selneto.compressmaster.view.dialog.bottomDialog.BottomDialogFragment
import com.selneto.compressmaster.view.pictureCompress.PictureCompressActivity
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
import org.robolectric.shadows.ShadowMediaScannerConnection
import ui.compress.PictureCompressPresenter
import java.io.File
import java.time.Duration

/** Picture compress screen: sizes, estimate, FFmpeg run, save to album and share. */
@RunWith(RobolectricTestRunner::class)
class PictureCompressTest {
    /**
     * Holds the source pictures; JUnit deletes it after each test.
     */
    @get:Rule
    val tmp = TemporaryFolder()
    /**
     * Replaced when a test recreates the activity; close() tears down whichever is current, and
     * null means nothing to tear down.
     */
    private var controller: ActivityController<PictureCompressActivity>? = null

    @After
    fun close() {
        controller?.pause()?.stop()?.destroy()
    }

    @Test
    fun compressesBothPicturesAtTheirSetSizes_thenSavesToAlbumAndShares() {
        // A landscape and a portrait source let ratio handling be checked both ways.
        val activity = open(jpeg("land.jpg", 400, 300), jpeg("port.jpg", 300, 400))
        // picture 1: scale slider released at 50 %
        release(activity.getScaleSeekBar(), 50)
        // 50 % of 400x300 is 200x150.
        assertEquals("Output size: 200x150", activity.getStatusText().text.toString())
        // picture 2: custom size, ratio not kept, exported as png
        activity.getPictureBanner().setCurrentItem(1, true)
        idle()
        // Child 1 picks png and custom size; the switch turns keep-ratio off, since with it on
        // width 120 on a 300x400 picture would give height 160, not 100.
        activity.getFormatGroup().getChildAt(1).performClick()
        activity.getModeGroup().getChildAt(1).performClick()
        activity.getKeepScaleSwitch().performClick()
        activity.getWidthInput().setText("120")
        activity.getHeightInput().setText("100")
        assertEquals("Output size: 120x100", activity.getStatusText().text.toString())

        // mFileDirName is the folder the presenter writes outputs to.
        val outDir = File((activity.presenter as PictureCompressPresenter).mFileDirName)
        val outputs = compress(activity, outDir)
        // Sorted by name, the outputs must be a 200x150 jpg and a 120x100 png, sizes as ffprobe
        // prints them.
        assertEquals(listOf("jpg 200,150", "png 120,100"), outputs.map { "${it.extension} ${probeSize(it)}" })

        // save to album: both outputs copied into DCIM and scanned
        dialog(activity).textClick1.performClick()
        // The album folder is DCIM under the external storage root.
        val dcim = File(Environment.getExternalStorageDirectory(), "DCIM")
        for (f in outputs) {
            val copy = File(dcim, f.name)
            assertEquals(f.readBytes().toList(), copy.readBytes().toList())
            assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(copy.absolutePath))
        }

        // a second run empties the folder first, then share sends both files
        val again = compress(activity, outDir)
        // textClick2 shares, through a chooser wrapping ACTION_SEND_MULTIPLE.
        dialog(activity).textClick2.performClick()
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.action)
        val uris = send.getParcelableArrayListExtra<Uri>(Intent.EXTRA_STREAM)!!
        // The URIs' last segments, sorted, equal the second run's file names, so the share carries
        // exactly the new outputs.
        assertEquals(again.map { it.name }, uris.map { it.lastPathSegment }.sorted())
        uris.forEach { assertEquals("com.selneto.compressmaster.fileprovider", it.authority) }
    }

    @Test
    fun keptRatioTurnsTypedWidthIntoHeight_forLandscapeAndPortrait() {
        val activity = open(jpeg("land.jpg", 400, 300), jpeg("port.jpg", 300, 400))
        for ((page, expected) in listOf("200" to "150", "150" to "200").withIndex()) {
            activity.getPictureBanner().setCurrentItem(page, true)
            idle()
            activity.getModeGroup().getChildAt(1).performClick()
            // The width field is focused before typing, as a user's edit would be.
            activity.getWidthInput().requestFocus()
            activity.getWidthInput().setText(expected.first)
            // Width 200 on 400x300 gives height 150; width 150 on 300x400 gives 200.
            assertEquals(expected.second, activity.getHeightInput().text.toString())
            assertEquals("Output size: ${expected.first}x${expected.second}", activity.getStatusText().text.toString())
        }
    }

    @Test
    fun estimateDividesByPixelScale_andByThreeInsteadOfEightBelowQuality30() {
        val path = jpeg("land.jpg", 400, 300)
        val size = File(path).length().toDouble()
        val activity = open(path)
        release(activity.getScaleSeekBar(), 50) // a quarter of the pixels
        release(activity.getQualitySeekBar(), 30)
        // At quality 30 the estimate is size / 4 * 0.8 / 8; a 4000-byte source gives 1000 * 0.8 /
        // 8 = 100 bytes.
        assertBytes(size / 4 * 0.8 / 8, activity.getEstimatedSizeText().text.toString())
        release(activity.getQualitySeekBar(), 29)
        // At 29 the factor is 0.81 and the divisor 3; the same 4000-byte source gives 1000 * 0.81
        // / 3 = 270 bytes.
        assertBytes(size / 4 * 0.81 / 3, activity.getEstimatedSizeText().text.toString())
        // a target of 5000x5000, far above the original: the pixel ratio is under 0.005
        activity.getModeGroup().getChildAt(1).performClick()
        activity.getKeepScaleSwitch().performClick()
        activity.getWidthInput().setText("5000")
        activity.getHeightInput().setText("5000")
        idle()
        // 5000x5000 over 400x300 is 25,000,000 / 120,000, about 208 times the pixels; quality is
        // still 29, so 0.81 and 3 apply.
        assertBytes(size * 25_000_000 / 120_000 * 0.81 / 3, activity.getEstimatedSizeText().text.toString())
    }

    @Test
    fun restoredAfterProcessDeath_keepsListPositionFolderAndRatio() {
        val first = open(jpeg("land.jpg", 400, 300), jpeg("port.jpg", 300, 400))
        first.getPictureBanner().setCurrentItem(1, true)
        idle()
        // The output folder is recorded to check that it survives recreation.
        val folder = (first.presenter as PictureCompressPresenter).mFileDirName
        val saved = Bundle()
        // saveInstanceState fills the bundle before teardown; the controller is cleared so close()
        // does not destroy the old one again.
        controller!!.pause().saveInstanceState(saved).stop().destroy()
        controller = null
        // the saved state crosses a parcel, as after process death
        val parcel = Parcel.obtain()
        saved.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        // The class loader is set so PictureBean values in the bundle can be read back from the
        // parcel.
        val state = Bundle.CREATOR.createFromParcel(parcel).apply { classLoader = PictureBean::class.java.classLoader }
        // setup(state) hands the bundle to the new activity as its saved state.
        controller = Robolectric.buildActivity(PictureCompressActivity::class.java).setup(state)
        idle()
        val activity = controller!!.get()
        val presenter = activity.presenter as PictureCompressPresenter
        // Position 1 and both pictures survive.
        assertEquals(listOf(1, 2), listOf(presenter.position, presenter.bannerList.size))
        assertEquals(folder, presenter.mFileDirName)
        activity.getModeGroup().getChildAt(1).performClick()
        activity.getWidthInput().requestFocus()
        activity.getWidthInput().setText("150")
        // On the restored portrait page width 150 still gives 200, so the 300x400 ratio came back
        // too.
        assertEquals("200", activity.getHeightInput().text.toString())
    }

    private fun open(vararg paths: String): PictureCompressActivity {
        val context = RuntimeEnvironment.getApplication()
        // as MainPresenter.navigateToCompress hands the picked pictures on
        EventBus.getDefault().postSticky(ArrayList(paths.map { LocalMedia.generateLocalMedia(context, it) }))
        // Built after the sticky post so the activity finds the list when created.
        controller = Robolectric.buildActivity(PictureCompressActivity::class.java).setup()
        idle()
        return controller!!.get()
    }

    /** Sets the slider and lets go of it, as a drag ending at [progress] does. */
    private fun release(bar: android.widget.SeekBar, progress: Int) {
        bar.progress = progress
        // Calls the listener's onStopTrackingTouch by hand, since setting progress does not
        // simulate a touch ending.
        shadowOf(bar).onSeekBarChangeListener.onStopTrackingTouch(bar)
        idle()
    }

    /** Clicks the save button and waits for the success dialog; returns the outputs by name. */
    private fun compress(activity: PictureCompressActivity, outDir: File): List<File> {
        activity.getActionButton().performClick()
        // Waits up to a minute for a resumed bottom dialog, the sign that compression has
        // finished.
        waitFor { activity.supportFragmentManager.fragments.any { it is BottomDialogFragment && it.isResumed } }
        // Exactly two files are expected, so a leftover file from an earlier run would fail here.
        return outDir.listFiles()!!.sortedBy { it.name }.also { assertEquals(2, it.size) }
    }

    /**
     * The last resumed one, so a dialog from an earlier run is not clicked.
     */
    private fun dialog(activity: PictureCompressActivity) =
        activity.supportFragmentManager.fragments.filterIsInstance<BottomDialogFragment>().last { it.isResumed }

    /**
     * Sleeps, idles and then checks, failing with check's IllegalStateException after 60 seconds.
     */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 60_000
        do {
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(50)
            idle()
        } while (!condition())
    }

    /**
     * idleFor moves the looper clock a second ahead, so posts delayed up to a second also run.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    /** "Estimated size: 1.50KB" or "...: 900B", within the rounding of the two shown decimals. */
    private fun assertBytes(expected: Double, text: String) {
        val shown = text.substringAfter(": ")
        // For example 1.50KB is 1536 bytes; the 8-byte tolerance covers two-decimal rounding in
        // KB, up to about 5 bytes.
        val bytes = if (shown.endsWith("KB")) shown.removeSuffix("KB").toDouble() * 1024 else shown.removeSuffix("B").toDouble()
        assertTrue("$text, expected about $expected bytes", Math.abs(bytes - expected) < 8)
    }

    private fun jpeg(name: String, width: Int, height: Int): String {
        val file = File(tmp.root, name)
        // A single frame of ffmpeg's test pattern at the asked size.
        run("ffmpeg", "-v", "error", "-f", "lavfi", "-i", "testsrc=size=${width}x$height", "-frames:v", "1", file.path)
        return file.path
    }

    /**
     * csv=p=0 prints width and height only, for example 200,150.
     */
    private fun probeSize(file: File) =
        run("ffprobe", "-v", "error", "-show_entries", "stream=width,height", "-of", "csv=p=0", file.path).trim()

    private fun run(vararg command: String): String {
        // Stderr is merged into the output that is read, so a failing command's messages end up in
        // the check message.
        val process = ProcessBuilder(*command).redirectErrorStream(true).start()
        val out = process.inputStream.bufferedReader().readText()
        check(process.waitFor() == 0) { out }
        return out
    }
}
