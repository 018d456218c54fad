/*
 * Enumerates known error codes, and UNKNOWN's -1 is ErrorResponse's fallback for unmatched codes.
 */
package app.hallow.android.api.responses

enum class ErrorResponseType(val code: Int) {
    ERROR_PROMO_CODE_USED_UP(3047),
    ERROR_USER_ALREADY_HAS_SUBSCRIPTION(3003),
    UNKNOWN(-1)
}
