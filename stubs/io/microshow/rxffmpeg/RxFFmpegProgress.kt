/*
 * Small stand-in for the unserved RxFFmpeg library (io.microshow.rxffmpeg), written from its
 * callers in this app: one progress report of a running ffmpeg command.
 */
package io.microshow.rxffmpeg

/**
 * progress: percent of the input's duration done (0 when unknown); progressTime: the position
 * ffmpeg has reached, in microseconds.
 */
data class RxFFmpegProgress(val progress: Int, val progressTime: Long)
