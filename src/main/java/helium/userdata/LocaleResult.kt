/*
 * Holds a locale lookup outcome, either a locale string or failure.
 */
package helium.userdata

sealed class LocaleResult {
    data class Success(val locale: String) : LocaleResult()
    data object Failure : LocaleResult()

    /**
     * Collapses the outcome to a nullable string for callers.
     */
    fun localeOrNull(): String? = when (this) {
        is Success -> locale
        is Failure -> null
    }
}
