/*
 * Wraps one optional UpdateBean, which is null by default.
 */
package com.selneto.compressmaster.bean

class ConfigResponse {
  val update: UpdateBean? = null
}
