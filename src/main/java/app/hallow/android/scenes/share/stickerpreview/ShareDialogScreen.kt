/*
 * Shows a share bottom sheet with a sticker preview above a set of share targets, all read from
 * the view model's StickerState. ShareDialogScreen asks the view model to load the sticker,
 * forwards ShareInHallow events to its caller, and logs analytics when the sheet is viewed and
 * when it is closed. For milestone sources, StickerGenerator draws the sticker, captures that
 * drawing into a bitmap, downsizes and hashes it, and feeds it back as a StickerGenerated action.
 * ShareDialogContent then picks one of three layouts for the preview and targets, and every share
 * tap becomes a Share action.
 */
package app.hallow.android.scenes.share.stickerpreview

import md.LocalAnalyticsTracker
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.layer.drawLayer
import androidx.compose.ui.graphics.rememberGraphicsLayer
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.core.graphics.drawable.toBitmap
import androidx.core.graphics.scale
import androidx.compose.runtime.livedata.observeAsState
import androidx.lifecycle.viewmodel.compose.viewModel
import app.hallow.android.R
import app.hallow.android.scenes.share.stickerpreview.StickerSource.MilestoneStickerSource
import app.hallow.android.utilities.LowRamResolver
import androidx.compose.material3.ModalBottomSheet as HallowModalBottomSheet
import components.HallowSurface
import di2.LocalViewModelFactory
import adapters.isLandscape
import extensions.toByteArray
import adapters.toHashHex
import adapters.toSnakeCase
import kotlinx.coroutines.launch
import stickers.LoadedSticker
import stickers.StickerState
import share.resolver.ShareTarget
import sticker.MilestoneSticker
import theme.HallowTheme
import kotlin.math.ceil
import kotlin.math.roundToInt

/**
 * Chooses the layout in a fixed order: landscape wins whatever the width, and otherwise a screen
 * narrower than 360dp gets the compact layout. For example, a 340dp-wide phone in portrait uses
 * SmallShareContent, while the same phone turned sideways uses LandscapeShareContent.
 */
@Composable
private fun ShareDialogContent(
    state: StickerState,
    onAction: (StickerShareAction) -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier
            .padding(bottom = HallowTheme.dimens.spacingLarge),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(id = R.string.general_word_share),
            color = HallowTheme.colors.textPrimary,
            style = HallowTheme.typography.title
        )
        Spacer(modifier = Modifier.height(HallowTheme.dimens.spacing))

        val context = LocalContext.current
        if (context.isLandscape()) {
            LandscapeShareContent(state, onAction)
        } else if (LocalConfiguration.current.screenWidthDp < 360) {
            SmallShareContent(state, onAction)
        } else {
            PortraitShareContent(state, onAction)
        }
    }
}

/**
 * Hosts the sheet and links the view model to the composables. The view model's state is the
 * shared source for the preview bitmap, the targets and the analytics fields, and it is also
 * passed straight into ShareDialogContent.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ShareDialogScreen(
    onDismiss: () -> Unit,
    stickerSource: StickerSource,
    screenName: String,
    onShareWithHallow: (StickerPreviewEvent.ShareInHallow) -> Unit,
    modifier: Modifier = Modifier,
    viewModel: StickerPreviewViewModel = viewModel(factory = LocalViewModelFactory.current)
) {
    val context = LocalContext.current
    // Keyed on Unit, so loading starts once when the screen enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        viewModel.loadSticker(context, stickerSource, screenName)
    }

    val uiState by viewModel.uiState.observeAsState()

    // Runs each time uiState changes; the consumed event is forwarded only when it is a
    // ShareInHallow, and a null result does nothing.
    LaunchedEffect(uiState) {
        when (val event = uiState?.consumeContent()) {
            is StickerPreviewEvent.ShareInHallow -> onShareWithHallow(event)
            null -> Unit
        }
    }

    val analyticsTracker = LocalAnalyticsTracker.current
    // Keyed on the source, so the view event is logged when a source first appears or changes, and
    // nothing is logged while it is null. The properties map is filled in place and then spread as
    // key/value pairs into the logger.
    LaunchedEffect(viewModel.state.source) {
        viewModel.state.source?.let { source ->
            val (screenType, properties) = viewModel.buildAnalyticsProperties(source)
            val logger = analyticsTracker.get()
            properties["type"] = screenType.toSnakeCase()
            properties["screen_name"] = "share_sheet_view"
            properties["source"] = viewModel.state.screenName
            logger.logScreenEvent("Viewed Screen", *properties.toList().toTypedArray())
        }
    }

    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // Dismissing logs "Closed Share Sheet" with the same property set as the view event, but only
    // when a source exists; onDismiss is called in every case.
    HallowModalBottomSheet(
        onDismissRequest = {
            viewModel.state.source?.let { source ->
                val (screenType, properties) = viewModel.buildAnalyticsProperties(source)
                val logger = analyticsTracker.get()
                properties["type"] = screenType.toSnakeCase()
                properties["screen_name"] = "share_sheet_view"
                properties["source"] = viewModel.state.screenName
                logger.logScreenEvent("Closed Share Sheet", *properties.toList().toTypedArray())
            }
            onDismiss()
        },
        modifier = modifier,
        sheetState = sheetState
    ) {
        // Later Box children are drawn above earlier ones, so the surface with its background
        // color is laid over the sticker generator.
        Box {
            // Each captured sticker reaches the view model as a StickerGenerated action.
            StickerGenerator(
                stickerSource,
                onAction = { viewModel.onAction(StickerShareAction.StickerGenerated(it)) }
            )
            HallowSurface(color = HallowTheme.colors.background) {
                ShareDialogContent(
                    viewModel.state,
                    viewModel::onAction,
                    Modifier.fillMaxWidth()
                )
            }
        }
    }
}

/**
 * Picks the icon by priority: a drawable if one is given, otherwise the resource, and with neither
 * only the label is shown. Internal resources are tinted at 24dp inside a 40dp rounded box, while
 * external ones are drawn untinted at the full 40dp. Each item is at least 72dp wide.
 */
