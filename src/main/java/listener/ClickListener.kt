/*
 * Forwards every view click unchanged to handleClick, which implementers supply.
 */
package listener

import android.view.View

/**
 * 点击：交给 handleClick
 */
interface ClickListener : View.OnClickListener {
    fun handleClick(v: View)

    override fun onClick(v: View) {
        handleClick(v)
    }
}
