/*
 * Parcelable settings for compressing one picture: source path, byte size and dimensions, plus the
 * chosen scale and compress levels, extension, format, size mode and target dimensions. The parcel
 * constructor and writeToParcel must read and write the fields in exactly the same order, using
 * matching methods. Nullable boxed fields go through writeValue and readValue so that null
 * survives. Booleans travel as a single byte, 1 or 0.
 */
package com.selneto.compressmaster.bean

import android.os.Parcel
import android.os.Parcelable

import java.math.BigDecimal

class PictureBean() : Parcelable {

  var realPath: String? = null
  var size: Long? = null
  var width: Int? = null
  var height: Int? = null

  /**
   * These defaults (100, 100 and "jpg") apply to new instances; the parcel constructor overwrites
   * them.
   */
  var scaleProgress = 100
  var compressProgress = 100
  var pictureExtension = "jpg"
  var pictureSizeType = 0
  var pictureExportFormat = 0

  var picRatio: BigDecimal? = null

  // 比例缩放开关
  var keepScale = true

  // 是否清除元数据开关
  var clearMetadata = false

  // 尺寸缩放
  var picLengthAndWidthType: Int? = null
  var updateWidth: Int? = null
  var updateHeight: Int? = null

  /**
   * The as? casts yield null when the stored value is null or has another type.
   */
  constructor(parcel: Parcel) : this() {
    realPath = parcel.readString()
    size = parcel.readValue(Long::class.java.classLoader) as? Long
    width = parcel.readValue(Int::class.java.classLoader) as? Int
    height = parcel.readValue(Int::class.java.classLoader) as? Int
    scaleProgress = parcel.readInt()
    compressProgress = parcel.readInt()
    pictureExtension = parcel.readString().toString()
    pictureSizeType = parcel.readInt()
    pictureExportFormat = parcel.readInt()
    // Any nonzero byte reads as true, which matches the 1 written for true below.
    keepScale = parcel.readByte().toInt() != 0
    clearMetadata = parcel.readByte().toInt() != 0
    picLengthAndWidthType = parcel.readValue(Int::class.java.classLoader) as? Int
    updateWidth = parcel.readValue(Int::class.java.classLoader) as? Int
    updateHeight = parcel.readValue(Int::class.java.classLoader) as? Int
    picRatio = parcel.readValue(BigDecimal::class.java.classLoader) as? BigDecimal
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(realPath)
    parcel.writeValue(size)
    parcel.writeValue(width)
    parcel.writeValue(height)
    parcel.writeInt(scaleProgress)
    parcel.writeInt(compressProgress)
    parcel.writeString(pictureExtension)
    parcel.writeInt(pictureSizeType)
    parcel.writeInt(pictureExportFormat)
    parcel.writeByte(if (keepScale) 1 else 0)
    parcel.writeByte(if (clearMetadata) 1 else 0)
    parcel.writeValue(picLengthAndWidthType)
    parcel.writeValue(updateWidth)
    parcel.writeValue(updateHeight)
    // picRatio is the last slot. writeValue stores a BigDecimal as a Serializable.
    parcel.writeValue(picRatio)
  }

  /**
   * Returns 0 because no special objects, such as file descriptors, are written.
   */
  override fun describeContents(): Int {
    return 0
  }

  /**
   * The framework looks up this object by the name CREATOR when unparcelling. newArray returns an
   * array of nulls of the requested size.
   */
  companion object CREATOR : Parcelable.Creator<PictureBean> {
    override fun createFromParcel(parcel: Parcel): PictureBean {
      return PictureBean(parcel)
    }

    override fun newArray(size: Int): Array<PictureBean?> {
      return arrayOfNulls(size)
    }
  }
}
