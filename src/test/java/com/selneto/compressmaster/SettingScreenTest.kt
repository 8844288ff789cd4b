/*
 * Robolectric tests of the SettingActivity rows and of WebViewActivity. Each test builds a fresh
 * activity through start(), clicks a row, and checks what follows: stored preferences, night mode,
 * the save folder and its size text, started intents, and toasts. The theme test goes through the
 * BottomDialogFragment that the theme row opens, then reruns MyApplication.onCreate to show the
 * stored mode is applied at startup. Colours are checked by luminance ranges rather than exact
 * values. idle() runs pending main-looper work, and waitUntil polls for results that need more
 * than one pass.
 */
package com.selneto.compressmaster

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import com.selneto.compressmaster.view.dialog.bottomDialog.BottomDialogFragment
import com.selneto.compressmaster.view.setting.SettingActivity
import com.selneto.compressmaster.view.web.WebViewActivity
import image.ImageSaver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.File

/** The settings rows and the web page screen. */
@RunWith(RobolectricTestRunner::class)
class SettingScreenTest {
    /**
     * The application context, shared by every test for preferences, strings and the save path.
     */
    private val app: Context = RuntimeEnvironment.getApplication()
    /**
     * The same preferences file the app writes its theme choice to, read back after the choice is
     * made.
     */
    private val prefs = app.getSharedPreferences("unisapps_sp", Context.MODE_PRIVATE)

    @Test
    fun themeChoiceIsStoredAndAppliedAtNextStart() {
        // chooseTheme opens its own SettingActivity, so the colours are checked on a later,
        // separate screen.
        chooseTheme { it.textClick2 }
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        // This option is stored as the string "1" under themeMode.
        assertEquals("1", prefs.getString("themeMode", null))
        // a screen opened next has a dark window and light row text
        assertColours(start(), dark = true)
        // the next start reads the stored mode
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        (app as MyApplication).onCreate()
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        // Light mode brings the light colours back
        chooseTheme { it.textClick3 }
        assertColours(start(), dark = false)
    }

    @Test
    fun clearingEmptiesSaveFolderAndSizeText() {
        // 2048 bytes is written into the save folder, so the row below should read "2.00KB", that
        // is 2048 / 1024 shown with two decimals.
        val saved = File(ImageSaver.getSavePath(app), "old.jpg")
        saved.writeBytes(ByteArray(2048))
        val setting = start()
        assertEquals("2.00KB", setting.cacheSizeView.text.toString())
        setting.cacheItem.performClick()
        // Polls, idling the looper on each round, instead of assuming a single idle() after the
        // click has emptied the text.
        waitUntil { setting.cacheSizeView.text.isEmpty() }
        assertTrue(File(ImageSaver.getSavePath(app)).list()!!.isEmpty())
        assertEquals(app.getString(R.string.clear_cache_toast), toastText())
    }

    @Test
    fun rateShareAndVersionRows() {
        val setting = start()
        setting.gradeItem.performClick()
        // nextStartedActivity removes the intent it returns, so the next call sees only the share
        // intent.
        val store = shadowOf(setting).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("market://details?id=${app.packageName}", store.dataString)

        setting.shareItem.performClick()
        val share = shadowOf(setting).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, share.action)
        assertEquals("text/plain", share.type)
        assertEquals("http://www.appstudio.example", share.getStringExtra(Intent.EXTRA_TEXT))

        setting.versionItem.performClick()
        assertEquals("v 1.0", toastText())
    }

    @Test
    fun privacyRowOpensWebPage() {
        val setting = start()
        setting.privacyItem.performClick()
        val intent = shadowOf(setting).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, intent.component!!.className)
        // Built from the exact intent the privacy row started, so whatever extras the row put on
        // it reach the web screen.
        val web = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()
        assertEquals(
            "http://privacy.appstudio.example/compress/compress_android_privacy.html",
            shadowOf(web.binding.myWebView).lastLoadedUrl
        )
        assertEquals(app.getString(R.string.privacy_statement), web.baseBinding.titleText.text.toString())
        // The back image in the base title bar finishes the web screen.
        web.baseBinding.imageView.performClick()
        assertTrue(web.isFinishing)
    }

    private fun start(): SettingActivity {
        val setting = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        idle()
        return setting
    }

    private fun chooseTheme(option: (BottomDialogFragment) -> View) {
        val setting = start()
        setting.themeItem.performClick()
        idle()
        // Idling after the row click commits the dialog; single() then requires exactly one
        // BottomDialogFragment, and the idle that follows applies the choice.
        option(setting.supportFragmentManager.fragments.filterIsInstance<BottomDialogFragment>().single()).performClick()
        idle()
    }

    private fun assertColours(setting: SettingActivity, dark: Boolean) {
        // The cast throws unless the window background is a plain ColorDrawable.
        val window = Color.luminance((setting.window.decorView.background as ColorDrawable).color)
        // Child 1 of the theme row is taken to be its label.
        val rowText = Color.luminance((setting.themeItem.getChildAt(1) as TextView).currentTextColor)
        // Dark expects window luminance 0..0.2 and text 0.8..1; light swaps them. Pure white, at
        // 1.0, falls in 0.8..1.
        val (surface, text) = if (dark) 0f..0.2f to 0.8f..1f else 0.8f..1f to 0f..0.2f
        assertTrue("window $window", window in surface)
        assertTrue("row text $rowText", rowText in text)
    }

    /**
     * view!! fails unless the latest toast uses a custom view containing R.id.textView.
     */
    private fun toastText(): String =
        ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.textView).text.toString()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun waitUntil(condition: () -> Boolean) {
        // A 10-second deadline. Each round idles, checks the condition, fails once time is up,
        // then sleeps 20 ms, so the condition is always checked at least once.
        val end = System.currentTimeMillis() + 10000
        while (true) {
            idle()
            if (condition()) return
            assertTrue("timed out", System.currentTimeMillis() < end)
            Thread.sleep(20)
        }
    }
}
