/*
 * Builds an ffmpeg argument list by chaining calls that each append flags and return the same
 * list. The list always starts with "ffmpeg -y", so ffmpeg overwrites an existing output file.
 * Callers append input, options and output path in the order ffmpeg should see them. They then
 * call build to get a String array, which can also be logged as one space-joined line.
 */
package com.selneto.compressmaster.bean

import app.core.Logger

class FFmpegCommandList : ArrayList<String>() {
  init {
    append("ffmpeg")
      .append("-y")
  }

  fun append(ffmpegCommand: String): FFmpegCommandList {
    add(ffmpegCommand)
    return this
  }

  /**
   * Keeps only the span from zero up to endTime.
   */
  fun appendCutOutVideo(endTime: String): FFmpegCommandList {
    append("-ss")
      .append("00:00:00")
      .append("-t")
      .append(endTime)
    return this
  }

  fun appendInputPath(inputPath: String): FFmpegCommandList {
    append("-i")
      .append(inputPath)
    return this
  }

  fun appendLookOverVideoInfo(): FFmpegCommandList {
    append("-hide_banner")
    return this
  }

  fun appendOutPath(outPath: String): FFmpegCommandList {
    append(outPath)
    return this
  }

  fun appendPicCompressLevel(level: Int): FFmpegCommandList {
    append("-q")
      .append(level.toString())
    return this
  }

  fun appendPicSize(calWidth: Int, calHeight: Int): FFmpegCommandList {
    append("-vf")
      .append("scale=$calWidth:$calHeight")
    return this
  }

  /**
   * Example: calBitRate 1000 gives -b:v 1000k, -bufsize 1000k and -maxrate 1200k. The toInt cast
   * truncates, so 7 gives 8k from 8.4. Audio is copied unchanged.
   */
  fun appendVideoBitRate(calBitRate: Int): FFmpegCommandList {
    append("-b:v")
      .append("${calBitRate}k")
    append("-bufsize")
      .append("${calBitRate}k")
    append("-maxrate")
      .append("${(calBitRate * 1.2).toInt()}k")
    append("-preset:v")
      .append("veryfast")
    append("-vcodec")
      .append("h264")
    append("-acodec")
      .append("copy")
    return this
  }

  fun appendVideoResolutionRatio(
    videoWidth: Int, videoHeight: Int,
    updateWidth: Int, updateHeight: Int
  ): FFmpegCommandList {
    append("-vf")
    // Scale the longer side and let ffmpeg derive the other one (kept even)
    if (videoWidth > videoHeight) {
      append("scale=$updateWidth:-2")
    } else {
      append("scale=-2:$updateHeight")
    }
    return this
  }

  /**
   * Copies each element by index into a new array of the same size.
   */
  fun build(): Array<String?> {
    val commands = arrayOfNulls<String>(size)
    commands.indices.forEach { index ->
      commands[index] = this[index]
    }
    return commands
  }

  /**
   * This also removes the leading "ffmpeg -y", so those arguments must be appended again before
   * the list is reused.
   */
  fun clearCommands(): FFmpegCommandList {
    clear()
    return this
  }

  /**
   * When log is true, joins the arguments with single spaces and sends them to the debug logger.
   * The array is returned either way.
   */
  fun build(log: Boolean): Array<String?> {
    val commands = build()
    if (log) {
      val builder = StringBuilder()
      commands.indices.forEach {
        builder.append(commands[it])
        if (it < commands.size - 1) {
          builder.append(" ")
        }
      }
      Logger.Tracer.debug("TAG_FFMPEG :$builder")
    }
    return commands
  }
}
