package app.main

import android.net.Uri
import bottomdialog.BottomDialogPresenter

/**
 * Routes the dialog choice: picture compression takes the image list, video compression the
 * first file.
 */
internal class UriListCallback(
    private val owner: MainPresenter,
    private val imageUris: ArrayList<Uri>,
    private val videoUris: ArrayList<Uri>,
) : BottomDialogPresenter.Listener{
    override fun onClick1() {
        owner.handleImageList(imageUris)
    }

    override fun onClick2() {
        owner.launchFirstFile(videoUris)
    }

    override fun onCancel() {
    }
}
