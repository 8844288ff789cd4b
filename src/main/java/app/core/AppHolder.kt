/*
 * Holds the application instance and a self-check that compares the current process name and the
 * first signing certificate against fixed values. On a mismatch it reports an analytics event and
 * schedules the process to exit. verifySignature reads its inputs through the Activity and the
 * application's package manager. exitApp only arms a timer, so the caller keeps running until the
 * timer fires.
 */
package app.core

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.content.pm.PackageManager
import com.umeng.analytics.MobclickAgent
import com.selneto.compressmaster.MyApplication
import java.util.Random
import java.util.Timer
import java.util.TimerTask
import kotlin.system.exitProcess

/**
 * 应用持有器
 */
object AppHolder {

    /** 应用实例 */
    val application: MyApplication = MyApplication.myApplication

    /**
     * 自验证 - 检测包名和签名
     */
    object IntegrityCheck {

        private const val pkgName = "com.example.compressmaster"
        private const val sign = 516622220

        /**
         * 验证应用签名合法性
         */
        fun verifySignature(activity: Activity) {
            try {
                /**
                 * 获取当前进程名
                 */
                var packageName: String? = ""
                // The entry whose pid equals myPid gives the current process name; if no entry
                // matches, packageName stays empty.
                val processInfoList = (activity.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).runningAppProcesses
                val currentProcId = android.os.Process.myPid()
                for (processInfo in processInfoList) {
                    if (processInfo.pid == currentProcId) {
                        packageName = processInfo.processName
                        break
                    }
                }
                // 验证包名
                val pkg = packageName?.contains(pkgName)
                if (pkg == false) {
                    MobclickAgent.onEvent(activity, "PackageNameNotEqualSystemExit")
                    // exitApp only schedules the exit, so the signature check below still runs.
                    exitApp()
                }
                // Certificates are looked up under the fixed pkgName; if that package is not
                // found, NameNotFoundException is caught below, which reports an event without
                // exiting.
                val signatures =
                        application.packageManager.getPackageInfo(pkgName, PackageManager.GET_SIGNING_CERTIFICATES).signingInfo.apkContentsSigners
                // 验证签名
                signatures?.let {
                    // Only the first signer is compared, by its hashCode() against sign; an empty
                    // array passes.
                    if (it.isNotEmpty() && it[0].hashCode() != sign) {
                        MobclickAgent.onEvent(activity, "PackageSignatureNotEqualSystemExit")
                        exitApp()
                    }
                } ?: kotlin.run {
                    MobclickAgent.onEvent(activity, "PackageSignaturesNullSystemExit")
                    exitApp()
                }
            } catch (e: PackageManager.NameNotFoundException) {
                MobclickAgent.onEvent(activity, "UHCASVException")
            }

        }

        /**
         * 随机延迟 2~3 秒后退出进程
         */
        fun exitApp() {
            // nextInt(1000) gives 0..999, so the exit fires 2000..2999 ms later; for example, 437
            // gives 2437 ms.
            val delayTime = Random().nextInt(1000)
            Timer().schedule(object : TimerTask() {
                override fun run() {
                    exitProcess(0)
                }
            }, 2000 + delayTime.toLong())
        }
    }
}
