/*
 * Shows the Bible settings as a bottom sheet inside a full-screen dialog, with one row that opens
 * translation selection and one that opens reading preferences. BibleSettingsDialog builds the
 * scrim and the sheet and hands each row its own callback, while SettingsRow lays out an optional
 * icon and a title and calls its callback on a debounced tap. The dialog keeps no state: the
 * translation name and icon come from the caller, and both the dialog's dismiss request and a tap
 * on the scrim call onDismiss.
 */
package app.bible.settings

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.hallow.android.R
import components.debounceClickable
import components.dragHandle
import theme.AppTheme
import theme.HallowShapes

/**
 * translationName and iconRes may be null: a null name shows an empty title, and a null icon
 * leaves the translation row with text only.
 */
@Composable
fun BibleSettingsDialog(
    translationName: String?,
    iconRes: Int?,
    onOpenTranslationSelection: () -> Unit,
    onOpenReadingPreferences: () -> Unit,
    onDismiss: () -> Unit,
) {
    // Turning off usePlatformDefaultWidth lets the dialog content span the whole window, which the
    // scrim below needs in order to cover the screen edge to edge.
    Dialog(
        onDismissRequest = {
            onDismiss()
        },
        properties = DialogProperties(
            usePlatformDefaultWidth = false,
        ),
    ) {
        // Full-screen scrim that dismisses on tap, with the settings sheet at the bottom
        Box(
            modifier = Modifier
                .fillMaxSize()
                .debounceClickable {
                    onDismiss()
                },
            contentAlignment = Alignment.BottomCenter,
        ) {
            // Padding applied before background leaves a margin around the sheet,
            // navigationBarsPadding lifts it above the system navigation bar, and the last padding
            // adds space inside the sheet under the final row.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = AppTheme.spacing.contentPadding)
                    .padding(bottom = AppTheme.spacing.bottomMargin)
                    .navigationBarsPadding()
                    .background(
                        color = AppTheme.colors.sheetBackground,
                        shape = RoundedCornerShape(HallowShapes.lSize),
                    )
                    .padding(bottom = AppTheme.spacing.contentPadding),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                dragHandle(modifier = Modifier.padding(AppTheme.spacing.itemSpacing))
                // Both rows only forward the click, so the caller decides what opening each screen
                // does, including whether this dialog closes.
                SettingsRow(
                    iconRes = iconRes,
                    title = translationName ?: "",
                    onClick = onOpenTranslationSelection,
                )

                SettingsRow(
                    iconRes = R.drawable.ic_text_size_medium_v2,
                    title = stringResource(R.string.reading_preferences_title),
                    onClick = onOpenReadingPreferences,
                )
            }
        }
    }
}

@Composable
private fun SettingsRow(
    iconRes: Int?,
    title: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // debounceClickable comes before padding, so the padded area is part of the touch target.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .debounceClickable {
                onClick()
            }
            .padding(
                horizontal = AppTheme.spacing.rowHorizontal,
                vertical = AppTheme.spacing.rowVertical,
            ),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icon and its spacer appear together or not at all, so a row without an icon starts
        // its title right at the row's horizontal padding.
        iconRes?.let {
            Icon(
                painter = painterResource(id = iconRes),
                contentDescription = null,
                modifier = Modifier.size(20.dp),
                tint = AppTheme.colors.textPrimary,
            )
            Spacer(modifier = Modifier.width(AppTheme.spacing.itemSpacing))
        }
        Text(
            text = title,
            color = AppTheme.colors.textPrimary,
            style = AppTheme.typography.body,
        )
    }
}
