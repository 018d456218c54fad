/*
 * Shows a full-screen dialog where the user types a short intention of up to 240 characters over a
 * purple gradient. It slides up from the bottom on open and back down on close.
 * IntentionInputDialog owns a TextFieldState seeded with initialText and a MutableTransitionState,
 * and renderDialog, renderDialogBody and renderAnimatedContent pass them down to
 * IntentionInputContent, which draws the buttons, the field and a counter. Next hands the current
 * text straight to onNext, while close and the Dialog's dismiss request both go through onClose,
 * which stores the text and starts the exit slide; only when that slide has settled is the stored
 * text handed to onDismiss.
 */
package onboarding

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.foundation.text.input.rememberTextFieldState
import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.paint
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.hallow.android.R
import app.hallow.android.models.community.PrayerRequestGradient
import components.AppIcons
import kotlinx.coroutines.flow.collectLatest
import norvitra.IconButtonSize
import norvitra.WhiteMediumButton
import norvitra.TransparentWhiteIconButton as transparentWhiteIconButton
import theme.AppTheme

/**
 * Draws the editing screen for a TextFieldState owned by the caller. Each callback receives the
 * text as a plain String taken at the moment of the tap.
 */
@Composable
private fun IntentionInputContent(
    onNext: (String) -> Unit,
    onDismiss: (String) -> Unit,
    text: TextFieldState,
    modifier: Modifier = Modifier,
    placeholder: String = "",
    requireText: Boolean = false
) {
    // Attached to the text field below, so the effect that follows has something to focus.
    val focusRequester = remember { FocusRequester() }
    val keyboardController = LocalSoftwareKeyboardController.current

    // Runs once when the content enters composition: it focuses the field and asks for the soft
    // keyboard. The controller can be null, and then only focus is requested.
    LaunchedEffect(Unit) {
        focusRequester.requestFocus()
        keyboardController?.show()
    }

    // Keeps the text at no more than 240 characters.
    LaunchedEffect(Unit) {
        // collectLatest reacts to each text change. A paste that makes 250 characters is cut back
        // to its first 240; that edit emits again but passes the length check, so it does not
        // loop.
        snapshotFlow { text.text }.collectLatest { sv ->
            if (sv.length > 240) {
                text.edit { replace(0, length, sv.take(240)) }
            }
        }
    }

    // The order of modifiers matters. The black background spans the status bar area, the rounded
    // clip and gradient start below it, and the navigation bar and keyboard insets are then taken
    // out as padding. This padding is needed because the Dialog turns off decorFitsSystemWindows.
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(Color.Black)
            .statusBarsPadding()
            .clip(AppTheme.shapes.dialog)
            .paint(
                painterResource(PrayerRequestGradient.PURPLE.resId),
                sizeToIntrinsics = false,
                contentScale = ContentScale.Crop
            )
            .navigationBarsPadding()
            .imePadding(),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(
                    horizontal = AppTheme.dimensions.horizontalPadding,
                    vertical = AppTheme.dimensions.verticalPadding
                )
        ) {

            // Top bar with close at the start, and Next pushed to the end by the weighted Spacer.
            Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                // In this dialog onDismiss is the onClose handler, so tapping close starts the
                // exit animation instead of ending the dialog at once.
                transparentWhiteIconButton(
                    icon = AppIcons.close,
                    size = IconButtonSize.Medium,
                    contentDescription = stringResource(id = R.string.general_word_close),
                    onClick = {
                        reportDismiss(onDismiss, text)
                    }
                )
                Spacer(Modifier.weight(1f))
                // When requireText is true, Next is disabled while the text is empty or only
                // whitespace, for example "   ". When it is false, Next is always enabled.
                WhiteMediumButton(
                    text = stringResource(R.string.general_word_next),
                    enabled = !requireText || text.text.isNotBlank(),
                    onClick = {
                        reportNext(onNext, text)
                    }
                )
            }
            // Only the selection handles get the primary text color; the selection background is
            // kept from the surrounding theme.
            CompositionLocalProvider(
                LocalTextSelectionColors provides TextSelectionColors(
                    handleColor = AppTheme.colors.textPrimary,
                    backgroundColor = LocalTextSelectionColors.current.backgroundColor
                )
            ) {
                // weight(1f) lets the field take all the height left between the top bar and the
                // counter. The decorator draws the hint while the field is empty.
                BasicTextField(
                    state = text,
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxWidth()
                        .padding(horizontal = AppTheme.dimensions.contentPadding)
                        .focusRequester(focusRequester),
                    textStyle = AppTheme.typography.body.copy(
                        color = AppTheme.colors.textPrimary,
                        textAlign = TextAlign.Center
                    ),
                    keyboardOptions = KeyboardOptions(capitalization = KeyboardCapitalization.Sentences),
                    cursorBrush = SolidColor(AppTheme.colors.textPrimary),
                    decorator = PlaceholderDecoration(text, placeholder)
                )
            }
            // Reads the live text length, so the counter updates on each edit; once the trim above
            // has run it reads at most 240 / 240.
            Text(
                text = "${text.text.length} / 240",
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = AppTheme.dimensions.contentPadding),
                color = AppTheme.colors.textSecondary,
                textAlign = TextAlign.End,
                style = AppTheme.typography.caption
            )
        }
    }
}

