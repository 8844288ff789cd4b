/*
 * Serializable record of one video: its path, MIME type, size, duration, source dimensions and
 * optional target dimensions.
 */
package com.selneto.compressmaster.bean

import java.io.Serializable

class VideoBean: Serializable {
  var realPath: String? = null
  var mimeType: String? = null
  var size: Long? = null
  var duration: Long? = null
  var width: Int? = null
  var height: Int? = null
  var updateWidth: Int? = null
  var updateHeight: Int? = null
}