@Composable
private fun ShareItem(
    iconRes: Int?,
    label: String,
    modifier: Modifier = Modifier,
    drawable: Drawable? = null,
    isInternal: Boolean = false
) {
    Column(
        modifier = modifier
            .widthIn(min = 72.dp)
            .padding(HallowTheme.dimens.spacingSmall),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Icon/logo
        if (drawable != null) {
            Image(
                bitmap = drawable.toBitmap().asImageBitmap(),
                contentDescription = null,
                modifier = Modifier.size(40.dp)
            )
        } else if (iconRes != null) {
            if (isInternal) {
                Box(
                    modifier = Modifier
                        .size(40.dp)
                        .background(
                            color = HallowTheme.colors.surface,
                            shape = HallowTheme.shapes.medium
                        ),
                    contentAlignment = Alignment.Center
                ) {
                    Icon(
                        painter = painterResource(iconRes),
                        contentDescription = null,
                        modifier = Modifier.size(24.dp),
                        tint = HallowTheme.colors.primary
                    )
                }
            } else {
                Image(
                    painter = painterResource(iconRes),
                    contentDescription = null,
                    modifier = Modifier.size(40.dp)
                )
            }
        }
        Spacer(modifier = Modifier.height(HallowTheme.dimens.spacingSmall))
        Text(
            text = label,
            color = HallowTheme.colors.textPrimary,
            style = HallowTheme.typography.caption
        )
    }
}

/**
 * Sets the maximum width of the gap placed after item index in the portrait FlowRow. With exactly
 * 4 or with 7 or more targets, indexes 3 and 7 get zero and other indexes get spacingSmall, except
 * index 8 and above, which get spacing. For other counts, the middle index ceil(count/2)-1 and the
 * last index get zero and the rest get spacing. For example, with count 5 the gaps at indexes 2
 * and 4 are zero.
 */
@Composable
private fun ShareItemSpacer(
    scope: FlowRowScope,
    index: Int,
    count: Int,
    modifier: Modifier = Modifier
) {
    // The inner test index >= 3 && index >= 7 is true only from index 7 onward, and 7 itself was
    // already matched above.
    val width = when {
        count == 4 || count >= 7 -> when (index) {
            3, 7 -> 0.dp
            else -> when {
                index >= 3 && index >= 7 -> HallowTheme.dimens.spacing
                else -> HallowTheme.dimens.spacingSmall
            }
        }

        index == ceil(count / 2f).toInt() - 1 || index == count - 1 -> 0.dp
        else -> HallowTheme.dimens.spacing
    }

    // The weight with fill=false lets the spacer grow up to its width cap and no wider. A
    // zero-width spacer still counts as one item in the row.
    return Spacer(modifier = with(scope) {
        modifier
            .widthIn(max = width)
            .weight(1f, fill = false)
    }.fillMaxWidth())
}

/**
 * Used on narrow portrait screens: the preview keeps a 0.8 width-to-height ratio but may shrink to
 * the height the column has left, and the targets sit in a single row that scrolls sideways
 * instead of wrapping.
 */
