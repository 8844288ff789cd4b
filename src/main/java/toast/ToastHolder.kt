/*
 * A single mutable slot; each assignment replaces the previously held toast.
 */
package toast

import android.widget.Toast

/**
 * 保存当前的 Toast
 */
object ToastHolder {
    var toast: Toast? = null
}
