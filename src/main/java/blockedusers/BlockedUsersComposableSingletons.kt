/*
 * Holds reusable composable lambdas for the blocked-users screen: an empty-list message, a list
 * header, and a sample that renders BlockedUsersContent. The first two extend LazyItemScope, so
 * they can only run as item content inside a lazy list. Each lambda reads its text, colours,
 * typography and spacing from HallowTheme and string resources while composing. The sample passes
 * a Loaded BlockedUsersScreenState with three fixed profiles and empty callbacks. The state's
 * other fields keep their defaults: ReachedEndOfList, page 0, no user to unblock, and the toast
 * hidden.
 */
package blockedusers

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.hallow.android.R
import app.hallow.android.models.community.RelationshipState
import app.hallow.android.models.community.UserProfile
import components.LoadState
import theme.HallowTheme

/**
 * Each lambda is stored as a val in an object, so it is created once and the same instance is
 * handed to callers on every recomposition.
 */
internal object BlockedUsersComposableSingletons {
  // Empty-list text of the blocked users list
  val emptyListText: @Composable LazyItemScope.() -> Unit = {
    val text = stringResource(R.string.blocked_users_empty_text)
    val style = HallowTheme.typography.body
    val textColor = HallowTheme.colors.text
    val textAlign = TextAlign.Center
    val modifier = Modifier.fillMaxWidth()
    val verticalPadding = 208.dp
    val paddedModifier = modifier.padding(horizontal = HallowTheme.dimens.screenHorizontalPadding, vertical = verticalPadding)
    Text(text, paddedModifier, textColor, textAlign = textAlign, style = style)
  }

  // Header of the blocked users list
  val listHeader: @Composable LazyItemScope.() -> Unit = {
    val modifier = Modifier.fillMaxWidth()
    val verticalPadding = HallowTheme.dimens.contentVerticalPadding
    val horizontalPadding = HallowTheme.dimens.contentHorizontalPadding
    val paddedModifier = modifier.padding(horizontal = horizontalPadding, vertical = verticalPadding)
    Column(paddedModifier) {
      // The title comes first in the column, so it sits above the restrictions note, with a
      // textSpacing gap between them.
      val text = stringResource(R.string.community_profile_blocked)
      val style = HallowTheme.typography.title
      val textPrimary = HallowTheme.colors.textPrimary
      Text(text, color = textPrimary, style = style)
      Spacer(Modifier.height(HallowTheme.dimens.textSpacing))
      // The note under the title uses the secondary text colour and the smaller body style, so it
      // reads as less prominent than the title.
      val text2 = stringResource(R.string.blocked_users_restrictions)
      val style2 = HallowTheme.typography.bodySmall
      val textSecondary = HallowTheme.colors.textSecondary
      Text(text2, color = textSecondary, style = style2)
    }
  }

  // Sample content with three blocked users
  val sampleContent: @Composable () -> Unit = {
    val loadState = LoadState.Loaded
    val relationshipState = RelationshipState.NONE
    val elements = listOf(
      UserProfile(1, "Some", "Guy1", "someguy123", "",
        "https://avatars.example/avatars/5.png", false, relationshipState, "Friend"),
      UserProfile(2, "Some", "Guy2", "someguy123", "",
        "https://avatars.example/avatars/5.png", false, relationshipState, "A Community"),
      UserProfile(3, "Some", "Guy3", "someguy123", "",
        "https://avatars.example/avatars/5.png", false, relationshipState, null)
    )

    BlockedUsersContent(
      BlockedUsersScreenState(blockedUsers = elements, loadingState = loadState), {
    }, {
    }, {
    }, {
    }, {
    }, {
    }, {
    })
  }
}
