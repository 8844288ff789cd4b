/*
 * Runs the picture compression screen: it keeps a list of PictureBean items shown in a banner,
 * with one current index, and connects the seek bars, size inputs, switches and radio groups to
 * the item at that index. Edits write the target width, height, scale or quality into that bean,
 * update the status text, and then refresh a size estimate, sometimes after a delay on the main
 * thread. Pressing the action button clears the output folder and compresses the pictures one
 * after another through RxFFmpeg. Each run starts the next picture only from the previous one's
 * finish callback, and the last one shows a success dialog.
 */
package ui.compress

import android.view.Gravity
import android.view.View
import android.widget.CompoundButton
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.SeekBar
import androidx.appcompat.widget.AppCompatEditText
import com.luck.picture.lib.utils.PictureFileUtils
import com.umeng.analytics.MobclickAgent
import com.youth.banner.indicator.CircleIndicator
import com.youth.banner.listener.OnBannerListener
import com.youth.banner.listener.OnPageChangeListener
import com.selneto.compressmaster.R
import com.selneto.compressmaster.adapter.PictureBannerAdapter
import com.selneto.compressmaster.bean.BottomDialogBean
import com.selneto.compressmaster.bean.FFmpegCommandList
import com.selneto.compressmaster.bean.PictureBean
import com.selneto.compressmaster.bean.ProgressBean
import io.microshow.rxffmpeg.RxFFmpegInvoke
import io.microshow.rxffmpeg.RxFFmpegSubscriber
import app.core.Logger
import mvp.BasePresenter
import listener.OnViewClickListener
import cache.CacheFiles
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.math.BigDecimal
import java.math.MathContext
import java.math.RoundingMode
import java.text.SimpleDateFormat
import java.util.Date

