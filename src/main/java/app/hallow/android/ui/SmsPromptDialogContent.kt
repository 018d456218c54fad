/*
 * Lays out the prompt shown after joining a challenge as one centred column with 24dp padding and
 * 12dp between items. The name and start date are shown exactly as passed in, with no formatting
 * here. Both buttons only invoke the callbacks they are given; the composable keeps no state, so
 * sharing and closing are entirely up to the caller.
 */
package app.hallow.android.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.hallow.android.R
import components.NetworkImage

/**
 * The prompt shown after joining a challenge: its image, name and start, a button that shares the
 * invitation and one that closes the prompt.
 */
@Composable
fun SmsPromptDialogContent(
    challengeName: String,
    startDate: String,
    challengeImageUrl: String?,
    dismissDialog: () -> Unit,
    shareLink: () -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxWidth().padding(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // The 16:9 ratio sets the height from the width, so a 320dp-wide image is 180dp tall
        // whatever picture loads.
        NetworkImage(challengeImageUrl, Modifier.fillMaxWidth().aspectRatio(16f / 9f))
        Text(challengeName, style = MaterialTheme.typography.titleLarge, textAlign = TextAlign.Center)
        Text(startDate, style = MaterialTheme.typography.bodyMedium, textAlign = TextAlign.Center)
        // Sharing is the filled main action; closing below it is a plain text button.
        Button(onClick = shareLink, modifier = Modifier.fillMaxWidth()) {
            Text(stringResource(R.string.sms_prompt_share))
        }
        TextButton(onClick = dismissDialog, modifier = Modifier.fillMaxWidth()) {
            Text(stringResource(R.string.general_word_close))
        }
    }
}
