/*
 * NullPointerException subtype with a no-argument constructor and a message constructor.
 */
package app.util

class NonNullException : NullPointerException {
    constructor() : super()
    constructor(s: String?) : super(s)

}
