/*
 * Gives the contact dialog's confirm text view to its presenter.
 */
package wechat

import android.widget.TextView
import mvp.BaseView

/**
 * 联系方式弹框的视图
 */
interface WeChatView : BaseView {
    fun getSureText(): TextView
}
