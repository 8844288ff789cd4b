/*
 * Serializable progress update that pairs a message with an integer type code.
 */
package com.selneto.compressmaster.bean

import java.io.Serializable

class ProgressBean(message: String, type: Int) : Serializable {
  var type: Int? = 0
  var message: String? = message
  init {
    this.type = type
  }
}
