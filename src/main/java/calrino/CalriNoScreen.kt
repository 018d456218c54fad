/*
 * Renders a profile editing screen for a community: an image preview, name and bio fields, a
 * toolbar save button, an image selection overlay that slides over the form, and an error dialog.
 * The first overload binds view model methods to callbacks. The second is driven only by a
 * CalriNoScreenState value and reports user actions upward through those callbacks. Launched
 * effects watch state flags to load avatars and to tell the caller that a save or an upload
 * finished. In the overlay the user can pick a photo, take one with the camera after a permission
 * check, or choose an avatar. Loading a non-avatar image starts launchDominantColor, and a denied
 * camera permission shows a snackbar through the host that the outer scaffold also uses.
 */
package calrino

import md.LocalAnalyticsTracker as LocalEventLogger
import android.Manifest
import android.net.Uri
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.unit.dp
import app.hallow.android.R
import app.hallow.android.models.Avatar
import norvitra.ToolbarTextButton as HallowTextButton
import norvitra.ToolbarTextButton as HallowToolbarButton
import norvitra.IconTextButton
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.rememberPermissionState
import components.GalleryAvatar as AvatarTile
import components.HallowScaffold as BasicHallowScaffold
import components.CenteredToolbarWithBackButton
import components.GenericErrorDialog as ErrorDialog
import components.FadingEdgeSource
import components.HallowIcons
import components.HallowScaffold
import components.HallowSurface
import components.NetworkImage
import components.fadingEdge
import profile.ProfileImage
import profile.ProfileImageSize
import textfields.ExtendedMultilineTextField
import ui.textfields.composables.ExtendedTextField
import theme.HallowTheme
import adapters.createImageUri
import adapters.hasCamera

/**
 * Stateful entry point. It reads the view model's state and passes each action to the stateless
 * overload as a view model method reference, so the stateless overload never touches the view
 * model.
 */
@Composable
fun CalriNoScreen(
    viewModel: CalriNoViewModel,
    onBack: () -> Unit,
    onGalleryClick: () -> Unit,
    onSaved: (Boolean) -> Unit,
    onImageChosen: (Uri) -> Unit,
) {
    val state = viewModel.state

    CalriNoScreen(
        state = state,
        onBack = onBack,
        onSave = viewModel::saveCommunity,
        onLoad = viewModel::loadAvatars,
        onGalleryClick = onGalleryClick,
        onImageChosen = onImageChosen,
        onEditImageClick = viewModel::selectAvatarMatchingImage,
        onCloseEditImage = viewModel::resetColor,
        onSaveImage = viewModel::uploadProfileImage,
        onAvatarSelected = viewModel::selectAvatar,
        onColorIdentified = viewModel::selectColor,
        onDismissError = viewModel::clearImage,
        onSaved = onSaved,
        onNotifiedPreviousScreenOfImageUpload = viewModel::clearAvatarSelection,
    )
}

/**
 * Stateless overload. All data comes from state and every user action leaves through a callback,
 * so it can be driven by any state instance.
 */
