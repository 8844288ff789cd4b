/*
 * Helpers that empty a directory, add up the bytes under a path, and render a byte count in B, KB,
 * MB or GB.
 */
package cache

import java.io.File
import java.util.Locale

/**
 * 缓存文件：清空、统计大小、格式化大小
 */
object CacheFiles {

    /**
     * 删除 path 下的全部内容；deleteSelf 为 true 时连 path 本身一起删除
     */
    fun deleteContents(path: String, deleteSelf: Boolean) {
        val file = File(path)
        // listFiles returns null for a missing path or a plain file, so nothing is removed then;
        // failed deletions are ignored.
        file.listFiles()?.forEach { it.deleteRecursively() }
        if (deleteSelf) file.delete()
    }

    /**
     * 文件或目录（含子目录）的总字节数，不存在时为 0
     */
    fun sizeOf(file: File): Long =
        file.walkTopDown().filter { it.isFile }.sumOf { it.length() }

    /**
     * 字节数格式化，如 1536 -> 1.50KB
     */
    fun formatSize(size: Long): String {
        // Each unit is the previous one divided by 1024. For example, 5242880 bytes gives kb 5120
        // and mb 5.0, so the result is 5.00MB.
        val kb = size / 1024.0
        if (kb < 1) return "${size}B"
        val mb = kb / 1024
        if (mb < 1) return String.format(Locale.US, "%.2fKB", kb)
        val gb = mb / 1024
        if (gb < 1) return String.format(Locale.US, "%.2fMB", mb)
        return String.format(Locale.US, "%.2fGB", gb)
    }
}
