/*
 * Unchecked exception with empty, message, message-and-cause, and cause-only constructors.
 */
package app.util

class WrappedRuntimeException : RuntimeException {
    constructor() : super()
    constructor(message: String?) : super(message)
    constructor(message: String?, cause: Throwable?) : super(message, cause)
    constructor(cause: Throwable?) : super(cause)

}
