/*
 * Unchecked exception that offers the four usual RuntimeException constructors: empty, message,
 * message with cause, and cause.
 */
package app.util

class GeneralException : RuntimeException {
    constructor() : super()
    constructor(s: String?) : super(s)
    constructor(s: String?, throwable: Throwable?) : super(s, throwable)
    constructor(throwable: Throwable?) : super(throwable)

}
