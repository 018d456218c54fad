/*
 * Renders the campaign photo step: a title, a tappable card showing either an add-photo
 * placeholder or the chosen image, a gallery button, a camera button on devices that report a
 * camera, and a Continue button. Gallery picks, image removal and Continue are sent to the caller
 * as CampaignFormAction values through onAction. A camera photo instead goes back through
 * onImageChosen as a Uri. For a photo, the camera permission is checked, a PNG URI is created and
 * stored in saveable state, and the TakePicture launcher is started; its result reads that stored
 * URI back and then clears it. Analytics are logged when the screen is viewed and for each of the
 * three buttons.
 */
package app.hallow.android.scenes.campaign

import adapters.createPngUri
import adapters.hasCamera
import adapters.openAppSettings
import android.Manifest
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.hallow.android.R
import app.hallow.android.utilities.EventLogger
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionState
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.rememberPermissionState
import components.ColorTokens
import components.NetworkImage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import norvitra.IconButtonSize
import norvitra.NeutralIconButton
import norvitra.NeutralMediumButton
import norvitra.PrimaryFullButton
import norvitra.neutralButtonColors
import md.LocalAnalyticsTracker as LocalEventLoggerProvider
import campaign.CreateCampaignScreenState
import theme.HallowTheme

/**
 * Has no image state of its own: the placeholder, close button and Continue button all follow
 * screenState.hasSelectedImage(), so the caller must update screenState after onImageChosen or a
 * SetImage action before the screen changes.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun CreateCampaignImageScreen(
    screenState: CreateCampaignScreenState,
    snackbarHostState: SnackbarHostState,
    onAction: (CampaignFormAction) -> Unit,
    onImageChosen: (Uri) -> Unit,
    modifier: Modifier = Modifier,
) {
    // One logger is read here and passed to every tap handler below, so the handlers stay plain
    // functions without composition access.
    val eventLogger = LocalEventLoggerProvider.current.get()

    // The Unit key never changes, so the view message is logged once each time the screen enters
    // composition, not on every recomposition.
    LaunchedEffect(Unit) {
        eventLogger.logMessage("Viewed Campaign Photo Input")
    }

    // A Box rather than a Column lets the Continue button be pinned to the bottom edge, on top of
    // the column instead of following it.
    Box(
        modifier = modifier
            .fillMaxSize()
            .padding(horizontal = HallowTheme.dimens.horizontalPadding()),
    ) {
        Column(
            modifier = Modifier.fillMaxSize()
        ) {
            Text(
                text = stringResource(R.string.campaign_photo_input_title),
                modifier = Modifier.fillMaxWidth(),
                color = HallowTheme.colors.textPrimary(),
                style = HallowTheme.typography.titleStyle()
            )
            Spacer(
                modifier = Modifier.height(HallowTheme.dimens.itemSpacing())
            )
            Text(
                text = stringResource(R.string.campaign_photo_input_subtitle),
                modifier = Modifier.fillMaxWidth(),
                color = HallowTheme.colors.textPrimary(),
                style = HallowTheme.typography.bodyStyle()
            )
            Spacer(
                modifier = Modifier.height(HallowTheme.dimens.sectionSpacing())
            )

            // The card takes its colors from the pressed state of its own interaction source.
            val interactionSource = remember { MutableInteractionSource() }
            val buttonColors = neutralButtonColors(interactionSource)
            // All four card colors are read with enabled set to true, so the card looks the same
            // in either state; reading .value here recomposes the card when the pressed state
            // changes the colors.
            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(1.4217391f)
                    .clickable(
                        interactionSource = interactionSource,
                        indication = null,
                        onClick = { requestGalleryPick(onAction) },
                    ),
                shape = HallowTheme.shapes.cardShape(),
                colors = CardDefaults.cardColors().copy(
                    contentColor = buttonColors.contentColor(true).value,
                    containerColor = buttonColors.backgroundColor(true).value,
                    disabledContentColor = buttonColors.contentColor(true).value,
                    disabledContainerColor = buttonColors.backgroundColor(true).value,
                ),
                border = null,
            ) {
                Box(
                    modifier = Modifier.fillMaxSize()
                ) {
                    // With no image, the card shows a tinted icon and label; with one, it shows
                    // the image loaded from selectedImageUri as a string.
                    if (!screenState.hasSelectedImage()) {
                        Column(
                            modifier = Modifier
                                .align(Alignment.Center)
                                .padding(
                                    top = HallowTheme.dimens.itemSpacing(),
                                    start = HallowTheme.dimens.cardPadding(),
                                    end = HallowTheme.dimens.cardPadding(),
                                    bottom = HallowTheme.dimens.cardPadding(),
                                ),
                        ) {
                            Image(
                                painter = painterResource(id = R.drawable.ic_image),
                                contentDescription = null,
                                modifier = Modifier.align(Alignment.CenterHorizontally),
                                colorFilter = ColorFilter.tint(HallowTheme.colors.textSecondary()),
                            )
                            Spacer(
                                modifier = Modifier.height(HallowTheme.dimens.itemSpacing())
                            )
                            Text(
                                text = stringResource(id = R.string.campaign_add_photo),
                                modifier = Modifier.fillMaxWidth(),
                                color = HallowTheme.colors.textSecondary(),
                                textAlign = TextAlign.Center,
                                style = HallowTheme.typography.labelStyle(),
                            )
                        }
                    } else {
                        NetworkImage(
                            url = screenState.selectedImageUri.toString()
                        )
                    }
                    // The close button is declared after the image, so it is drawn on top of it in
                    // the top-end corner; it removes the image by sending SetImage with a null
                    // URI.
                    if (screenState.hasSelectedImage()) {
                        NeutralIconButton(
                            iconId = R.drawable.ic_close,
                            iconSize = IconButtonSize.Medium,
                            modifier = Modifier
                                .align(Alignment.TopEnd)
                                .padding(HallowTheme.dimens.itemSpacing()),
                            onClick = { requestImageRemoval(onAction) },
                        )
                    }
                }
            }

            Row(
                modifier = Modifier
                    .padding(vertical = HallowTheme.dimens.rowPadding())
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(
                    HallowTheme.dimens.itemSpacing(),
                    Alignment.CenterHorizontally
                ),
            ) {
                NeutralMediumButton(
                    startIconId = painterResource(ColorTokens.galleryIcon()),
                    text = stringResource(R.string.image_selection_your_photos),
                    onClick = { onYourPhotosClicked(eventLogger, onAction) }
                )
                // The URI state, launcher and permission state are created only inside this
                // branch, so none of them exist on devices without a camera.
                if (LocalContext.current.hasCamera()) {
                    // Holds the URI handed to the camera until the photo comes back.
                    val imageUriState = rememberSaveable { createImageUriState() }

                    // The launcher reports only a success flag, not the URI, which is why the URI
                    // must be kept in imageUriState.
                    val takePictureLauncher = rememberLauncherForActivityResult(
                        contract = ActivityResultContracts.TakePicture(),
                    ) { success ->
                        onPhotoSelected(onImageChosen, imageUriState, success)
                    }

                    val context = LocalContext.current
                    val coroutineScope = rememberCoroutineScope()

                    // This callback handles only denial. After a grant, the user has to tap the
                    // camera button again, because nothing here starts the camera.
                    val permissionState = rememberPermissionState(Manifest.permission.CAMERA) { granted ->
                        handleCameraPermissionResult(coroutineScope, snackbarHostState, context, granted)
                    }

                    // The label is resolved here because stringResource can only be called during
                    // composition, not from inside the onClick lambda.
                    val cameraContent = stringResource(R.string.image_selection_camera)
                    NeutralMediumButton(
                        startIconId = painterResource(ColorTokens.cameraIcon()),
                        text = cameraContent,
                        onClick = {
                            onCameraClicked(
                                permissionState,
                                eventLogger,
                                context,
                                takePictureLauncher,
                                imageUriState
                            )
                        }
                    )
                }
            }
        }

        // Disabled until an image is selected, so Continue cannot be sent with an empty photo
        // step.
        PrimaryFullButton(
            text = stringResource(id = R.string.general_word_continue),
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(bottom = HallowTheme.dimens.bottomPadding()),
            enabled = screenState.hasSelectedImage(),
            onClick = {
                onContinueClicked(eventLogger, onAction)
            },
        )
    }
}

private fun requestGalleryPick(onAction: (CampaignFormAction) -> Unit) {
    onAction(CampaignFormAction.SelectGalleryPicker)
}

private fun requestImageRemoval(onAction: (CampaignFormAction) -> Unit) {
    onAction(CampaignFormAction.SetImage(imageUri = null))
}

/**
 * Saveable state for the camera target URI, stored as a String.
 */
