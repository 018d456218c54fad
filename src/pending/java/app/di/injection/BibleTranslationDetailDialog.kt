/*
 * Shows a full-screen dialog describing one Bible translation, with its name, language and
 * description in a card above a dismiss button at the bottom of the screen. The public composable
 * opens the dialog and passes three strings and the dismiss callback to a private layout. Back
 * press, a tap outside, a tap on the backdrop and the button all call the same onDismiss, so the
 * caller must stop composing the dialog when it fires.
 */
package app.di.injection

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

import app.hallow.android.R
import app.hallow.android.models.bible.Bible

import components.ContentCard

import norvitra.transparentWhiteLargeButton

import theme.AppTheme

/**
 * Reads only name, fullLanguageName and description from the given Bible.
 */
@Composable
fun BibleTranslationDetailDialog(
    bible: Bible,
    onDismiss: () -> Unit
) {
    // With the platform default width turned off, the inner Box can fill the whole window instead
    // of a narrow centered dialog, which the bottom-anchored layout relies on.
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(
            dismissOnBackPress = true,
            dismissOnClickOutside = true,
            usePlatformDefaultWidth = false
        )
    ) {
        BibleTranslationDetail(
            bibleName = bible.name,
            fullLanguageName = bible.fullLanguageName,
            bibleDescription = bible.description,
            onDismiss = onDismiss
        )
    }
}

/**
 * Takes plain strings rather than the Bible model.
 */
@Composable
private fun BibleTranslationDetail(
    bibleName: String,
    fullLanguageName: String,
    bibleDescription: String,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The TopStart alignment does not decide placement, because the column below sets its own
    // alignment.
    Box(
        modifier = modifier
            .fillMaxSize()
            .padding(horizontal = 24.dp)
            .padding(bottom = 34.dp)
            // Tapping anywhere on the content dismisses the dialog
            .clickable(onClick = onDismiss),
        contentAlignment = Alignment.TopStart
    ) {
        // Anchored to the bottom center, so the card and button sit 34 dp above the bottom edge.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.BottomCenter),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            ContentCard {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            horizontal = 24.dp,
                            vertical = 20.dp
                        ),
                    horizontalAlignment = Alignment.Start,
                ) {
                    Text(
                        text = bibleName,
                        color = AppTheme.colors.textPrimary,
                        style = AppTheme.typography.headline
                    )
                    Text(
                        text = fullLanguageName,
                        color = AppTheme.colors.textSecondary,
                        style = AppTheme.typography.label
                    )

                    // Separates the description from the name and language lines, which sit
                    // directly together.
                    Spacer(modifier = Modifier.height(8.dp))
                    Text(
                        text = bibleDescription,
                        color = AppTheme.colors.textPrimary,
                        style = AppTheme.typography.body
                    )
                }
            }
            Spacer(modifier = Modifier.height(8.dp))

            // Uses the same onDismiss as the back press and the tap outside.
            transparentWhiteLargeButton(
                text = stringResource(R.string.general_word_dismiss),
                onClick = onDismiss
            )
        }
    }

}
