package components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.hallow.android.R
import norvitra.SecondaryIconButton
import theme.AppTheme

/**
 * General failure view for any loading content. Shows provided error message and provides button to retry action.
 *
 * @param onAction Retry action when the button is clicked.
 * @param title Text to display.
 * @param buttonText Text for the retry button. Accepts custom text to make use more specific to the screen.
 * @param verticalPadding Vertical padding for the content.
 * @param horizontalPadding Horizontal padding for the content.
 */
@Composable
fun FailedToLoadContent(
    onAction: () -> Unit = {},
    modifier: Modifier = Modifier,
    title: String = stringResource(R.string.general_something_went_wrong_phrase),
    buttonText: String = stringResource(R.string.bible_error_retry_button),
    verticalPadding: Dp = 0.dp,
    horizontalPadding: Dp = AppTheme.dimens.horizontalPadding,
    // The retry action under the name several screens pass.
    onRetry: () -> Unit = onAction,
) {
    // Filling the width lets the centred alignment centre the message and button across the whole
    // available width.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(
                horizontal = horizontalPadding,
                vertical = verticalPadding,
            ),
        verticalArrangement = Arrangement.spacedBy(AppTheme.dimens.itemSpacing),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The default title and button text are read during composition, so they follow the
        // current locale.
        Text(
            text = title,
            style = AppTheme.typography.message,
            color = AppTheme.colors.secondaryText,
            textAlign = TextAlign.Center,
        )
        // Each click calls onRetry (onAction unless named otherwise) directly. This view keeps no
        // retry state of its own.
        SecondaryIconButton(
            text = buttonText,
            iconPainter = painterResource(id = R.drawable.ic_update),
            onClick = onRetry,
        )
    }
}
