package app.main

import android.net.Uri
import app.dialog.BottomDialogPresenter

/**
 * Routes the dialog choice: file URIs go to the image list, other URIs launch the first file.
 */
internal class UriListCallback(
    private val owner: MainPresenter,
    private val fileUris: ArrayList<Uri>,
    private val otherUris: ArrayList<Uri>,
) : BottomDialogPresenter.Listener{
    override fun onFileUrisSelected() {
        owner.handleImageList(fileUris)
    }

    override fun onOtherUrisSelected() {
        owner.launchFirstFile(otherUris)
    }

    override fun onDismiss() {
    }
}
