/*
 * Handles clicks in the bottom dialog: it dismisses the dialog, then calls the listener method
 * that matches whichever of the four text views was clicked.
 */
package bottomdialog

import android.view.View
import androidx.fragment.app.DialogFragment
import mvp.BasePresenter

/**
 * 底部弹框：选项 1..3 与取消各回调监听，然后关闭弹框
 */
class BottomDialogPresenter : BasePresenter<BottomDialogView>(), View.OnClickListener {
    var listener: Listener? = null

    override fun onClick(v: View?) {
        val view = view
        // 先关闭：回调可能重建界面（如切换主题），弹框不应随之恢复
        (view as? DialogFragment)?.dismiss()
        // The clicked view is compared with each text view in turn; a view that matches none is
        // only dismissed, and a null listener makes every branch do nothing.
        when (v) {
            view?.textClick1 -> listener?.onClick1()
            view?.textClick2 -> listener?.onClick2()
            view?.textClick3 -> listener?.onClick3()
            view?.textCancel -> listener?.onCancel()
        }
    }

    /**
     * onClick1..3 对应 BottomDialogBean 的 click1Str..click3Str，onCancel 对应取消
     */
    interface Listener {
        /**
         * Every callback has an empty default body, so implementers override only the ones they
         * need.
         */
        fun onClick1() {}
        fun onClick2() {}
        fun onClick3() {}
        fun onCancel() {}
    }
}