/**
 * Turns the field's CharSequence into a String snapshot before calling back.
 */
private fun reportDismiss(onDismiss: (String) -> Unit, text: TextFieldState) {
    onDismiss(text.text.toString())
}

/**
 * Same as reportDismiss but for Next; no exit animation runs on this path.
 */
private fun reportNext(onNext: (String) -> Unit, text: TextFieldState) {
    onNext(text.text.toString())
}

/**
 * Callers get onNext with the text when Next is tapped, and onDismiss with the text only after the
 * close animation ends. initialText seeds the field only once, because rememberTextFieldState
 * keeps its state across recompositions.
 */
@Composable
fun IntentionInputDialog(
    onNext: (String) -> Unit,
    onDismiss: (String) -> Unit,
    initialText: String,
    hintText: String,
    requireText: Boolean
) {
    // Starts hidden with a target of visible, so AnimatedVisibility plays the slide-in when first
    // shown. Setting targetState to false later plays the slide-out.
    val visibleState = remember { MutableTransitionState(false).apply { targetState = true } }
    // Null until a close is requested, then it holds the text to report. A non-null value is what
    // marks the finished exit as a dismissal.
    val textState = remember { mutableStateOf<String?>(null) }
    val latestText = rememberTextFieldState(initialText)

    // Reports the dismissal once the exit animation has finished.
    LaunchedEffect(visibleState.currentState, visibleState.isIdle, stateText(textState)) {
        // The effect is keyed on all three values, so it rechecks whenever any of them changes.
        // currentState false together with isIdle true means the slide-out has completed, not just
        // been requested.
        if (!visibleState.currentState && visibleState.isIdle && stateText(textState) != null) {
            val t = stateText(textState)!!
            onDismiss(t)
        }
    }

    // Remembered against visibleState, so the same lambda is kept across recompositions. It serves
    // both the close button and the Dialog's dismiss request.
    val onClose: (String) -> Unit = remember(visibleState) {
        { newText -> onTextChanged(visibleState, textState, newText) }
    }

    renderDialog(visibleState, onNext, onClose, latestText, hintText, requireText)
}

private fun stateText(state: MutableState<String?>): String? = state.value

private fun writeText(state: MutableState<String?>, value: String) {
    state.value = value
}

/**
 * Stores the text first, then flips the target to hidden. The dialog's effect waits for both the
 * stored text and the finished animation, and a later call only replaces the text that will be
 * reported.
 */
private fun onTextChanged(visible: MutableTransitionState<Boolean>, state: MutableState<String?>, newText: String) {
    writeText(state, newText)
    visible.targetState = false
}

/**
 * Called from the Dialog's onDismissRequest, for example on a back press, so that path runs the
 * same animated close as the close button.
 */
private fun emitText(onClose: (String) -> Unit, text: TextFieldState) {
    onClose(text.text.toString())
}

@Composable
private fun renderDialogBody(
    visible: MutableTransitionState<Boolean>,
    onNext: (String) -> Unit,
    onDismiss: (String) -> Unit,
    text: TextFieldState,
    placeholder: String,
    requireText: Boolean
) {
    // Both animations last 300 ms. The offset lambdas receive the content's full height and return
    // it unchanged, so the content slides in from one full height below and leaves the same way.
    AnimatedVisibility(
        visibleState = visible,
        enter = slideInVertically(animationSpec = tween(300), initialOffsetY = ::identityEnter),
        exit = slideOutVertically(animationSpec = tween(300), targetOffsetY = ::identityExit),
        content = { renderAnimatedContent(onNext, onDismiss, text, placeholder, requireText) }
    )
}

/**
 * Returns the full height as the starting offset.
 */
private fun identityEnter(value: Int): Int = value

/**
 * Returns the full height as the final offset.
 */
private fun identityExit(value: Int): Int = value

@Composable
private fun renderAnimatedContent(
    onNext: (String) -> Unit,
    onDismiss: (String) -> Unit,
    text: TextFieldState,
    placeholder: String,
    requireText: Boolean
) {
    // placeholder and requireText are passed by name because the defaulted modifier parameter sits
    // before them.
    IntentionInputContent(onNext, onDismiss, text, placeholder = placeholder, requireText = requireText)
}

@Composable
private fun renderDialog(
    visibleState: MutableTransitionState<Boolean>,
    onNext: (String) -> Unit,
    onClose: (String) -> Unit,
    text: TextFieldState,
    hintText: String,
    requireText: Boolean
) {
    // usePlatformDefaultWidth false lets the content take the full screen width.
    // decorFitsSystemWindows false draws it behind the system bars, which IntentionInputContent
    // then pads for.
    Dialog(
        onDismissRequest = { emitText(onClose, text) },
        properties = DialogProperties(usePlatformDefaultWidth = false, decorFitsSystemWindows = false)
    ) {
        // onClose is handed down as onDismiss here, so the close button and the dismiss request
        // share one path.
        renderDialogBody(
            visibleState,
            onNext,
            onClose,
            text,
            hintText,
            requireText
        )
    }
}
