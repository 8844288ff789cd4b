/*
 * Handles output files on disk. getSavePath yields an app-specific save folder. copyFile copies a
 * single file, and saveToFolder copies each file of one folder into another and hands every
 * successful copy to the media scanner. createFileName stamps names with the current time, and
 * formatDuration renders milliseconds as hours, minutes and seconds.
 */
package image

import android.content.Context
import android.media.MediaScannerConnection
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 保存目录、文件复制、相册扫描、文件名与时长格式
 */
object ImageSaver {

    /**
     * 保存目录：选中或分享的媒体先复制到这里再压缩（外部存储不可用时用 filesDir）
     */
    @JvmStatic
    fun getSavePath(context: Context): String {
        // mkdirs runs on every call and its result is ignored, so an existing folder is fine.
        val dir = context.getExternalFilesDir("save") ?: File(context.filesDir, "save")
        dir.mkdirs()
        return dir.absolutePath
    }

    /**
     * 复制文件（目标目录不存在时创建），成功返回 true
     */
    @JvmStatic
    fun copyFile(src: String, dst: String): Boolean {
        return try {
            val target = File(dst)
            target.parentFile?.mkdirs()
            // An existing target is overwritten. Only IOException is caught, so other exceptions
            // reach the caller.
            File(src).inputStream().use { input -> target.outputStream().use { input.copyTo(it) } }
            true
        } catch (e: IOException) {
            e.printStackTrace()
            false
        }
    }

    /**
     * 把 srcDir 下的文件复制到 destDir（不存在时创建），并逐个通知媒体库扫描
     */
    @JvmStatic
    fun saveToFolder(context: Context, srcDir: String, destDir: String) {
        File(destDir).mkdirs()
        // listFiles gives null for a missing or unreadable folder, so nothing is copied.
        // Subfolders are skipped, not walked.
        File(srcDir).listFiles()?.forEach { file ->
            if (file.isFile) {
                val target = File(destDir, file.name)
                // Only files that copied successfully are scanned.
                if (copyFile(file.absolutePath, target.absolutePath)) scanFile(context, target.absolutePath)
            }
        }
    }

    /**
     * 带时间戳的文件名（不含扩展名），如 20240102_030405_678
     */
    @JvmStatic
    fun createFileName(): String =
        SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(Date())

    /**
     * 毫秒转为 HH:mm:ss，如 83000 -> 00:01:23
     */
    @JvmStatic
    fun formatDuration(ms: Long): String {
        val seconds = ms / 1000
        // Hours are not capped at 24, so 90000000 ms gives 25:00:00; any remainder under a second
        // is dropped.
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60)
    }

    /**
     * 通知媒体库扫描该文件，使其出现在相册中
     */
    @JvmStatic
    fun scanFile(context: Context, path: String) {
        MediaScannerConnection.scanFile(context, arrayOf(path), null, null)
    }
}
