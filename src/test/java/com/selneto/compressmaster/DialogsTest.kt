/*
 * Drives each dialog through a real screen under Robolectric. Each test checks the dialog's texts,
 * the listener calls its views make, and that it closes. Every step idles the main looper so
 * posted fragment transactions and dismissals land before asserting. shown finds the single dialog
 * fragment of a type and requires it to be showing. The file-dialog test also writes the consent
 * preference first and ends by waiting for the exit.status system property.
 */
package com.selneto.compressmaster

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import bottomdialog.BottomDialogPresenter
import com.selneto.compressmaster.bean.BottomDialogBean
import com.selneto.compressmaster.bean.ProgressBean
import com.selneto.compressmaster.bean.TipDialogBean
import com.selneto.compressmaster.view.dialog.bottomDialog.BottomDialogFragment
import com.selneto.compressmaster.view.dialog.fileCompress.FileCompressFragment
import com.selneto.compressmaster.view.dialog.progress.ProgressFragment
import com.selneto.compressmaster.view.dialog.tip.TipFragment
import com.selneto.compressmaster.view.dialog.weChat.WeChatFragment
import com.selneto.compressmaster.view.main.MainActivity
import com.selneto.compressmaster.view.setting.SettingActivity
import com.selneto.compressmaster.view.web.WebViewActivity
import com.selneto.compressmaster.widget.CircleProgressView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import tip.TipPresenter

/**
 * The five dialogs, each shown through a real screen (BaseActivity's show calls, or the screen's
 * own button) and closed by clicking its views.
 */
@RunWith(RobolectricTestRunner::class)
class DialogsTest {

    /**
     * Fragment commits and dismissals are posted, so asserting before idling would see the old
     * state.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * A fully started settings screen serves as a plain host for the dialogs.
     */
    private fun settings(): SettingActivity =
        Robolectric.buildActivity(SettingActivity::class.java).setup().get().also { idle() }

    /** The one dialog of type T the screen holds (after idling). */
    private inline fun <reified T : DialogFragment> FragmentActivity.shown(): T {
        // single fails if there is none or more than one dialog of type T.
        idle()
        return supportFragmentManager.fragments.filterIsInstance<T>().single().also {
            assertTrue(it.requireDialog().isShowing)
        }
    }

    /**
     * The view must be visible before the click, so a hidden button fails the test instead of
     * firing anyway. Idling afterwards lets the dismissal take effect.
     */
    private fun DialogFragment.click(id: Int) {
        val v = requireDialog().findViewById<View>(id)
        assertEquals(View.VISIBLE, v.visibility)
        v.performClick()
        idle()
    }

    private fun DialogFragment.text(id: Int) = requireDialog().findViewById<TextView>(id).text.toString()

    /**
     * A dismissed DialogFragment is removed from its manager, so isAdded turns false.
     */
    private fun assertClosed(dialog: DialogFragment) = assertFalse(dialog.isAdded)

    @Test
    fun tipDialogConfirmLaterAndOneButton() {
        val activity = settings()
        val calls = mutableListOf<String>()
        val listener = object : TipPresenter.Listener {
            override fun onConfirm() { calls += "confirm" }
            override fun onLater() { calls += "later" }
        }

        // The first argument picks the dialog kind ("0" is the agreement kind below). The rest are
        // title, content, left label and right label, as the assertions read them.
        activity.showTipDialog(TipDialogBean("1", "Title", "Some content", "Later", "OK"), listener)
        var tip = activity.shown<TipFragment>()
        assertEquals("Title", tip.text(R.id.text_title))
        assertEquals("Some content", tip.text(R.id.text_content))
        assertEquals("Later", tip.text(R.id.button1))
        // button2, the right button, calls onConfirm and then the dialog closes.
        tip.click(R.id.button2)
        assertEquals(listOf("confirm"), calls)
        assertClosed(tip)

        activity.showTipDialog(TipDialogBean("2", "Title", "Some content", "Later", "OK"), listener)
        tip = activity.shown()
        // button1, the left button, reports onLater; the list grows in click order.
        tip.click(R.id.button1)
        assertEquals(listOf("confirm", "later"), calls)
        assertClosed(tip)

        // an empty left label leaves only the right button
        activity.showTipDialog(TipDialogBean("1", "Update", "New version", "", "Upgrade"), listener)
        tip = activity.shown()
        // With an empty left label, button1 and viewLine are both GONE, and the right button still
        // confirms.
        assertEquals(View.GONE, tip.requireDialog().findViewById<View>(R.id.button1).visibility)
        assertEquals(View.GONE, tip.requireDialog().findViewById<View>(R.id.viewLine).visibility)
        tip.click(R.id.button2)
        assertEquals(listOf("confirm", "later", "confirm"), calls)
        assertClosed(tip)

        // a request while the screen is paused is dropped
        val controller = Robolectric.buildActivity(SettingActivity::class.java).setup().pause()
        // The check comes after idling, so the request is never committed rather than just
        // delayed.
        controller.get().showTipDialog(TipDialogBean("1", "T", "C", "L", "R"), listener)
        idle()
        assertTrue(controller.get().supportFragmentManager.fragments.none { it is TipFragment })
    }