@Composable
fun CalriNoScreen(
    state: CalriNoScreenState,
    onBack: () -> Unit,
    onSave: () -> Unit,
    onLoad: () -> Unit,
    onGalleryClick: () -> Unit,
    onImageChosen: (Uri) -> Unit,
    onEditImageClick: () -> Unit,
    onCloseEditImage: () -> Unit,
    onSaveImage: () -> Unit,
    onAvatarSelected: (Long) -> Unit,
    onColorIdentified: (Color) -> Unit,
    onDismissError: () -> Unit,
    onSaved: (Boolean) -> Unit,
    onNotifiedPreviousScreenOfImageUpload: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Keys are compared by equality, so one empty list replacing another does not restart this
    // effect. If a load returns nothing, it is not retried until the list changes to a value that
    // is not equal to the old one.
    LaunchedEffect(state.avatars) {
        if (state.avatars.isEmpty()) onLoad()
    }
    // Keyed on the flag, so onSaved(true) fires once each time the flag becomes true, not on every
    // recomposition while it stays true.
    LaunchedEffect(state.isSaveComplete) {
        if (state.isSaveComplete) onSaved(true)
    }
    // The caller is told first (onSaved(false)), and then the view model is notified. In the
    // stateful overload that notification is bound to clearAvatarSelection.
    LaunchedEffect(state.isUploadComplete) {
        if (state.isUploadComplete) {
            onSaved(false)
            onNotifiedPreviousScreenOfImageUpload()
        }
    }

    // Remembered so one host survives recomposition. It goes to the outer scaffold and into
    // SelectImage, where the camera permission snackbar uses it.
    val snackbarHostState = remember { SnackbarHostState() }

    HallowScaffold(
        snackbarHostState = snackbarHostState,
        modifier = modifier,
        topBar = {
            CenteredToolbarWithBackButton(
                onBack = onBack,
                title = stringResource(id = R.string.profile_edit),
            ) {
                // Shows a loading state while state.isSaving is true, and triggers onSave on tap.
                HallowToolbarButton(
                    text = stringResource(id = R.string.save_profile_picture),
                    isLoading = state.isSaving,
                    onClick = onSave,
                )
            }
        },
    ) {
        CalriNoContent(
            state = state,
            onEditImageClick = onEditImageClick,
        )
    }

    // The image selection screen slides in from the bottom over the form
    AnimatedVisibility(
        visible = state.isImageSelectionScreenVisible,
        enter = slideInVertically(initialOffsetY = { it }),
        exit = slideOutVertically(targetOffsetY = { it }),
    ) {
        // Placed after the scaffold so it draws on top of the form. An offset equal to the full
        // height makes it slide in from below the bottom edge and slide back out the same way.
        SelectImage(
            imageUrl = state.resolvedImageUrl,
            backgroundColor = state.resolvedColor,
            selectedAvatarId = state.pendingSelectedAvatarId,
            avatars = state.avatars,
            isSaving = state.isUploading,
            snackbarHostState = snackbarHostState,
            onGalleryClick = onGalleryClick,
            onImageChosen = onImageChosen,
            onCloseEditImage = onCloseEditImage,
            onSaveImage = onSaveImage,
            onAvatarSelected = onAvatarSelected,
            onColorIdentified = onColorIdentified,
        )
    }

    // Shown whenever errorInfo is not null. Dismissing it calls onDismissError, which the stateful
    // overload binds to clearImage.
    state.errorInfo?.let { error ->
        ErrorDialog(error, onDismissError)
    }
}

/**
 * Scrollable form. imePadding comes before verticalScroll so the fields can scroll above the soft
 * keyboard.
 */
@Composable
private fun CalriNoContent(
    state: CalriNoScreenState,
    onEditImageClick: () -> Unit,
) {
    val scrollState = rememberScrollState()

    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(
                horizontal = HallowTheme.dimensions.screenPaddingHorizontal,
                vertical = HallowTheme.dimensions.screenPaddingVertical,
            )
            .imePadding()
            .verticalScroll(scrollState),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Read once during composition and used by both click handlers below, which log the same
        // event before opening image selection.
        val eventLogger = LocalEventLogger.current

        ProfileImage(
            imageUrl = state.imageUrl,
            backgroundColor = state.backgroundColor,
            size = ProfileImageSize.XL,
            modifier = Modifier.clickable {
                // The image itself is clickable even while saving, because no enabled flag gates
                // this modifier.
                eventLogger.get().logEvent(
                    "Tapped Edit Profile Image",
                    "screen_name" to "update_community_profile",
                )
                onEditImageClick()
            },
        )
        Spacer(modifier = Modifier.height(HallowTheme.dimensions.spacingLarge))
        // The same action as tapping the image, but this button is disabled while state.isSaving
        // is true.
        HallowTextButton(
            text = stringResource(id = R.string.general_word_edit),
            enabled = !state.isSaving,
            onClick = {
                eventLogger.get().logEvent(
                    "Tapped Edit Profile Image",
                    "screen_name" to "update_community_profile",
                )
                onEditImageClick()
            },
        )
        Spacer(modifier = Modifier.height(HallowTheme.dimensions.spacingMedium))

        // The required check comes first, so when both flags are set only the required message
        // appears. The 60 passed as a format argument matches the maxLength given to the field.
        val nameError = when {
            state.isNameRequiredErrorShown -> stringResource(id = R.string.input_validation_error_required)
            state.isNameTooLongErrorShown -> stringResource(id = R.string.edit_profile_name_max_length_validation_error, 60)
            else -> null
        }
        ExtendedTextField(
            state = state.nameTextFieldState,
            label = stringResource(id = R.string.community_settings_name),
            maxLength = 60,
            error = nameError,
            keyboardOptions = KeyboardOptions(
                capitalization = KeyboardCapitalization.Words,
                imeAction = ImeAction.Next,
            ),
            enabled = !state.isSaving,
        )
        Spacer(modifier = Modifier.height(HallowTheme.dimensions.spacingLarge))

        // 800 is both the number shown in the message and the field's maxLength.
        val bioError = if (state.isBioTooLongErrorShown) {
            stringResource(id = R.string.edit_profile_bio_validation_error, 800)
        } else null
        // heightIn(max = 200.dp) caps how tall the bio field can grow. Sentence capitalisation and
        // the default IME action suit multi-line text.
        ExtendedMultilineTextField(
            state = state.bioTextFieldState,
            label = stringResource(id = R.string.profile_bio),
            modifier = Modifier.heightIn(max = 200.dp),
            maxLength = 800,
            error = bioError,
            keyboardOptions = KeyboardOptions(
                capitalization = KeyboardCapitalization.Sentences,
                imeAction = ImeAction.Default,
            ),
            enabled = !state.isSaving,
        )
    }
}

