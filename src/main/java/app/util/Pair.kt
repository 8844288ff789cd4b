/*
 * Serializable immutable pair whose toString prints, for example, (1, a).
 */
package app.util

import java.io.Serializable

data class Pair<out A, out B>(
        val first: A,
        val second: B
) : Serializable {
    override fun toString(): String = "($first, $second)"
}
