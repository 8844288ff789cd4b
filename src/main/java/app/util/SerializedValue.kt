package app.util

import java.io.Serializable

/**
 * An already initialised lazy value. LazyValue serialises as this, so reading it back gives a
 * Lazy holding the same value.
 */
class SerializedValue<out T>(override val value: T) : Lazy<T>, Serializable {
    override fun isInitialized(): Boolean = true

    override fun toString(): String = value.toString()
}
