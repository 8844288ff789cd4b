/*
 * Drives MainActivity under Robolectric through startup, privacy consent, the update check against
 * a local MockWebServer, picture picking with permissions, shares forwarded by
 * ReceiveDataActivity, and the crash log. Consent is kept in the unisapps_sp preferences, so
 * calling agree() before start() skips the consent dialog. Work also runs on other threads, so
 * tests wait by idling the main looper in a polling loop; pictures and clips are made by an
 * external ffmpeg. Most tests end with assertExitAsked, which waits for the exit.status property
 * ExitTrap sets when System.exit is asked for.
 */
package com.selneto.compressmaster

import android.Manifest
import android.app.Activity
import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.FileProvider
import app.core.UpdateInfo
import app.main.MainPresenter
import com.luck.picture.lib.entity.LocalMedia
import com.selneto.compressmaster.view.dialog.bottomDialog.BottomDialogFragment
import com.selneto.compressmaster.view.dialog.tip.TipFragment
import com.selneto.compressmaster.view.main.MainActivity
import com.selneto.compressmaster.view.pictureCompress.PictureCompressActivity
import com.selneto.compressmaster.view.receiveData.ReceiveDataActivity
import com.selneto.compressmaster.view.videoCompress.VideoCompressActivity
import image.ImageSaver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowToast
import java.io.File

