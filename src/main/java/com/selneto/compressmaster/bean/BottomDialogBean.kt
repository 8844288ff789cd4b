/*
 * Serializable holder for a bottom dialog's integer type, title and two or three click labels.
 */
package com.selneto.compressmaster.bean

import java.io.Serializable

class BottomDialogBean(type: Int, title: String, click1Str: String, click2Str: String) :
  Serializable {

  var type: Int? = type
  var title: String? = title
  var click1Str: String? = click1Str
  var click2Str: String? = click2Str
  var click3Str: String? = null

  /**
   * This constructor also fills click3Str; the four-argument constructor leaves it null.
   */
  constructor(
    type: Int,
    title: String,
    click1Str: String,
    click2Str: String,
    click3Str: String
  ) : this(type, title, click1Str, click2Str) {
    this.click3Str = click3Str
  }
}
