/*
 * Serializable content for a tip dialog: a string type, title, body text, and left and right
 * button labels.
 */
package com.selneto.compressmaster.bean

import java.io.Serializable

class TipDialogBean(
  type: String,
  title: String,
  content: String,
  leftBtnStr: String,
  rightBtnStr: String
) : Serializable {
  var type: String? = type
  var title: String? = title
  var content: String? = content
  var leftBtnStr: String? = leftBtnStr
  var rightBtnStr: String? = rightBtnStr
}