    @Test
    fun agreementTipLinksOpenTheirPages() {
        val activity = settings()
        // Kind "0" builds agreement text with clickable links even with empty content, and a null
        // listener is accepted.
        activity.showTipDialog(TipDialogBean("0", "Agreement", "", "Cancel", "Agree"), null)
        val tip = activity.shown<TipFragment>()
        val content = tip.requireDialog().findViewById<TextView>(R.id.text_content)
        val text = content.text as Spanned
        // For each phrase, finds the one span covering exactly that text, clicks it and returns
        // the started page's title, keeping phrase order.
        val pages = listOf("Privacy Policy" to "privacy.html", "User Agreement" to "user_terms.html").map { (phrase, page) ->
            val span = text.getSpans(0, text.length, ClickableSpan::class.java)
                .single { text.subSequence(text.getSpanStart(it), text.getSpanEnd(it)).toString() == phrase }
            span.onClick(content)
            // nextStartedActivity consumes the recorded intent, so each step sees only its own
            // click.
            val started = shadowOf(activity).nextStartedActivity
            assertEquals(WebViewActivity::class.java.name, started.component!!.className)
            // Only the end of the address is compared.
            assertTrue(started.getStringExtra("web_url")!!.endsWith(page))
            started.getStringExtra("title")
        }
        // The titles match LinkClickListener's two branches in order.
        assertEquals(listOf(activity.getString(R.string.privacy_statement), activity.getString(R.string.terms_of_use)), pages)
    }

    @Test
    fun bottomDialogOptionAndCancel() {
        val activity = settings()
        val calls = mutableListOf<String>()
        val listener = object : BottomDialogPresenter.Listener {
            override fun onClick1() { calls += "1" }
            override fun onClick2() { calls += "2" }
            override fun onClick3() { calls += "3" }
            override fun onCancel() { calls += "cancel" }
        }

        // type 1 has two options
        activity.showBottomDialog(BottomDialogBean(1, "Share", "File", "Album"), listener)
        // Type 1 hides the third option. Clicking the second option reports onClick2 and closes
        // the sheet.
        var sheet = activity.shown<BottomDialogFragment>()
        assertEquals("Share", sheet.text(R.id.text_name))
        assertEquals("Album", sheet.text(R.id.text_click2))
        assertEquals(View.GONE, sheet.requireDialog().findViewById<View>(R.id.text_click3).visibility)
        sheet.click(R.id.text_click2)
        assertEquals(listOf("2"), calls)
        assertClosed(sheet)

        // Type 0 shows all three options, and the cancel text reports onCancel.
        activity.showBottomDialog(BottomDialogBean(0, "Theme", "Auto", "Dark", "Light"), listener)
        sheet = activity.shown()
        assertEquals("Light", sheet.text(R.id.text_click3))
        sheet.click(R.id.text_cancel)
        assertEquals(listOf("2", "cancel"), calls)
        assertClosed(sheet)
    }