class PictureCompressPresenter :
    BasePresenter<CompressView>(), SeekBar.OnSeekBarChangeListener, CompoundButton.OnCheckedChangeListener,
    OnViewClickListener {

    lateinit var mGroupList: Array<String>
    @JvmField
    var position = 0
    @JvmField
    var bannerList = ArrayList<PictureBean>()
    /**
     * Alias for bannerList, so the adapter, the banner and the compress run all work on the same
     * list instance.
     */
    var mBannerList get() = bannerList
        set(value) {
            bannerList = value
        }
    lateinit var mMeasurementScaleText: String
    /**
     * Running progress across a compress run. It goes up by 100 / size per picture using integer
     * division: with 3 pictures it reaches 99, not 100. It is reset to 0 when a run starts and
     * after the last picture finishes.
     */
    var totalProgress = 0
    lateinit var mBannerAdapter: PictureBannerAdapter

    /**
     * Starts a compress run. The list must hold at least one picture, because compressPicture
     * divides 100 by its size. Emptying the output folder first means the success dialog only
     * refers to files from this run.
     */
    override fun onViewClick(view: View?) {
        if (view == this.view?.actionButton) {
            this.view?.showProgress(ProgressBean(context!!.getString(R.string.handleText), 0))
            // Deletes what is inside the folder but passes false, which is why the folder itself
            // must already be set through mFileDirName before the button is pressed.
            CacheFiles.deleteContents(mFileDirName!!, false)
            totalProgress = 0
            compressPicture(0)
        }
    }

    lateinit var mFileDirName: String

    /**
     * 执行图片压缩
     */
    fun compressPicture(index: Int) {
        // Progress is advanced before FFmpeg starts on this picture, so the bar shows the share of
        // this item while it is still being processed.
        totalProgress += 100 / mBannerList.size
        view?.updateProgress(totalProgress)
        // 设置输出路径
        val date: String = SimpleDateFormat("yyyyMMddHHmmss").format(Date())
        val fileName = date + "_pic"
        // The index prefix keeps output names unique when two pictures finish within the same
        // second. Index 2 with a png source gives a name that starts with 2_, then the 14-digit
        // timestamp, then _pic.png.
        val outputFile =
            index.toString() + "_" + fileName + "." + mBannerList[index].pictureExtension
        val outputPicPath: String = "$mFileDirName/$outputFile"
        Logger.Tracer.info(outputPicPath)
        // The command resizes to the bean's updateWidth and updateHeight, so these must be set and
        // non-null before a run. The size setters and showPicture take care of that.
        RxFFmpegInvoke.getInstance()
            .runCommandRxJava(
                FFmpegCommandList()
                    .appendInputPath(mBannerList[index].realPath!!)
                    .appendPicSize(mBannerList[index].updateWidth!!, mBannerList[index].updateHeight!!)
                    .appendPicCompressLevel(mBannerList[index].compressProgress)
                    .appendOutPath(outputPicPath)
                    .build(true)
            )
            .subscribe(object : RxFFmpegSubscriber() {
                override fun onFinish() {
                    // Chains the run: the next picture starts only from this callback, so at most
                    // one FFmpeg command is active at a time. With 3 pictures, index 0 and index 1
                    // recurse and index 2 ends the run.
                    if (mBannerList.size - 1 > index) {
                        Logger.Tracer.info("onFinish_1111111")
                        compressPicture(index + 1)
                    } else {
                        Logger.Tracer.info("onFinish")
                        totalProgress = 0
                        view?.dismissProgress()
                        view?.showBottomDialog(
                            BottomDialogBean(
                                1,
                                context!!.getString(R.string.picture_success_title),
                                context!!.getString(R.string.picture_success_hint),
                                context!!.getString(R.string.picture_hint_button_text)
                            )
                            , PictureActionsListener(
                                this@PictureCompressPresenter
                            )
                        )
                        MobclickAgent.onEvent(context, "Pic_Compress", "success")
                    }
                }

                override fun onProgress(progress: Int, progressTime: Long) {
                    Logger.Tracer.info("onProgress:$progress")
                }

                // Cancel and error only close the dialog and start no further picture, so the
                // chain stops at the failing index. The next button press sets totalProgress back
                // to 0 in onViewClick.
                override fun onCancel() {
                    Logger.Tracer.info("onCancel")
                    view?.dismissProgress()
                }

                override fun onError(message: String?) {
                    Logger.Tracer.info("onError:$message")
                    view?.dismissProgress()
                    MobclickAgent.onEvent(context, "Pic_Compress", "onError:$message")
                }

            })
    }

    // 我们ui回调用的都是主线程，
    var delayMillis = 800L

    fun delayUpdateUi() {
        // The coroutine runs on Dispatchers.Main, because notifyDataSetChanged and the text views
        // must be touched on the UI thread.
        CoroutineScope(Dispatchers.Main).launch {
            delay(delayMillis)
            mBannerAdapter.notifyDataSetChanged()
            refreshSizeInfo()
        }
    }

    private class BannerClickListener : OnBannerListener<PictureBean> {
        override fun OnBannerClick(data: PictureBean?, position: Int) {

        }

    }

    /**
     * 初始化图片轮播
     */
    fun initBanner() {
        // The adapter wraps mBannerList itself, so changes made to a bean's fields show up after
        // notifyDataSetChanged without building a new adapter.
        mBannerAdapter = PictureBannerAdapter(mBannerList)
        view?.pictureBanner?.setIndicator(CircleIndicator(context))
            ?.setIndicatorRadius(80)
            ?.setIndicatorSelectedWidth(30)
            ?.setIndicatorSpace(30)
            ?.setIndicatorNormalWidth(15)
            ?.setIndicatorSelectedColorRes(R.color.indicatorSelectColor)
            ?.setIndicatorNormalColorRes(R.color.indicatorNormalColor)
            ?.isAutoLoop(false)
            ?.setAdapter(mBannerAdapter, false)
            ?.setOnBannerListener(BannerClickListener())
            ?.addOnPageChangeListener(object : OnPageChangeListener {
                override fun onPageSelected(curPosition: Int) {
                    Logger.Tracer.info(curPosition.toString())
                    showPicture(curPosition)
                }
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }

                override fun onPageScrollStateChanged(state: Int) {
                }
            })
        // Moves to the stored page and calls showPicture directly, so the controls are filled for
        // the first page without waiting for a page change callback.
        view?.pictureBanner?.currentItem = position
        showPicture(position)
    }


    /**
     * Shows an estimated output size for the current picture. When the target width or height is
     * 0, as in the fallback path of setUpdateWidthHeight, the estimate is skipped and the old text
     * stays.
     */
    fun refreshSizeInfo() {
        if (mBannerList[position].updateWidth != 0 && mBannerList[position].updateHeight != 0) {
            val originalPicSize = BigDecimal(mBannerList[position].size!!)
            var originalPicResolution = BigDecimal(
                mBannerList[position].width!! * mBannerList[position].height!!
            )
            val updatePicResolution = BigDecimal(
                mBannerList[position].updateWidth!! * mBannerList[position].updateHeight!!
            )
            // Ratio of original to target pixel count. 4000x3000 to 2000x1500 gives 12000000 /
            // 3000000 = 4. It keeps 16 significant digits, so a target far above the original
            // does not round it to zero.
            val scaleSize = originalPicResolution.divide(updatePicResolution, MathContext.DECIMAL64)
            val defaultDivisor = BigDecimal(8)
            Logger.Tracer.info(
                "originalPicSize:${originalPicSize}" +
                        " originalPicResolution:${originalPicResolution}" +
                        " updatePicResolution:${updatePicResolution}" +
                        " scaleSize:${scaleSize}"
            )


            // Quality factor from the slider: 0 gives 1.1, 50 gives about 0.6, and 100 gives about
            // 0.1. It goes through toString so BigDecimal parses the printed double value.
            var compressSize = (1.1 - (mBannerList[position].compressProgress / 100f)).toString()
            var qualityFactor = BigDecimal(compressSize)
            // Low quality settings below 30 divide by 3 instead of 8, so the estimate gets bigger
            // there. Example: 2400000 bytes, 4000x3000 to 2000x1500 and quality 50 give 2400000 /
            // 4 = 600000.00, times about 0.6 = 360000, divided by 8 = 45000.
            var divisor = if (mBannerList[position].compressProgress < 30) BigDecimal(3) else defaultDivisor
            Logger.Tracer.info("compressSize:${qualityFactor}")
            val updatePicSize =
                originalPicSize.divide(scaleSize, 2, BigDecimal.ROUND_HALF_UP)
                    .multiply(qualityFactor)
                    .divide(divisor, 2, BigDecimal.ROUND_HALF_UP)

            // The estimate is truncated to whole bytes with toLong before it is formatted.
            view?.countText?.text = context!!.getString(R.string.countSize).format(updatePicSize.toLong().bytes)
        }
    }


    /**
     * Makes the given page current and copies that bean's saved settings into every control.
     * Because this.position changes here, every later edit and estimate applies to this picture.
     */
    fun showPicture(position: Int) {
        this.position = position
        val currentPictureBean = mBannerList[position]
        view?.infoText?.text = context!!.getString(R.string.infoText)
            .format(PictureFileUtils.formatAccurateUnitFileSize(currentPictureBean.size!!))
        Logger.Tracer.info("图片大小:${currentPictureBean.size}")
        view?.statusText?.text = context!!.getString(R.string.statusText)
            .format("${currentPictureBean.updateWidth}x${currentPictureBean.updateHeight}")
        // 刷新进度
        view?.scaleSeekBar?.progress = currentPictureBean.scaleProgress
        view?.qualitySeekBar?.progress = currentPictureBean.compressProgress
        // 缩放
        view?.heightInput?.setText(currentPictureBean.updateHeight!!.toString())
        view?.widthInput?.setText(currentPictureBean.updateWidth!!.toString())
        // 保持比例
        Logger.Tracer.info(
            "保持宽高比：" + when (
                currentPictureBean.width!!.compareTo(currentPictureBean.height!!)
            ) {
                - 1 -> (BigDecimal(currentPictureBean.width!!).divide(BigDecimal(currentPictureBean.height!!), 2, RoundingMode.HALF_UP))
                0 -> (BigDecimal(currentPictureBean.width!!).divide(BigDecimal(currentPictureBean.height!!), 0, RoundingMode.HALF_UP))
                1 -> (BigDecimal(currentPictureBean.height!!).divide(BigDecimal(currentPictureBean.width!!), 2, RoundingMode.HALF_UP))
                else -> null
            }
        )
        // The checked id is the bean's stored type, which works because setupRadioGroup gives its
        // buttons the ids 0 up to n - 1 in array order.
        view?.modeGroup?.check(currentPictureBean.pictureSizeType)
        view?.formatGroup?.check(currentPictureBean.pictureExportFormat)
        // Setting a switch in code calls onCheckedChanged if its state changes and this presenter
        // is its listener. Turning keepScale on this way recomputes the height from the width
        // field.
        view?.keepScaleSwitch?.isChecked = currentPictureBean.keepScale
        view?.clearMetadataSwitch?.isChecked = currentPictureBean.clearMetadata
        // 更新大小信息
        refreshSizeInfo()
    }

    /**
     * RadioGroup选项初始化
     * @param index Int 点击目标，0显示大小，1导出格式
     */
    fun setupRadioGroup(group: RadioGroup, index: Int) {
        // Any index other than 0 or 1 keeps the array from an earlier call. If no earlier call has
        // set mGroupList, the lateinit field throws when it is read.
        when (index) {
            0 -> {
                mGroupList = context?.resources!!.getStringArray(R.array.keep_size_group)
            }
            1 -> {
                mGroupList = context?.resources!!.getStringArray(R.array.export_format_group)
            }
        }

        // 如果存在视图，需要先删除
        group.removeAllViews()

        // The button ids are the array positions. Setting isChecked before addView means that, in
        // each group, only the first entry starts out selected.
        for (newId in mGroupList.indices) {
            val params = RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT, RadioGroup.LayoutParams.WRAP_CONTENT)
            params.setMargins(
                app.core.ScreenMetrics.dpToPx(view?.context, 1f), app.core.ScreenMetrics.dpToPx(view?.context, 1f),
                app.core.ScreenMetrics.dpToPx(view?.context, 1f), app.core.ScreenMetrics.dpToPx(view?.context, 1f)
            )
            params.weight = 1.0f
            val radioButton = RadioButton(context)
            radioButton.setBackgroundResource(R.drawable.settings_single_selector)
            radioButton.setTextColor(context!!.getColorStateList(R.drawable.settings_single_selector_text_color))
            radioButton.gravity = Gravity.CENTER
            radioButton.buttonDrawable = null
            radioButton.setPadding(
                app.core.ScreenMetrics.dpToPx(view?.context, 5f),
                app.core.ScreenMetrics.dpToPx(view?.context, 7f),
                app.core.ScreenMetrics.dpToPx(view?.context, 5f),
                app.core.ScreenMetrics.dpToPx(view?.context, 7f)
            )
            radioButton.textSize = 14f
            radioButton.id = newId
            radioButton.isChecked = newId == 0
            radioButton.text = mGroupList[newId]
            radioButton.setOnClickListener(CompressClickListener(index, this, 0))
            group.addView(radioButton, params)
        }
    }

    // 按输入框的宽高更新当前图片的输出尺寸
    fun updateSizeFromInput() {
        // Both fields are needed. If either one is empty, the target falls back to the original
        // size. Text that is not a number makes toInt throw.
        val tempContentWidth = view?.widthInput?.text.toString()
        val tempContentHeight = view?.heightInput?.text.toString()

        val updateWidth: Int
        val updateHeight: Int
        if (tempContentWidth!="" && tempContentHeight!="") {
            updateWidth = tempContentWidth.toInt()
            updateHeight = tempContentHeight.toInt()
        } else {
            updateWidth = mBannerList[position].width!!
            updateHeight = mBannerList[position].height!!
        }
        mBannerList[position].updateWidth = updateWidth
        mBannerList[position].updateHeight = updateHeight

        view?.statusText?.text = context!!.getString(R.string.statusText)
            .format("${updateWidth}x${updateHeight}")
        // 更新图片大小信息
        delayUpdateUi()
    }

    /**
     * Fills editText with the other side computed from content and the bean's picRatio, then
     * stores both fields as the target size. In the keepScale path, type 0 means the height is
     * written from the width.
     */
    fun setUpdateScaleEdit(editText : AppCompatEditText, content: String, type: Int) {
        Logger.Tracer.info("setUpdateScaleEdit")
        if (content != "") {
            val ratio = mBannerList[position].picRatio!!

            val inputSize = BigDecimal(content.toInt())
            val outputType = mBannerList[position].picLengthAndWidthType!!

            Logger.Tracer.debug("ratio:$ratio inputSize:$inputSize outputType:")

            // outputType picks how the ratio is applied. With outputType 1, type 0, width 400 and
            // ratio 1.33, the height is 400 / 1.33 = 300.75, rounded to 301. Multiplied results
            // are cut to an Int by toInt, so 400 x 0.75 gives 300. Any other outputType gives null
            // and throws at result!!.
            val result: BigDecimal? = when (outputType) {
                0 -> {
                    inputSize.multiply(ratio)
                }
                1 -> {
                    if (type == 0) {
                        inputSize.divide(ratio, 0, RoundingMode.HALF_UP)
                    } else {
                        inputSize.multiply(ratio)
                    }
                }
                2 -> {
                    if (type == 0) {
                        inputSize.multiply(ratio)
                    } else {
                        inputSize.divide(ratio, 0, RoundingMode.HALF_UP)
                    }
                }
                else -> null
            }
            editText.setText(result!!.toInt().toString())
        } else {
            // Empty input clears the linked field too, which sends the read-back below to the
            // original width and height.
            editText.setText(content)
        }

        // The fields are read again after setText, so the stored target uses the value just
        // computed, not the one the user typed alone.
        val tempContentWidth = view?.widthInput?.text.toString()
        val tempContentHeight = view?.heightInput?.text.toString()

        val updateWidth: Int
        val updateHeight: Int
        if (tempContentWidth!="" && tempContentHeight!="") {
            updateWidth = tempContentWidth.toInt()
            updateHeight = tempContentHeight.toInt()
        } else {
            updateWidth = mBannerList[position].width!!
            updateHeight = mBannerList[position].height!!
        }
        mBannerList[position].updateWidth = updateWidth
        mBannerList[position].updateHeight = updateHeight

        Logger.Tracer.info("updateWidth:${mBannerList[position].updateWidth}  updateHeight:${mBannerList[position].updateHeight}")
        view?.statusText?.text = context!!.getString(R.string.statusText)
            .format("${updateWidth}x${updateHeight}")
        // 更新图片大小信息
        delayUpdateUi()
    }

    /**
     * Type 0 derives the size from the scale percent. For example, 4000x3000 at 25 gives 1000x750,
     * truncated by toInt. Type 1 takes the input fields. Any other type stores 0x0, which makes
     * refreshSizeInfo skip the estimate.
     */
    fun setUpdateWidthHeight(type: Int) {
        Logger.Tracer.info("setUpdateWidthHeight")
        var updateWidth = 0
        var updateHeight = 0

        when (type) {
            0 -> {
                val scaleWidth: Int = ((mBannerList[position].scaleProgress / 100f) * mBannerList[position].width!!).toInt()
                val scaleHeight: Int = ((mBannerList[position].scaleProgress / 100f) * mBannerList[position].height!!).toInt()
                updateWidth = scaleWidth
                updateHeight = scaleHeight
                Logger.Tracer.info((mBannerList[position].scaleProgress / 100f).toString())
            }
            1 -> {
                val tempContentWidth = view?.widthInput?.text.toString()
                val tempContentHeight = view?.heightInput?.text.toString()
                if (tempContentWidth!="" && tempContentHeight!="") {
                    updateWidth = tempContentWidth.toInt()
                    updateHeight = tempContentHeight.toInt()
                } else {
                    // When a field is empty, both inputs are reset to the original size, so the
                    // fields and the stored target stay the same.
                    view?.heightInput?.setText(mBannerList[position].height!!.toString())
                    view?.widthInput?.setText(mBannerList[position].width!!.toString())
                    updateWidth = mBannerList[position].width!!
                    updateHeight = mBannerList[position].height!!
                }
            }
        }

        mBannerList[position].updateWidth = updateWidth
        mBannerList[position].updateHeight = updateHeight

        Logger.Tracer.info("updateWidth:${mBannerList[position].updateWidth}  updateHeight:${mBannerList[position].updateHeight}")
        view?.statusText?.text = context!!.getString(R.string.statusText)
            .format("${updateWidth}x${updateHeight}")
        // 更新图片大小信息
        delayUpdateUi()
    }

    /**
     * Only switching keepScale on recomputes the size. Switching it off leaves the current width
     * and height as they are.
     */
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        if (buttonView == view?.keepScaleSwitch) {
            mBannerList[position].keepScale = isChecked
            if (isChecked) {
                setUpdateScaleEdit(view?.heightInput!!, view?.widthInput?.text.toString(), 0)
            }
        } else if (buttonView == view?.clearMetadataSwitch) {
            mBannerList[position].clearMetadata = isChecked
        }
    }

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        if (seekBar == view?.scaleSeekBar) {
            // A scale of 0 is shown and later stored as 1, so the percent scaling in
            // setUpdateWidthHeight never produces a 0x0 target.
            mMeasurementScaleText = if (seekBar?.progress == 0) "1" else seekBar?.progress.toString()
            view?.sizeLabel?.text = "$mMeasurementScaleText%"
            //记录数据在停止触摸时设置
        } else if (seekBar == view?.qualitySeekBar) {
            //记录数据在停止触摸时设置
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {

    }

    /**
     * The values are stored only when the touch ends, which avoids a size recompute for every drag
     * step. Scale uses the text kept by onProgressChanged, while quality reads the bar and
     * refreshes the estimate at once, without the delay.
     */
    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        if (seekBar == view?.scaleSeekBar) {
            mBannerList[position].scaleProgress = mMeasurementScaleText.toInt()
            setUpdateWidthHeight(0)
        } else if (seekBar == view?.qualitySeekBar) {
            mBannerList[position].compressProgress = seekBar!!.progress
            refreshSizeInfo()
        }
    }
}
