package app.core

import android.content.Context

/**
 * 屏幕尺寸换算
 */
object ScreenMetrics {

    /**
     * dp 转为像素，四舍五入
     */
    fun dpToPx(context: Context?, dp: Float): Int =
        (dp * context!!.resources.displayMetrics.density + 0.5f).toInt()
}