    @Test
    fun progressShowsMovesAndCloses() {
        val activity = settings()
        // Kind 0 shows the ring gauge with the message.
        activity.showProgress(ProgressBean("Compressing", 0))
        var progress = activity.shown<ProgressFragment>()
        assertEquals("Compressing", progress.text(R.id.text_message))
        val circle = progress.requireDialog().findViewById<CircleProgressView>(R.id.circle_progress)
        // The screen's updateProgress reaches the open dialog's ring.
        activity.updateProgress(42)
        assertEquals(42, circle.progress)
        activity.dismissProgress()
        idle()
        assertClosed(progress)

        // type 1 turns the image in place of the circle
        activity.showProgress(ProgressBean("Loading", 1))
        progress = activity.shown()
        val image = progress.requireDialog().findViewById<View>(R.id.animation)
        assertEquals(View.VISIBLE, image.visibility)
        // The image animates while shown, and the null check after dismissal confirms that closing
        // clears the animation.
        assertNotNull(image.animation)
        // In this kind the ring is INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, progress.requireDialog().findViewById<View>(R.id.circle_progress).visibility)
        activity.dismissProgress()
        idle()
        assertNull(image.animation)
        assertClosed(progress)
    }

    @Test
    fun fileDialogOpensUnzipAppOrItsStorePage() {
        val app = RuntimeEnvironment.getApplication()
        // commit writes the flag synchronously, before any main screen is built.
        app.getSharedPreferences("unisapps_sp", 0).edit().putBoolean("isAgreePrivacyPolicy", true).commit()
        // Cleared so the final wait only sees a value set during this test.
        System.clearProperty("exit.status")

        // Each call builds a fresh main screen, taps the file entry and returns the screen with
        // its file dialog.
        fun openFileDialog(): Pair<MainActivity, FileCompressFragment> {
            val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            idle()
            main.findViewById<View>(R.id.relative_file).performClick()
            return main to main.shown()
        }

        // not installed: the button keeps its label and opens the store page; back does not close
        var (main, dialog) = openFileDialog()
        assertEquals(app.getString(R.string.download_now), dialog.text(R.id.btn_download))
        dialog.click(R.id.btn_download)
        var started = shadowOf(main).nextStartedActivity
        // With no launch intent for the package, the store Uri for that package is started.
        assertEquals("market://details?id=com.example.fileunzip", started.dataString)
        // A full back press, down then up, must leave the dialog added and showing; only the close
        // image closes it.
        for (action in listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP))
            dialog.requireDialog().dispatchKeyEvent(KeyEvent(action, KeyEvent.KEYCODE_BACK))
        idle()
        assertTrue(dialog.isAdded && dialog.requireDialog().isShowing)
        dialog.click(R.id.img_cancel)
        assertClosed(dialog)

        // installed: the button says so and opens the app
        val unzip = ComponentName("com.example.fileunzip", "com.example.fileunzip.MainActivity")
        // Registering a launcher activity makes getLaunchIntentForPackage find the unzip package.
        shadowOf(app.packageManager).addActivityIfNotPresent(unzip)
        shadowOf(app.packageManager).addIntentFilterForActivity(unzip,
            IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        // A new screen and dialog are built so the button label is chosen with the package
        // present.
        openFileDialog().let { main = it.first; dialog = it.second }
        assertEquals(app.getString(R.string.open_now), dialog.text(R.id.btn_download))
        dialog.click(R.id.btn_download)
        started = shadowOf(main).nextStartedActivity
        // The started intent targets the registered activity, not the store.
        assertEquals(unzip, started.component)

        // the main screen asks for the integrity check's exit
        val end = System.currentTimeMillis() + 5000
        // Polls every 100 ms for up to 5 s, then requires exit.status to be set.
        while (System.getProperty("exit.status") == null && System.currentTimeMillis() < end) Thread.sleep(100)
        assertNotNull(System.getProperty("exit.status"))
    }

    @Test
    fun contactDialogCloses() {
        val activity = settings()
        // The contact entry on the settings screen opens the dialog.
        activity.findViewById<View>(R.id.linear_contact_us).performClick()
        val contact = activity.shown<WeChatFragment>()
        val texts = mutableListOf<String>()
        // Walks the whole view tree so the info string is found wherever it sits.
        fun collect(v: View) {
            if (v is TextView) texts += v.text.toString()
            if (v is android.view.ViewGroup) for (i in 0 until v.childCount) collect(v.getChildAt(i))
        }
        collect(contact.requireView())
        assertTrue(activity.getString(R.string.wechat_info) in texts)
        // Clicking the confirm text closes the dialog, since its presenter dismisses on any click.
        contact.click(R.id.text_sure)
        assertClosed(contact)
    }
}
