/*
 * Gathers app helpers: the current process name, opening the store page for a package, and turning
 * a shared Uri into a readable file path. The instance methods are reached through the companion's
 * shared instance. getPath either returns a path the Uri already points to, or copies the content
 * into the cache directory and returns the copy's path; it returns an empty string on any failure.
 */
package common

import android.app.Activity
import android.app.ActivityManager
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.provider.OpenableColumns
import java.io.File

/**
 * 公共工具：进程名、应用商店页、Uri 转路径
 */
class ArrayOps {

    /**
     * 当前进程名（按 pid 在运行中的进程里查找），找不到时为 null
     */
    fun getProcessName(context: Context): String? {
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val pid = android.os.Process.myPid()
        // Processes are matched by pid; when none matches, the loop ends and null is returned.
        for (info in manager.runningAppProcesses) {
            if (info.pid == pid) return info.processName
        }
        return null
    }

    /**
     * 打开应用商店中 packageName 的详情页（去升级）
     */
    fun doUpgrade(activity: Activity, packageName: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName"))
        // NEW_TASK lets the store open in its own task. If no app handles market links,
        // startActivity throws.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        activity.startActivity(intent)
    }

    /**
     * 打开应用商店中 packageName 的详情页（去评分）
     */
    fun doGrade(activity: Activity, packageName: String) = doUpgrade(activity, packageName)

    companion object {
        /** 共享实例 */
        var instance: ArrayOps? = ArrayOps()

        /**
         * file:// 取其路径；content:// 先取 _data 列（文件可读时），否则把内容复制到缓存目录下的同名文件。
         * 读不到时返回 ""。type 目前不影响结果（调用方都传 0）。
         */
        @JvmStatic
        fun getPath(context: Context, uri: Uri, type: Int): String {
            // A file Uri without a path gives an empty string, and so does any scheme other than
            // file or content.
            if (ContentResolver.SCHEME_FILE == uri.scheme) return uri.path ?: ""
            if (ContentResolver.SCHEME_CONTENT != uri.scheme) return ""
            return try {
                var name: String? = null
                // The query may return null or an empty cursor; then the display name stays
                // unknown and the copy below still runs.
                context.contentResolver.query(uri, null, null, null, null)?.use { cursor ->
                    if (cursor.moveToFirst()) {
                        val dataIndex = cursor.getColumnIndex(MediaStore.MediaColumns.DATA)
                        val data = if (dataIndex >= 0) cursor.getString(dataIndex) else null
                        // A readable _data path is returned at once, skipping the copy. An empty,
                        // missing or unreadable path falls through to the copy.
                        if (!data.isNullOrEmpty() && File(data).canRead()) return data
                        val nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                        if (nameIndex >= 0) name = cursor.getString(nameIndex)
                    }
                }
                // The cache file is named by the display name, else the Uri's last path segment,
                // else "shared". An existing file of that name is overwritten.
                val file = File(context.cacheDir, name ?: uri.lastPathSegment ?: "shared")
                // A null stream gives an empty string. Any exception from the query, the stream or
                // the copy is caught below and also yields an empty string.
                val input = context.contentResolver.openInputStream(uri) ?: return ""
                input.use { file.outputStream().use { out -> it.copyTo(out) } }
                file.absolutePath
            } catch (e: Exception) {
                ""
            }
        }
    }
}
