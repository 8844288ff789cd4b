package app.main

import android.os.Bundle
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.luck.picture.lib.entity.LocalMedia
import com.umeng.analytics.MobclickAgent
import com.selneto.compressmaster.R
import com.selneto.compressmaster.bean.ProgressBean
import com.selneto.compressmaster.bean.TipDialogBean
import com.selneto.compressmaster.view.dialog.fileCompress.FileCompressFragment
import com.selneto.compressmaster.view.pictureCompress.PictureCompressActivity
import com.selneto.compressmaster.view.setting.SettingActivity
import com.selneto.compressmaster.view.videoCompress.VideoCompressActivity
import app.base.BasePresenter
import app.common.ArrayOps
import app.core.PrefDelegate
import app.core.Tracer
import app.listener.MenuClickListener
import app.storage.StorageCleaner
import app.util.ImageSaver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus

class MainPresenter : BasePresenter<MainView>(), MenuClickListener, View.OnScrollChangeListener {

    override fun onMenuClick(v: View) {
        val isAgreeMent = isAgreePrivacyPolicy
        if (!isAgreeMent) {
            // Until the privacy policy is accepted, every button is blocked and the policy dialog
            // is shown instead, with this presenter handed to its callback.
            mPrivacyBean.let { view?.showTipDialog(it, UpdateDialogCallback(it, this@MainPresenter)) }
            return
        }
        if (v == view?.imageButton) {
            mode = 0
            // On API 33 (TIRAMISU) and above, the permission request goes through
            // permissionLauncher13; below that it uses permissionLauncher12.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
                requestPermissions(permissionLauncher13)
            } else {
                requestPermissions(permissionLauncher12)
            }
            umengEvent("image")
        } else if (v == view?.videoButton) {
            mode = 1
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
                requestPermissions(permissionLauncher13)
            } else {
                requestPermissions(permissionLauncher12)
            }
            umengEvent("video")
        } else if (v == view?.fileButton) {
            if (fileFragment == null) {
                fileFragment = FileCompressFragment()
            }
            val activity1 =
                activity as? AppCompatActivity?
            fileFragment = FileCompressFragment().apply {
                val bundle = Bundle()
                arguments = bundle
            }
            // Requires the host activity to be an AppCompatActivity, or the !! throws.
            fileFragment!!.show(activity1!!.supportFragmentManager, "")
            umengEvent("file")
        } else if (v == view?.settingButton) {
            activity?.let {
                val intent = Intent(it, SettingActivity::class.java)
                it.startActivity(intent)
            }
            umengEvent("setting")
        }
    }

    var fileFragment: FileCompressFragment? = null

    /********************* 处理分享文件 */
    fun handlerImageList(mediaList: ArrayList<LocalMedia>) {
        Tracer.debug("handlerImageList")
        val mLocalMediaList: ArrayList<LocalMedia> = ArrayList<LocalMedia>()
        if (mediaList.size != 0) {
            CoroutineScope(Dispatchers.Main).launch {
                withContext(Dispatchers.IO) {
                    delay(100)
                    view?.showProgress(
                        ProgressBean(
                            getString(R.string.copying_files)!!,
                            1
                        )
                    )
                    // The save folder is emptied before copying, so files from an earlier import
                    // are not mixed into this one.
                    StorageCleaner.deleteDir(ImageSaver.getSavePath(activity!!), false)
                }
                // Runs only after the block above returns, so copying never overlaps the clearing.
                withContext(Dispatchers.IO) {
                    val savePath = ImageSaver.getSavePath(activity!!)
                    for (media in mediaList) {
                        val type = media.mimeType
                        Tracer.debug("导入文件:$type")
                        // Only image/ and video/ entries are kept. mimeType must be non-null, or
                        // the !! throws.
                        if (!(type!!.startsWith("image/") || type.startsWith("video/"))) continue
                        val newPath = savePath + "/" + media.fileName
                        Tracer.debug("复制后的地址:" + media.realPath)
                        // realPath points to the copy only when the copy succeeds. On failure the
                        // item is still added with its original path.
                        if (ImageSaver.copyFile(media.realPath, newPath)) media.realPath = newPath
                        Tracer.debug(media.realPath)
                        mLocalMediaList.add(media)
                    }
                }
                // Back on Main here, after both IO blocks have finished.
                view?.dismissProgress()
                navigateToCompress(mLocalMediaList)
            }
        }
    }

    /**
     * Only the first Uri is used. It is always handled as video (mode 1), whatever its type.
     */
    fun launchFirstFile(mList: ArrayList<Uri>) {
        if (mList.size != 0) {
            val intent = Intent()
            intent.putExtra(Intent.EXTRA_STREAM, mList[0])
            handlerSingleFile(intent, 1)
        }
    }

    fun navigateToCompress(localMedia: ArrayList<LocalMedia>) {
        if (localMedia.size != 0) {
            // Posted sticky so the list is still held by EventBus when the started activity
            // subscribes. It is posted even when mode is neither 0 nor 1, and then no screen
            // opens.
            EventBus.getDefault().postSticky(localMedia)
            when (mode) {
                0 -> {
                    activity?.let {
                        val intent = Intent(it, PictureCompressActivity::class.java)
                        it.startActivity(intent)
                    }
                }
                1 -> {
                    activity?.let {
                        val intent = Intent(it, VideoCompressActivity::class.java)
                        it.startActivity(intent)
                    }
                }
            }
        } else {
            view?.showToast(getString(R.string.compress_toast_3))
        }
    }

    /** copy文件到存储空间   */
    fun copyCompressPath(result: ArrayList<LocalMedia>) {
        var mLocalMediaList: ArrayList<LocalMedia> = ArrayList<LocalMedia>()
        CoroutineScope(Dispatchers.Main).launch {
            withContext(Dispatchers.IO) {
                delay(100)
                view?.showProgress(
                    ProgressBean(
                        getString(R.string.copying_files)!!,
                        1
                    )
                )
                StorageCleaner.deleteDir(ImageSaver.getSavePath(activity!!), false)
            }
            withContext(Dispatchers.IO) {
                val savePath = ImageSaver.getSavePath(activity!!)
                for (media in result) {
                    val type = media.mimeType
                    Tracer.debug("导入文件:$type")
                    if (type!!.startsWith("image/") || type.startsWith("video/")) {
                        val newPath = savePath + "/" + media.fileName
                        Tracer.debug("复制后的地址:" + media.realPath)
                        if (ImageSaver.copyFile(media.realPath, newPath)) media.realPath = newPath
                        Tracer.debug(media.realPath)
                        mLocalMediaList.add(media)
                    }
                }
            }
            view?.dismissProgress()
            navigateToCompress(mLocalMediaList)
        }
    }

    /********************* 处理分享文件 */
    fun handlerSingleFile(intent: Intent, mode: Int) {
        Tracer.debug("handlerSingleFile")
        // Set before the coroutine starts, so navigateToCompress sees this mode.
        this.mode = mode
        // 单个文件
        val imageUrl: Uri = intent.getParcelableExtra(Intent.EXTRA_STREAM)!!
        Tracer.debug(imageUrl.toString())
        val mediaList: ArrayList<LocalMedia> = ArrayList<LocalMedia>()
        CoroutineScope(Dispatchers.Main).launch {
            withContext(Dispatchers.IO) {
                delay(100)
                view?.showProgress(
                    ProgressBean(
                        getString(R.string.copying_files)!!,
                        1
                    )
                )
                StorageCleaner.deleteDir(ImageSaver.getSavePath(activity!!), false)
            }
            withContext(Dispatchers.IO) {
                val picPath = ArrayOps.getPath(activity!!, imageUrl, 0)
                // When getPath returns an empty string, nothing is added and the copy-error toast
                // below is shown.
                if (picPath != "") {
                    Tracer.debug("getPath:$picPath")
                    val media = LocalMedia.generateLocalMedia(activity, picPath)
                    Tracer.debug("media:" + media.realPath)
                    Tracer.debug("media:" + media.size)
                    Tracer.debug("media:" + media.height)
                    Tracer.debug("media:" + media.width)
                    mediaList.add(media)
                }
            }
            view?.dismissProgress()
            if (mediaList.size != 0)
                navigateToCompress(mediaList)
            else
                view?.showToast(getString(R.string.compress_copy_error))
        }
    }

    /********************* 处理分享文件 */
    fun initShareData() {
        val isAgreeMent = isAgreePrivacyPolicy
        if (!isAgreeMent) {
            mPrivacyBean.let { view?.showTipDialog(it, UpdateDialogCallback(it, this@MainPresenter)) }
            return
        }
        Tracer.debug("initShareData")
        val intent = activity?.intent
        val action = intent?.action
        val type = intent?.type

        // 分享单个文件：image jpeg png   or video
        if (Intent.ACTION_SEND == action && type != null) {
            Tracer.debug("ACTION_SEND：$type")
            if (type.startsWith("image/")) {
                handlerSingleFile(intent!!, 0)
            } else if (type.startsWith("video/")) {
                handlerSingleFile(intent!!, 1)
            } else {
                // A single share that is neither image nor video only shows a toast.
                view?.showToast(getString(R.string.compress_toast_3))
            }
        }

        // 分享多个图片或者视频文件
        if (Intent.ACTION_SEND_MULTIPLE == action && type != null) {
            Tracer.debug("ACTION_SEND_MULTIPLE：$type")
            val original: ArrayList<Uri> = ArrayList<Uri>()
            val cached: ArrayList<Uri> = ArrayList<Uri>()
            val selectList: ArrayList<Uri>? =
                intent!!.getParcelableArrayListExtra<Uri>(Intent.EXTRA_STREAM)
            // EXTRA_STREAM must be present, or the !! throws. An empty list does nothing.
            if (selectList!!.size != 0) CoroutineScope(Dispatchers.Main).launch {
                withContext(Dispatchers.IO) {
                    for (uri in selectList) {
                        original.add(uri)
                        cached.add(uri)
                    }
                }
                // Runs on Main after the loop has filled cached.
                launchFirstFile(cached)
            }
        }
    }

    /**----------------- umeng event start  --------------------*/
    private fun umengEvent(btnName: String) {
        // Logged as event "Main_Click", with the button name as its label.
        MobclickAgent.onEvent(activity, "Main_Click", btnName)
    }
    /**------------------- umeng event end  ----------------------*/

    /*透明度渐变*/
    private var scrollThreshold = 100//这是透明度渐变的上限
    /**
     * At scrollY ≤ 0 the toolbar background is reset and the shadow hidden. From 1 to 99 the
     * shadow stays hidden, and at 100 or more it is fully shown. For example, scrollY 150 gives
     * alpha 1.
     */
    override fun onScrollChange(v: View?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        if (scrollY <= 0) {
            view?.getToolbar()?.setBackgroundResource(R.drawable.actionbar_drawable)
            view?.getShadowView()?.alpha = 0f
        } else if (scrollY > 0 && scrollY < scrollThreshold) {
            view?.getShadowView()?.alpha = 0f
        } else if (scrollY >= scrollThreshold) {
            view?.getShadowView()?.alpha = 1f
        }
    }

    /**
     * Chooses the screen navigateToCompress opens: 0 opens PictureCompressActivity and 1 opens
     * VideoCompressActivity.
     */
    var mode = 0

    /**
     * Read through PrefDelegate under the key "isAgreePrivacyPolicy". It is false until that
     * preference is stored.
     */
    val isAgreePrivacyPolicy: Boolean by PrefDelegate(false, "isAgreePrivacyPolicy")
    /**
     * Must be assigned before onMenuClick or initShareData runs while the policy is not accepted.
     * Reading it unset throws UninitializedPropertyAccessException.
     */
    lateinit var mPrivacyBean: TipDialogBean
    var hasAgreed = false
}
