/*
 * Builds a profile picture picker in Compose: a large preview of the chosen image, buttons to pick
 * a photo or take one with the camera, an optional grid of preset avatars, and a save button. The
 * screen owns no data of its own; it draws what ProfileImageSelectionScreenState holds and sends
 * every user action back through callbacks. A gallery pick or camera shot ends in onImageChosen
 * with a Uri, an avatar tap ends in onAvatarClick with its id, and loadingState decides what the
 * grid shows and whether the buttons are enabled or showing progress.
 */
package imageselection

import android.graphics.Bitmap
import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.hallow.android.R
import app.hallow.android.ui.GridSpanCalculator
import norvitra.PrimaryFullButton as HallowButton
import norvitra.IconTextButton
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.rememberPermissionState
import components.ErrorMessage
import components.HallowIcons
import components.NetworkImage as HallowImage
import components.HallowScaffold
import components.HallowTopBar
import components.RetryView
import components.fadingEdge
import components.shimmer
import adapters.createImageUri
import adapters.hasCamera
import adapters.openAppSettings
import kotlinx.coroutines.launch
import md.LocalAnalyticsTracker as LocalEventLogger
import theme.HallowTheme

/**
 * Stateless screen: it reads screenState on each recomposition and reports events through the
 * callbacks. It never changes selection or loading state itself.
 */
@Composable
fun ProfileImageSelectionScreen(
    screenState: ProfileImageSelectionScreenState,
    screenName: String,
    onBackPressed: () -> Unit,
    onAvatarClick: (Long) -> Unit,
    onImageChosen: (Uri) -> Unit,
    onRetry: () -> Unit,
    onSave: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Kept in remember so the same host survives recomposition; it is passed both to the scaffold
    // and to the content section, which uses it for the camera permission snackbar.
    val snackbarHostState = remember { SnackbarHostState() }
    HallowScaffold(
        snackbarHostState = snackbarHostState,
        modifier = modifier,
        topBar = {
            HallowTopBar(
                onBack = onBackPressed,
                title = stringResource(R.string.image_selection_title)
            )
        }
    ) {
        // navigationBarsPadding keeps the save button clear of the system navigation bar at the
        // bottom of the column.
        Column(modifier = Modifier.navigationBarsPadding()) {
            // weight(1f) gives the grid all the height the save button leaves, so the button stays
            // pinned below a scrolling grid. The column count is the spanCount that
            // GridSpanCalculator returns for the context and 3.
            LazyVerticalGrid(
                columns = GridCells.Fixed(
                    GridSpanCalculator.create(LocalContext.current, 3).spanCount
                ),
                modifier = Modifier
                    .weight(1f)
                    .fadingEdge(40.dp),
                contentPadding = PaddingValues(horizontal = HallowTheme.dimens.medium),
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                // GridItemSpan(maxLineSpan) makes this header fill a whole row whatever the column
                // count, so it does not sit in one avatar cell.
                item(span = { GridItemSpan(maxLineSpan) }) {
                    // The photo and camera buttons are disabled only while UPLOADING, so a new
                    // image cannot be picked during an upload.
                    ProfileImageSelectionContent(
                        isLoading = false,
                        imageUrl = screenState.selectedImageUri,
                        enabled = screenState.loadingState != LoadingState.UPLOADING,
                        screenName = screenName,
                        snackbarHostState = snackbarHostState,
                        onImageChosen = onImageChosen,
                        modifier = Modifier
                            .padding(bottom = HallowTheme.dimens.small)
                            .padding(top = HallowTheme.dimens.medium)
                    )
                }

                // When showGallery is false, the label, placeholders, retry view and avatars are
                // all left out, and only the preview section appears in the grid.
                if (screenState.showGallery) {
                    item(span = { GridItemSpan(maxLineSpan) }) {
                        GalleryLabel()
                    }
                    when (screenState.loadingState) {
                        LoadingState.LOADING -> {
                            // Twelve spinner cells fill the grid as placeholders while the avatar
                            // list loads.
                            items(12) { LoadingScreen() }
                        }

                        LoadingState.FAILED -> {
                            item(span = { GridItemSpan(maxLineSpan) }) {
                                RetryView(
                                    onRetry = onRetry,
                                    modifier = Modifier
                                        .padding(vertical = HallowTheme.dimens.medium)
                                )
                            }
                        }

                        // UPLOADING keeps the avatar grid visible, so the list does not disappear
                        // while the save runs.
                        LoadingState.CONTENT_LOADED, LoadingState.UPLOADING -> {
                            // Items are keyed by avatarId so selection changes keep each cell's
                            // identity; lazy grids need unique keys, so two avatars with the same
                            // id would fail.
                            items(
                                items = screenState.avatars,
                                key = { it.avatarId }
                            ) { avatar ->
                                Box(
                                    modifier = Modifier
                                        .padding(vertical = HallowTheme.dimens.small),
                                    contentAlignment = Alignment.Center
                                ) {
                                    AvatarItem(
                                        selected = avatar.selected,
                                        avatarUrl = avatar.avatar.url,
                                        contentDescription = avatar.avatar.name,
                                        modifier = Modifier
                                            .clickable { onAvatarClick(avatar.avatarId) }
                                    )
                                }
                            }
                        }
                    }
                }
            }
            // The error message is aligned to the bottom centre of this Box, so it is drawn over
            // the save button rather than pushing it up.
            Box {
                // Shows progress only while loadingState is UPLOADING; whether it is enabled comes
                // only from isSaveButtonEnabled.
                HallowButton(
                    text = stringResource(R.string.general_word_save),
                    modifier = Modifier
                        .padding(horizontal = HallowTheme.dimens.medium)
                        .padding(bottom = HallowTheme.dimens.large),
                    enabled = screenState.isSaveButtonEnabled,
                    loading = screenState.loadingState == LoadingState.UPLOADING,
                    onClick = { onSave() }
                )
                ErrorMessage(
                    text = stringResource(R.string.general_phrase_something_went_wrong_please_retry),
                    visible = screenState.isErrorToastVisible,
                    modifier = Modifier.align(Alignment.BottomCenter)
                )
            }
        }
    }
}

