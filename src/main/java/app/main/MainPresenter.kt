/*
 * Drives the main screen: every menu action and share intent is checked against the stored
 * privacy-policy flag first, and then the chosen or shared media is sent to the picture or video
 * compress screen. Media arrives in three ways: the system picker after runtime permissions,
 * ACTION_SEND or ACTION_SEND_MULTIPLE share intents, and Uri lists handed in from outside. Each
 * path turns the input into LocalMedia, does the file work on the IO dispatcher and posts the list
 * as a sticky EventBus event before starting the target activity. The shared mode field (0 images,
 * 1 video) picks both the picker's MIME type and the destination screen, so it must be set before
 * permissions are requested or navigateToCompress runs. registerLaunchers must run before any
 * media button is clicked, because the launchers are lateinit.
 */
package app.main

import android.Manifest
import android.app.Activity
import android.os.Bundle
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import com.luck.picture.lib.entity.LocalMedia
import com.umeng.analytics.MobclickAgent
import com.selneto.compressmaster.R
import com.selneto.compressmaster.bean.BottomDialogBean
import com.selneto.compressmaster.bean.ProgressBean
import com.selneto.compressmaster.bean.TipDialogBean
import com.selneto.compressmaster.view.dialog.fileCompress.FileCompressFragment
import com.selneto.compressmaster.view.pictureCompress.PictureCompressActivity
import com.selneto.compressmaster.view.setting.SettingActivity
import com.selneto.compressmaster.view.videoCompress.VideoCompressActivity
import mvp.BasePresenter
import common.ArrayOps
import app.core.PrefDelegate
import app.core.Logger.Tracer
import app.listener.MenuClickListener
import cache.CacheFiles
import image.ImageSaver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus

class MainPresenter : BasePresenter<MainView>(), MenuClickListener, View.OnScrollChangeListener {

