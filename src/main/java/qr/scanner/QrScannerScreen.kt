/*
 * Builds a Compose screen for scanning QR codes. A public entry point wires a view model's state
 * and handlers into a stateless screen. That screen shows either a live camera preview or a
 * camera-permission prompt, under a toolbar that offers back navigation and picking an image from
 * the gallery. With permission granted, the preview binds the camera for the current lifecycle
 * owner and draws frames from the latest surface request. It sends taps, mapped to camera
 * coordinates, and pinch zoom factors back to the handlers. Scan outcomes reach the UI only
 * through state: a community id to open triggers navigation, and a not-found flag shows a dialog.
 */
package qr.scanner

import android.Manifest
import android.content.Context
import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia
import androidx.camera.compose.CameraXViewfinder
import androidx.camera.core.SurfaceRequest
import androidx.camera.viewfinder.compose.MutableCoordinateTransformer
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.gestures.detectTransformGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.toggleableState
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import app.hallow.android.R
import norvitra.IconButtonStyle
import norvitra.NeutralIconButton
import norvitra.PrimaryFullButton
import norvitra.PrimarySmallButton
import norvitra.SecondaryFullButton
import norvitra.SecondaryMediumButton
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionState
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.rememberPermissionState
import designsystem.AppDialog
import components.AppIcons
import components.CenteredToolbar
import di2.LocalViewModelFactory
import adapters.openAppSettings
import kotlinx.coroutines.flow.StateFlow
import theme.AppTheme
import theme.ProvideHallowTheme as AppThemeProvider

/**
 * Stacks the camera feed, a dark scrim with a transparent rounded-square hole, a square frame
 * image over that hole, and an optional torch button, all inside one box that fills its parent.
 */
