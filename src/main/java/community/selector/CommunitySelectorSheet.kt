/*
 * Shows a modal bottom sheet where the user ticks communities, a friends group or a private
 * option, then reports the chosen set. The incoming list is copied into a snapshot state list that
 * the sheet owns. The content list swaps in an updated copy of an item on each tap and passes that
 * copy to the share callback. The same state list is handed to onAction by the bottom button and,
 * when includeSharing is true, on dismissal, so both see every toggle made so far.
 */
package community.selector

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.hallow.android.utilities.AppConfig
import components.HallowIcons
import components.HallowModalBottomSheet
import components.ShadowOffsetShape
import components.OverlappingImages
import components.FadingEdgeSource as ScrollStateSource
import components.fadingEdges
import norvitra.PrimaryFullButton
import community.landing.components.CommunityThumbnail
import community.landing.components.ThumbnailSize
import theme.HallowTheme

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CommunitySelectorSheet(
  title: String,
  actionText: String,
  communities: List<CommunitySelectorItem>,
  onDismissRequest: () -> Unit,
  onAction: (List<CommunitySelectorItem>) -> Unit,
  modifier: Modifier = Modifier,
  sheetState: SheetState = rememberModalBottomSheetState(),
  shareText: String? = null,
  onShare: (CommunitySelectorItem) -> Unit = {},
  includeSharing: Boolean = true,
) {
  // Keyed on communities, so a new, unequal list from the caller rebuilds this copy and drops
  // local toggles; the caller's own list is never written to.
  val itemList = remember(communities) { communities.toMutableStateList() }
  // Keeps the theme's top corners but squares the bottom ones so the sheet sits flush against the
  // screen's bottom edge.
  val sheetShape = HallowTheme.shapes.sheet.copy(
    bottomStart = CornerSize(0.dp),
    bottomEnd = CornerSize(0.dp),
  )
  val containerColor = HallowTheme.colors.sheetBackground

  // When includeSharing is set, dismissing the sheet also reports the current selection.
  val optionSelected = remember(includeSharing, onAction, itemList, onDismissRequest) {
    {
      // When includeSharing is false, a swipe or outside tap only closes the sheet and reports
      // nothing.
      if (includeSharing) {
        onAction(itemList)
      }
      // Runs after onAction, so the caller receives the selection before it hears of the
      // dismissal.
      onDismissRequest()
    }
  }

  // Dismissal goes through optionSelected, while the bottom button calls onAction directly and
  // does not dismiss.
  HallowModalBottomSheet(
    onDismissRequest = optionSelected,
    modifier = modifier,
    sheetState = sheetState,
    shape = sheetShape,
    containerColor = containerColor,
    bottomBar = {
      PrimaryFullButton(
        text = actionText,
        modifier = Modifier.padding(
          horizontal = HallowTheme.dimens.screenPadding,
          vertical = HallowTheme.dimens.spacingLarge,
        ),
        onClick = { onAction(itemList) },
      )
    },
  ) {
    // Gets the same itemList instance, so writes made by row taps are what the button and
    // dismissal later pass on.
    CommunityShareSheetContent(
      title = title,
      code = shareText,
      items = itemList,
      onAction = onShare,
    )
  }
}

/**
 * Lays out the title, an optional share line and a scrollable list whose rows toggle selection by
 * replacing entries in items in place.
 */
@Composable
private fun CommunityShareSheetContent(
  title: String,
  code: String?,
  items: SnapshotStateList<CommunitySelectorItem>,
  onAction: (CommunitySelectorItem) -> Unit,
  modifier: Modifier = Modifier,
) {
  Column(
    modifier = modifier,
    horizontalAlignment = Alignment.CenterHorizontally,
  ) {
    Text(
      text = title,
      modifier = Modifier.padding(horizontal = HallowTheme.dimens.screenPadding),
      color = HallowTheme.colors.textHeading,
      style = HallowTheme.typography.title,
    )
    // The share line and its spacer appear only when code is non-null.
    if (code != null) {
      Spacer(Modifier.height(HallowTheme.dimens.spacingSmall))
      Text(
        text = code,
        modifier = Modifier
          .fillMaxWidth()
          .padding(horizontal = HallowTheme.dimens.screenPadding),
        color = HallowTheme.colors.textSubtle,
        textAlign = TextAlign.Center,
        style = HallowTheme.typography.body,
      )
    }
    Spacer(Modifier.height(HallowTheme.dimens.spacingLarge))

    val listState = rememberLazyListState()
    // weight(1f, fill = false) lets the list take only the height its rows need, up to the space
    // left in the sheet, and scroll past that; the 60.dp fading edges follow listState.
    LazyColumn(
      modifier = Modifier
        .fillMaxWidth()
        .fadingEdges(60.dp, ScrollStateSource.Lazy(listState))
        .weight(1f, fill = false)
        .padding(horizontal = HallowTheme.dimens.spacingSmall),
      state = listState,
      verticalArrangement = Arrangement.spacedBy(HallowTheme.dimens.itemSpacing),
    ) {
      // Keys come from item.key and must be unique, since LazyColumn rejects duplicate keys; the
      // index is used to write the change back to the same slot.
      itemsIndexed(
        items = items,
        key = { _, item -> item.key },
      ) { index, item ->
        CommunitySelectorListItem(
          item = item,
          onClick = {
            val updated = when (item) {
              is CommunitySelectorItem.Community -> item.copy(isSelected = !item.isSelected)
              is CommunitySelectorItem.Friends -> item.copy(isSelected = !item.isSelected)
              is CommunitySelectorItem.Private -> item.copy(isSelected = true)
            }
            items[index] = updated
            onAction(updated)
          },
        )
      }
    }
  }
}

