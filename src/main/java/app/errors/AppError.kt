/*
 * An Error built from a message plus, optionally, a numeric code or a cause.
 */
package app.errors

class AppError : Error {
    constructor(message: String) : super(message)
    constructor(message: String?, code: Int) : super(message)
    constructor(message: String?, cause: Throwable?) : super(message, cause)
}
