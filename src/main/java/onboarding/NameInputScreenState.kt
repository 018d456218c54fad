/*
 * Holds a name text field's state plus error and loading flags.
 */
package onboarding

import androidx.compose.foundation.text.input.TextFieldState

data class NameInputScreenState(
    val nameState: TextFieldState = TextFieldState(),
    val hasError: Boolean = false,
    val isLoading: Boolean = false,
)