/**
 * Full-screen overlay for choosing a new image. It shows a preview, gallery and camera buttons,
 * and the avatar grid. Its save button uploads the choice through onSaveImage.
 */
@OptIn(ExperimentalLayoutApi::class, ExperimentalPermissionsApi::class)
@Composable
private fun SelectImage(
    imageUrl: String,
    backgroundColor: Color?,
    selectedAvatarId: Long?,
    avatars: List<Avatar>,
    isSaving: Boolean,
    snackbarHostState: SnackbarHostState,
    onGalleryClick: () -> Unit,
    onImageChosen: (Uri) -> Unit,
    onCloseEditImage: () -> Unit,
    onSaveImage: () -> Unit,
    onAvatarSelected: (Long) -> Unit,
    onColorIdentified: (Color) -> Unit,
    modifier: Modifier = Modifier,
) {
    // While this overlay is in composition, system back closes the overlay through
    // onCloseEditImage instead of leaving the screen.
    BackHandler { onCloseEditImage() }

    BasicHallowScaffold(
        modifier = modifier.navigationBarsPadding(),
        topBar = {
            CenteredToolbarWithBackButton(
                onBack = onCloseEditImage,
                title = stringResource(id = R.string.image_selection_title),
            ) {
                HallowToolbarButton(
                    text = stringResource(id = R.string.save_profile_picture),
                    isLoading = isSaving,
                    onClick = onSaveImage,
                )
            }
        },
    ) {
        HallowSurface(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = HallowTheme.dimensions.screenPaddingHorizontal),
            color = HallowTheme.colors.background,
        ) {
            val scrollState = rememberScrollState()

            Column(
                modifier = Modifier
                    .verticalScroll(scrollState)
                    .fadingEdge(80.dp, FadingEdgeSource.Scroll(scrollState)),
                verticalArrangement = Arrangement.spacedBy(HallowTheme.dimensions.spacingSmall),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Tied to this composition, so colour sampling started below is cancelled if the
                // overlay leaves composition.
                val scope = rememberCoroutineScope()

                // The background falls back to the theme's secondary colour until a colour is
                // known. Padding is applied before size, so the coloured shape shows as a ring
                // around the 200 dp circular image.
                NetworkImage(
                    url = imageUrl,
                    modifier = Modifier
                        .background(backgroundColor ?: HallowTheme.colors.secondary, HallowTheme.shapes.large)
                        .padding(HallowTheme.dimensions.spacingSmall)
                        .size(200.dp)
                        .clip(HallowTheme.shapes.circle),
                    onImageLoaded = { drawable ->
                        // Only derive a background colour for uploaded images, not for avatars
                        if (selectedAvatarId == null) {
                            // Sampling runs on Dispatchers.Default, so onColorIdentified is called
                            // from that dispatcher. It is skipped whenever an avatar is pending
                            // selection.
                            scope.launchDominantColor(drawable, onColorIdentified, imageUrl)
                        }
                    },
                )

                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(
                        HallowTheme.dimensions.spacingExtraSmall,
                        Alignment.CenterHorizontally,
                    ),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    IconTextButton(
                        text = stringResource(id = R.string.image_selection_your_photos),
                        enabled = !isSaving,
                        icon = painterResource(id = HallowIcons.photos),
                        onClick = { onGalleryClick() },
                    )

                    // The camera controls and their remembered state exist only on devices that
                    // report a camera. On other devices only the photos button is shown.
                    if (LocalContext.current.hasCamera()) {
                        // Holds the capture target's URI as a string from launch until the result
                        // arrives. It is saveable, so it survives activity recreation while the
                        // camera app is in front.
                        var photoUri by rememberSaveable { mutableStateOf("") }
                        // TakePicture writes to the URI it was launched with and returns only a
                        // success flag, which is why the URI is kept in photoUri. On success the
                        // stored string is parsed and passed on. It is cleared whether or not the
                        // capture succeeded.
                        val takePictureLauncher = rememberLauncherForActivityResult(
                            contract = ActivityResultContracts.TakePicture(),
                        ) { success ->
                            if (success) {
                                onImageChosen(Uri.parse(photoUri))
                            }
                            photoUri = ""
                        }
                        val context = LocalContext.current
                        val permissionScope = rememberCoroutineScope()
                        // The callback acts only on denial, by showing the settings snackbar. A
                        // grant only updates the permission state, so capture starts on the user's
                        // next tap.
                        val cameraPermissionState = rememberPermissionState(Manifest.permission.CAMERA) { granted ->
                            if (!granted) {
                                permissionScope.PermissionDeniedCoroutine(context, snackbarHostState)
                            }
                        }
                        val eventLogger = LocalEventLogger.current

                        // With permission granted, a tap logs the event, creates a JPEG target
                        // URI, stores it, and then launches the camera. Without permission, it
                        // requests permission instead.
                        IconTextButton(
                            text = stringResource(id = R.string.image_selection_camera),
                            enabled = !isSaving,
                            icon = painterResource(id = HallowIcons.camera),
                            onClick = {
                                if (cameraPermissionState.status.isGranted) {
                                    eventLogger.get().logEvent(
                                        "Tapped Upload Image",
                                        "screen_name" to "update_community_profile",
                                        "button" to "camera",
                                    )
                                    val uri = context.createImageUri(android.graphics.Bitmap.CompressFormat.JPEG)
                                    // If no target URI could be created, the tap does nothing and
                                    // the camera is not launched.
                                    if (uri != null) {
                                        photoUri = uri.toString()
                                        takePictureLauncher.launch(uri)
                                    }
                                } else {
                                    cameraPermissionState.launchPermissionRequest()
                                }
                            },
                        )
                    }
                }

                // The gallery heading and grid are omitted entirely when no avatars are loaded.
                if (avatars.isNotEmpty()) {
                    Text(
                        text = stringResource(id = R.string.image_selection_gallery),
                        modifier = Modifier.align(Alignment.Start),
                        color = HallowTheme.colors.secondary,
                        style = HallowTheme.typography.sectionTitle,
                    )
                    FlowRow(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalArrangement = Arrangement.spacedBy(HallowTheme.dimensions.spacingMedium),
                    ) {
                        for (avatar in avatars) {
                            // A tile is marked selected only when a pending avatar id exists and
                            // equals this avatar's id.
                            val isSelected = selectedAvatarId != null && selectedAvatarId == avatar.id
                            // The click lambda receives the tapped avatar and forwards its id.
                            // Tiles are disabled while an upload is in progress.
                            AvatarTile(
                                avatar = avatar,
                                modifier = Modifier.size(96.dp),
                                selected = isSelected,
                                enabled = !isSaving,
                                onClick = { onAvatarSelected(it.id) },
                            )
                        }
                    }
                }
            }
        }
    }
}
