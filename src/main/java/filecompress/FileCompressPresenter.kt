/*
 * Handles the file-compression dialog's clicks. The close image dismisses the dialog. The download
 * button starts the unzip package's launch intent when the package manager has one, otherwise the
 * store page for that package; nothing happens without an attached view.
 */
package filecompress

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.fragment.app.DialogFragment
import mvp.BasePresenter

/**
 * 文件压缩弹框：关闭按钮关闭弹框；按钮在解压应用已安装时打开它，否则打开它的商店页面
 */
class FileCompressPresenter : BasePresenter<FileCompressView>(), View.OnClickListener {

    override fun onClick(v: View?) {
        when (v) {
            view?.imgCancel -> (view as? DialogFragment)?.dismiss()
            view?.btnDownload -> {
                val activity = activity ?: return
                val intent = activity.packageManager.getLaunchIntentForPackage(UNZIP_PACKAGE)
                    ?: Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$UNZIP_PACKAGE"))
                activity.startActivity(intent)
            }
        }
    }

    companion object {
        private const val UNZIP_PACKAGE = "com.example.fileunzip"
    }
}