@Composable
private fun SmallShareContent(
    state: StickerState,
    onAction: (StickerShareAction) -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // When no bitmap has been captured yet, a placeholder box with the same padding, ratio and
        // clip holds the space.
        state.bitmap?.let { bitmap ->
            Image(
                bitmap = bitmap.asImageBitmap(),
                contentDescription = null,
                modifier = Modifier
                    .padding(horizontal = HallowTheme.dimens.spacingLarge)
                    .weight(1f, fill = false)
                    .aspectRatio(0.8f)
                    .fillMaxWidth()
                    .clip(HallowTheme.shapes.large)
            )
        } ?: Box(
            modifier = Modifier
                .padding(horizontal = HallowTheme.dimens.spacingLarge)
                .weight(1f, fill = false)
                .aspectRatio(0.8f)
                .fillMaxWidth()
                .clip(HallowTheme.shapes.large)
                .background(HallowTheme.colors.placeholder)
        )

        Spacer(modifier = Modifier.height(HallowTheme.dimens.spacingLarge))

        val context = LocalContext.current
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .horizontalScroll(rememberScrollState())
                .padding(PaddingValues(horizontal = HallowTheme.dimens.spacingLarge)),
            horizontalArrangement = Arrangement.spacedBy(HallowTheme.dimens.spacingSmall),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Text-message targets carry their logo as a drawable, and all other targets supply a
            // resource id and an internal flag. Each click sends a Share action carrying the
            // target and the current context.
            state.targets.forEach { target ->
                val clickModifier = Modifier.clickable { onAction(StickerShareAction.Share(target, context)) }

                when (target) {
                    is ShareTarget.TextMessageTarget -> {
                        ShareItem(
                            iconRes = null,
                            label = target.getLabel(),
                            modifier = clickModifier,
                            drawable = target.logo,
                            isInternal = false
                        )
                    }
                    else -> ShareItem(
                        iconRes = target.iconRes,
                        label = target.getLabel(),
                        modifier = clickModifier,
                        isInternal = target.internal
                    )
                }
            }
        }
        Spacer(modifier = Modifier.height(HallowTheme.dimens.spacing))
    }
}

/**
 * Composes nothing unless the source is a milestone sticker. MilestoneSticker calls
 * captureImageBitmap, which sets isGenerating. That switches on a draw modifier, which records the
 * next draw into a graphics layer and turns it into a LoadedSticker.
 */
@Composable
private fun StickerGenerator(
    stickerSource: StickerSource,
    modifier: Modifier = Modifier,
    onAction: (LoadedSticker) -> Unit
) {
    val milestoneSource = stickerSource as? MilestoneStickerSource ?: return
    val context = LocalContext.current
    var isGenerating by remember { mutableStateOf(false) }

    val graphicsLayer = rememberGraphicsLayer()

    val scope = rememberCoroutineScope()

    // Once the sticker has loaded, capture its drawing into a bitmap on the next draw pass
    val contentModifier = if (isGenerating) {
        Modifier
            .drawWithContent {
                // The content is recorded into the layer and then the layer is drawn, so the
                // sticker still appears on screen while it is captured.
                graphicsLayer.record {
                    this@drawWithContent.drawContent()
                }
                drawLayer(graphicsLayer)
                // The layer is converted to a bitmap off the draw call, inside the composable's
                // coroutine scope.
                scope.launch {
                    val bitmap = graphicsLayer.toImageBitmap().asAndroidBitmap()
                    val target = LowRamResolver.getTargetWidth(context)
                    val processed = run {
                        // Scales so that the longer side equals the target width and keeps the
                        // aspect ratio. For example, a 957x1245 capture with a target of 720
                        // scales by about 0.578 to 553x720, and maxOf(1, …) stops either side from
                        // rounding to zero.
                        val maxDimension = maxOf(bitmap.width, bitmap.height)
                        if (maxDimension <= target) {
                            bitmap
                        } else {
                            val scale = target.toFloat() / maxDimension
                            val newWidth = maxOf(1, (bitmap.width * scale).roundToInt())
                            val newHeight = maxOf(1, (bitmap.height * scale).roundToInt())
                            bitmap.scale(newWidth, newHeight, true)
                        }
                    }
                    // A non-null shareText is used as the identifier, and only otherwise are the
                    // pixel bytes hashed.
                    val hash = milestoneSource.shareText ?: run {
                        // Convert hardware bitmap to software bitmap
                        val softwareBitmap = if (processed.config == Bitmap.Config.HARDWARE) {
                            processed.copy(Bitmap.Config.ARGB_8888, false)
                        } else {
                            processed
                        }
                        try {
                            softwareBitmap.toByteArray().toHashHex()
                        } finally {
                            // Only the temporary copy is recycled, because processed is still
                            // passed on in the LoadedSticker.
                            if (softwareBitmap != processed && !softwareBitmap.isRecycled) {
                                softwareBitmap.recycle()
                            }
                        }
                    }
                    onAction(LoadedSticker(processed, hash))
                    // Clearing the flag swaps the capture modifier back to a plain Modifier on the
                    // next composition.
                    isGenerating = false
                }
            }
    } else {
        Modifier
    }

    Box(
        modifier = modifier
            .size(DpSize(319.dp, 415.dp))
            .then(contentModifier)
    ) {
        MilestoneSticker(
            milestone = milestoneSource.milestone,
            captureImageBitmap = { isGenerating = true }
        )
    }
}

