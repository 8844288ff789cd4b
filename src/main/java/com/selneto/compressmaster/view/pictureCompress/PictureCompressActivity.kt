/*
 * Image compression screen. It receives picked media through a sticky EventBus event, turns each
 * item into a PictureBean with its ratio and orientation, appends it to the presenter's bannerList
 * and redraws the banner. The presenter holds the list, the current position and the output
 * directory, and these three are saved and restored across recreation under matching keys.
 * initView creates a timestamped output directory, sets default seek bar and radio group values,
 * and routes every input widget to the presenter. onDestroy tears down the banner and tells
 * RxFFmpeg to exit.
 */
package com.selneto.compressmaster.view.pictureCompress

import android.os.Bundle
import android.os.Environment
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.Switch
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText

import com.luck.picture.lib.entity.LocalMedia
import com.youth.banner.Banner
import com.selneto.compressmaster.R
import com.selneto.compressmaster.adapter.PictureBannerAdapter
import com.selneto.compressmaster.base.BaseActivity
import com.selneto.compressmaster.bean.PictureBean
import com.selneto.compressmaster.databinding.ActivityPictureCompressBinding

import ui.compress.CompressView
import ui.compress.HeightTextWatcher
import ui.compress.PictureCompressPresenter
import ui.compress.WidthTextWatcher

import app.core.Logger

import io.microshow.rxffmpeg.RxFFmpegInvoke

import java.io.File
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date

