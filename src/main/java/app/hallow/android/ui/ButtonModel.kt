/*
 * Immutable button state: primary disabled flag, secondary hidden flag, optional text and icon.
 */
package app.hallow.android.ui

data class ButtonModel(
    val isPrimaryDisabled: Boolean,
    val isSecondaryHidden: Boolean,
    val text: String?,
    val iconRes: Int?,
)
