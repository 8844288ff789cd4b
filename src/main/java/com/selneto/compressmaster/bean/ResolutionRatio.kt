/*
 * Fixed width and height pairs, each close to 16:9; declaration order, and so ordinal, runs from
 * largest to smallest.
 */
package com.selneto.compressmaster.bean

/**
 * 视频分辨率预设，依次对应 R.array.resolution 中原始尺寸之后的 1080P、720P、480P、360P、240P
 */
enum class ResolutionRatio(val width: Int, val height: Int) {
  ResolutionRatio1(1920, 1080),
  ResolutionRatio2(1280, 720),
  ResolutionRatio3(854, 480),
  ResolutionRatio4(640, 360),
  ResolutionRatio5(426, 240)
}
