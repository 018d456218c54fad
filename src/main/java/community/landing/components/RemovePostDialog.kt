/*
 * Shows a confirmation dialog for removing a community post and, on section screens, connects its
 * buttons to the community view model. showSectionRemovePostDialog reads the view model and action
 * coordinator from composition locals, builds two click handlers and passes them to
 * showRemovePostDialog. That dialog chooses its buttons and message by whether the post belongs to
 * the current user. Each handler closes the dialog first, then calls removePost in the given
 * coroutine scope with the label "remove" or "remove_and_report". On Result.Success2 the screen
 * data is refreshed, and the report path then opens the flag record.
 */
package community.landing.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.hallow.android.R
import app.hallow.android.models.FlaggableType
import app.hallow.android.models.community.Post
import app.hallow.android.utilities.Result
import components.alertDialogWithButtons
import prayer.Navigator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import norvitra.TransparentPrimarySmallButton as transparentPrimarySmallButton
import pages.CommunityViewModel
import pages.ExternalSectionsData
import pages.LocalCommunityViewModel
import pages.LocalActionCoordinator
import theme.HallowTheme

@Composable
fun showRemovePostDialog(
  post: Post,
  onDismissRequest: () -> Unit,
  onRemove: () -> Unit,
  onRemoveAndReport: () -> Unit,
  modifier: Modifier = Modifier
) {
  // isSelf is read once and drives both the button set and the message, so the two always agree.
  val isSelf = post.user.isSelf
  alertDialogWithButtons(
    title = stringResource(R.string.community_confirm_remove_post_title),
    onDismissRequest = onDismissRequest,
    buttons = {
      addActionButtons(onRemove, isSelf, onRemoveAndReport, onDismissRequest)
    },
    modifier = modifier,
    icon = {
      showConfirmMessage(isSelf)
    }
  )
}

@Composable
private fun addActionButtons(
  onRemove: () -> Unit,
  isSelf: Boolean,
  onRemoveAndReport: () -> Unit,
  onCancel: () -> Unit
) {
  // Buttons stack top to bottom as remove, the optional remove and report, then cancel, which
  // calls the same onDismissRequest the dialog was given.
  Column(
    modifier = Modifier
      .fillMaxWidth()
      .padding(
        horizontal = HallowTheme.dimensions.horizontalPadding,
        vertical = HallowTheme.dimensions.verticalPadding
      )
  ) {
    transparentPrimarySmallButton(
      text = stringResource(R.string.community_remove_post_action),
      onClick = onRemove
    )

    // Reporting is only offered for posts by other users
    if (!isSelf) {
      transparentPrimarySmallButton(
        text = stringResource(R.string.community_remove_and_report_action),
        onClick = onRemoveAndReport
      )
    }

    transparentPrimarySmallButton(
      text = stringResource(R.string.intentions_cancel_button_action),
      onClick = onCancel
    )
  }
}

@Composable
private fun showConfirmMessage(isSelf: Boolean) {
  // A user's own post gets the delete message from the intention details strings, while another
  // user's post gets the community remove message.
  val message: String = if (isSelf) {
    stringResource(
      R.string.intention_details_confirm_delete_post_message
    )
  } else {
    stringResource(
      R.string.community_confirm_remove_post_message
    )
  }

  Text(
    text = message,
    color = HallowTheme.colors.textPrimary,
    style = HallowTheme.typography.body
  )
}

@Composable
fun showSectionRemovePostDialog(
  post: Post,
  screenName: String,
  externalSectionsData: ExternalSectionsData,
  coroutineScope: CoroutineScope,
  onDismissRequest: () -> Unit
) {
  // Both values are captured during composition so that the click lambdas, which run later outside
  // composition, can use them.
  val viewModel = LocalCommunityViewModel.current
  val navigator = LocalActionCoordinator.current

  // The type is resolved only when remove and report is chosen, so summary and unknown posts
  // throw only then and plain removal still works.
  val type: FlaggableType by lazy { when (post) {
    is Post.IcebreakerResponsePost -> {
      FlaggableType.ICEBREAKER_RESPONSE
    }
    is Post.IntentionPost -> {
      FlaggableType.INTENTION
    }
    is Post.PrayerCompletionSummaryPost -> {
      throw IllegalStateException("Cannot report prayer completion summary")
    }
    is Post.PromptResponsePost -> {
      FlaggableType.PROMPT_RESPONSE
    }
    Post.UnknownPost -> {
      throw IllegalStateException("Cannot report unknown post")
    }
  } }

  val onRemoveClicked: () -> Unit = { onRemoveClicked(onDismissRequest, coroutineScope, viewModel, post, externalSectionsData, screenName, navigator) }
  // type is read as an argument only when this lambda runs, so for a summary or unknown post the
  // exception is thrown before the dialog is dismissed or anything is removed.
  val onRemoveAndReportClicked: () -> Unit = { onRemoveAndReportClicked(onDismissRequest, coroutineScope, viewModel, post, externalSectionsData, screenName, navigator, type) }

  showRemovePostDialog(
    post = post,
    onDismissRequest = onDismissRequest,
    onRemove = onRemoveClicked,
    onRemoveAndReport = onRemoveAndReportClicked
  )
}

private fun onRemoveClicked(
  onDismissRequest: () -> Unit,
  coroutineScope: CoroutineScope,
  viewModel: CommunityViewModel,
  post: Post,
  externalSectionsData: ExternalSectionsData,
  screenName: String,
  navigator: Navigator,
) {
  // The dialog closes right away instead of waiting for the network call, and the removal then
  // runs in coroutineScope, so its lifetime decides whether the call finishes.
  onDismissRequest.invoke()

  coroutineScope.launch {
    // The admin flag and community ID are read when the coroutine starts, not when the dialog was
    // composed.
    val isAdmin = externalSectionsData.isAdminForCurrentCommunity
    val communityId = externalSectionsData.communityId
    val result = viewModel.removePost(
      post,
      isAdmin,
      communityId,
      "remove",
      screenName
    )

    // Only Result.Success2 refreshes the screen; any other result leaves the UI state untouched.
    if (result is Result.Success2) {
      navigator.uiState.refreshData(true)
    }
  }
}

/**
 * This follows the same steps as onRemoveClicked but sends the "remove_and_report" label and also
 * uses the resolved flaggable type.
 */
private fun onRemoveAndReportClicked(
  onDismissRequest: () -> Unit,
  coroutineScope: CoroutineScope,
  viewModel: CommunityViewModel,
  post: Post,
  externalSectionsData: ExternalSectionsData,
  screenName: String,
  navigator: Navigator,
  type: FlaggableType
) {
  onDismissRequest.invoke()

  coroutineScope.launch {
    val isAdmin = externalSectionsData.isAdminForCurrentCommunity
    val communityId = externalSectionsData.communityId
    val result = viewModel.removePost(
      post,
      isAdmin,
      communityId,
      "remove_and_report",
      screenName
    )

    // The report is sent only after removal succeeds; if removal fails, nothing is reported and
    // the screen is not refreshed.
    if (result is Result.Success2) {
      navigator.uiState.refreshData(true)
      // The flag record is opened with the post ID converted to Long and the type chosen from the
      // post's subclass, after the refresh has been requested.
      viewModel.showFlagRecord(
        post.id.toLong(),
        type,
        navigator
      )
    }
  }
}
