/*
 * Dismisses the contact dialog on any click it receives, whichever view was clicked.
 */
package wechat

import android.view.View
import androidx.fragment.app.DialogFragment
import mvp.BasePresenter

/**
 * 联系方式弹框：点击确定关闭弹框
 */
class WeChatPresenter : BasePresenter<WeChatView>(), View.OnClickListener {
    override fun onClick(v: View?) {
        (view as? DialogFragment)?.dismiss()
    }
}