/**
 * One circular 94 dp avatar cell. When selected, a tinted overlay with a check icon is drawn over
 * the image.
 */
@Composable
private fun AvatarItem(
    selected: Boolean,
    avatarUrl: String,
    contentDescription: String,
    modifier: Modifier = Modifier
) {
    val avatarSize = 94.dp
    Box(
        modifier = modifier
            .size(avatarSize)
            .clip(HallowTheme.shapes.circle)
    ) {
        // The circular background shows behind the image before it has loaded.
        HallowImage(
            url = avatarUrl,
            modifier = Modifier
                .background(HallowTheme.colors.imageBackground, HallowTheme.shapes.circle)
                .size(avatarSize),
            contentDescription = contentDescription
        )
        // The overlay fills the parent Box, which is already clipped to a circle, so the tint
        // follows the round avatar.
        if (selected) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(HallowTheme.colors.overlay),
                contentAlignment = Alignment.Center
            ) {
                Icon(
                    painter = painterResource(HallowIcons.Check),
                    contentDescription = null,
                    tint = HallowTheme.colors.onOverlay
                )
            }
        }
    }
}

/**
 * Top section: a 200 dp round preview, then a gallery button, and then a camera button only on
 * devices with a camera. Both buttons lead to onImageChosen. The camera path first checks the
 * CAMERA permission and stores the target uri in saveable state until the result comes back.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun ProfileImageSelectionContent(
    isLoading: Boolean,
    imageUrl: String?,
    enabled: Boolean,
    screenName: String,
    snackbarHostState: SnackbarHostState,
    onImageChosen: (Uri) -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The shimmer placeholder has the same 200 dp round size as the image, so switching
        // between them does not move the buttons below.
        if (isLoading) {
            Box(
                modifier = Modifier
                    .size(200.dp)
                    .clip(HallowTheme.shapes.circle)
                    .background(
                        Brush.shimmer(
                            HallowTheme.colors.shimmerBase,
                            HallowTheme.colors.shimmerHighlight
                        )
                    )
            )
        } else {
            HallowImage(
                url = imageUrl,
                modifier = Modifier
                    .size(200.dp)
                    .clip(HallowTheme.shapes.circle)
                    .background(HallowTheme.colors.imageBackground)
            )
        }
        Spacer(modifier = Modifier.height(HallowTheme.dimens.medium))
        val eventLogger = LocalEventLogger.current
        // The photo picker returns null when the user backs out, and that case is ignored, so
        // onImageChosen only ever gets a real uri.
        val pickPhotoLauncher = rememberLauncherForActivityResult(
            contract = ActivityResultContracts.PickVisualMedia()
        ) { uri ->
            if (uri != null) {
                onImageChosen(uri)
            }
        }
        IconTextButton(
            text = stringResource(R.string.image_selection_your_photos),
            modifier = Modifier.fillMaxWidth(),
            enabled = enabled,
            icon = painterResource(HallowIcons.Gallery),
            onClick = {
                eventLogger.get().logEvent(
                    "Tapped Upload Image",
                    "source" to screenName,
                    "screen_name" to screenName,
                    "button" to "your photos"
                )
                pickPhotoLauncher.launch(
                    PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)
                )
            }
        )
        // Holds the uri handed to the camera until the picture result arrives
        val cameraImageUri = rememberSaveable { newUploadState() }
        // The camera launcher, permission state and button are only composed when the device
        // reports a camera; otherwise only the gallery button appears.
        if (LocalContext.current.hasCamera()) {
            Spacer(modifier = Modifier.height(HallowTheme.dimens.small))
            // TakePicture writes into the uri it was launched with and only returns a success
            // flag. That is why the uri is read back from cameraImageUri here.
            val takePictureLauncher = rememberLauncherForActivityResult(
                contract = ActivityResultContracts.TakePicture()
            ) { success ->
                if (success) {
                    // This parses back the string that was stored before launch, so the chosen uri
                    // matches the one the camera wrote into.
                    onImageChosen(Uri.parse(getStateValue(cameraImageUri)))
                }
                // The stored uri is cleared after every result, success or not, so a later result
                // cannot pick up an old target.
                setStateValue(cameraImageUri, "")
            }
            val context = LocalContext.current
            val scope = rememberCoroutineScope()
            // This callback runs when the permission dialog closes. A grant does nothing here; the
            // user has to tap the camera button again to take a picture.
            val cameraPermission = rememberPermissionState("android.permission.CAMERA") { granted ->
                if (!granted) {
                    // showSnackbar suspends until the snackbar is dismissed or its action is
                    // tapped, so it needs a coroutine rather than the callback itself.
                    scope.launch {
                        // Dismissing the current snackbar first stops repeated denials from
                        // queuing snackbars one after another.
                        snackbarHostState.currentSnackbarData?.dismiss()
                        val result = snackbarHostState.showSnackbar(
                            message = context.getString(R.string.app_permission_denied),
                            actionLabel = context.getString(R.string.general_phrase_open_settings),
                            duration = SnackbarDuration.Long
                        )
                        // Only tapping the action opens the app settings; a timeout or swipe does
                        // nothing.
                        if (result == SnackbarResult.ActionPerformed) {
                            context.openAppSettings()
                        }
                    }
                }
            }
            IconTextButton(
                text = stringResource(R.string.image_selection_camera),
                modifier = Modifier.fillMaxWidth(),
                enabled = enabled,
                icon = painterResource(HallowIcons.Camera),
                onClick = {
                    if (cameraPermission.status.isGranted) {
                        // The tap is logged only when permission is already granted. It is logged
                        // before the image uri is created, so it is recorded even when no uri can
                        // be made.
                        eventLogger.get().logEvent(
                            "Tapped Upload Image",
                            "source" to screenName,
                            "screen_name" to screenName,
                            "button" to "camera"
                        )
                        // If no uri can be created, the camera is not launched and the stored
                        // state stays unchanged.
                        val uri = context.createImageUri(Bitmap.CompressFormat.JPEG)
                        if (uri != null) {
                            // The uri is stored before launch, because the result callback can
                            // only find it through this state.
                            setStateValue(cameraImageUri, uri.toString())
                            takePictureLauncher.launch(uri)
                        }
                    } else {
                        // Without permission, the tap only asks for it; the outcome goes to the
                        // callback given to rememberPermissionState.
                        cameraPermission.launchPermissionRequest()
                    }
                }
            )
        }
    }
}

/**
 * A single grid cell with a centred spinner, used as a placeholder while avatars load.
 */
@Composable
private fun LoadingScreen() {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(HallowTheme.dimens.large),
        contentAlignment = Alignment.Center
    ) {
        CircularProgressIndicator()
    }
}

/**
 * Heading above the gallery grid; it uses the same string as the photo button label.
 */
@Composable
private fun GalleryLabel() {
    Text(
        text = stringResource(R.string.image_selection_your_photos)
    )
}

/**
 * Writes through the MutableState, so anything reading it sees the new value.
 */
private fun setStateValue(state: MutableState<String>, value: String) {
    state.value = value
}

/**
 * Returns the current value of the state.
 */
private fun getStateValue(state: MutableState<String>): String {
    return state.value
}

/**
 * Starts empty; rememberSaveable calls it only when there is no remembered or restored value.
 */
private fun newUploadState(): MutableState<String> {
    return mutableStateOf("")
}
