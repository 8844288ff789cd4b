/*
 * Drives a video compression screen. It reads a chosen video's size, duration and bit rates, then
 * turns the seek bar setting and an optional target resolution into a target bit rate and a size
 * estimate. It runs FFmpeg through RxFFmpeg either to compress the whole file or to encode a
 * ten-second preview. loadVideoInfo must run first, since it fills the source dimensions, duration
 * and bit rates that computeBitRate and handleClick read. computeBitRate re-arms compressMode and
 * previewMode, so after any change the next save or preview click starts a new FFmpeg job, whose
 * CompressSubscriber reads state to decide what happens when it ends.
 */
package videocompress

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.media.MediaMetadataRetriever
import android.os.Bundle
import android.os.Environment
import android.view.Gravity
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.webkit.MimeTypeMap
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Toast

import androidx.core.content.FileProvider

import app.core.Logger
import app.core.ScreenMetrics

import image.ImageSaver

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.luck.picture.lib.utils.PictureFileUtils
import com.umeng.analytics.MobclickAgent
import com.selneto.compressmaster.R
import com.selneto.compressmaster.bean.BottomDialogBean
import com.selneto.compressmaster.bean.FFmpegCommandList
import com.selneto.compressmaster.bean.ProgressBean
import com.selneto.compressmaster.bean.VideoBean
import com.selneto.compressmaster.view.player.PlayerActivity
import com.selneto.compressmaster.view.videoCompress.VideoCompressActivity

import io.microshow.rxffmpeg.RxFFmpegInvoke
import io.microshow.rxffmpeg.RxFFmpegSubscriber

import mvp.BasePresenter

import bottomdialog.BottomDialogPresenter

import ui.compress.CompressClickListener

import listener.ClickListener

import java.io.File
import java.lang.ref.WeakReference
import java.math.BigDecimal
import java.math.RoundingMode

class VideoCompressPresenter : BasePresenter<VideoCompressView>(), ClickListener {
    /**
     * Replaced by a new subscriber each time handleClick starts a compress or preview job.
     */
    var subscriber: CompressSubscriber? = null

    /**
     * Receives FFmpeg job callbacks and reaches the presenter only through the activity. Once the
     * activity has been collected, each callback does no more than log.
     */
    class CompressSubscriber(activity: VideoCompressActivity) : RxFFmpegSubscriber() {
        private val activityRef: WeakReference<VideoCompressActivity> = WeakReference(activity)
        override fun onFinish() {
            Logger.info("onFinish")
            activityRef.get()?.dismissProgress()
            val presenter = activityRef.get()?.presenter
            if (presenter != null) {
                // state was set by handleClick just before the job started: 0 means a full
                // compression and 1 means a ten-second preview.
                when (presenter.state) {
                    0 -> {
                        //压缩
                        presenter.compressMode = false
                        presenter.showShareDialog()
                    }
                    1 -> {
                        //预览
                        presenter.previewMode = false
                        val intent = Intent(presenter.activity, PlayerActivity::class.java)
                        val bundle = Bundle()
                        bundle.putString("videoUrl", presenter.previewPath)
                        intent.putExtras(bundle)
                        presenter.activity?.startActivity(intent)
                    }
                }
                MobclickAgent.onEvent(presenter.activity, "Video_Compress", "success")
            }
        }

        override fun onProgress(progress: Int, progressTime: Long) {
            val presenter = activityRef.get()?.presenter
            if (presenter != null) {
                Logger.debug("onProgress：$progress")
                Logger.debug("onProgress：$progressTime")
                // previews longer than 10 s are cut to 10 s, so the progress is scaled by that length
                val percent = if (presenter.state == 1 && presenter.duration > 10000) {
                    progressTime / 100000
                } else {
                    progressTime / (presenter.duration * 10)
                }
                Logger.debug("根据视频时长计算：$percent")
                presenter.view?.updateProgress(percent.toInt())
            }
        }

