/*
 * Exposes the bottom dialog's title, three option texts and cancel text, all non-null.
 */
package bottomdialog

import android.widget.TextView
import mvp.BaseView

/**
 * 底部弹框的视图
 */
interface BottomDialogView : BaseView {
    val textName: TextView
    val textClick1: TextView
    val textClick2: TextView
    val textClick3: TextView
    val textCancel: TextView
}
