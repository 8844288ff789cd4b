/*
 * Lets presenters read CompressView's widgets as properties instead of getter calls. Each access
 * calls the getter again, so nothing is cached here. The bytes extension formats a byte count
 * through CacheFiles.formatSize.
 */
package ui.compress

import cache.CacheFiles

/*
 * 主持器以属性方式读取 CompressView 的各个视图
 */
internal val CompressView.actionButton get() = getActionButton()
internal val CompressView.pictureBanner get() = getPictureBanner()
internal val CompressView.statusText get() = getStatusText()
/** 原始大小 */
internal val CompressView.infoText get() = getOriginalSizeText()
/** 预估大小 */
internal val CompressView.countText get() = getEstimatedSizeText()
internal val CompressView.formatGroup get() = getFormatGroup()
internal val CompressView.qualitySeekBar get() = getQualitySeekBar()
internal val CompressView.modeGroup get() = getModeGroup()
internal val CompressView.scaleSeekBar get() = getScaleSeekBar()
internal val CompressView.keepScaleSwitch get() = getKeepScaleSwitch()
internal val CompressView.clearMetadataSwitch get() = getClearMetadataSwitch()
internal val CompressView.sizeLabel get() = getSizeLabel()
internal val CompressView.widthInput get() = getWidthInput()
internal val CompressView.heightInput get() = getHeightInput()

/** 文件大小的可读形式，如 "1.50MB" */
internal val Long.bytes: String get() = CacheFiles.formatSize(this)