@Composable
private fun CameraPreviewContent(
    state: QrScannerScreenState,
    surfaceRequest: StateFlow<SurfaceRequest?>,
    bindToCamera: suspend (Context, LifecycleOwner) -> Unit,
    onToggleTorch: (Boolean) -> Unit,
    onFocus: (Offset) -> Unit,
    onZoom: (Float) -> Unit,
    modifier: Modifier = Modifier,
    lifecycleOwner: LifecycleOwner = LocalLifecycleOwner.current,
) {
    // The application context is passed to the binding code instead of the composition's context,
    // so what bindToCamera keeps does not refer to the hosting activity.
    val cameraContext = LocalContext.current.applicationContext
    // Keyed on lifecycleOwner, so binding runs on first composition and again only when a
    // different owner arrives; the earlier coroutine is cancelled at that point.
    LaunchedEffect(lifecycleOwner) {
        bindToCamera(cameraContext, lifecycleOwner)
    }

    BoxWithConstraints(
        modifier = modifier
            .fillMaxSize()
            .background(AppTheme.colors.backgroundDark),
    ) {
        // Stays null until the camera side publishes a request; until then only the background and
        // scrim are drawn.
        val currentSurfaceRequest by surfaceRequest.collectAsStateWithLifecycle()
        // Remembered so that the instance the viewfinder fills in is the same one the tap handler
        // later reads.
        val coordinateTransformer = remember { MutableCoordinateTransformer() }
        currentSurfaceRequest?.let { request ->
            CameraXViewfinder(
                surfaceRequest = request,
                modifier = Modifier
                    .fillMaxSize()
                    .pointerInput(onFocus) {
                        // Tap offsets come in the viewfinder's local coordinates and are passed
                        // through coordinateTransformer into the camera surface's coordinate space
                        // before onFocus gets them.
                        detectTapGestures(
                            onTap = { offset ->
                                onFocus(with(coordinateTransformer) { offset.transform() })
                            }
                        )
                    }
                    .pointerInput(onZoom) {
                        // Only the zoom factor is forwarded, and it is the scale change since the
                        // previous gesture event, not a running total. For example, 1.1 means 10%
                        // larger than the last event. Pan, rotation and centroid are dropped.
                        detectTransformGestures(
                            onGesture = { _, _, zoom, _ ->
                                onZoom(zoom)
                            }
                        )
                    },
                coordinateTransformer = coordinateTransformer,
            )
        }
        val density = LocalDensity.current
        // The hole is 70% of the smaller side, capped at 350.dp. On a 400×800 dp box this gives
        // min(280, 350) = 280.dp. With a 600 dp short side it gives min(420, 350) = 350.dp.
        val viewfinderSize = minOf(minOf(maxWidth, maxHeight) * 0.7f, 350.dp)
        // Converted to pixels because the drawing below uses pixels, as do constraints.maxWidth
        // and maxHeight.
        val viewfinderSizePx = with(density) { viewfinderSize.toPx() }
        // The offscreen layer makes BlendMode.Clear erase only this layer's scrim pixels. Drawn
        // straight to the shared destination, the clear would also wipe the camera image
        // underneath instead of revealing it.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .graphicsLayer { compositingStrategy = CompositingStrategy.Offscreen }
                .drawWithContent {
                    // The content drawn here is the scrim background, which sits after
                    // drawWithContent in the chain. The hole is then cut centered. For example,
                    // with a 1080 px width and an 840 px hole, the left edge is (1080 − 840) / 2 =
                    // 120.
                    drawContent()
                    // Clears a rounded square in the middle of the scrim so the camera shows through
                    drawRoundRect(
                        color = Color.Transparent,
                        topLeft = Offset(
                            (constraints.maxWidth - viewfinderSizePx) / 2,
                            (constraints.maxHeight - viewfinderSizePx) / 2,
                        ),
                        size = Size(viewfinderSizePx, viewfinderSizePx),
                        cornerRadius = CornerRadius(40.dp.toPx()),
                        blendMode = BlendMode.Clear,
                    )
                }
                .background(AppTheme.colors.scrim)
        )
        // Uses the same width as the hole, kept square and centered in the same box, so the frame
        // sits over the cleared area.
        Image(
            painter = painterResource(AppIcons.qrFrame),
            contentDescription = null,
            modifier = Modifier
                .width(viewfinderSize)
                .aspectRatio(1f)
                .align(Alignment.Center),
        )
        // The button is shown only when a torch exists. The click passes the inverse of the
        // current state, and the icon and toggleable semantics change only once the incoming state
        // reflects the new value.
        if (state.isTorchAvailable) {
            val flashIcon = if (state.isTorchEnabled) AppIcons.flashOn else AppIcons.flashOff
            NeutralIconButton(
                icon = flashIcon,
                style = IconButtonStyle.Primary,
                contentDescription = stringResource(R.string.accessibility_label_flashlight),
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(bottom = 64.dp)
                    .semantics { toggleableState = ToggleableState(state.isTorchEnabled) },
                onClick = { onToggleTorch(!state.isTorchEnabled) },
            )
        }
    }
}

/**
 * Shown whenever camera permission is missing, always in the dark theme. Its button opens the
 * app's system settings, where a user who denied the request can still grant it.
 */
@Composable
private fun CameraPermissionRequired(modifier: Modifier = Modifier) {
    AppThemeProvider(darkTheme = true) {
        Column(
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = modifier
                .fillMaxSize()
                .background(AppTheme.colors.surface)
                .padding(horizontal = AppTheme.spacing.extraLarge),
        ) {
            Image(
                painter = painterResource(R.drawable.herald_error_image),
                contentDescription = null,
                modifier = Modifier.fillMaxWidth(),
            )
            Spacer(modifier = Modifier.height(AppTheme.spacing.medium))
            Text(
                text = stringResource(R.string.code_scanner_needs_camera_permission_title),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = AppTheme.spacing.large),
                color = AppTheme.colors.contentPrimary,
                textAlign = TextAlign.Center,
                style = AppTheme.typography.headlineSmall,
            )
            Spacer(modifier = Modifier.height(AppTheme.spacing.small))
            Text(
                text = stringResource(R.string.code_scanner_needs_camera_permission_message),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = AppTheme.spacing.large),
                color = AppTheme.colors.contentSecondary,
                textAlign = TextAlign.Center,
                style = AppTheme.typography.bodyMedium,
            )
            Spacer(modifier = Modifier.height(AppTheme.spacing.medium))
            val context = LocalContext.current
            SecondaryMediumButton(
                text = stringResource(R.string.general_phrase_open_settings),
                modifier = Modifier.padding(horizontal = AppTheme.spacing.medium),
                onClick = { context.openAppSettings() },
            )
        }
    }
}