import mvp.Presenter

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PictureCompressActivity : BaseActivity<ActivityPictureCompressBinding, Presenter>(), CompressView {


    /**
     * Because the event is sticky, a list posted before this subscriber registered is still
     * delivered once it registers.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onChoicePictureEventBus(result: ArrayList<LocalMedia>) {
        (presenter as PictureCompressPresenter?)?.let { presenter ->
            for (media in result) {
                // Both width and height must be nonzero, because BigDecimal.divide throws
                // ArithmeticException on a zero divisor.
                val pictureBean = PictureBean()
                //宽
                pictureBean.width = media.width
                //高
                pictureBean.height = media.height
                //大小
                pictureBean.size = media.size
                //本地地址
                pictureBean.realPath = media.realPath
                //宽高比例
                val decimalWidth = BigDecimal(media.width)
                val decimalHeight = BigDecimal(media.height)
                // The ratio is the short side over the long side, rounded to two decimals. For
                // example, 1920x1080 gives 1080/1920 = 0.5625, which becomes 0.56.
                pictureBean.picRatio = when (media.width.compareTo(media.height)) {
                    1 -> {
                        decimalHeight.divide(decimalWidth, 2, RoundingMode.HALF_UP)
                    }
                    -1 -> {
                        decimalWidth.divide(decimalHeight, 2, RoundingMode.HALF_UP)
                    }
                    0 -> {
                        // Equal sides use scale 0, so a square image always gets ratio 1.
                        decimalWidth.divide(decimalHeight, 0, RoundingMode.HALF_UP)
                    }
                    else -> null
                }

                //竖图横图类型
                pictureBean.picLengthAndWidthType = if (media.width == media.height) {
                    0
                } else {
                    if (media.width >= media.height) {
                        2
                    } else {
                        1
                    }
                }
                // The editable target size starts at the original dimensions.
                pictureBean.updateWidth = media.width
                pictureBean.updateHeight = media.height
                // Items are appended, so a second delivered list adds to the existing banner
                // rather than replacing it.
                presenter.bannerList.add(pictureBean)
            }
            //更新banner视图显示
            presenter.initBanner()
            // Removing the sticky event stops the same list from being delivered again to a later
            // subscriber.
            EventBus.getDefault().removeStickyEvent(result)
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        (presenter as PictureCompressPresenter?)?.let {
            it.view?.getPictureBanner()?.destroy()
            // Asks the shared RxFFmpeg instance to exit when the screen goes away.
            RxFFmpegInvoke.getInstance().exit()
        }

    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        (presenter as PictureCompressPresenter?)?.let {
            //恢复进来的位置、列表和文件目录
            it.position = savedInstanceState.getInt("currPosition")
            // The cast throws if the bundle has no bannerList, and the !! below throws if
            // fileDirName is missing; both are written by onSaveInstanceState.
            it.bannerList = savedInstanceState.getParcelableArrayList<PictureBean>("bannerList") as ArrayList<PictureBean>
            it.mFileDirName = savedInstanceState.getString("fileDirName")!!
            Logger.Tracer.debug("onRestoreInstanceState:${it.position}")
            //刷新视图
            it.initBanner()
        }
        // 视图状态在列表恢复后再还原：还原开关会回调主持器
        super.onRestoreInstanceState(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        (presenter as PictureCompressPresenter?)?.let {
            // PictureBean must be Parcelable to be stored here. The keys must match the ones read
            // back in onRestoreInstanceState.
            outState.putParcelableArrayList("bannerList", it.bannerList)
            outState.putInt("currPosition", it.position)
            outState.putString("fileDirName", it.mFileDirName)
            Logger.Tracer.debug("onSaveInstanceState:${it.position}")
        }
        super.onSaveInstanceState(outState)
    }

    override fun getWidthInput(): AppCompatEditText {
        return binding.measurementPanel.editWidth
    }

    override fun getScaleSeekBar(): SeekBar {
        return binding.measurementPanel.seekbar
    }

    override fun getSizeLabel(): TextView {
        return binding.measurementPanel.textCurrProgress
    }

    override fun getCustomSizePanel(): RelativeLayout {
        return binding.measurementPanel.relativeCustom
    }

    override fun getPictureBanner(): Banner<PictureBean, PictureBannerAdapter> {
        // This generic cast is unchecked, so a wrong adapter type would only fail later when items
        // are used.
        return binding.banner as Banner<PictureBean, PictureBannerAdapter>
    }

    override fun getKeepScaleSwitch(): Switch {
        return binding.measurementPanel.switchKeep
    }

    override fun getHeightInput(): AppCompatEditText {
        return binding.measurementPanel.editHeight
    }

    /**
     * Roles cross names: the estimated size is titleText and the original size is statusText. The
     * hint and status texts are the titles of the format and mode groups.
     */
    override fun getEstimatedSizeText(): TextView {
        return binding.titleText
    }

    override fun getScaleLayout(): LinearLayout {
        return binding.measurementPanel.linearScale
    }

    override fun getModeGroup(): RadioGroup {
        return binding.radioGroup2.radioGroup
    }

    override fun getOriginalSizeText(): TextView {
        return binding.statusText
    }

    override fun getQualitySeekBar(): SeekBar {
        return binding.progressPanel.seekbar
    }

    override fun getTitleText(): TextView {
        return binding.progressPanel.textTitle
    }

    override fun getFormatGroup(): RadioGroup {
        return binding.radioGroup.radioGroup
    }

    override fun getClearMetadataSwitch(): Switch {
        return binding.clearMetadataPanel.switchClearMetadata
    }

    override fun getHintText(): TextView {
        return binding.radioGroup.textTitle
    }

    override fun getStatusText(): TextView {
        return binding.radioGroup2.textTitle
    }

    override fun getActionButton(): AppCompatButton {
        return binding.bottomPanel.btnSave
    }

    override fun createPresenter(): Presenter {
        return PictureCompressPresenter()
    }

    override fun initView() {
        (presenter as PictureCompressPresenter?)?.let { presenter ->
            presenter.view?.setTitle(presenter.getActivity()?.getString(R.string.lib_images_media_picker_picture_compress_title))
            // The timestamp has second precision, so screens opened within the same second share
            // one directory.
            val timeStamp =
                SimpleDateFormat("yyyyMMddHHmmss")
                    .format(Date())
            val context = presenter.getActivity()!!
            var file = "Compress/" + timeStamp
            val sdState = Environment.getExternalStorageState()
            //判断外部存储是否可用
            file = if (Environment.MEDIA_MOUNTED != sdState) {
                context.filesDir.toString() + File.separator + file
            } else {
                try {
                    context.getExternalFilesDir(file)!!.absolutePath
                } catch (ex: Exception) {
                    context.filesDir.toString() + File.separator + file
                }
            }
            val dir = File(file)
            // The directory is created before the presenter gets its path, so later writes can
            // assume it exists.
            if (!dir.exists()) {
                dir.mkdirs()
            }
            presenter.mFileDirName = file
            presenter.view?.getStatusText()?.text = presenter.getActivity()?.getString(R.string.settings_screen_quality_normal)
            // The mode group's title text is set just above, before the group is set up.
            presenter.setupRadioGroup(presenter.view?.getModeGroup()!!, 0)
            presenter.view?.getScaleSeekBar()?.progress = 100
            presenter.view?.getScaleSeekBar()?.max = 100
            presenter.view?.getTitleText()?.text = presenter.getActivity()?.getString(R.string.lib_images_media_picker_file_compressed_quality_title)
            // Quality and scale both start at 100 out of 100.
            presenter.view?.getQualitySeekBar()?.progress = 100
            presenter.view?.getQualitySeekBar()?.max = 100
            presenter.view?.getHintText()?.text = presenter.getActivity()?.getString(R.string.lib_images_media_picker_conversion_type_title)
            presenter.setupRadioGroup(presenter.view?.getFormatGroup()!!, 1)
            presenter.view?.getActionButton()?.setOnClickListener(presenter)
            presenter.view?.getScaleSeekBar()?.setOnSeekBarChangeListener(presenter)
            presenter.view?.getQualitySeekBar()?.setOnSeekBarChangeListener(presenter)
            presenter.view?.getKeepScaleSwitch()?.setOnCheckedChangeListener(presenter)
            presenter.view?.getClearMetadataSwitch()?.setOnCheckedChangeListener(presenter)
            // Each watcher receives the presenter, so typed width and height values reach it
            // directly.
            presenter.view?.getWidthInput()?.addTextChangedListener(WidthTextWatcher(presenter))
            presenter.view?.getHeightInput()?.addTextChangedListener(HeightTextWatcher(presenter))

        }
    }
}
