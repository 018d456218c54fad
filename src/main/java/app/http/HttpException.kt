/*
 * Carries an error message with an optional HTTP status code, shown as a prefix in the localized
 * message.
 */
package app.http

data class HttpException(
    override val message: String,
    val statusCode: Int?
) : Exception(message) {
    override fun getLocalizedMessage(): String {
        // For example, status 404 and message "Not found" give "404 - Not found".
        val httpStatus = if (statusCode == null) "" else "$statusCode - "
        val message = message.take(250)

        return "$httpStatus$message"
    }

    override fun toString(): String {
        return "CoreHttpException(message=$message, statusCode=$statusCode)"
    }
}
