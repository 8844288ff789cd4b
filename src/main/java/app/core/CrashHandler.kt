/*
 * Installs itself as the default uncaught-exception handler and writes each crash to a timestamped
 * text file in an ErrorBug folder on external storage. The file holds app and device details and
 * then the stack trace, after which the throwable goes to the handler installed before this one.
 * Shared state lives in the companion: the context from getInstance or init, the previous handler
 * and the resolved folder PATH. When storage is mounted, context must already be set, because
 * saveCrashLog and writeDeviceInfo read it with !!.
 */
package app.core

import android.app.Application
import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import android.os.Environment
import java.io.BufferedWriter
import java.io.File
import java.io.FileWriter
import java.io.IOException
import java.io.PrintWriter
import java.lang.Thread.UncaughtExceptionHandler
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import kotlin.system.exitProcess

/**
 * 崩溃日志处理器 - 负责捕获未捕获异常并将日志写入到本地文件
 */
internal class CrashHandler : UncaughtExceptionHandler {

    /**
     * An IOException while logging does not stop the chain; with no previous handler the process
     * exits directly with status 0.
     */
    override fun uncaughtException(thread: Thread, throwable: Throwable) {
        try {
            saveCrashLog(throwable)
        } catch (ex: IOException) {
            ex.printStackTrace()
        }
        throwable.printStackTrace()
        if (defaultHandler == null)
            exitProcess(0)
        defaultHandler?.uncaughtException(thread, throwable)
    }

    /**
     * 设为默认的未捕获异常处理器，原来的处理器保存在 defaultHandler 中（已安装时不再重复）
     */
    fun init(application: Application) {
        context = application
        val current = Thread.getDefaultUncaughtExceptionHandler()
        // The identity check keeps a second init from storing this handler as its own predecessor,
        // which would make uncaughtException call itself.
        if (current !== this) {
            defaultHandler = current
            Thread.setDefaultUncaughtExceptionHandler(this)
        }
    }

    companion object {
        /** 日志文件夹路径 */
        lateinit var PATH: String

        /** 系统默认的UncaughtException 处理类 */
        var defaultHandler: UncaughtExceptionHandler? = null

        /** 提供了一个Context的全局变量 */
        var context: Context? = null

        /**
         * 单例实例
         */
        @Volatile
        var instance: CrashHandler? = null

        /**
         * 取得单例并记下 context
         */
        fun getInstance(context: Context): CrashHandler? {
            this.context = context
            // Double-checked locking: the @Volatile instance lets the unsynchronized first read
            // see a fully built object, and only the first caller under the lock creates it.
            return instance ?: synchronized(this) {
                instance ?: CrashHandler().also { instance = it }
            }
        }

        /**
         * A failed package lookup throws NameNotFoundException, which saveCrashLog catches after
         * the timestamp lines are already written.
         */
        @Throws(PackageManager.NameNotFoundException::class)
        private fun writeDeviceInfo(out: PrintWriter) {
            val packageManager: PackageManager = context!!.packageManager
            val packageInfo: PackageInfo =
                packageManager.getPackageInfo(context!!.packageName, PackageManager.GET_ACTIVITIES)
            // For example, versionName 1.2 with versionCode 12 prints "App Version: 1.2_12".
            out.println("App Version: " + packageInfo.versionName + '_' + packageInfo.versionCode)
            out.println("Android OS Version: " + Build.VERSION.RELEASE + "_" + Build.VERSION.SDK_INT)
            out.println("Vendor: " + Build.MANUFACTURER)
            out.println("Model: " + Build.MODEL)
            out.println("CPU ABI: " + Build.CPU_ABI)
        }

        private fun saveCrashLog(ex: Throwable) {
            /**
             * 判断外部存储是否可用
             */
            val storageState = Environment.getExternalStorageState()
            // Without mounted external storage, no log is written and the crash passes on
            // unlogged.
            if (Environment.MEDIA_MOUNTED != storageState)
                return

            val appContext = context!!
            val currentState = Environment.getExternalStorageState()
            if (Environment.MEDIA_MOUNTED == currentState) {
                PATH = try {
                    // getExternalFilesDir can return null; the !! then throws, and the catch falls
                    // back to ErrorBug directly under the external storage root.
                    appContext.getExternalFilesDir("ErrorBug")!!.absolutePath
                } catch (e: Exception) {
                    Environment.getExternalStorageDirectory()
                        .toString() + File.separator + "ErrorBug"
                }
            } else {
                PATH =
                    Environment.getExternalStorageDirectory()
                        .toString() + File.separator + "ErrorBug"
            }
            var dir = File(PATH)
            if (!dir.exists())
                dir.mkdirs()
            Logger.Tracer.debug(PATH)
            dir = File(PATH)
            Logger.Tracer.debug("" + dir.exists())
            if (!dir.exists())
                dir.mkdirs()
            Logger.Tracer.debug("" + dir.exists())
            /**
             * 日志文件名格式：yyyy.MM.dd HH:mm:ss.txt
             */
            Logger.Tracer.debug(PATH)
            // The name has one-second resolution, so two crashes in the same second map to one
            // file; createNewFile then returns false and FileWriter overwrites the earlier log.
            val simpleDateFormat: DateFormat = SimpleDateFormat("yyyy.MM.dd HH:mm:ss")
            val time = simpleDateFormat.format(Date(System.currentTimeMillis()))
            val fileName = "$time.txt"
            //创建日志文件
            val logFile = File(dir, fileName)
            Logger.Tracer.debug(logFile.absolutePath)
            Logger.Tracer.debug(logFile.createNewFile().toString())
            Logger.Tracer.debug(logFile.exists().toString())
            try {
                Logger.Tracer.debug("正在保存")
                val out = PrintWriter(BufferedWriter(FileWriter(logFile)))
                out.println(time)
                out.println()
                // The layout is the time, a blank line, the device lines, another blank line and
                // then the stack trace.
                writeDeviceInfo(out)
                out.println()
                //异常打印到这个流里面
                ex.printStackTrace(out)
                out.close()
            } catch (e: PackageManager.NameNotFoundException) {
                Logger.Tracer.debug("NameNotFoundException")
                e.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
