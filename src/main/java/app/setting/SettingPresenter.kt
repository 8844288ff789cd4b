/*
 * Handles taps on the settings screen by comparing the clicked view with each row the SettingView
 * exposes and running that row's action. Actions include switching night mode and saving the
 * choice, clearing image caches and refreshing the cache-size label, and showing a dialog
 * fragment. Others start a grading call, share text, toast the version, or open a web page. Most
 * actions read the presenter's activity with !!, so they expect it to be attached.
 */
package app.setting

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import mvp.BasePresenter
import cache.CacheFiles
import com.bumptech.glide.Glide
import com.selneto.compressmaster.R
import com.selneto.compressmaster.bean.BottomDialogBean
import com.selneto.compressmaster.view.dialog.weChat.WeChatFragment
import com.selneto.compressmaster.view.web.WebViewActivity
import common.ArrayOps
import bottomdialog.BottomDialogPresenter
import image.ImageSaver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import listener.ItemClickHandler
import app.core.Logger
import app.core.PrefDelegate
import java.io.File

class SettingPresenter : BasePresenter<SettingView>(), ItemClickHandler {
    /**
     * Shown by the version row; it must be assigned before that row is tapped, or reading it
     * throws UninitializedPropertyAccessException.
     */
    lateinit var mCurrentVersionName: String
    private var mWeChatFragment: WeChatFragment? = null

    override fun onItemClick(view: View?) {
        when (view) {
            this.view?.themeItem -> {
                // Delegated preference, so each assignment in the dialog callbacks below writes
                // the stored theme code: "0" follows the system, "1" is dark, "2" is light.
                var mThemeMode by PrefDelegate("2", "themeMode")
                this.view?.let {
                    it.showBottomDialog(
                        BottomDialogBean(
                            0,
                            activity!!.getString(R.string.set_theme),
                            activity!!.getString(R.string.automatic),
                            activity!!.getString(R.string.dark_mode),
                            activity!!.getString(R.string.light_mode)
                        ), object : BottomDialogPresenter.Listener {
                            // Each option applies the night mode at once through AppCompatDelegate
                            // and then records its code so the choice can be read back later.
                            override fun onClick1() {
                                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
                                mThemeMode = "0"
                            }

                            override fun onClick2() {
                                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
                                mThemeMode = "1"
                            }

                            override fun onClick3() {
                                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
                                mThemeMode = "2"
                            }
                        }
                    )
                }
            }
            this.view?.cacheItem -> {
                // Deletion runs on the IO dispatcher; the coroutine then resumes on Main, so the
                // toast and the size refresh touch views on the UI thread and measure after the
                // files are gone.
                CoroutineScope(Dispatchers.Main).launch {
                    withContext(Dispatchers.IO) {
                        clearCache()
                    }
                    this@SettingPresenter.view?.showToast(activity?.getString(R.string.clear_cache_toast))
                    updateCacheSize()
                }
            }
            this.view?.weChatItem -> {
                if (mWeChatFragment == null) {
                    mWeChatFragment = WeChatFragment()
                }
                // The dialog can only be shown through an AppCompatActivity's
                // supportFragmentManager; any other activity leaves this null and the !! throws.
                val activity = activity
                var appCompatActivity: AppCompatActivity? = null
                if (activity is AppCompatActivity) {
                    appCompatActivity = activity
                }
                val bundle = Bundle()
                val fragment = WeChatFragment()
                fragment.arguments = bundle
                mWeChatFragment = fragment
                fragment.show(appCompatActivity?.supportFragmentManager!!, "")
            }
            this.view?.gradeItem -> {
                // Creates the shared ArrayOps instance on first use, so the let below always has
                // one to call.
                ArrayOps.instance ?: run {
                    ArrayOps.instance = ArrayOps()
                }

                ArrayOps.instance?.let {
                    val currentActivity = activity!!
                    val context: Context = activity!!
                    // Look up the name of this app's own process
                    var processName: String? = ""
                    val myPid = android.os.Process.myPid()
                    val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                    for (info in manager.runningAppProcesses) {
                        if (info.pid == myPid) {
                            processName = info.processName
                            break
                        }
                    }
                    it.doGrade(currentActivity, processName!!)
                }
            }
            this.view?.shareItem -> {
                // Opens the system share flow with a fixed plain-text message.
                activity!!.startActivity(Intent().apply {
                    action = Intent.ACTION_SEND
                    putExtra(Intent.EXTRA_TEXT, "http://www.appstudio.example")
                    type = "text/plain"
                })
            }
            this.view?.versionItem -> {
                this.view?.showToast(mCurrentVersionName)
            }
            this.view?.privacyItem -> {
                openWebPage(
                    activity!!.getString(R.string.privacy_statement),
                    "http://privacy.appstudio.example/compress/compress_android_privacy.html"
                )
            }
            this.view?.termsItem -> {
                openWebPage(
                    activity!!.getString(R.string.terms_of_use),
                    "http://privacy.appstudio.example/compress/compress_android_user_terms.html"
                )
            }
        }
    }

    /**
     * Totals the bytes in Glide's disk cache folder and in the image save folder. It writes the
     * formatted total to the cache label, or clears the label when the total is 0.
     */
    fun updateCacheSize() {
        val context = activity!!
        var cacheValue: String? = ""
        try {
            cacheValue = CacheFiles.formatSize(CacheFiles.sizeOf(File("${context.cacheDir}/image_manager_disk_cache")))
        } catch (e: Exception) {
            e.printStackTrace()
        }

        Logger.Tracer.info("Glide缓存：${cacheValue}")
        // 获取文件总大小（更新文件大小）
        var size = 0L
        try {
            size += CacheFiles.sizeOf(File("${context.cacheDir}/image_manager_disk_cache"))
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Unlike the Glide folder above, this size call has no try, so an exception here
        // propagates to the caller.
        size += CacheFiles.sizeOf(File(ImageSaver.getSavePath(activity!!)))
        // 设置文件大小显示
        val strTotal = CacheFiles.formatSize(size)
        Logger.Tracer.info("缓存大小：${strTotal}")
        if (size != 0L) {
            view?.cacheSizeView?.text = strTotal
        } else {
            view?.cacheSizeView?.text = ""
        }
    }

    /**
     * 清除缓存
     */
    private fun clearCache() {
        // Clears Glide's disk and memory caches, then deletes the contents of the same two folders
        // that updateCacheSize measures.
        val context = activity!!
        try {
            // The disk cache may only be cleared off the main thread
            if (Looper.myLooper() == Looper.getMainLooper()) {
                Thread { Glide.get(context).clearDiskCache() }.start()
            } else {
                Glide.get(context).clearDiskCache()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            // Glide's memory cache is cleared only on the main thread, so when this runs inside
            // the IO block above, this step is skipped.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                Glide.get(context).clearMemory()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        CacheFiles.deleteContents(
            "${context.cacheDir}/image_manager_disk_cache",
            true
        )

        CacheFiles.deleteContents(ImageSaver.getSavePath(activity!!), false)
    }

    /**
     * Starts WebViewActivity with the title and address passed as extras under the keys "title"
     * and "web_url".
     */
    fun openWebPage(title: String, url: String) {
        val intent = Intent(activity, WebViewActivity::class.java)
        val bundle = Bundle()
        bundle.putString("title", title)
        bundle.putString("web_url", url)
        intent.putExtras(bundle)
        activity!!.startActivity(intent)
    }
}
