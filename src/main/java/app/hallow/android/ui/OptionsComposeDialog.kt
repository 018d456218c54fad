/*
 * Shows a dialog that lists selectable options in a draggable sheet, with an optional header that
 * subclasses supply. The option list is held in Compose state: subclasses change it through
 * updateState, and DialogContent reads it, so each update is drawn on recomposition. Each option
 * that has text becomes a themed row whose icon and text color come from the option's lambdas.
 * Tapping a row calls onOptionSelected, which by default dismisses the dialog after a short delay,
 * and the dialog also dismisses itself when paused.
 */
package app.hallow.android.ui

import android.graphics.drawable.Drawable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.hallow.android.R
import app.hallow.android.models.view.OptionDialogModel
import app.hallow.android.utilities.runDelayed
import com.google.accompanist.drawablepainter.rememberDrawablePainter
import components.AppIcons
import components.DraggableOptionsDialog
import components.OptionRow
import norvitra.buttonStateColors
import theme.HallowTheme
import theme.ProvideHallowTheme

open class OptionsComposeDialog: FullScreenComposeDialog() {
    // When set, the dialog content is always shown in the dark theme.
    private var loading: Boolean = false

    /**
     * Held as Compose state so that composables reading getState() recompose when the state is
     * replaced.
     */
    private val state = mutableStateOf(OptionsDialogState())

    data class OptionsDialogState(
        val options: List<OptionDialogModel> = listOf(),
    ) {
        override fun toString(): String = "State(options=$options)"
    }

    protected fun updateState(update: (OptionsDialogState) -> OptionsDialogState) {
        // Locks on the dialog so that one updater's read, transform and write cannot interleave
        // with another updateState call; the lambda must return the whole new state, for example
        // it.copy(options = newList).
        synchronized(this) {
            setState(update(getState()))
        }
    }

    protected fun setForceDarkMode(isLoading: Boolean) {
        loading = isLoading
    }

    override fun setWindowTransitions() {
        super.setWindowTransitions()
        // Runs after super so this animation setting is the one that stays; the safe calls make it
        // do nothing when there is no dialog or window yet.
        dialog?.window?.attributes?.windowAnimations = R.style.NoOutTransition
    }

    @Composable
    override fun DialogContent() {
        // The dark theme is used when the force flag is set or the system is in dark mode;
        // otherwise the light theme is used.
        ProvideHallowTheme(darkTheme = loading || isSystemInDarkTheme()) {
            OptionsDialogContent(getState(), ::dismissAllowingStateLoss)
        }
    }

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun OptionsDialogContent(
        state: OptionsDialogState,
        onDismiss: () -> Unit,
    ) {
        DraggableOptionsDialog(
            onDismiss,
            title = stringResource(R.string.settings_title),
            backgroundColor = Color.Transparent,
            header = { HeaderView() },
        ) {
            state.options.forEach { option ->
                val text = option.text
                // An option with null text is skipped and produces no row.
                if (text != null) {
                    // The icon lambda receives the context and the primary text color as an ARGB
                    // int, so it can tint its drawable to match the current theme.
                    val icon = option.icon.invoke(LocalContext.current, HallowTheme.colors.textPrimary.toArgb())
                    val enabled = option.enabled
                    val iconLevel = option.iconLevel
                    val colorOverride = option.textColorOverride.invoke(LocalContext.current)
                    // A null override falls back to the theme's primary text color.
                    val resolvedTextColor = colorOverride ?: HallowTheme.colors.textPrimary
                    // The option's enabled flag is passed as isVisible, while isEnabled keeps its
                    // default of false, so these rows show no trailing chevron.
                    CustomOptionRow(
                        text = text,
                        onClick = { onOptionSelected(option) },
                        isVisible = enabled,
                        iconDrawable = icon,
                        iconLevel = iconLevel,
                        textColor = resolvedTextColor,
                    )
                }
            }
        }
    }

    @Composable
    open fun HeaderView() {}

    @Composable
    fun CustomOptionRow(
        text: String,
        onClick: () -> Unit,
        modifier: Modifier = Modifier,
        isEnabled: Boolean = false,
        isVisible: Boolean = true,
        iconDrawable: Drawable? = null,
        iconLevel: Int = 0,
        textColor: Color = HallowTheme.colors.textPrimary,
    ) {
        // Remembered so press and hover state survive recomposition; the same source feeds both
        // the color computation and the row, so the colors follow the row's touches.
        val interactionSource = remember { MutableInteractionSource() }
        val buttonColors = buttonStateColors(
            interactionSource,
            HallowTheme.colors.background,
            textColor,
            pressedColor = HallowTheme.colors.backgroundSecondary,
            hoveredBg = HallowTheme.colors.backgroundSecondary,
            disabledContainerColor = HallowTheme.colors.background,
            disabledContentColor = HallowTheme.colors.textDisabled,
        )
        // The icon and the text share this one content color, which the button colors choose from
        // isVisible.
        val contentColor by buttonColors.contentColor(isVisible)
        // The minimum height of 48dp gives each row a comfortable touch target.
        OptionRow(
            onClick,
            modifier.heightIn(min = 48.dp),
            isEnabled,
            isVisible,
            interactionSource,
            buttonColors,
        ) {
            // Row content: optional leading icon, the text and a trailing icon when isEnabled is set.
            if (iconDrawable != null) {
                // Setting the level before painting selects the matching drawable state, for
                // example in a level-list drawable; the drawable is changed in place.
                iconDrawable.level = iconLevel
                Icon(
                    rememberDrawablePainter(iconDrawable),
                    null,
                    Modifier.size(24.dp),
                    contentColor,
                )
                Spacer(Modifier.width(HallowTheme.dimens.spacingSmall))
            }

            // Weight 1f gives the text all the remaining width, which pushes the chevron to the
            // end of the row.
            Text(
                text,
                Modifier.weight(1f),
                contentColor,
                style = HallowTheme.typography.body,
            )

            if (isEnabled) {
                Spacer(Modifier.width(HallowTheme.dimens.spacingSmall))
                Icon(
                    painterResource(AppIcons.chevronRight),
                    null,
                    tint = contentColor,
                )
            }
        }
    }

    protected open fun onOptionSelected(option: OptionDialogModel) {
        // Waits 250 ms before dismissing, and an IllegalStateException thrown by the dismissal is
        // ignored. Subclasses that override this need to call super to keep the dismissal.
        runDelayed(250L) {
            try {
                dismissAllowingStateLoss()
            } catch (ignored: IllegalStateException) {
            }
        }
    }

    protected fun getState(): OptionsDialogState = state.value

    private fun setState(newState: OptionsDialogState) {
        state.value = newState
    }

    override fun onPause() {
        super.onPause()
        // Dismisses the dialog only if it is still showing, so the options do not stay open once
        // the host is paused.
        if (dialog?.isShowing == true) {
            dialog?.dismiss()
        }
    }
}
