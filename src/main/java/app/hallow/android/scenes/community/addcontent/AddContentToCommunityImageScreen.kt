/*
 * Renders a picker for a community's image: a large preview card, buttons for the photo gallery
 * and the camera, a grid of preset avatars, and a Continue button pinned over the bottom of the
 * grid. The screen owns none of this state. It reads everything from screenState and reports
 * gallery requests, avatar picks, clearing and Continue through onAction. Camera captures skip
 * onAction and go straight to onImageChosen, with TakePictureButton handling the camera permission
 * and the capture file itself. While loadingState is Loading, the preview shows an animated
 * overlay and Continue shows its loading state.
 */
package app.hallow.android.scenes.community.addcontent

import android.Manifest
import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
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
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import app.hallow.android.R
import app.hallow.android.models.Avatar
import app.hallow.android.ui.GridSpanCalculator
import app.community.addcontent.AddContentToCommunityImageComposables

import norvitra.HallowPrimaryButton
import norvitra.IconButtonSize
import norvitra.NeutralMediumButton
import norvitra.WhiteIconButton
import norvitra.neutralButtonColors
import norvitra.primaryButtonColors

import components.GalleryAvatar
import components.HallowIcons
import components.NetworkImage

import adapters.createPngUri
import adapters.hasCamera
import adapters.openAppSettings

import md.LocalAnalyticsTracker as LocalEventLogger

import app.community.addcontent.AddContentToCommunityScreenState
import app.community.addcontent.LoadingState

import theme.HallowTheme

import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.airbnb.lottie.compose.rememberLottieDynamicProperties
import com.airbnb.lottie.compose.rememberLottieDynamicProperty

import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.rememberPermissionState

import kotlinx.coroutines.launch

/**
 * Camera entry point. A tap either asks for the CAMERA permission or, once it is granted, creates
 * a PNG target Uri, stores its text in uriText and launches the system camera to write into it.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
private fun TakePictureButton(
    snackbarHostState: SnackbarHostState,
    onImageChosen: (Uri) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Saved across recreation so the camera result can still find the file it was written to.
    var uriText by rememberSaveable { mutableStateOf("") }

    // TakePicture only reports a Boolean, so the target Uri has to be recovered from uriText
    // rather than from the result.
    val takePictureLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.TakePicture()
    ) { success ->
        if (success) {
            onImageChosen(Uri.parse(uriText))
        }
        // Cleared after every result, whether or not the capture succeeded, so a later result can
        // never reuse a previous capture's path.
        uriText = ""
    }
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // The callback only acts on a denial. A grant does nothing further, so the user taps the
    // button again to actually open the camera.
    val cameraPermissionState = rememberPermissionState(
        permission = Manifest.permission.CAMERA,
    ) { granted ->
        if (!granted) {
            scope.launch {
                // Any snackbar already on screen is dismissed first, so repeated denials replace
                // the message instead of queueing behind it.
                snackbarHostState.currentSnackbarData?.dismiss()
                // showSnackbar suspends until the snackbar is dismissed, times out or has its
                // action tapped, which is why it runs inside a coroutine from the remembered
                // scope.
                val snackbarResult = snackbarHostState.showSnackbar(
                    message = context.getString(R.string.app_permission_denied),
                    actionLabel = context.getString(R.string.general_phrase_open_settings),
                    duration = SnackbarDuration.Long
                )
                // Only a tap on the action opens app settings; a timeout or a swipe-away leaves
                // the user on this screen.
                if (snackbarResult == SnackbarResult.ActionPerformed) {
                    context.openAppSettings()
                }
            }
        }
    }
    val eventLogger = LocalEventLogger.current
    NeutralMediumButton(
        startIconId = painterResource(HallowIcons.camera),
        modifier = modifier,
        text = stringResource(R.string.image_selection_camera),
        onClick = {
            if (cameraPermissionState.status.isGranted) {
                eventLogger.get().logEvent(
                    "Tapped Camera",
                    "screen_name" to "community_photo_input"
                )
                // uriText is written before launch, because the result callback reads it back. If
                // createPngUri returns null, the tap logs the event and nothing else happens.
                val uri = context.createPngUri()
                if (uri != null) {
                    uriText = uri.toString()
                    takePictureLauncher.launch(uri)
                }
            } else {
                // The outcome of this request arrives in the permission callback above.
                cameraPermissionState.launchPermissionRequest()
            }
        },
    )
}

/**
 * Entry composable for the image step. It reads screenState and forwards user intent outward, so
 * tests or previews can drive it with any state.
 */
