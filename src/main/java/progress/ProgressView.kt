/*
 * Gives the progress dialog's presenter its animation image, message text and ring gauge.
 */
package progress

import android.widget.ImageView
import android.widget.TextView
import com.selneto.compressmaster.widget.CircleProgressView
import mvp.BaseView

/**
 * 进度弹框的视图
 */
interface ProgressView : BaseView {
    val animationView: ImageView
    val textMessage: TextView
    val circleProgress: CircleProgressView
}
