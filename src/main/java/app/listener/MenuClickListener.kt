/*
 * Routes every View click to onMenuClick, so implementers override only that.
 */
package app.listener

import android.view.View

/**
 * 菜单点击：点击交给 onMenuClick
 */
interface MenuClickListener : View.OnClickListener {
    fun onMenuClick(v: View)

    override fun onClick(v: View) {
        onMenuClick(v)
    }
}