@Composable
fun AddContentToCommunityImageScreen(
    screenState: AddContentToCommunityScreenState,
    snackbarHostState: SnackbarHostState,
    onAction: (AddContentAction) -> Unit,
    onImageChosen: (Uri) -> Unit,
    modifier: Modifier = Modifier
) {
    // Resolved once per composition; the click handlers below capture this instance.
    val eventLogger = LocalEventLogger.current.get()

    // Keyed on Unit, so the screen event is logged once when the screen enters composition, not on
    // every recomposition.
    LaunchedEffect(Unit) {
        eventLogger.logScreenEvent("community_photo_upload")
    }

    val configuration = LocalConfiguration.current
    // Decides whether the preview card is centered. A 411dp-wide phone gives false and the card is
    // centered; a 600dp-wide tablet gives true and the card keeps the Column's default start
    // alignment.
    val isLargeScreen = configuration.screenWidthDp > 500
    // Preview priority: a picked Uri wins, then the picked avatar's URL, then the community's
    // existing image. If all three are null, imageSource is null and the card shows the add-photo
    // prompt.
    val imageSource =
        screenState.selectedImageUri?.toString()
            ?: screenState.selectedAvatar?.url
            ?: screenState.community?.imageUrl

    Box(
        modifier = modifier.fillMaxSize()
    ) {
        // Column count comes from GridSpanCalculator.create with 3 as its argument. The 100dp
        // bottom content padding lets the last avatar row scroll clear of the Continue button that
        // overlays this grid in the same Box.
        LazyVerticalGrid(
            columns = GridCells.Fixed(GridSpanCalculator.create(LocalContext.current, 3).spanCount),
            modifier = Modifier
                .fillMaxSize()
                .padding(
                    start = HallowTheme.dimens.horizontalMargin,
                    end = HallowTheme.dimens.horizontalMargin
                ),
            contentPadding = PaddingValues(
                start = HallowTheme.dimens.medium,
                end = HallowTheme.dimens.medium,
                bottom = 100.dp
            ),
            verticalArrangement = Arrangement.spacedBy(HallowTheme.dimens.large),
            horizontalArrangement = Arrangement.spacedBy(HallowTheme.dimens.small, Alignment.CenterHorizontally),
        ) {
            // The header spans maxLineSpan, so it fills a whole row whatever column count was
            // chosen.
            item(key = "topContent", span = { GridItemSpan(maxLineSpan) }) {
                Column {
                    Text(
                        text = stringResource(R.string.create_community_photo_title),
                        modifier = Modifier.fillMaxWidth(),
                        color = HallowTheme.colors.primary,
                        style = HallowTheme.typography.titleMedium,
                    )
                    Spacer(modifier = Modifier.height(HallowTheme.dimens.large))

                    // The same interaction source feeds the button colors and the card's
                    // clickable. Because indication is null, any press feedback has to come
                    // through these colors.
                    val interactionSource = remember { MutableInteractionSource() }
                    val buttonColors = if (screenState.hasSelectedImageOrAvatar) {
                        primaryButtonColors(interactionSource)
                    } else {
                        neutralButtonColors(interactionSource)
                    }
                    // Accent priority: the picked avatar's color, then the community's color, then
                    // the theme primary.
                    val selectionColor = screenState.selectedAvatar?.color
                        ?: screenState.community?.color
                        ?: HallowTheme.colors.primary
                    // Example: with an avatar picked, the card takes that avatar's color. With
                    // nothing picked, takeIf yields null and the card falls back to the neutral
                    // button background.
                    val containerColor = selectionColor.takeIf { screenState.hasSelectedImageOrAvatar }
                        ?: buttonColors.backgroundColor(true).value

                    // heightIn(max = 260.dp) together with aspectRatio(1f) makes the card a square
                    // no taller than 260dp. Tapping anywhere on it opens the gallery picker, the
                    // same action as the Your Photos button but without logging its event.
                    Card(
                        modifier = Modifier
                            .heightIn(max = 260.dp)
                            .aspectRatio(1f)
                            .then(if (!isLargeScreen) Modifier.align(Alignment.CenterHorizontally) else Modifier)
                            .clickable(
                                interactionSource = interactionSource,
                                indication = null,
                                onClick = { onAction(AddContentAction.SelectGalleryPicker) }
                            ),
                        shape = HallowTheme.shapes.large,
                        colors = CardDefaults.cardColors().copy(
                            containerColor = containerColor,
                            contentColor = buttonColors.contentColor(true).value,
                            disabledContainerColor = containerColor,
                            disabledContentColor = buttonColors.contentColor(true).value,
                        ),
                    ) {
                        Box(
                            modifier = Modifier
                                .fillMaxSize()
                                .padding(HallowTheme.dimens.large)
                        ) {
                            // Inset panel behind the preview, with a surfaceVariant fill so the
                            // area shows even before an image loads.
                            Box(
                                modifier = Modifier
                                    .fillMaxSize()
                                    .padding(HallowTheme.dimens.small)
                                    .background(HallowTheme.colors.surfaceVariant, HallowTheme.shapes.medium)
                            ) {
                                if (imageSource == null) {
                                    Text(
                                        text = stringResource(R.string.campaign_add_photo),
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .align(Alignment.Center),
                                        color = HallowTheme.colors.textSecondary,
                                        textAlign = TextAlign.Center,
                                        style = HallowTheme.typography.bodyMedium,
                                    )
                                } else {
                                    NetworkImage(
                                        url = imageSource,
                                        modifier = Modifier.clip(HallowTheme.shapes.medium)
                                    )
                                    // The overlay lives inside the image branch, so a Loading
                                    // state with no imageSource shows no animation here.
                                    if (screenState.loadingState == LoadingState.Loading) {
                                        Box(
                                            modifier = Modifier
                                                .fillMaxSize()
                                                .clip(HallowTheme.shapes.medium)
                                                .background(HallowTheme.colors.overlay)
                                        ) {
                                            val composition by rememberLottieComposition(
                                                LottieCompositionSpec.RawRes(R.raw.hallow_button_loading_dots)
                                            )
                                            // The "**" key path matches every layer, tinting the
                                            // whole animation white over the overlay color.
                                            val dynamicProperties = rememberLottieDynamicProperties(
                                                rememberLottieDynamicProperty(
                                                    LottieProperty.COLOR,
                                                    Color.White.toArgb(),
                                                    "**"
                                                )
                                            )
                                            // Loops forever and restarts when played again, so the
                                            // animation runs for as long as Loading lasts.
                                            LottieAnimation(
                                                composition = composition,
                                                modifier = Modifier.align(Alignment.Center),
                                                restartOnPlay = true,
                                                iterations = LottieConstants.IterateForever,
                                                dynamicProperties = dynamicProperties,
                                            )
                                        }
                                    }
                                }
                            }

                            // The close button sits in the card's top-end corner and dispatches
                            // SetImage(null) to clear the current choice.
                            if (screenState.hasSelectedImageOrAvatar) {
                                WhiteIconButton(
                                    icon = R.drawable.ic_close,
                                    size = IconButtonSize.Medium,
                                    modifier = Modifier.align(Alignment.TopEnd),
                                    onClick = { onAction(AddContentAction.SetImage(null)) }
                                )
                            }
                        }
                    }

                    // Row of image-source buttons, centered with small gaps between them.
                    Row(
                        modifier = Modifier
                            .padding(top = HallowTheme.dimens.medium, bottom = HallowTheme.dimens.small)
                            .fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(
                            HallowTheme.dimens.small,
                            Alignment.CenterHorizontally
                        ),
                    ) {
                        // Logs before dispatching, then sends the same SelectGalleryPicker action
                        // the card uses.
                        NeutralMediumButton(
                            startIconId = painterResource(HallowIcons.photos),
                            text = stringResource(R.string.image_selection_your_photos),
                            onClick = {
                                eventLogger.logEvent(
                                    "Tapped Your Photos",
                                    "screen_name" to "community_photo_input"
                                )
                                onAction(AddContentAction.SelectGalleryPicker)
                            },
                        )
                        // The camera button appears only when hasCamera() returns true. Its result
                        // reaches onImageChosen directly instead of going through onAction.
                        if (LocalContext.current.hasCamera()) {
                            TakePictureButton(
                                snackbarHostState = snackbarHostState,
                                onImageChosen = onImageChosen,
                            )
                        }
                    }
                }
            }
            // A null list and an empty list are treated alike: neither the avatars title nor any
            // avatar cells are added.
            val avatars = screenState.avatars
            if (!avatars.isNullOrEmpty()) {
                item(key = "avatarsTitle", span = { GridItemSpan(maxLineSpan) }) {
                    // The title row is drawn by
                    // AddContentToCommunityImageComposables.imageItemLambda with this grid item's
                    // scope, and spans the full line like the header.
                    AddContentToCommunityImageComposables.imageItemLambda(this)
                }
                // Lazy grid keys must be unique, so two avatars sharing an id would make the grid
                // throw. Keying by id also keeps each cell's remembered state attached to its
                // avatar when the list changes.
                items(
                    avatars,
                    key = { it.id }
                ) { avatar ->
                    val isSelected =
                        screenState.selectedAvatar?.id == avatar.id ||
                            (screenState.selectedAvatar == null && screenState.selectedImageUri == null &&
                                avatar.url == screenState.community?.imageUrl)
                    // An avatar shows as selected when it is the chosen avatar or, with nothing
                    // chosen, when its URL equals the community's current image. The click lambda is remembered per
                    // onAction and avatar, so recompositions reuse it.
                    GalleryAvatar(
                        avatar = avatar,
                        modifier = Modifier.size(96.dp),
                        selected = isSelected,
                        onClick = remember(onAction, avatar) {
                            { _: Avatar -> onAction(AddContentAction.SetImageAvatar(avatar)) }
                        }
                    )
                }
            }
        }
        // Drawn after the grid inside the Box, so it sits on top of it at the bottom center. It is
        // enabled only when hasSelectedImageOrAvatar is true and shows its loading state while
        // loadingState is Loading.
        HallowPrimaryButton(
            text = stringResource(R.string.general_word_continue),
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(horizontal = HallowTheme.dimens.horizontalMargin)
                .padding(bottom = HallowTheme.dimens.bottomMargin),
            enabled = screenState.hasSelectedImageOrAvatar,
            isLoading = screenState.loadingState == LoadingState.Loading,
            onClick = {
                eventLogger.logEvent(
                    "Tapped Continue",
                    "screen_name" to "community_photo_input"
                )
                onAction(AddContentAction.Continue)
            }
        )
    }
}