/** Start, consent, update check, picking, shares, crash log. */
@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    private val app: Context = RuntimeEnvironment.getApplication()
    /**
     * The same preferences file the app uses; tests write isAgreePrivacyPolicy here directly and
     * read updateCode and updateVersion back.
     */
    private val prefs = app.getSharedPreferences("unisapps_sp", Context.MODE_PRIVATE)
    /**
     * Only serve() creates it, so tests that never call serve() leave it null and stopServer does
     * nothing.
     */
    private var server: MockWebServer? = null
    /**
     * Volatile because the server's dispatcher reads it on its own thread while the test thread
     * swaps in new replies; it starts as a 404.
     */
    @Volatile private var answer = MockResponse().setResponseCode(404)

    @Before
    fun setUp() {
        // ExitTrap stores the status in a system property that outlives a test, so it is cleared
        // so assertExitAsked sees only this test's exit.
        System.clearProperty("exit.status")
        // FileProvider keeps the roots of the first test's folders in a static cache
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()
    }

    @After
    fun stopServer() {
        // Shuts down the server bound to port 18080, so the next test's serve() can bind that port
        // again.
        server?.shutdown()
    }

    @Test
    fun startInstallsCrashHandlerAppliesThemeAndAsksConsent() {
        // This runs before start(), so the crash handler is already installed before MainActivity
        // is built; it is checked by class name only.
        assertEquals("app.core.CrashHandler", Thread.getDefaultUncaughtExceptionHandler()!!.javaClass.name)
        // nothing stored: theme "2" (light)
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode())
        // Without agree() the consent dialog, type "0", appears; its title identifies it.
        val main = start()
        assertEquals(app.getString(R.string.privacy_policy_round_child_two), tipDialog(main, "0").textTitle.text.toString())
        assertExitAsked()
    }

    @Test
    fun consentDeclineThenAgree() {
        serve()
        val main = start()
        // button1 declines: a toast asks the user to read and agree, nothing is stored and the
        // dialog closes.
        tipDialog(main, "0").button1.performClick()
        idle()
        assertEquals(app.getString(R.string.read_and_agree_privacy), toastText())
        assertFalse(prefs.getBoolean("isAgreePrivacyPolicy", false))
        assertTrue(tipDialogs(main).isEmpty())
        // every entry asks again while not agreed, and opens nothing
        main.getRelativeImg().performClick()
        idle()
        // Exactly one consent dialog is back, and no picker was started for a result.
        assertEquals(1, tipDialogs(main).size)
        assertNull(shadowOf(main).nextStartedActivityForResult)
        // button2 agrees and stores the flag.
        tipDialog(main, "0").button2.performClick()
        idle()
        assertTrue(prefs.getBoolean("isAgreePrivacyPolicy", false))
        // agreeing runs the update check
        waitUntil { server!!.requestCount == 1 }
        assertExitAsked()
    }

    @Test
    fun updateCheck() {
        agree()
        serve()
        // The 500 reply carries a code-2 body that must be ignored: no updateCode is stored and no
        // dialog shows.
        answer = MockResponse().setResponseCode(500).setBody(config(2))
        val main = start()
        waitUntil { server!!.requestCount == 1 }
        // Gives a late reply a second and a half to land before checking that nothing was stored.
        waitFor(1500)
        assertFalse(prefs.contains("updateCode"))
        assertTrue(tipDialogs(main).isEmpty())

        // The presenter is cast to call syncUpdateConfig directly for each later reply, without
        // restarting the activity.
        val presenter = main.presenter as MainPresenter
        answer = MockResponse().setBody(config(1))
        sync(presenter)
        // Code 1 is stored, yet no update dialog appears, while code 2 below shows one.
        assertEquals(1, prefs.getInt("updateCode", 0))
        assertTrue(tipDialogs(main).isEmpty())
        // a reply with some fields missing keeps their stored values
        answer = MockResponse().setBody("""{"update":{"version":"2.0.1"}}""")
        // getConfig(false) fetches through UpdateInfo directly; the reply has only a version, so
        // updateCode stays 1.
        UpdateInfo().getConfig(false)
        assertEquals("2.0.1", prefs.getString("updateVersion", null))
        assertEquals(1, prefs.getInt("updateCode", 0))

        // A forced code-2 update shows a type "1" dialog with the version and description.
        answer = MockResponse().setBody(config(2, force = true))
        sync(presenter)
        val dialog = tipDialog(main, "1")
        assertTrue(dialog.textContent.text.contains("2.0.0"))
        assertTrue(dialog.textContent.text.contains("new things"))
        // button1 is hidden, so the forced update cannot be dismissed; button2 opens the market
        // page for this package.
        assertEquals(android.view.View.GONE, dialog.button1.visibility)
        dialog.button2.performClick()
        val store = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("market://details?id=${app.packageName}", store.dataString)
        assertExitAsked()
    }

    @Test
    fun pickTwoPicturesOpensPictureCompress() {
        agree()
        val main = start()
        // Both media permissions are requested together on the first click.
        val perms = arrayOf(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
        // denied -> the missing-permission message
        main.getRelativeImg().performClick()
        idle()
        val request = shadowOf(main).lastRequestedPermission
        assertEquals(perms.toList(), request.requestedPermissions.toList())
        // The result is delivered by hand with both denied, which the app answers with the
        // missing-permissions toast.
        main.onRequestPermissionsResult(request.requestCode, perms, intArrayOf(PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED))
        idle()
        assertEquals(app.getString(R.string.missing_permissions), toastText())

        // With both granted, the same click goes straight to the ACTION_GET_CONTENT picker for
        // images.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*perms)
        main.getRelativeImg().performClick()
        idle()
        val picker = shadowOf(main).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_GET_CONTENT, picker.action)
        assertEquals("image/*", picker.type)
        val files = listOf(jpeg("a.jpg"), jpeg("b.jpg"))
        val result = Intent()
        // Two picked pictures arrive as ClipData items rather than a single data URI.
        result.clipData = ClipData.newRawUri("", contentUri(files[0])).apply { addItem(ClipData.Item(contentUri(files[1]))) }
        // Clears intents already started, so the poll below sees only what the result triggers.
        shadowOf(main).clearNextStartedActivities()
        shadowOf(main).receiveResult(picker, Activity.RESULT_OK, result)
        assertCompressStarted(main, PictureCompressActivity::class.java, files)
        assertExitAsked()
    }

    @Test
    fun sharesReachTheirScreens() {
        agree()
        val image = jpeg("shared.jpg")
        // A one-second 160x120 H.264 test clip, shared below by file URI rather than content URI.
        val video = File(app.filesDir, "clip.mp4")
        ffmpeg("-f", "lavfi", "-i", "testsrc=duration=1:size=160x120:rate=25", "-c:v", "libx264", video.path)

        // The intent ReceiveDataActivity forwards starts MainActivity; a single shared image goes
        // straight to picture compress, and its copy need not be in the save folder.
        val controller = Robolectric.buildActivity(MainActivity::class.java, share(Intent.ACTION_SEND, "image/jpeg", contentUri(image))).setup()
        val main = controller.get()
        assertCompressStarted(main, PictureCompressActivity::class.java, listOf(image), saved = false)

        // newIntent reuses the running MainActivity for each further share.
        controller.newIntent(share(Intent.ACTION_SEND, "video/mp4", Uri.fromFile(video)))
        assertCompressStarted(main, VideoCompressActivity::class.java, listOf(video), saved = false)

        // A PDF type is refused with a toast and starts nothing.
        controller.newIntent(share(Intent.ACTION_SEND, "application/pdf", Uri.fromFile(image)))
        idle()
        assertEquals(app.getString(R.string.compress_toast_3), toastText())
        assertNull(shadowOf(main).nextStartedActivity)

        val two = listOf(jpeg("c.jpg"), jpeg("d.jpg"))
        controller.newIntent(share(Intent.ACTION_SEND_MULTIPLE, "image/*", *two.map { contentUri(it) }.toTypedArray()))
        var bottom: BottomDialogFragment? = null
        waitUntil { bottom = main.supportFragmentManager.fragments.filterIsInstance<BottomDialogFragment>().lastOrNull(); bottom != null }
        // Several images first open a bottom choice dialog; textClick1 leads to picture compress
        // with copies in the save folder.
        bottom!!.textClick1.performClick()
        assertCompressStarted(main, PictureCompressActivity::class.java, two)
        assertExitAsked()
    }

    @Test
    fun crashWritesLog() {
        // Marks external storage mounted so getExternalFilesDir returns a folder for the ErrorBug
        // logs.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        val dir = app.getExternalFilesDir("ErrorBug")!!
        // Old logs are removed so that single() below finds only this crash's file.
        dir.listFiles()?.forEach { it.delete() }
        // a real uncaught exception on its own thread; with no previous handler the exit is trapped there
        Thread { throw IllegalStateException("crash for the log") }.start()
        waitUntil { dir.listFiles()?.firstOrNull()?.readText()?.contains("crash for the log") == true }
        val log = dir.listFiles()!!.single().readText()
        // The log carries an app version line and the exception's class name.
        assertTrue(log.contains("App Version: 1.0_1"))
        assertTrue(log.contains("java.lang.IllegalStateException"))
    }

    /** Hands the share to ReceiveDataActivity and returns what it forwards to the main screen. */
    private fun share(action: String, type: String, vararg uris: Uri): Intent {
        val intent = Intent(action).setType(type)
        // One URI goes as a single EXTRA_STREAM and several as a parcelable ArrayList, matching
        // SEND and SEND_MULTIPLE.
        if (uris.size == 1) intent.putExtra(Intent.EXTRA_STREAM, uris[0])
        else intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, ArrayList(uris.toList()))
        val receiver = Robolectric.buildActivity(ReceiveDataActivity::class.java, intent).setup().get()
        // ReceiveDataActivity finishes at once after forwarding, so only the intent it started
        // matters.
        assertTrue(receiver.isFinishing)
        val forwarded = shadowOf(receiver).nextStartedActivity
        assertEquals(MainActivity::class.java.name, forwarded.component!!.className)
        return forwarded
    }

    /** The list reaches [screen] as readable copies (in the save folder when [saved]). */
    private fun assertCompressStarted(main: MainActivity, screen: Class<*>, sources: List<File>, saved: Boolean = true) {
        var started: Intent? = null
        // The screen may start only after work the main looper alone does not finish, so this
        // polls rather than reading once.
        waitUntil { started = shadowOf(main).nextStartedActivity; started != null }
        assertEquals(screen.name, started!!.component!!.className)
        @Suppress("UNCHECKED_CAST")
        val list = EventBus.getDefault().removeStickyEvent(ArrayList::class.java) as ArrayList<LocalMedia>
        assertEquals(sources.size, list.size)
        val saveDir = ImageSaver.getSavePath(app)
        // Each media's realPath must hold the same bytes as its source, in the same order; with
        // saved it must also sit directly in ImageSaver's save folder.
        for ((media, source) in list.zip(sources)) {
            if (saved) assertEquals(File(saveDir).path, File(media.realPath).parent)
            assertTrue(File(media.realPath).readBytes().contentEquals(source.readBytes()))
        }
    }

    private fun start(): MainActivity {
        // setup() takes the activity through create, start and resume; idling then runs what those
        // posted.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        return main
    }

    /**
     * commit writes at once, so the flag is stored before start() reads it.
     */
    private fun agree() = prefs.edit().putBoolean("isAgreePrivacyPolicy", true).commit()

    private fun serve() {
        server = MockWebServer().apply {
            // Only the update config path gets the current answer and every other path gets 404;
            // since requestCount is awaited, the app's update request must reach this fixed port
            // 18080.
            dispatcher = object : Dispatcher() {
                override fun dispatch(request: RecordedRequest): MockResponse =
                    if (request.path == "/compress/update_config.json") answer else MockResponse().setResponseCode(404)
            }
            start(18080)
        }
    }

    /**
     * For example config(2, force = true) gives code 2, version 2.0.0, isForceUpgrade true and
     * "new things" as both descriptions.
     */
    private fun config(code: Int, force: Boolean = false) =
        """{"update":{"code":$code,"version":"2.0.0","isForceUpgrade":$force,"desc":{"cn":"new things","en":"new things"}}}"""

    private fun sync(presenter: MainPresenter) {
        // Launched on Dispatchers.Main, which runs on the main looper here; waitUntil idles the
        // looper until the job completes.
        val job = CoroutineScope(Dispatchers.Main).launch { presenter.syncUpdateConfig() }
        waitUntil { job.isCompleted }
    }

    private fun tipDialogs(main: MainActivity) = main.supportFragmentManager.fragments.filterIsInstance<TipFragment>()

    private fun tipDialog(main: MainActivity, type: String): TipFragment {
        var dialog: TipFragment? = null
        waitUntil {
            // The dialog type is read from the presenter's bean; in these tests "0" is the consent
            // dialog and "1" the update dialog.
            dialog = tipDialogs(main).lastOrNull { (it.presenter as tip.TipPresenter).mTipDialogBean.type == type }
            dialog != null
        }
        return dialog!!
    }

    private fun toastText(): String =
        ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.textView).text.toString()

    private fun jpeg(name: String): File {
        // Writes a one-frame 64x48 test picture under filesDir/src, from where contentUri maps it
        // through the FileProvider.
        val file = File(File(app.filesDir, "src").apply { mkdirs() }, name)
        ffmpeg("-f", "lavfi", "-i", "testsrc=size=64x48", "-frames:v", "1", file.path)
        return file
    }

    private fun contentUri(file: File): Uri = FileProvider.getUriForFile(app, "${app.packageName}.fileprovider", file)

    private fun ffmpeg(vararg args: String) {
        // -y overwrites earlier output, -v error keeps the log short and inheritIO shows ffmpeg's
        // errors in the test output; a nonzero exit fails the test.
        val process = ProcessBuilder("ffmpeg", "-y", "-v", "error", *args).inheritIO().start()
        assertEquals(0, process.waitFor())
    }

    private fun assertExitAsked() {
        // Waits up to five seconds; ExitTrap sets exit.status and then parks the thread that asked
        // to exit.
        waitUntil(5000) { System.getProperty("exit.status") != null }
    }

    /**
     * Runs the tasks queued on the paused main looper that are due now.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Idles for a wall-clock period so replies from other threads can post their work.
     */
    private fun waitFor(ms: Long) {
        val end = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < end) { idle(); Thread.sleep(20) }
    }

    /**
     * Checks the condition after each idle, sleeps 20 ms between tries so other threads progress,
     * and fails with "timed out" once the deadline, ten seconds by default, has passed.
     */
    private fun waitUntil(timeout: Long = 10000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeout
        while (true) {
            idle()
            if (condition()) return
            assertTrue("timed out", System.currentTimeMillis() < end)
            Thread.sleep(20)
        }
    }
}
