/*
 * Lays out the profile visibility settings screen; both navigation actions go straight to the
 * caller's callbacks, so the screen keeps no state of its own.
 */
package ai

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import app.hallow.android.R
import components.CenteredToolbarWithBackButton
import components.ScaffoldContent
import listitems.ContainedListItem
import theme.HallowTheme

/** The profile visibility settings: a back button and the row that opens the blocked users. */
@Composable
fun ProfileVisibilityScreen(onBackClick: () -> Unit, onBlockedUsersClick: () -> Unit) {
    // The scaffold's padding keeps the column clear of the toolbar, and the theme's screen padding
    // is added inside it.
    ScaffoldContent(
        topBar = { CenteredToolbarWithBackButton(title = stringResource(R.string.settings_profile_visibility), onBack = onBackClick) },
    ) { padding ->
        Column(Modifier.padding(padding).padding(horizontal = HallowTheme.dimens.screenPadding)) {
            // The label is wrapped in an AnnotatedString because the list item takes one; no
            // styling is added.
            ContainedListItem(text = AnnotatedString(stringResource(R.string.profile_visibility_blocked_users)), onClick = onBlockedUsersClick)
        }
    }
}
