/*
 * Forwards each click, with its possibly null view, to implementers' onViewClick.
 */
package listener

import android.view.View

/**
 * 视图点击：点击交给 onViewClick
 */
interface OnViewClickListener : View.OnClickListener {
    fun onViewClick(view: View?)

    override fun onClick(v: View?) {
        onViewClick(v)
    }
}
