/*
 * Lists what presenters may ask of a screen or dialog: its context, toolbar, toasts, progress and
 * dialogs. Every member except context and showTipDialog has an empty or null default, so
 * implementers override only what they actually show.
 */
package mvp

import android.app.Activity
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import bottomdialog.BottomDialogPresenter
import com.selneto.compressmaster.bean.BottomDialogBean
import com.selneto.compressmaster.bean.ProgressBean
import com.selneto.compressmaster.bean.TipDialogBean
import tip.TipPresenter

/**
 * 视图基础接口 - 界面与弹框共用；弹框只实现其中用到的部分
 */
interface BaseView {
    val context: Activity?

    val toolbarRightImage: AppCompatImageView?
        get() = null

    fun setTitle(msg: String?) {}

    fun setRightImage(iconSrc: Int, listener: View.OnClickListener?) {}

    fun hideToolbar() {}

    fun showToast(msg: String?) {}

    fun showProgress(progressBean: ProgressBean?) {}

    fun updateProgress(progress: Int) {}

    fun dismissProgress() {}

    fun showTipDialog(bean: TipDialogBean?, listener: TipPresenter.Listener?)

    fun showBottomDialog(bean: BottomDialogBean?, listener: BottomDialogPresenter.Listener?) {}
}
