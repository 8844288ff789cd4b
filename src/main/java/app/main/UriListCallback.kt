package app.main

import android.net.Uri
import bottomdialog.BottomDialogPresenter

/**
 * Routes the dialog choice: file URIs go to the image list, other URIs launch the first file.
 */
internal class UriListCallback(
    private val owner: MainPresenter,
    private val fileUris: ArrayList<Uri>,
    private val otherUris: ArrayList<Uri>,
) : BottomDialogPresenter.Listener{
    override fun onClick1() {
        owner.handleImageList(fileUris)
    }

    override fun onClick2() {
        owner.launchFirstFile(otherUris)
    }

    override fun onCancel() {
    }
}
