/*
 * Handles the two actions of a bottom dialog, both working on the folder named by the presenter's
 * mFileDirName. The first action shows a toast and then passes that folder and a DCIM target under
 * external storage to ImageSaver. The second action collects every .jpg and .png file directly
 * inside the folder. It then offers them to other apps through a share chooser, using FileProvider
 * content URIs. Cancelling does nothing.
 */
package ui.compress

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Environment
import androidx.core.content.FileProvider
import com.selneto.compressmaster.R
import bottomdialog.BottomDialogPresenter
import image.ImageSaver
import java.io.File

internal class PictureActionsListener(
    private val presenter: PictureCompressPresenter,
) : BottomDialogPresenter.Listener {
    override fun onClick1() {
        presenter.view?.showToast(presenter.getActivity()?.getString(R.string.toast_save_done))
        val saveName = presenter.mFileDirName
        val saveFolder = "${Environment.getExternalStorageDirectory()}/DCIM/"
        ImageSaver.saveToFolder(presenter.getActivity()!!, saveName, saveFolder)
    }

    override fun onClick2() {
        val paths: MutableList<String> = ArrayList()
        val docsDir = File(presenter.mFileDirName)
        // mFileDirName must name a readable directory; otherwise listFiles yields null and the
        // force-unwrap throws here, outside the try below.
        val docs = docsDir.listFiles()!!
        // Only top-level regular files are considered; subfolders are skipped, not searched.
        for (i in docs.indices) {
            if (docs[i].isFile) {
                println("文     件：${docs[i].name}")
                val name = docs[i].name
                // The suffix match is case-sensitive, so names like "a.JPG" or "b.jpeg" are left
                // out.
                if (name.endsWith(".jpg") || name.endsWith(".png")) {
                    paths.add(docs[i].absolutePath)
                }
            }
        }
        val activity = presenter.getActivity()!!
        // Any exception while building or starting the share intent is printed and dropped, so a
        // failed share leaves no visible result.
        try {
            handle(paths, activity)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun handle(paths: List<String?>, context: Context?) {
        // With no matching images, no chooser is shown.
        if (paths.isEmpty()) return
        val intent: Intent
        // One image is sent as a single stream with ACTION_SEND; two or more go as a URI list with
        // ACTION_SEND_MULTIPLE.
        if (paths.size == 1) {
            intent = Intent(Intent.ACTION_SEND)
            val pagePic = File(paths[0])
            // The authority is the package name plus ".fileprovider", which has to match the
            // provider declared for this app, or getUriForFile throws.
            val contentUri = FileProvider.getUriForFile(
                context!!.applicationContext, context.packageName.toString() + ".fileprovider", pagePic
            )
            intent.putExtra(Intent.EXTRA_STREAM, contentUri)
            intent.setDataAndType(contentUri, "image/*")
        } else {
            intent = Intent(Intent.ACTION_SEND_MULTIPLE)
            val imageUris = ArrayList<Uri>()
            for (imgUrl in paths) {
                val uri = FileProvider.getUriForFile(
                    context!!.applicationContext,
                    context.packageName.toString() + ".fileprovider",
                    File(imgUrl)
                )   // 通过FileProvider创建一个content类型的Uri
                imageUris.add(uri)
            }
            intent.type = "image/*"
            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUris)
        }
        // The receiving app needs this grant to open the content URIs.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.addCategory(Intent.CATEGORY_DEFAULT)
        context!!.startActivity(Intent.createChooser(intent, "分享文件"))
    }

    override fun onCancel() {
    }
}
