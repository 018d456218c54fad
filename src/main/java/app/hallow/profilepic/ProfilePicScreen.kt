/*
 * Renders a profile-photo step with a title, an image picker and a continue button, all driven by
 * the view model's currentState. A picked image does not go to the view model directly: it is
 * wrapped in ImageCropperParams and handed to onImageChosen, and the view model only hears of it
 * when the caller invokes confirmationCallback with a String. Skip and continue call into the view
 * model, and the screen turns the events it emits into onSkip or onNext. An error in state shows a
 * dialog whose dismissal clears the selected image.
 */
package app.hallow.profilepic

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.viewModel
import app.hallow.android.R
import components.HallowScaffold as AppScaffold
import components.CenteredToolbarWithBackButton
import components.GenericErrorDialog
import di2.LocalViewModelFactory
import norvitra.PrimaryFullButton
import norvitra.TransparentPrimarySmallButton as transparentPrimarySmallButton
import imageselection.ProfileImageSelectionContent
import theme.AppTheme

@Composable
fun ProfilePicScreen(
    screenName: String,
    onImageChosen: (ImageCropperParams) -> Unit,
    onBack: () -> Unit,
    onSkip: () -> Unit,
    onNext: () -> Unit,
    modifier: Modifier = Modifier,
    showSkip: Boolean = true,
    viewModel: ProfilePicViewModel = viewModel(factory = LocalViewModelFactory.current)
) {
    // Snapshot of the view model's state read for this composition.
    val state = viewModel.currentState
    // Kept across recompositions and shared with the scaffold, so snackbars raised inside the
    // image picker appear in this screen's host.
    val snackbarHostState = remember { SnackbarHostState() }

    // Keyed on the view model, so collection starts once and restarts only when a different view
    // model instance is passed in; it is cancelled when the screen leaves composition.
    LaunchedEffect(viewModel) {
        viewModel.events.collect {
            // StepCompleted maps to onSkip and Uploaded to onNext, so navigation happens only
            // after the view model reports, not when a button is tapped.
            when (it) {
                is ProfilePicEvent.StepCompleted -> onSkip()
                is ProfilePicEvent.Uploaded -> onNext()
            }
        }
    }

    // When showSkip is false, both the toolbar and the status-bar inset are dropped, so this
    // screen does not pad its content below the status bar.
    AppScaffold(
        modifier = modifier.then(if (showSkip) Modifier.statusBarsPadding() else Modifier),
        snackbarHostState = snackbarHostState,
        topBar = {
            if (showSkip) {
                // Skip goes through completeProfilePicStep instead of calling onSkip directly, and
                // the caller's onSkip runs once the matching event arrives.
                CenteredToolbarWithBackButton(
                    onBack = onBack,
                    trailing = {
                        transparentPrimarySmallButton(
                            text = stringResource(R.string.general_word_skip),
                            onClick = viewModel::completeProfilePicStep
                        )
                    }
                )
            }
        },
        content = {
            Column(
                modifier = Modifier.padding(
                    top = AppTheme.spacing.sectionGap,
                    start = AppTheme.spacing.screenHorizontal,
                    end = AppTheme.spacing.screenHorizontal,
                    bottom = AppTheme.spacing.screenBottom
                )
            ) {
                Text(
                    text = stringResource(R.string.create_profile_upload_photo),
                    color = AppTheme.colors.primaryText,
                    style = AppTheme.typography.title
                )
                Spacer(Modifier.height(AppTheme.spacing.sectionGap))
                // Loading and disabled state both follow isUploading, so the picker cannot be used
                // mid-upload. onImageSelected runs only when the caller later calls
                // confirmationCallback.
                ProfileImageSelectionContent(
                    isLoading = state.isUploading,
                    imageUrl = state.selectedImageUri,
                    enabled = !state.isUploading,
                    screenName = screenName,
                    snackbarHostState = snackbarHostState,
                    onImageChosen = { uri ->
                        onImageChosen(ImageCropperParams(
                            uri = uri,
                            confirmationCallback = { viewModel.onImageSelected(it) }
                        ))
                    },
                    modifier = Modifier
                        .weight(1f)
                        .padding(vertical = AppTheme.spacing.contentVertical)
                        .padding(bottom = AppTheme.spacing.contentBottom),
                )
                // Uploads with screenName. Success reaches onNext only through the Uploaded event
                // collected above.
                PrimaryFullButton(
                    text = stringResource(R.string.onboarding_button_continue),
                    loading = state.isUploading,
                    onClick = { viewModel.uploadSelectedImage(screenName) }
                )
            }
        }
    )

    // Drawn after the scaffold, so it sits over the screen. Dismissing it calls
    // clearSelectedImage.
    if (state.errorInfo != null) {
        GenericErrorDialog(
            errorInfo = state.errorInfo,
            onDismissRequest = viewModel::clearSelectedImage
        )
    }
}
