/*
 * Sets up a video compression screen. The chosen video arrives as a sticky EventBus list of
 * LocalMedia, is copied into the presenter's VideoBean, and the presenter then loads its info. Two
 * radio groups (resolution and export format) and a 0-100 seek bar starting at 50 feed the
 * presenter. The save button's clicks also go to the presenter. On recreation, the presenter's
 * settings and both groups' checked ids are written to the instance-state bundle, read back, and
 * loadVideoInfo(true) runs again. On destroy, RxFFmpeg is told to exit and the presenter's
 * subscriber is disposed.
 */
package com.selneto.compressmaster.view.videoCompress

import android.os.Bundle
import android.widget.ImageView
import android.widget.RadioGroup
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import com.luck.picture.lib.entity.LocalMedia
import com.selneto.compressmaster.R
import com.selneto.compressmaster.base.BaseActivity
import com.selneto.compressmaster.bean.VideoBean
import com.selneto.compressmaster.databinding.ActivityVideoCompressBinding
import app.core.Logger
import io.microshow.rxffmpeg.RxFFmpegInvoke
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import videocompress.SeekBarListener
import videocompress.VideoCompressPresenter
import videocompress.VideoCompressView

class VideoCompressActivity : BaseActivity<ActivityVideoCompressBinding, VideoCompressPresenter>(), VideoCompressView {
    override val coverImageView: ImageView
        get() = binding.imageView

    /**
     * The resolution controls come from the included layout bound as radioGroup2; the export
     * format controls use the one bound as radioGroup.
     */
    override val resolutionRatioTitle: TextView
        get() = binding.radioGroup2.textTitle

    override val customaryVideoSizeText: TextView
        get() = binding.statusText

    override val progressSeekBar: SeekBar
        get() = binding.progressPanel.seekbar

    override val estimationText: TextView
        get() = binding.titleText

    override val resolutionRatioGroup: RadioGroup
        get() = binding.radioGroup2.radioGroup

    override val exportFormatTitle: TextView
        get() = binding.radioGroup.textTitle

    override val exportFormatGroup: RadioGroup
        get() = binding.radioGroup.radioGroup

    override val saveButton: AppCompatButton
        get() = binding.bottomPanel.btnSave

    override fun createPresenter(): VideoCompressPresenter = VideoCompressPresenter()

    override fun initView() {
        presenter?.apply {
            Logger.info("init")
            view?.setTitle(activity?.getString(R.string.video_compress))
            view?.setRightImage(R.mipmap.icon_movie_small, this)
            view?.resolutionRatioTitle?.text = activity?.getString(R.string.resolution_ratio)
            // One initializer serves both groups, told apart only by the second argument: 0 here
            // and 1 for export format. The assertion throws if the view is gone.
            initResolutionGroup(view?.resolutionRatioGroup!!, 0)
            view?.exportFormatTitle?.text = activity?.getString(R.string.export_format)
            initResolutionGroup(view?.exportFormatGroup!!, 1)
            // SeekBar's default max is already 100, so setting progress before max still lands 50
            // in range.
            view?.progressSeekBar?.progress = 50
            view?.progressSeekBar?.max = 100
            view?.saveButton?.setOnClickListener(this)
            // The listener is attached last, so setting the initial progress of 50 does not reach
            // SeekBarListener.
            view?.progressSeekBar?.setOnSeekBarChangeListener(SeekBarListener(this))
        }
    }

    //Activity重建的时候恢复数据
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        presenter?.apply {
            Logger.info("222222222")
            // If "videoBean" is absent, the cast of null to the non-null VideoBean throws.
            mVideoBean = savedInstanceState.getSerializable("videoBean") as VideoBean
            targetBitRate = savedInstanceState.getFloat("videoBitRate")
            extension = savedInstanceState.getString("videoExtension")
            updateWidth = savedInstanceState.getInt("updateVideoWidth")
            updateHeight = savedInstanceState.getInt("updateVideoHeight")
            scaleResolution = savedInstanceState.getBoolean("isUpdateResolution")
            // A saved id of -1, meaning nothing was checked, makes check clear the group's
            // selection.
            view?.exportFormatGroup?.check(savedInstanceState.getInt("exportFormatId"))
            view?.resolutionRatioGroup?.check(savedInstanceState.getInt("resolutionRatioId"))

            Logger.info("resolutionRatioId:" + savedInstanceState.getInt("resolutionRatioId"))
            Logger.info("exportFormatId:" + savedInstanceState.getInt("exportFormatId"))
            // true marks the restore path; a fresh pick from the event below passes false.
            loadVideoInfo(true)

        }
    }

    //Activity重建的时候保存数据
    override fun onSaveInstanceState(outState: Bundle) {
        presenter?.apply {
            outState.putSerializable("videoBean", mVideoBean)
            outState.putFloat("videoBitRate", targetBitRate)
            outState.putString("videoExtension", extension)
            outState.putInt("updateVideoWidth", updateWidth)
            outState.putInt("updateVideoHeight", updateHeight)
            outState.putBoolean("isUpdateResolution", scaleResolution)
            // checkedRadioButtonId is -1 when no button is checked. The assertion throws only if
            // the view or group is null.
            val resolutionRatioId: Int = view?.resolutionRatioGroup?.checkedRadioButtonId!!
            outState.putInt("resolutionRatioId", resolutionRatioId)
            val exportFormatId: Int = view?.exportFormatGroup?.checkedRadioButtonId!!
            outState.putInt("exportFormatId", exportFormatId)
            Logger.info("resolutionRatioId:$resolutionRatioId")
            Logger.info("exportFormatId:$exportFormatId")
        }
        super.onSaveInstanceState(outState)
    }

    /**
     * Because the event is sticky, a list posted before this subscriber was registered is still
     * delivered once it registers.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onChoiceVideoEventBus(result: ArrayList<LocalMedia>) {
        presenter?.apply {
            run {
                // Each item overwrites mVideoBean, so with several items only the last one's size,
                // path, dimensions, duration and MIME type remain. An empty list leaves mVideoBean
                // as it was, yet loadVideoInfo(false) still runs.
                for (media in result) {
                    mVideoBean = VideoBean()
                    mVideoBean.size = media.size
                    mVideoBean.realPath = media.realPath
                    mVideoBean.height = media.height
                    mVideoBean.width = media.width
                    mVideoBean.duration = media.duration
                    mVideoBean.mimeType = media.mimeType
                    Logger.info(media.fileName)
                    Logger.debug(media.mimeType)
                }
                loadVideoInfo(false)
                // Removing the sticky list afterwards stops it from being delivered again to a
                // later registration, such as a recreated activity.
                EventBus.getDefault().removeStickyEvent(result)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter?.apply {
            // Both the exit call and the disposal are skipped when the presenter is null; the
            // subscriber is disposed only if one exists.
            RxFFmpegInvoke.getInstance().exit()
            subscriber?.dispose()
        }
    }

}