    override fun onMenuClick(v: View) {
        // Without agreement the click is dropped and the privacy dialog is shown instead;
        // mPrivacyBean is lateinit, so it must be assigned (for example through privacyBean)
        // before the first click, or this line throws.
        if (!isAgreePrivacyPolicy) {
            mPrivacyBean.let { view?.showTipDialog(it, UpdateDialogCallback(it, this@MainPresenter)) }
            return
        }
        if (v == view?.imageButton) {
            // mode is written before the permission request because onPermissionsResult reads it
            // later, asynchronously, to choose the picker's MIME type.
            mode = 0
            // On API 33 and up the granular media permissions are requested; older versions ask
            // for READ_EXTERNAL_STORAGE. requestPermissions picks the permission array by
            // comparing launcher identity.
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
            val appCompatActivity =
                activity as? AppCompatActivity
            // A fresh fragment with an empty argument Bundle is built on every click and replaces
            // whatever the field held.
            fileFragment = FileCompressFragment().apply {
                val bundle = Bundle()
                arguments = bundle
            }
            // The safe cast above yields null when the host is not an AppCompatActivity, and the
            // !! then throws.
            fileFragment!!.show(appCompatActivity!!.supportFragmentManager, "")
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
        // An empty list does nothing at all, not even the toast that navigateToCompress shows for
        // an empty result.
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
                    // The save folder is passed to CacheFiles.deleteContents before any copy
                    // starts, so this step finishes before the next IO block writes into that
                    // folder.
                    CacheFiles.deleteContents(ImageSaver.getSavePath(activity!!), false)
                }
                withContext(Dispatchers.IO) {
                    val savePath = ImageSaver.getSavePath(activity!!)
                    for (media in mediaList) {
                        val type = media.mimeType
                        Tracer.debug("导入文件:$type")
                        if (!(type!!.startsWith("image/") || type.startsWith("video/"))) continue
                        val newPath = savePath + "/" + media.fileName
                        Tracer.debug("复制后的地址:" + media.realPath)
                        // When the copy fails, realPath keeps the source location and the item is
                        // still added, so the compress screen works from the original file.
                        if (ImageSaver.copyFile(media.realPath, newPath)) media.realPath = newPath
                        Tracer.debug(media.realPath)
                        mLocalMediaList.add(media)
                    }
                }
                // Both withContext blocks have returned here, so the coroutine is back on Main for
                // dismissing progress and starting the activity.
                view?.dismissProgress()
                navigateToCompress(mLocalMediaList)
            }
        }
    }

    /**
     * Only the first Uri is used. It is wrapped in an Intent under EXTRA_STREAM so that
     * handlerSingleFile can read it, and mode 1 sends it to the video screen.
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
            // The sticky post lets the compress activity pick up the list after it starts. A mode
            // other than 0 or 1 still posts the event but opens no screen.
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
        // This is the same copy flow as handlerImageList but without the empty check. An empty
        // result still goes through deleteContents and ends in the compress_toast_3 message from
        // navigateToCompress.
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
                CacheFiles.deleteContents(ImageSaver.getSavePath(activity!!), false)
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
        // The parameter shadows the field, hence this.mode; storing it lets navigateToCompress
        // send the file to the matching screen once the coroutine finishes.
        this.mode = mode
        // 单个文件
        val fileUri: Uri = intent.getParcelableExtra(Intent.EXTRA_STREAM)!!
        Tracer.debug(fileUri.toString())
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
                CacheFiles.deleteContents(ImageSaver.getSavePath(activity!!), false)
            }
            withContext(Dispatchers.IO) {
                val picPath = ArrayOps.getPath(activity!!, fileUri, 0)
                // An empty path means nothing is added, and the user gets the copy-error toast
                // instead of navigation.
                if (picPath != "") {
                    Tracer.debug("getPath:$picPath")
                    // Unlike the list handlers, this file is not copied into the save folder; the
                    // LocalMedia is built directly from the resolved path.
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
        if (!isAgreePrivacyPolicy) {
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
                view?.showToast(getString(R.string.compress_toast_3))
            }
        }

        // 分享多个图片或者视频文件
        if (Intent.ACTION_SEND_MULTIPLE == action && type != null) {
            Tracer.debug("ACTION_SEND_MULTIPLE：$type")
            val imageUris: ArrayList<Uri> = ArrayList<Uri>()
            val videoUris: ArrayList<Uri> = ArrayList<Uri>()
            val selectList: ArrayList<Uri>? =
                intent!!.getParcelableArrayListExtra<Uri>(Intent.EXTRA_STREAM)
            // A null EXTRA_STREAM list throws at the !!, and an empty one shows nothing. Every Uri
            // goes into both lists, and the bottom dialog's UriListCallback receives both so the
            // user's choice of picture or video compression decides which list is used.
            if (selectList!!.size != 0) CoroutineScope(Dispatchers.Main).launch {
                withContext(Dispatchers.IO) {
                    for (uri in selectList) {
                        imageUris.add(uri)
                        videoUris.add(uri)
                    }
                }
                // Runs on Main after the loop has filled both lists.
                view?.showBottomDialog(
                    BottomDialogBean(1, getString(R.string.import_title), getString(R.string.picture_compress), getString(R.string.video_compress)),
                    UriListCallback(this@MainPresenter, imageUris, videoUris)
                )
            }
        }
    }

    /**----------------- umeng event start  --------------------*/
    private fun umengEvent(btnName: String) {
        // Each menu button is reported as the "Main_Click" event, with the button name as its
        // value.
        MobclickAgent.onEvent(activity, "Main_Click", btnName)
    }
    /**------------------- umeng event end  ----------------------*/

    /*透明度渐变*/
    private var scrollThreshold = 100//这是透明度渐变的上限
    /**
     * Shadow alpha jumps rather than fades. At scrollY of 0 or less the toolbar background is
     * reset and the shadow hidden; from 1 to 99 it stays hidden; from 100 on it is fully opaque,
     * so scrollY 150 gives alpha 1.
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
     * 0 means images and 1 means video. Menu clicks, handlerSingleFile and handleImageList write
     * it; onPermissionsResult and navigateToCompress read it.
     */
    var mode = 0

    /**
     * Read-only view of the preference. privacyPolicyState below writes under the same key string
     * with the same false default.
     */
    val isAgreePrivacyPolicy: Boolean by PrefDelegate(false, "isAgreePrivacyPolicy")
    lateinit var mPrivacyBean: TipDialogBean
    var updatePostponed = false

    var privacyBean: TipDialogBean
        get() = mPrivacyBean
        set(value) {
            mPrivacyBean = value
        }

    /** 同意隐私政策时写入，与 isAgreePrivacyPolicy 同一项存储 */
    var privacyPolicyState: Boolean by PrefDelegate(false, "isAgreePrivacyPolicy")

    fun isPrivacyPolicyAgreed(): Boolean = isAgreePrivacyPolicy

    /** 检查更新，与同意隐私政策后执行的是同一流程 */
    suspend fun syncUpdateConfig() = checkUpdate(this)

    /*********************  选择媒体 */
    /** Android 13 及以上：READ_MEDIA_IMAGES / READ_MEDIA_VIDEO */
    lateinit var permissionLauncher13: ActivityResultLauncher<Array<String>>
    /** Android 12 及以下：READ_EXTERNAL_STORAGE */
    lateinit var permissionLauncher12: ActivityResultLauncher<Array<String>>
    /**
     * Assigned only in registerLaunchers; onPermissionsResult uses it, so a grant arriving before
     * registration would throw.
     */
    private lateinit var pickLauncher: ActivityResultLauncher<Intent>

    /** 在界面创建时（initView）注册权限请求与系统选择器 */
    fun registerLaunchers(activity: AppCompatActivity) {
        // Both permission launchers share onPermissionsResult and differ only as objects. AndroidX
        // requires registerForActivityResult to be called before the activity reaches STARTED,
        // which is why this runs during view setup.
        permissionLauncher13 = activity.registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions(), ::onPermissionsResult)
        permissionLauncher12 = activity.registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions(), ::onPermissionsResult)
        pickLauncher = activity.registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ::onPicked)
    }

    fun requestPermissions(launcher: ActivityResultLauncher<Array<String>>) {
        // The permission array is chosen by reference equality with permissionLauncher13, so any
        // other launcher gets READ_EXTERNAL_STORAGE.
        launcher.launch(
            if (launcher == permissionLauncher13)
                arrayOf(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
            else
                arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
        )
    }

    /** 授权后打开系统选择器：mode 0 可多选图片，mode 1 单选视频 */
    private fun onPermissionsResult(result: Map<String, Boolean>) {
        // Every requested permission must be granted. An empty result map also passes, because
        // all() over no values is true.
        if (result.values.all { it }) {
            val intent = Intent(Intent.ACTION_GET_CONTENT)
            intent.type = if (mode == 0) "image/*" else "video/*"
            // Only image mode allows multi-select; video mode lets the user pick one file.
            if (mode == 0) intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
            pickLauncher.launch(intent)
        } else {
            view?.showToast(getString(R.string.missing_permissions))
        }
    }

    private fun onPicked(result: ActivityResult) {
        val data = result.data
        // A cancelled result or a missing data Intent is ignored without any message.
        if (result.resultCode != Activity.RESULT_OK || data == null) return
        val uris = ArrayList<Uri>()
        val clipData = data.clipData
        // A multi-select result arrives as ClipData; a single pick arrives in data.data.
        if (clipData != null) {
            for (i in 0 until clipData.itemCount) uris.add(clipData.getItemAt(i).uri)
        } else {
            data.data?.let { uris.add(it) }
        }
        CoroutineScope(Dispatchers.Main).launch {
            // Uri resolution runs on IO first; copyCompressPath then launches its own coroutine
            // for the copy.
            copyCompressPath(withContext(Dispatchers.IO) { toLocalMedia(uris) })
        }
    }

    /** 多个分享文件全部作为图片处理（handlerImageList 的 Uri 版本） */
    fun handleImageList(uris: ArrayList<Uri>) {
        // Every Uri is routed to the image screen; handlerImageList later drops items whose MIME
        // type is neither image nor video.
        mode = 0
        CoroutineScope(Dispatchers.Main).launch {
            handlerImageList(withContext(Dispatchers.IO) { toLocalMedia(uris) })
        }
    }

    /** Uri 转为可读路径再生成 LocalMedia，读不到的跳过 */
    private fun toLocalMedia(uris: List<Uri>): ArrayList<LocalMedia> {
        val mediaList = ArrayList<LocalMedia>()
        for (uri in uris) {
            // A Uri whose path resolves to the empty string is dropped, so the result can be
            // shorter than the input; activity!! throws when the presenter has no activity.
            val path = ArrayOps.getPath(activity!!, uri, 0)
            if (path != "") mediaList.add(LocalMedia.generateLocalMedia(activity, path))
        }
        return mediaList
    }
}
