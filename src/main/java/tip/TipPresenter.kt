/*
 * Backs the tip dialog: it holds the dialog's bean, left-button flag, agreement text and listener.
 * On a click it reports confirm or later, then dismisses the dialog.
 */
package tip

import android.text.SpannableString
import android.view.View
import androidx.fragment.app.DialogFragment
import com.selneto.compressmaster.bean.TipDialogBean
import mvp.BasePresenter

/**
 * 提示弹框：右按钮确认，左按钮稍后；点击后弹框关闭
 */
class TipPresenter : BasePresenter<TipView>(), View.OnClickListener {
    lateinit var mTipDialogBean: TipDialogBean
    var isLeftButtonHidden = false
    var mAgreementText: SpannableString? = null
    var listener: Listener? = null

    override fun onClick(v: View?) {
        when (v) {
            // Clicks on any other view report nothing but still dismiss.
            view?.button2 -> listener?.onConfirm()
            view?.button1 -> listener?.onLater()
        }
        (view as? DialogFragment)?.dismiss()
    }

    interface Listener {
        fun onConfirm()
        fun onLater()
    }
}