/**
 * Stateless screen: every value and action arrives as a parameter, which keeps permission
 * handling, navigation effects and dialogs independent of the view model.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
private fun QrScannerScreen(
    state: QrScannerScreenState,
    cameraPermissionState: PermissionState,
    surfaceRequest: StateFlow<SurfaceRequest?>,
    onBack: () -> Unit,
    bindToCamera: suspend (Context, LifecycleOwner) -> Unit,
    onToggleTorch: (Boolean) -> Unit,
    onFocus: (Offset) -> Unit,
    onZoom: (Float) -> Unit,
    onImageChosen: (Uri) -> Unit,
    onDismissDialog: () -> Unit,
    openCommunityDetails: (Int) -> Unit,
    onCommunityOpened: () -> Unit,
    trackBranchLink: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Runs whenever either key changes, but acts only while communityIdToOpen is non-null. The
    // link is tracked first if present, then navigation is requested, and onCommunityOpened is
    // called last.
    LaunchedEffect(state.communityIdToOpen, state.branchLinkToTrack) {
        if (state.communityIdToOpen != null) {
            if (state.branchLinkToTrack != null) {
                trackBranchLink(state.branchLinkToTrack)
            }
            openCommunityDetails(state.communityIdToOpen)
            onCommunityOpened()
        }
    }

    Box(
        modifier = modifier.fillMaxSize(),
    ) {
        // The status is read during composition, so granting the permission recomposes this box
        // into the camera preview.
        if (cameraPermissionState.status.isGranted) {
            CameraPreviewContent(
                state = state,
                surfaceRequest = surfaceRequest,
                bindToCamera = bindToCamera,
                onToggleTorch = onToggleTorch,
                onFocus = onFocus,
                onZoom = onZoom,
            )
        } else {
            // Keyed on Unit, so the system prompt is launched once each time this branch enters
            // composition. After a denial, the settings button is the path left on this screen.
            LaunchedEffect(Unit) {
                cameraPermissionState.launchPermissionRequest()
            }
            CameraPermissionRequired()
        }

        // Registered outside the permission branch, so the gallery works without camera access. A
        // null result means the user cancelled the picker, and it is ignored.
        val galleryPickerLauncher = rememberLauncherForActivityResult(
            contract = PickVisualMedia(),
            onResult = { it?.let { onImageChosen(it) } })

        // Declared after the content, so it draws on top of the preview. Its transparent
        // background lets the camera show through.
        CenteredToolbar(
            title = stringResource(R.string.scan_qr_code),
            navigationIcon = {
                NeutralIconButton(
                    icon = AppIcons.arrowBack,
                    style = IconButtonStyle.Neutral,
                    contentDescription = stringResource(R.string.button_description_back_arrow),
                    onClick = onBack,
                )
            },
            backgroundColor = Color.Transparent,
            contentColor = AppTheme.colors.contentPrimary,
            actions = {
                NeutralIconButton(
                    icon = AppIcons.gallery,
                    style = IconButtonStyle.Neutral,
                    contentDescription = stringResource(R.string.accessibility_label_photo_gallery),
                    onClick = { galleryPickerLauncher.launch(PickVisualMediaRequest(PickVisualMedia.ImageOnly)) },
                )
            },
        )
        // The dialog's search-for-church action reuses onBack, so it leaves the scanner rather
        // than opening a search here.
        if (state.isQrCodeNoteFoundDialogVisible) {
            QrCodeNotFoundDialog(
                onDismiss = onDismissDialog,
                onSearchForChurch = onBack,
            )
        }
    }
}

/**
 * The backdrop dismiss, the try-again button and the top-corner close button all call onDismiss.
 * Only the secondary button calls onSearchForChurch.
 */
