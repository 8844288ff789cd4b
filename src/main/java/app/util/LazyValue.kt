/*
 * Lazy holder that uses double-checked locking on a volatile field. A successful initializer runs
 * once, and after that the initializer reference is released.
 */
package app.util

import java.io.Serializable

class LazyValue<T>(initializer: (() -> T), proxy: Any? = null) : Lazy<T>,
        Serializable {
    override fun isInitialized(): Boolean = this._value !== Uninitialized

    override fun toString(): String =
            if (this.isInitialized())
                this.value.toString()
            else
                "Lazy value not initialized yet."

    override val value: T
        get() {
            val internal = this._value

            // This fast path reads the volatile field without locking once a value exists.
            return if (internal !== Uninitialized)
                internal as T
            else
                synchronized(this.lock) {
                    // Checking again inside the lock keeps a second thread from running the
                    // initializer after another thread has already stored the value.
                    val internal_ = this._value
                    if (internal_ !== Uninitialized) {
                        @Suppress("UNCHECKED_CAST")
                        internal_ as T
                    } else {
                        val currentValue = this.initializer!!()

                        this._value = currentValue
                        // Dropping the initializer lets anything it captured be garbage collected.
                        this.initializer = null

                        currentValue
                    }
                }
        }

    @Volatile
    private var _value: Any? = Uninitialized

    private var initializer: (() -> T)? = initializer

    /**
     * A proxy lets the caller choose the lock object, and the holder locks on itself when none is
     * given.
     */
    private val lock: Any = proxy ?: this

    /**
     * A private sentinel separates "not yet computed" from a computed null.
     */
    private object Uninitialized

    /**
     * Serialization forces evaluation and writes an already initialised Lazy of the result
     * (lazyOf) instead.
     */
    private fun writeReplace(): Any = lazyOf(this.value)

}
