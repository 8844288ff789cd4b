package com.selneto.compressmaster

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.WindowManagerGlobal
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Starts the app (not part of the test run; `mvn -q test -Dtest=AppStart`): builds the launcher
 * activity named by the manifest, idles the main looper and prints the texts of every window by
 * view. Asserts nothing; ExitTrap traps the integrity check's exit.
 */
@RunWith(RobolectricTestRunner::class)
class AppStart {
    @Test
    fun start() {
        val context = RuntimeEnvironment.getApplication()
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        Robolectric.buildActivity(type, intent).setup()
        shadowOf(Looper.getMainLooper()).idle()
        val windows = WindowManagerGlobal.getInstance()
        for (name in windows.viewRootNames) {
            val root = windows.getRootView(name)
            val params = root.layoutParams as WindowManager.LayoutParams
            println(if (params.type == WindowManager.LayoutParams.TYPE_BASE_APPLICATION) "== activity ${params.title}" else "== dialog")
            print(root)
        }
        // the integrity check asks for the exit 2 to 3 s after the main screen starts
        Thread.sleep(3500)
        if (System.getProperty("exit.status") == null) println("no exit asked for")
    }

    private fun print(view: View) {
        if (view is TextView && view.text.isNotEmpty()) {
            val id = if (view.id == View.NO_ID) "" else runCatching { " " + view.resources.getResourceEntryName(view.id) }.getOrDefault("")
            println("${view.javaClass.simpleName}$id: ${view.text}${if (view.isShown) "" else " (hidden)"}")
        }
        if (view is ViewGroup) for (i in 0 until view.childCount) print(view.getChildAt(i))
    }
}
