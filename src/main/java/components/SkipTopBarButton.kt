/*
 * One composable that gives the caller's click handler straight to a small transparent button.
 */
package components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.hallow.android.R
import norvitra.TransparentPrimarySmallButton

/** A top bar holding only a skip button, at its end. */
@Composable
fun SkipTopBarButton(onClick: () -> Unit, modifier: Modifier = Modifier) {
    // fillMaxWidth is what lets Arrangement.End push the button to the far edge. Without it the
    // row would only wrap the button.
    Row(modifier = modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
        TransparentPrimarySmallButton(stringResource(R.string.general_word_skip), onClick = onClick)
    }
}