@Composable
private fun QrCodeNotFoundDialog(
    onDismiss: () -> Unit,
    onSearchForChurch: () -> Unit,
    modifier: Modifier = Modifier,
) {
    AppDialog(
        onDismissRequest = onDismiss,
        modifier = modifier,
    ) {
        Box(
            Modifier.background(AppTheme.colors.surface, AppTheme.shapes.large),
        ) {
            Column(
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Image(
                    painter = painterResource(R.drawable.herald_error_image),
                    contentDescription = null,
                    modifier = Modifier.fillMaxWidth(),
                )
                Spacer(Modifier.height(AppTheme.spacing.medium))
                // Not Found Title
                Text(
                    text = stringResource(R.string.code_scanner_qr_code_not_found_title),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = AppTheme.spacing.large),
                    color = AppTheme.colors.textPrimary,
                    textAlign = TextAlign.Center,
                    style = AppTheme.typography.headlineSmall,
                )
                Spacer(Modifier.height(AppTheme.spacing.small))
                // Not Found Message
                Text(
                    text = stringResource(R.string.code_scanner_qr_code_not_found_message),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = AppTheme.spacing.large),
                    color = AppTheme.colors.textSecondary,
                    textAlign = TextAlign.Center,
                    style = AppTheme.typography.bodyMedium,
                )
                Spacer(Modifier.height(AppTheme.spacing.medium))
                // Try again button
                PrimaryFullButton(
                    text = stringResource(R.string.network_error_try_again),
                    modifier = Modifier.padding(horizontal = AppTheme.spacing.medium),
                    onClick = onDismiss,
                )
                Spacer(Modifier.height(AppTheme.spacing.extraSmall))
                // Search for church button
                SecondaryFullButton(
                    text = stringResource(R.string.search_for_church),
                    modifier = Modifier.padding(horizontal = AppTheme.spacing.medium),
                    onClick = onSearchForChurch,
                )
                Spacer(Modifier.height(AppTheme.spacing.medium))
            }
            // Close button
            PrimarySmallButton(
                icon = AppIcons.close,
                style = IconButtonStyle.Neutral,
                contentDescription = stringResource(R.string.general_word_close),
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(top = AppTheme.spacing.medium, end = AppTheme.spacing.medium),
                onClick = onDismiss,
            )
        }
    }
}

/**
 * Public entry point. It creates the camera permission state and forwards view model members as
 * method references. The state is read directly from viewModel.state, so it updates the screen
 * only if that property is observable Compose state.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun QrScannerScreen(
    onBack: () -> Unit,
    openCommunityDetails: (Int) -> Unit,
    trackBranchLink: (String) -> Unit,
    viewModel: QrScanViewModel = viewModel(factory = LocalViewModelFactory.current),
) {
    val cameraPermissionState = rememberPermissionState(Manifest.permission.CAMERA)
    QrScannerScreen(
        state = viewModel.state,
        cameraPermissionState = cameraPermissionState,
        surfaceRequest = viewModel.surfaceRequest,
        onBack = onBack,
        bindToCamera = viewModel::bindToCamera,
        onToggleTorch = viewModel::onToggleTorch,
        onFocus = viewModel::onFocus,
        onZoom = viewModel::onZoom,
        onImageChosen = viewModel::onImageChosen,
        onDismissDialog = viewModel::onDismissDialog,
        openCommunityDetails = openCommunityDetails,
        onCommunityOpened = viewModel::onCommunityOpened,
        trackBranchLink = trackBranchLink,
    )
}
