/*
 * Defines the contract a compression screen implements so its presenter can reach the screen's
 * widgets. It extends BaseView with one nullable accessor per control: the picture banner, format,
 * mode, quality and scale controls, the keep-scale and clear-metadata switches, size labels, and
 * the width and height inputs.
 */
package ui.compress

import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.Switch
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import com.youth.banner.Banner
import com.selneto.compressmaster.adapter.PictureBannerAdapter
import com.selneto.compressmaster.bean.PictureBean
import mvp.BaseView

/**
 * Each getter may return null. Callers such as the width and height text watchers force-unwrap the
 * two size inputs, so those must be present once typing starts.
 */
interface CompressView : BaseView {
    fun getScaleLayout(): LinearLayout?
    fun getTitleText(): TextView?
    fun getActionButton(): AppCompatButton?
    fun getHintText(): TextView?
    fun getCustomSizePanel(): RelativeLayout?
    fun getPictureBanner(): Banner<PictureBean, PictureBannerAdapter>?
    fun getStatusText(): TextView?
    fun getOriginalSizeText(): TextView?
    fun getEstimatedSizeText(): TextView?
    fun getFormatGroup(): RadioGroup?
    fun getQualitySeekBar(): SeekBar?
    fun getModeGroup(): RadioGroup?
    fun getScaleSeekBar(): SeekBar?
    fun getKeepScaleSwitch(): Switch?
    fun getClearMetadataSwitch(): Switch?
    fun getSizeLabel(): TextView?
    fun getWidthInput(): AppCompatEditText?
    fun getHeightInput(): AppCompatEditText?
}
