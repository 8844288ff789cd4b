/*
 * Gives the tip dialog's presenter the title, content text, both buttons and viewLine.
 */
package tip

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import mvp.BaseView

/**
 * 提示弹框的视图
 */
interface TipView : BaseView {
    val viewLine: View
    val textContent: TextView
    val button1: AppCompatButton
    val button2: AppCompatButton
    val textTitle: TextView
}