/**
 * Places the preview beside the targets: it is fixed at 176dp high, so with the 0.8 ratio it is
 * about 141dp wide. Limiting each row to ceil(n/2) targets splits them into two rows, for example
 * 4 and 3 for seven targets.
 */
@Composable
private fun LandscapeShareContent(
    state: StickerState,
    onAction: (StickerShareAction) -> Unit,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier.padding(horizontal = HallowTheme.dimens.spacingLarge),
        horizontalArrangement = Arrangement.spacedBy(HallowTheme.dimens.spacingLarge),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The placeholder uses the same clip, height and ratio as the image, so the layout does
        // not jump when the bitmap arrives.
        state.bitmap?.let { bitmap ->
            Image(
                bitmap = bitmap.asImageBitmap(),
                contentDescription = null,
                modifier = Modifier
                    .clip(HallowTheme.shapes.large)
                    .height(176.dp)
                    .aspectRatio(0.8f)
            )
        } ?: Box(
            modifier = Modifier
                .clip(HallowTheme.shapes.large)
                .height(176.dp)
                .aspectRatio(0.8f)
                .background(HallowTheme.colors.placeholder)
        )

        FlowRow(
            horizontalArrangement = Arrangement.spacedBy(HallowTheme.dimens.spacingSmall),
            verticalArrangement = Arrangement.spacedBy(HallowTheme.dimens.spacing),
            maxItemsInEachRow = ceil(state.targets.size / 2f).toInt()
        ) {
            val context = LocalContext.current
            state.targets.forEach { target ->
                val clickModifier = Modifier.clickable { onAction(StickerShareAction.Share(target, context)) }

                when (target) {
                    is ShareTarget.TextMessageTarget -> {
                        ShareItem(
                            iconRes = null,
                            label = target.getLabel(),
                            modifier = clickModifier,
                            drawable = target.logo,
                            isInternal = false
                        )
                    }
                    else -> ShareItem(
                        iconRes = target.iconRes,
                        label = target.getLabel(),
                        modifier = clickModifier,
                        isInternal = target.internal
                    )
                }
            }
        }
    }
}

/**
 * Stacks the preview above a centered FlowRow in which target items alternate with ShareItemSpacer
 * slots. Up to four targets share one row. With more, the first row takes ceil(n/2) targets and
 * the rest wrap below.
 */
@Composable
private fun PortraitShareContent(
    state: StickerState,
    onAction: (StickerShareAction) -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier.padding(horizontal = HallowTheme.dimens.spacingLarge),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        state.bitmap?.let { bitmap ->
            Image(
                bitmap = bitmap.asImageBitmap(),
                contentDescription = null,
                modifier = Modifier
                    .weight(1f, fill = false)
                    .aspectRatio(0.8f)
                    .fillMaxWidth()
            )
        } ?: Box(
            modifier = Modifier
                .weight(1f, fill = false)
                .aspectRatio(0.8f)
                .fillMaxWidth()
                .clip(HallowTheme.shapes.large)
                .background(HallowTheme.colors.placeholder)
        )

        Spacer(modifier = Modifier.height(HallowTheme.dimens.spacingLarge))

        // For example, 5 targets give 3 per row, so maxItemsInEachRow is 5. The first row is item,
        // gap, item, gap, item, and the second row is item, gap, item.
        val itemsPerRow = if (state.targets.size <= 4) {
            4
        } else {
            ceil(state.targets.size / 2f).toInt()
        }

        FlowRow(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalArrangement = Arrangement.spacedBy(HallowTheme.dimens.spacing),
            // Spacers between the items take up slots in a row as well
            maxItemsInEachRow = itemsPerRow + (itemsPerRow - 1)
        ) {
            val context = LocalContext.current
            state.targets.forEachIndexed { index, target ->
                val clickModifier = Modifier.clickable { onAction(StickerShareAction.Share(target, context)) }

                when (target) {
                    is ShareTarget.TextMessageTarget -> {
                        ShareItem(
                            iconRes = null,
                            label = target.getLabel(),
                            modifier = clickModifier,
                            drawable = target.logo,
                            isInternal = false
                        )
                    }
                    else -> ShareItem(
                        iconRes = target.iconRes,
                        label = target.getLabel(),
                        modifier = clickModifier,
                        isInternal = target.internal
                    )
                }

                // No spacer is added after the last target or after the last target of the first
                // row. That keeps the slot count of the first row at 2·itemsPerRow−1, so the next
                // target wraps onto a new line.
                if (index != state.targets.size - 1 && index != itemsPerRow - 1) {
                    ShareItemSpacer(this, index, state.targets.size)
                }
            }
        }
    }
}
