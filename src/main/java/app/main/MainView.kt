/*
 * Exposes the main screen's toolbar, title and four entry views, with default members that give
 * those views generic roles.
 */
package app.main

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import mvp.BaseView

/**
 * 主界面视图 - 图片、视频、文件、设置四个入口及标题栏
 */
interface MainView : BaseView {
    fun getToolbar(): Toolbar?
    fun getTextTitle(): TextView?
    fun getRelativeImg(): RelativeLayout?
    fun getRelativeVideo(): RelativeLayout?
    fun getRelativeFile(): RelativeLayout?
    fun getTextSetting(): TextView?

    /** 滚动时渐显的标题（初始透明） */
    fun getShadowView(): View? = getTextTitle()

    /**
     * Each of these four properties calls its getter on every read, so it is null whenever that
     * getter returns null.
     */
    val imageButton: View? get() = getRelativeImg()
    val videoButton: View? get() = getRelativeVideo()
    val fileButton: View? get() = getRelativeFile()
    val settingButton: View? get() = getTextSetting()
}