        override fun onCancel() {
            Logger.info("onCancel")
            activityRef.get()?.dismissProgress()
        }

        override fun onError(message: String) {
            Logger.info("onError:$message")
            activityRef.get()?.dismissProgress()
            val presenter = activityRef.get()?.presenter
            if (presenter != null) {
                presenter.view?.showToast(presenter.activity?.getString(R.string.compress_failed))
                MobclickAgent.onEvent(presenter.activity, "Video_Compress", "error:$message")
            }
        }
    }

    /**
     * Source dimensions in pixels. They are compared with updateWidth and updateHeight when
     * building the scaling arguments and the resolution scale factor.
     */
    var videoWidth: Int = 0
    var videoHeight: Int = 0
    /**
     * Video stream bit rate in kbps as read in loadVideoInfo. computeBitRate scales it and takes
     * 10 to 100 percent of it as the target.
     */
    var originalBitRate: Float = 0f
    @JvmField
    var updateWidth: Int = 0
    @JvmField
    var updateHeight: Int = 0
    /**
     * Target video bit rate in kbps. It is truncated to an Int when passed to appendVideoBitRate.
     */
    var targetBitRate: Float = 0f
    /**
     * Overall file rate minus the video stream rate, roughly the audio and container share. It is
     * added back when estimating the output size.
     */
    private var bitRateDelta = 0f
    /**
     * Length in milliseconds, copied from videoBean.
     */
    private var duration: Long = 0
    @JvmField var extension: String? = null
    lateinit var videoBean: VideoBean
    var mVideoBean: VideoBean
        get() = videoBean
        set(value) {
            videoBean = value
        }
    private var compressPath: String? = null
    private var previewPath: String? = null
    private var fileName: String? = null
    /**
     * 0 for a full compression and 1 for a preview. onFinish and onProgress branch on it.
     */
    private var state: Int? = 0
    @JvmField
    var scaleResolution = false
    @JvmField var compressMode = false
    @JvmField var previewMode = false

    /**
     * Requires videoBean, the activity and the view to be set, and the bean's path, size, width,
     * height and duration to be non-null, or the !! calls throw. Ends by calling computeBitRate,
     * so the estimate shows immediately.
     */
    fun loadVideoInfo(init: Boolean) {
        val requestOptions = RequestOptions()
        // Loads only the first frame as a still cover and keeps it out of Glide's disk cache.
        requestOptions.frame(0)
        requestOptions.diskCacheStrategy(DiskCacheStrategy.NONE)

        val context = activity!!
        val fullRequest = Glide.with(context).load(videoBean.realPath).apply(requestOptions)
        fullRequest.into(view!!.coverImageView!!)
        Logger.info("文件绝对路径：${videoBean.realPath}")
        Logger.info("文件大小:${PictureFileUtils.formatAccurateUnitFileSize(videoBean.size!!)}")
        Logger.info("文件时长: ${videoBean.duration}")
        Logger.info("原始宽高:width：${videoBean.width} height：${videoBean.height}")

        val fileSize = PictureFileUtils.formatAccurateUnitFileSize(videoBean.size!!)
        view?.customaryVideoSizeText?.text = String.format(activity?.getString(R.string.video_original_size)!!, fileSize)

        videoWidth = videoBean.width!!
        videoHeight = videoBean.height!!
        duration = videoBean.duration!!

        // the video stream bit rate (kbps) is read from FFmpeg's media info
        val infos = RxFFmpegInvoke.getInstance().getMediaInfo(videoBean.realPath!!)
        var infoString = ""
        // Media info comes back as semicolon-separated key=value entries.
        for (string in infos.split(";")) {
            if (string.contains("videostream_codecpar_bit_rate")) {
                Logger.debug("$string")
                infoString = string
            }
        }
        // Without this key (a stream that reports no bit rate of its own) the file's average rate,
        // from its size and duration, is used. If the key appears more than once, the last entry
        // wins.
        val bitRate = infoString.replace("videostream_codecpar_bit_rate=", "").replace(" kbps", "").toBigDecimalOrNull()
            ?: BigDecimal(videoBean.size!! * 8.0 / duration)
        Logger.debug("${bitRate.toFloat()}")
        originalBitRate = bitRate.toFloat()
        val realPath = videoBean.realPath!!
        // overall bit rate of the file in kbps, the video stream's rate if it can't be read
        val extraBitRate =
            MediaMetadataRetriever().run {
                try {
                    setDataSource(File(realPath).absolutePath)
                    // METADATA_KEY_BITRATE is in bits per second, so it is divided to kbps to
                    // match the FFmpeg value. A missing key fails the !! and falls back to the
                    // video stream's rate.
                    extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE)!!.toFloat() / 1000f
                } catch (e: Exception) {
                    // With this fallback the overall rate equals the stream rate, so bitRateDelta
                    // becomes 0.
                    originalBitRate
                } finally {
                    release()
                }
            }
        Logger.debug("$extraBitRate")
        bitRateDelta = extraBitRate - originalBitRate

