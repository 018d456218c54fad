/*
 * UI state for an intention detail screen; defaults give empty text, the current time and every
 * flag off.
 */
package app.intention

import java.util.Date

data class IntentionDetailScreenState(
    val text: String = "",
    val createdAt: Date = Date(),
    val showOptionsMenu: Boolean = false,
    val isEditIntentionOptionAvailable: Boolean = false,
    val isLoading: Boolean = false,
)