private fun createImageUriState(): MutableState<String> = mutableStateOf("")

private fun getUriText(state: MutableState<String>): String = state.value

private fun setUriText(state: MutableState<String>, value: String) {
    state.value = value
}

/**
 * On success, the stored string is parsed back into a Uri and handed to the caller. On cancel or
 * failure, nothing is handed over. The state is reset in both cases, so a later capture never
 * reuses an old target.
 */
private fun onPhotoSelected(
    onImageChosen: (Uri) -> Unit,
    imageUriState: MutableState<String>,
    success: Boolean,
) {
    if (success) {
        onImageChosen(Uri.parse(getUriText(imageUriState)))
    }
    setUriText(imageUriState, "")
}

/**
 * Launched in the composition's coroutine scope, so a snackbar still waiting is cancelled if the
 * camera button leaves composition.
 */
private fun handleCameraPermissionResult(
    coroutineScope: CoroutineScope,
    snackbarHostState: SnackbarHostState,
    context: android.content.Context,
    granted: Boolean,
) {
    if (!granted) {
        coroutineScope.launch {
            // Any visible snackbar is dismissed first. Otherwise, repeated denials would queue
            // behind it, because showSnackbar suspends until earlier ones finish.
            snackbarHostState.currentSnackbarData?.dismiss()
            val result = snackbarHostState.showSnackbar(
                message = context.getString(R.string.app_permission_denied),
                actionLabel = context.getString(R.string.general_phrase_open_settings),
                duration = SnackbarDuration.Long,
            )
            // Only an explicit tap on the action opens the app settings. A timeout or swipe away
            // does nothing further.
            if (result == SnackbarResult.ActionPerformed) {
                context.openAppSettings()
            }
        }
    }
}