        // init true keeps the target size and extension chosen earlier. Otherwise they reset to
        // the source size and to the extension of the bean's MIME type, or mp4 when the type maps
        // to none.
        if (!init) {
            updateWidth = videoBean.width!!
            updateHeight = videoBean.height!!
            extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(videoBean.mimeType!!) ?: "mp4"
        }
        computeBitRate()
    }

    override fun handleClick(v: View) {
        when (v) {
            view?.saveButton -> {
                if (compressMode) {
                    // A missing file or an exception while checking aborts before any progress
                    // dialog or job is started.
                    val flag = try {
                        val file = File(videoBean.realPath)
                        file.exists()
                    } catch (e: Exception) {
                        false
                    }
                    if (!flag) {
                        view?.showToast(activity?.getString(R.string.video_file_invalid))
                        return
                    }
                    state = 0
                    val context = activity
                    view?.showProgress(ProgressBean(context?.getString(R.string.video_compressing)!!, 0))
                    subscriber = CompressSubscriber(activity as VideoCompressActivity)
                    // A fresh name on every run means a new output file under ImageSaver's save
                    // folder, and earlier outputs are not reused.
                    fileName = "${ImageSaver.createFileName()}.${extension}"
                    compressPath = "${ImageSaver.getSavePath(activity!!)}/${fileName}"
                    val commandList = FFmpegCommandList()
                    commandList.appendInputPath(videoBean.realPath!!)
                    // The source and target sizes both go to FFmpegCommandList. The argument it
                    // builds from them is not shown here.
                    commandList.appendVideoResolutionRatio(videoWidth, videoHeight, updateWidth, updateHeight)
                    commandList.appendVideoBitRate(targetBitRate.toInt())
                    commandList.appendOutPath(compressPath!!)
                    RxFFmpegInvoke.getInstance()
                        .runCommandRxJava(commandList.build(true)).subscribe(subscriber)
                } else
                    showShareDialog()
            }
            view?.toolbarRightImage -> {
                // Same existence check as for saving, but the encode is limited to the first ten
                // seconds and written to previewPath.
                if (previewMode) {
                    val flag = try {
                        val file = File(videoBean.realPath)
                        file.exists()
                    } catch (e: Exception) {
                        false
                    }
                    if (!flag) {
                        view?.showToast(activity?.getString(R.string.video_file_invalid))
                    } else {
                        state = 1
                        Logger.info("duration:$duration")
                        val durationText = ImageSaver.formatDuration(duration)
                        Logger.info(durationText)
                        // Shorter videos are encoded in full and longer ones are cut at ten
                        // seconds, matching the progress divisor in onProgress.
                        val mEndTime = if (duration < 10 * 1000) {
                            ImageSaver.formatDuration(duration)
                        } else
                            "00:00:10"
                        Logger.info("mEndTime:$mEndTime")
                        fileName = "${ImageSaver.createFileName()}.${extension}"
                        previewPath = "${ImageSaver.getSavePath(activity!!)}/${fileName}"
                        view?.showProgress(ProgressBean(activity?.getString(R.string.video_preview)!!, 0))
                        subscriber = CompressSubscriber(activity as VideoCompressActivity)
                        //裁剪后预览
                        val commandList = FFmpegCommandList()
                        commandList.appendInputPath(videoBean.realPath!!)
                        commandList.appendCutOutVideo(mEndTime)
                        commandList.appendVideoResolutionRatio(videoWidth, videoHeight, updateWidth, updateHeight)
                        commandList.appendVideoBitRate(targetBitRate.toInt())
                        commandList.appendOutPath(previewPath!!)
                        RxFFmpegInvoke.getInstance()
                            .runCommandRxJava(commandList.build(true)).subscribe(subscriber)
                    }
                } else {
                    // Preview already encoded for the current settings, so it plays the file from
                    // the last preview run.
                    val intent = Intent(activity, PlayerActivity::class.java)
                    val bundle = Bundle()
                    bundle.putString("videoUrl", previewPath)
                    intent.putExtras(bundle)
                    activity?.startActivity(intent)
                }
                // Logged for every preview click, whether it starts a job or only opens the
                // player.
                MobclickAgent.onEvent(activity, "Video_Compress", "video_preview")
            }
        }
    }

    /**
     * Called whenever the settings change. It re-arms both modes so the next save or preview
     * encodes with the new target.
     */
    fun computeBitRate() {
        compressMode = true
        previewMode = true
        val mVideoOriginalBitRate = if (scaleResolution) {
            // Uses the longer side. Scaling 1920x1080 to 1280x720 gives 1280/1920 ≈ 0.667, so a
            // 3000 kbps original counts as 2000 kbps.
            val resolutionScaleValue =
                if (videoWidth > videoHeight) updateWidth.toFloat() / videoWidth else updateHeight.toFloat() / videoHeight
            Logger.debug("videoWidth:$videoWidth videoHeight:$videoHeight updateWidth:$updateWidth updateHeight:$updateHeight resolutionScaleValue:$resolutionScaleValue")
            resolutionScaleValue * originalBitRate
        } else
            originalBitRate
        // the progress bar moves the target between 10% of the original bit rate and the full one
        val mMinBitRate = (mVideoOriginalBitRate * 0.1).toFloat()
        val progress = view?.progressSeekBar?.progress
        // A higher seek bar value lowers the target. With a 2000 kbps base the minimum is 200
        // kbps, and progress 30 gives 200 + 0.7 × 1800 = 1460 kbps. Progress 0 keeps the full base
        // and progress 100 gives the minimum.
        targetBitRate = mMinBitRate + (1 - progress!! / 100f) * (mVideoOriginalBitRate - mMinBitRate)
        Logger.info("mMinBitRate:$mMinBitRate")
        Logger.info("mVideoOriginalBitRate:$originalBitRate  mVideoBitRate:${targetBitRate}")
        // estimated output size in KB from the bit rate and the duration in seconds
        val kilobytes =
            BigDecimal(((bitRateDelta + targetBitRate) * (duration / 1000) / 8).toInt()).setScale(1, RoundingMode.HALF_UP)
        // Values above 1024 KB are shown in MB to one decimal, so 3970 KB shows as 3.9MB.
        val targetSize = if (kilobytes > BigDecimal(1024))
            kilobytes.divide(BigDecimal(1024), 1, RoundingMode.HALF_UP).toString() + "MB"
        else "${kilobytes}KB"
        view?.estimationText?.text = String.format(activity?.getString(R.string.video_compress_target_size)!!, targetSize)
    }

    private lateinit var groupList: Array<String>

    @SuppressLint("ResourceType")
    fun initResolutionGroup(radioGroup: RadioGroup, type: Int) {
        val resource: Resources? = activity?.resources
        // type must be 0 or 1 on the first call. Any other value leaves groupList unchanged.
        when (type) {
            0 -> {
                groupList = resource?.getStringArray(R.array.resolution)!!
            }
            1 -> {
                groupList = resource?.getStringArray(R.array.resolution2)!!
            }
        }
        radioGroup.removeAllViews()
        for (x in groupList.indices) {
            val radioButton = RadioButton(activity)
            val lp = RadioGroup.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
            lp.setMargins(
                ScreenMetrics.dpToPx(view?.context, 1f), ScreenMetrics.dpToPx(view?.context, 1f),
                ScreenMetrics.dpToPx(view?.context, 1f), ScreenMetrics.dpToPx(view?.context, 1f)
            )
            lp.weight = 1f
            radioButton.setBackgroundResource(R.drawable.shape_video_resolution)
            radioButton.setTextColor(activity!!.getColorStateList(R.drawable.radio_button_text_color))
            radioButton.gravity = Gravity.CENTER
            radioButton.buttonDrawable = null
            radioButton.setPadding(
                ScreenMetrics.dpToPx(view?.context, 5f), ScreenMetrics.dpToPx(view?.context, 7f),
                ScreenMetrics.dpToPx(view?.context, 5f), ScreenMetrics.dpToPx(view?.context, 7f)
            )
            radioButton.textSize = 14f
            radioButton.id = x
            radioButton.isChecked = x == 0
            radioButton.text = groupList[x]
            // Each button gets a CompressClickListener carrying the group type and this presenter.
            // The listener's own handling is not shown here.
            radioButton.setOnClickListener(CompressClickListener(type, this, 1))
            radioGroup.addView(radioButton, lp)
        }
    }

    /**
     * Offers two actions on the compressed file at compressPath: sharing it or copying it to the
     * gallery. compressPath is only set by a compress run, so the dialog assumes one has finished.
     */
    private fun showShareDialog() {
        view?.showBottomDialog(BottomDialogBean(1, activity?.getString(R.string.share_title)!!, activity?.getString(R.string.share_file)!!, activity?.getString(R.string.share_save_album)!!),
            object : BottomDialogPresenter.Listener {
                override fun onClick1() {
                    val context = activity!!
                    val path = compressPath!!
                    val ext = extension!!
                    val file = File(path)
                    if (file.exists()) {
                        val intent = Intent(Intent.ACTION_SEND)
                        // the FileProvider authority is "<process name>.fileprovider"
                        val pid = android.os.Process.myPid()
                        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                        var processName: String? = ""
                        for (info in activityManager.runningAppProcesses) {
                            if (info.pid == pid) {
                                processName = info.processName
                                break
                            }
                        }
                        intent.putExtra(
                            Intent.EXTRA_STREAM,
                            FileProvider.getUriForFile(context, "${processName}.fileprovider", file)
                        )
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        intent.type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext)
                        // Assigning flags replaces the read grant added above, which is why the
                        // grant is added again on the next line.
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        context.startActivity(Intent.createChooser(intent, "分享文件"))
                    } else {
                        Toast.makeText(context, "分享文件不存在", Toast.LENGTH_SHORT).show()
                    }
                    MobclickAgent.onEvent(activity, "Video_Compress", "share")
                }

                override fun onClick2() {
                    view?.showToast(activity?.getString(R.string.share_save_album_success))

                    // Takes a new name for the gallery copy. This overwrites fileName but leaves
                    // compressPath, which still points at the compressed file.
                    fileName = "${ImageSaver.createFileName()}.${extension}"
                    @Suppress("DEPRECATION")
                    val savePath = "${Environment.getExternalStorageDirectory()}/DCIM/"
                    val saveFile = "$savePath/$fileName"
                    ImageSaver.copyFile(compressPath!!, saveFile)
                    // The media scan makes the copied file show up in gallery apps.
                    ImageSaver.scanFile(activity!!, saveFile)
                    MobclickAgent.onEvent(activity, "Video_Compress", "save_album")
                }

                override fun onCancel() {

                }
            })
    }
}
