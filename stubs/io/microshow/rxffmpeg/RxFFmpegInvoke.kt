/*
 * Small stand-in for the unserved RxFFmpeg library (io.microshow.rxffmpeg), written from its
 * callers in this app. It runs Debian's `ffmpeg` and `ffprobe` programs instead of a bundled
 * native library.
 */
package io.microshow.rxffmpeg

import android.util.Log
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import java.util.concurrent.CancellationException

/**
 * Runs one ffmpeg command at a time and reports its progress.
 */
class RxFFmpegInvoke private constructor() {

    @Volatile
    private var process: Process? = null

    @Volatile
    private var debug = false

    fun setDebug(debug: Boolean) {
        this.debug = debug
    }

    /**
     * Stops the running command; its subscriber gets onCancel.
     */
    fun exit() {
        val running = process
        process = null
        running?.destroy()
    }

    /**
     * Runs the command (command[0] is "ffmpeg") on a background thread. Emits progress parsed from
     * ffmpeg's "time=HH:MM:SS.xx" output, completes when ffmpeg exits with 0, fails otherwise;
     * everything is delivered on the Android main thread.
     */
    fun runCommandRxJava(command: Array<String?>): Flowable<RxFFmpegProgress> =
        Flowable.create<RxFFmpegProgress>({ emitter ->
            val args = command.filterNotNull().toMutableList()
            if (args.firstOrNull() == "ffmpeg") args.removeAt(0)
            val started = try {
                ProcessBuilder(listOf("ffmpeg", "-nostdin") + args).redirectErrorStream(true).start()
            } catch (e: Exception) {
                emitter.tryOnError(e)
                return@create
            }
            process = started
            emitter.setCancellable { started.destroy() }
            var durationUs = 0L
            var lastLine = ""
            try {
                started.inputStream.bufferedReader().forEachLine { line ->
                    if (debug) Log.d(TAG, line)
                    if (line.isNotBlank()) lastLine = line
                    if (durationUs == 0L) {
                        DURATION.find(line)?.let { durationUs = toMicros(it) }
                    }
                    TIME.find(line)?.let {
                        val timeUs = toMicros(it)
                        val percent = if (durationUs > 0) (timeUs * 100 / durationUs).coerceAtMost(100) else 0
                        emitter.onNext(RxFFmpegProgress(percent.toInt(), timeUs))
                    }
                }
            } catch (e: IOException) {
                // the stream closes when exit() or a dispose stops ffmpeg
            }
            val code = started.waitFor()
            if (process !== started) {
                emitter.tryOnError(CancellationException("cancelled"))
                return@create
            }
            process = null
            if (code == 0) emitter.onComplete() else emitter.tryOnError(RuntimeException("ffmpeg exit $code: $lastLine"))
        }, BackpressureStrategy.BUFFER)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    /**
     * Reads the first video stream's bit rate with ffprobe, as
     * "videostream_codecpar_bit_rate=N kbps" (0 when the stream does not state one).
     */
    fun getMediaInfo(path: String): String {
        val probe = ProcessBuilder(
            "ffprobe", "-v", "error", "-select_streams", "v:0",
            "-show_entries", "stream=bit_rate", "-of", "default=noprint_wrappers=1", path
        ).redirectErrorStream(true).start()
        val output = probe.inputStream.bufferedReader().readText()
        probe.waitFor()
        val entries = ArrayList<String>()
        for (line in output.lines()) {
            if (line.startsWith("bit_rate=")) {
                // a stream whose bit rate is not known (N/A) gets no entry
                val bitRate = line.removePrefix("bit_rate=").trim().toLongOrNull() ?: continue
                entries.add("videostream_codecpar_bit_rate=${bitRate / 1000} kbps")
            }
        }
        return entries.joinToString(";")
    }

    companion object {
        private const val TAG = "RxFFmpeg"
        private val TIME = Regex("""time=(\d+):(\d{2}):(\d{2})(\.\d+)?""")
        private val DURATION = Regex("""Duration: (\d+):(\d{2}):(\d{2})(\.\d+)?""")

        private fun toMicros(match: MatchResult): Long {
            val (h, m, s, fraction) = match.destructured
            val seconds = h.toLong() * 3600 + m.toLong() * 60 + s.toLong()
            val fractionUs = if (fraction.isEmpty()) 0L else (("0$fraction").toDouble() * 1_000_000).toLong()
            return seconds * 1_000_000 + fractionUs
        }

        private val instance = RxFFmpegInvoke()

        @JvmStatic
        fun getInstance(): RxFFmpegInvoke = instance
    }
}
