/*
 * Lists the video screen's widgets for its presenter. Each is typed nullable, so the presenter has
 * to handle an absent view before using it.
 */
package videocompress

import android.widget.ImageView
import android.widget.RadioGroup
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import mvp.BaseView

/**
 * 视频压缩界面 - 封面、原始大小、预估大小、分辨率与导出格式选项、质量进度条、压缩按钮
 */
interface VideoCompressView : BaseView {
    val coverImageView: ImageView?
    val customaryVideoSizeText: TextView?
    val estimationText: TextView?
    val resolutionRatioTitle: TextView?
    val resolutionRatioGroup: RadioGroup?
    val exportFormatTitle: TextView?
    val exportFormatGroup: RadioGroup?
    val progressSeekBar: SeekBar?
    val saveButton: AppCompatButton?
}
