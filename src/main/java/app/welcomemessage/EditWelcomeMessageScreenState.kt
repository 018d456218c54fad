/*
 * Immutable editor UI state; charsRemaining is 1,000 minus textCount, so 960 gives "40" and 1,005
 * gives "-5".
 */
package app.welcomemessage

internal data class EditWelcomeMessageScreenState(
    val showResetButton: Boolean = false,
    val showLeaveWithSavingDialog: Boolean = false,
    val savingMessage: Boolean = false,
    val textCount: Int = 0
) {
    val charsRemaining: String
        get() = (1_000 - textCount).toString()
}
