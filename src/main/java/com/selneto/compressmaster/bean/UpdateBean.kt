/*
 * Read-only update details: code, version, a force-upgrade flag and a nested description holder,
 * which is never null.
 */
package com.selneto.compressmaster.bean

class UpdateBean {
  val code: Int? = null
  val version: String? = null
  val isForceUpgrade: Boolean? = null
  val desc: DescBean = DescBean()

  class DescBean {
    val cn: String? = null
    val en: String? = null
  }
}
