/*
 * Renders the comment step of a report flow: a scrollable free-text field bound to the screen
 * state's comment text field state, a notice line and a submit button. User intent leaves the
 * screen only through onAction, as Back from the top bar or Continue from the button or the
 * keyboard's Done key. Analytics are logged once when the screen enters composition and again on
 * each submit tap, both tagged with the flaggable type in lowercase. The field is focused after
 * the first composition so typing can start at once.
 */
package app.hallow.android.scenes.flagging

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.input.TextFieldDecorator
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.unit.dp
import app.hallow.android.R
import components.AppIcons
import components.HallowScaffold as AppScaffold
import components.HallowTopBar as AppTopBar
import components.fadingEdge
import norvitra.HallowPrimaryButton as Button
import md.LocalAnalyticsTracker as LocalTracker
import theme.AppTheme
import java.util.Locale

@Composable
fun FlagRecordCommentScreen(
    screenState: FlagRecordScreenState,
    onAction: (FlagRecordAction) -> Unit,
    modifier: Modifier = Modifier,
) {
    val tracker = LocalTracker.current

    // Keyed on Unit, so the view event fires once per entry into composition and not on
    // recomposition; the type value is null when flaggableType is null, and Locale.ROOT keeps the
    // lowercasing independent of the device language.
    LaunchedEffect(Unit) {
        tracker.get().logEvent(
            "Viewed Screen",
            "screen_name" to "report_comments",
            "type" to screenState.flaggableType?.name?.lowercase(Locale.ROOT),
        )
    }

    // Remembering the requester keeps the same instance across recompositions, so the focus
    // request at the end targets the field it is attached to here.
    val focusRequester = remember { FocusRequester() }

    AppScaffold(
        modifier = modifier,
        topBar = {
            val title = stringResource(R.string.community_flag_more_title)
            val onClick = remember(onAction) { { onAction(FlagRecordAction.Back) } }
            AppTopBar(onBackClick = onClick, title = title)
        },
    ) {
        // The scaffold's inner padding is applied first, then imePadding so the column shrinks
        // above the keyboard, then side and bottom spacing and the navigation bar insets;
        // animateContentSize animates the size changes that follow.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(it)
                .imePadding()
                .padding(
                    start = AppTheme.spacing.horizontal,
                    end = AppTheme.spacing.horizontal,
                    bottom = AppTheme.spacing.bottom,
                )
                .navigationBarsPadding()
                .animateContentSize()
        ) {
            // weight(1f) gives this scrolling box all the height left over after the notice and
            // button, so those stay pinned at the bottom while a long comment scrolls.
            Box(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxSize()
                    .fadingEdge(50.dp)
                    .verticalScroll(rememberScrollState())
            ) {
                BasicTextField(
                    state = screenState.commentTextFieldState,
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .focusRequester(focusRequester),
                    enabled = screenState.loadingState == FlagRecordScreenState.LoadingState.None,
                    textStyle = AppTheme.typography.body.copy(color = AppTheme.colors.textPrimary),
                    keyboardOptions = KeyboardOptions(
                        capitalization = KeyboardCapitalization.Sentences,
                        imeAction = ImeAction.Done,
                    ),
                    onKeyboardAction = { onAction(FlagRecordAction.Continue) },
                    cursorBrush = SolidColor(AppTheme.colors.accent),
                    decorator = object : TextFieldDecorator {
                        @Composable
                        override fun Decoration(innerTextField: @Composable () -> Unit) {
                            // Placeholder is only shown while no comment has been typed
                            if (screenState.commentTextFieldState.text.isEmpty()) {
                                Text(
                                    text = stringResource(R.string.community_flag_reason_placeholder),
                                    color = AppTheme.colors.textPlaceholder,
                                    style = AppTheme.typography.body,
                                )
                            }
                            Column {
                                innerTextField()
                                // Adds 50dp of space under the text, the same height as the fading
                                // edge on the scroll box, so the last line can scroll past the
                                // faded area.
                                Spacer(Modifier.size(50.dp))
                            }
                        }
                    },
                )
            }

            Column {
                Row(modifier = Modifier.align(Alignment.CenterHorizontally)) {
                    // The icon has no content description, so accessibility services skip it and
                    // rely on the text next to it.
                    Icon(
                        painter = painterResource(AppIcons.notice),
                        contentDescription = null,
                        modifier = Modifier.align(Alignment.CenterVertically),
                        tint = AppTheme.colors.textSecondary,
                    )
                    Spacer(Modifier.size(AppTheme.spacing.gap))
                    val whySentForReviewText = stringResource(R.string.community_flag_shared_with_support)
                    Text(
                        text = whySentForReviewText,
                        modifier = Modifier.align(Alignment.CenterVertically),
                        color = AppTheme.colors.textSecondary,
                        style = AppTheme.typography.caption,
                    )
                }

                Spacer(Modifier.size(AppTheme.spacing.gap))

                val submitTracker = LocalTracker.current
                val reportActionText = stringResource(R.string.community_flag_submit_report_action)
                val isReportSubmitting = screenState.loadingState == FlagRecordScreenState.LoadingState.Submitting
                // isNotBlank treats whitespace as empty, so a comment of only spaces, such as "
                // ", leaves the button disabled.
                val canCompleteReport = screenState.commentTextFieldState.text.isNotBlank()

                // enabled depends only on the text, while the loading spinner appears only while
                // loadingState is Submitting.
                Button(
                    text = reportActionText,
                    modifier = Modifier.align(Alignment.CenterHorizontally),
                    enabled = canCompleteReport,
                    loading = isReportSubmitting,
                    onClick = {
                        submitTracker.get().logEvent(
                            "Tapped Submit Report",
                            "type" to screenState.flaggableType?.name?.lowercase(Locale.ROOT),
                            "screen_name" to "report_comments",
                        )
                        onAction(FlagRecordAction.Continue)
                    },
                )
            }
        }
    }

    // LaunchedEffect runs after the composition has been applied, so the requester is already
    // attached to the text field when focus is requested.
    LaunchedEffect(Unit) { focusRequester.requestFocus() }
}