/**
 * The tap event is logged only when permission is already granted. Without permission, the tap
 * starts the system request and its outcome arrives in handleCameraPermissionResult.
 */
@OptIn(ExperimentalPermissionsApi::class)
private fun onCameraClicked(
    permissionState: PermissionState,
    eventLogger: EventLogger,
    context: android.content.Context,
    takePictureLauncher: ManagedActivityResultLauncher<Uri, Boolean>,
    imageUriState: MutableState<String>,
) {
    if (permissionState.status.isGranted) {
        eventLogger.logEvent(
            "Tapped Camera",
            "screen_name" to "campaign_photo_input"
        )
        val uri = context.createPngUri()
        // If createPngUri returns null, the tap silently does nothing and the camera is not
        // opened.
        if (uri != null) {
            // The URI is stored before launch because the result callback reads it from this
            // state, not from the launcher.
            setUriText(imageUriState, uri.toString())
            takePictureLauncher.launch(uri)
        }
    } else {
        permissionState.launchPermissionRequest()
    }
}

/**
 * Logs the tap, then reuses the same gallery request that the card sends.
 */
private fun onYourPhotosClicked(
    eventLogger: EventLogger,
    onAction: (CampaignFormAction) -> Unit,
) {
    eventLogger.logEvent(
        "Tapped Your Photos",
        "screen_name" to "campaign_photo_input"
    )
    requestGalleryPick(onAction = onAction)
}

/**
 * Continue only logs the tap and sends the action; the caller is responsible for checking the
 * selected image and moving on.
 */
private fun onContinueClicked(
    eventLogger: EventLogger,
    onAction: (CampaignFormAction) -> Unit,
) {
    eventLogger.logEvent(
        "Tapped Continue",
        "screen_name" to "campaign_photo_input"
    )
    onAction(CampaignFormAction.Continue)
}
