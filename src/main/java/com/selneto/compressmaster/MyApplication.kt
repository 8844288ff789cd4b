/*
 * Prepares the whole app process once at startup, before any screen opens. It turns on crash
 * handling, silences FFmpeg, app and Umeng logging, and applies the stored theme mode. It then
 * pre-initialises Umeng analytics and initialises it fully only after the stored privacy-policy
 * flag is true. The companion keeps the one instance for code that needs the application object
 * outside a Context.
 */
package com.selneto.compressmaster

import android.content.Context
import androidx.appcompat.app.AppCompatDelegate
import androidx.multidex.MultiDex
import androidx.multidex.MultiDexApplication
import com.umeng.commonsdk.UMConfigure
import app.core.CrashHandler
import app.core.Logger
import app.core.PrefDelegate
import io.microshow.rxffmpeg.RxFFmpegInvoke

class MyApplication : MultiDexApplication() {

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // Loads the secondary dex files before onCreate runs, so classes stored outside the main
        // dex can be found.
        MultiDex.install(this)
    }

    override fun onCreate() {
        super.onCreate()

        // Set first so that later steps, and anything they trigger, can already read
        // MyApplication.instance.
        instance = this
        CrashHandler.getInstance(applicationContext)?.init(this)

        RxFFmpegInvoke.getInstance().setDebug(false)
        Logger.enabled = false
        UMConfigure.setLogEnabled(false)

        // A theme mode that was never stored reads as "2", which selects light mode. A value other
        // than "0", "1" or "2" leaves AppCompat's default night mode unchanged.
        val mThemeMode by PrefDelegate("2", "themeMode")
        when (mThemeMode) {
            "0" -> {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
            }

            "1" -> {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
            }

            "2" -> {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
            }
        }

        val umengConfig = ConstValue.UMeng.getConfig()
        // The first element of the config pair names the channel unless it is null or empty, in
        // which case the second element is used.
        val channel = if (umengConfig.first.isNullOrEmpty()) umengConfig.second else umengConfig.first
        // preInit does not start data collection; collection starts only in initUmeng's full init.
        UMConfigure.preInit(
            this,
            "YOUR_UMENG_APP_KEY",
            channel
        )
        UMConfigure.setProcessEvent(true)

        initUmeng()
    }

    /**
     * Does nothing until the privacy flag is stored as true, so it can be called again after the
     * user agrees.
     */
    fun initUmeng() {
        val isAgreePrivacyPolicy by PrefDelegate(false, "isAgreePrivacyPolicy")
        if (isAgreePrivacyPolicy) {
            Logger.debug("initConfig")
            val umengConfig = ConstValue.UMeng.getConfig()
            val channel = if (umengConfig.first.isNullOrEmpty()) umengConfig.second else umengConfig.first
            UMConfigure.init(
                this,
                "YOUR_UMENG_APP_KEY",
                channel, UMConfigure.DEVICE_TYPE_PHONE, ""
            )
        }
    }

    companion object {
        lateinit var instance: MyApplication

        /** 同一个实例，调用方以此名读取 */
        val myApplication: MyApplication
            get() = instance
    }
}
