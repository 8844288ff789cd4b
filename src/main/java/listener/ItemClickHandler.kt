/*
 * Forwards each click, possibly with a null view, to onItemClick.
 */
package listener

import android.view.View

/**
 * 条目点击：点击交给 onItemClick
 */
interface ItemClickHandler : View.OnClickListener {
    fun onItemClick(view: View?)

    override fun onClick(v: View?) {
        onItemClick(v)
    }
}