/**
 * Draws one row: a type-specific thumbnail, a single-line name and descriptor, and a trailing
 * checkbox icon that follows isSelected.
 */
@Composable
private fun CommunitySelectorListItem(
  item: CommunitySelectorItem,
  onClick: () -> Unit,
  modifier: Modifier = Modifier,
) {
  // A row-owned interaction source drives the pressed background in place of a ripple, since
  // indication is null.
  val interactionSource = remember { MutableInteractionSource() }
  val isPressed by interactionSource.collectIsPressedAsState()
  val backgroundColor = if (isPressed) HallowTheme.colors.surfaceSelected else Color.Transparent

  // Because clickable comes after padding, only the area inside the padding responds to taps,
  // while the pressed background covers the whole row.
  Row(
    modifier = modifier
      .background(backgroundColor, HallowTheme.shapes.card)
      .padding(horizontal = HallowTheme.dimens.spacingLarge, vertical = HallowTheme.dimens.spacingSmall)
      .clickable(interactionSource = interactionSource, indication = null, onClick = onClick),
    verticalAlignment = Alignment.CenterVertically,
    horizontalArrangement = Arrangement.spacedBy(HallowTheme.dimens.spacing),
  ) {
    when (item) {
      is CommunitySelectorItem.Community -> {
        CommunityThumbnail(
          imageUrl = item.community.imageUrl,
          color = item.community.color,
          thumbnailSize = ThumbnailSize.M,
        )
      }

      is CommunitySelectorItem.Friends -> {
        // Needs at least one avatar URL; with a list of just ["a"], primary is "a" and secondary
        // falls back to AppConfig.fallbackAvatar1Url.
        val primaryUrl = item.avatarsUrls[0]
        val secondaryUrl = item.avatarsUrls.getOrElse(1) { AppConfig.fallbackAvatar1Url }
        Box(
          modifier = Modifier
            .background(HallowTheme.colors.surfaceSelected, HallowTheme.shapes.thumbnail)
            .padding(HallowTheme.dimens.spacingSmall),
        ) {
          // Two 36.dp images overlap inside a 48.dp box, with the overlay shifted toward the
          // bottom end.
          OverlappingImages(
            image = primaryUrl,
            overlayImage = secondaryUrl,
            size = 36.dp,
            modifier = Modifier.size(48.dp),
            direction = ShadowOffsetShape.OffsetDirection.BottomEnd,
          )
        }
      }

      is CommunitySelectorItem.Private -> {
        // Private rows show a centered 32.dp lock inside a 64.dp tile.
        Box(
          modifier = Modifier
            .size(64.dp)
            .background(HallowTheme.colors.surfaceSelected, HallowTheme.shapes.thumbnail),
          contentAlignment = Alignment.Center,
        ) {
          Icon(
            painter = painterResource(HallowIcons.lock),
            contentDescription = null,
            modifier = Modifier.size(32.dp),
            tint = HallowTheme.colors.textPrimary,
          )
        }
      }
    }

    // weight(1f) takes the width left after the thumbnail, pushing the checkbox to the row's end
    // and letting long text ellipsize.
    Column(
      modifier = Modifier.weight(1f),
      verticalArrangement = Arrangement.spacedBy(HallowTheme.dimens.spacingExtraSmall),
    ) {
      Text(
        text = item.name,
        color = HallowTheme.colors.textPrimary,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = HallowTheme.typography.title,
      )
      Text(
        text = item.descriptorText,
        color = HallowTheme.colors.textSecondary,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = HallowTheme.typography.caption,
      )
    }

    // Both checkbox icons have a null contentDescription, so the selected state is conveyed only
    // visually.
    if (item.isSelected) {
      Icon(
        painter = painterResource(HallowIcons.checkboxChecked),
        contentDescription = null,
        tint = HallowTheme.colors.textPrimary,
      )
    } else {
      Icon(
        painter = painterResource(HallowIcons.checkboxUnchecked),
        contentDescription = null,
        tint = HallowTheme.colors.iconInactive,
      )
    }
  }
}
