/*
 * Shows a modal bottom sheet that previews a collection and lets the user pick it. The public
 * composable keeps a sheet state that is either fully expanded or hidden. Inside one scrolling
 * column it stacks a header part (image, title, sessions, select button) above a body part
 * (optional subscription warning, description, numbered prayer list), with a drag handle drawn
 * over both. One callback reports the outcome: onSelect(collection) from the button, or
 * onSelect(null) when the sheet is dismissed, so callers must read null as cancellation.
 */
package campaign

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.SheetValue
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.hallow.android.R
import app.hallow.android.models.Collection
import norvitra.WhiteFullButton
import androidx.compose.material3.BottomSheetDefaults.DragHandle
import androidx.compose.material3.ModalBottomSheet as HallowModalBottomSheet
import components.NetworkImage
import components.fadingEdge
import app.community.addcontent.SubscriptionWarningBanner
import theme.HallowTheme

/**
 * The caller decides whether the warning banner appears; nothing here computes it. Nothing in this
 * function hides the sheet after either callback, so the caller must stop composing it to close
 * it.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CreateCampaignCollectionBottomSheet(
    collection: Collection,
    showSubscriptionWarning: Boolean,
    onSelect: (Collection?) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The two guards work together: skipPartiallyExpanded drops the half-height stop, and the
    // confirmValueChange check also rejects any change aimed at it. A drag therefore settles at
    // full height or dismisses.
    val sheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true,
        // The sheet may only be fully expanded or hidden.
        confirmValueChange = { it != SheetValue.PartiallyExpanded },
    )
    // A swipe down, a scrim tap or back all reach onSelect(null), the same callback the select
    // button uses with a non-null value.
    HallowModalBottomSheet(
        onDismissRequest = { onSelect(null) },
        modifier = modifier,
        sheetState = sheetState,
    ) {
        // A Box lets the handle overlay the column instead of taking its own row, so the header
        // image starts at the sheet's top edge.
        Box {
            // Both portions share one scroll state, so the header scrolls away together with the
            // prayer list instead of staying pinned.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState()),
            ) {
                TopPortion(collection, onSelect)
                BottomPortion(collection, showSubscriptionWarning)
            }

            // Drawn on top of the scrolling content.
            DragHandle(
                modifier = Modifier
                    .padding(HallowTheme.dimens.sectionSpacing)
                    .align(Alignment.TopCenter),
                color = HallowTheme.colors.dragHandle,
            )
        }
    }
}

@Composable
private fun BottomPortion(
    collection: Collection,
    showSubscriptionWarning: Boolean,
    modifier: Modifier = Modifier,
) {
    // The top padding separates the body from the coloured header block above it.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(top = HallowTheme.dimens.sectionSpacing),
    ) {
        // The banner and its trailing spacer appear or disappear together, so no gap is left when
        // the warning is off.
        if (showSubscriptionWarning) {
            SubscriptionWarningBanner(
                modifier = Modifier.padding(
                    start = HallowTheme.dimens.screenPadding,
                    end = HallowTheme.dimens.screenPadding,
                ),
            )

            Spacer(Modifier.height(HallowTheme.dimens.sectionSpacing))
        }

        Text(
            text = collection.desc,
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = HallowTheme.dimens.screenPadding,
                    end = HallowTheme.dimens.screenPadding,
                ),
            color = HallowTheme.colors.textPrimary,
            style = HallowTheme.typography.body,
        )

        Spacer(modifier = Modifier.height(HallowTheme.dimens.itemSpacing))

        Column(
            modifier = Modifier
                .padding(
                    start = HallowTheme.dimens.listPadding,
                    end = HallowTheme.dimens.listPadding,
                ),
        ) {
            // A null prayers list renders no rows, just like an empty list. Rows follow list
            // order, and the day number is index + 1, so the first prayer shows 1 and the fourth
            // shows 4.
            collection
                .prayers
                ?.forEachIndexed { index, prayer ->
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(
                                start = HallowTheme.dimens.itemHorizontalPadding,
                                top = HallowTheme.dimens.itemSpacing,
                                end = HallowTheme.dimens.itemHorizontalPadding,
                                bottom = HallowTheme.dimens.itemSpacing,
                            ),
                    ) {
                        // The day label sits stacked over its number and is centred vertically
                        // against the taller text column beside it.
                        Column(
                            modifier = Modifier.align(Alignment.CenterVertically),
                            verticalArrangement = Arrangement.spacedBy(HallowTheme.dimens.itemSpacing),
                            horizontalAlignment = Alignment.CenterHorizontally,
                        ) {
                            Text(
                                text = stringResource(R.string.campaign_details_day).uppercase(),
                                color = HallowTheme.colors.textSecondary,
                                style = HallowTheme.typography.overline,
                            )
                            Text(
                                text = "${index + 1}",
                                color = HallowTheme.colors.textSecondary,
                                style = HallowTheme.typography.overline,
                            )
                        }

                        Spacer(Modifier.size(HallowTheme.dimens.mediumSpacing))

                        Column {
                            Text(
                                text = prayer.title,
                                color = HallowTheme.colors.textPrimary,
                                style = HallowTheme.typography.subtitle,
                            )

                            Spacer(Modifier.size(HallowTheme.dimens.smallSpacing))

                            Text(
                                text = prayer.labelDesc,
                                color = HallowTheme.colors.textPrimary,
                                style = HallowTheme.typography.body,
                            )

                            // The whole length row, including the video icon, depends on lengths
                            // being non-null. A prayer with hasVideo true but no lengths therefore
                            // shows no icon.
                            prayer.lengths?.let {
                                Spacer(Modifier.size(HallowTheme.dimens.smallSpacing))

                                Row {
                                    if (prayer.hasVideo) {
                                        // A null contentDescription makes screen readers skip the
                                        // icon, so only the length text is announced.
                                        Icon(
                                            painter = painterResource(R.drawable.ic_video_inline),
                                            contentDescription = null,
                                            modifier = Modifier.align(Alignment.CenterVertically),
                                            tint = HallowTheme.colors.textSecondary,
                                        )
                                        Spacer(Modifier.size(HallowTheme.dimens.extraSmallSpacing))
                                    }

                                    Text(
                                        text = it,
                                        color = HallowTheme.colors.textSecondary,
                                        style = HallowTheme.typography.caption,
                                    )
                                }
                            }
                        }
                    }
                }
        }

        // This fixed 100dp leaves empty scroll room below the last prayer row, so the list does
        // not end flush with the sheet's bottom edge.
        Spacer(Modifier.height(100.dp))
    }
}

@Composable
private fun TopPortion(
    collection: Collection,
    onSelect: (Collection?) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
    ) {
        // The image is 260dp tall. Its background uses the same collection colour as the title
        // block below, so the area behind the image and the title block share one colour.
        NetworkImage(
            collection.images.large,
            modifier = Modifier
                .fillMaxWidth()
                .height(260.dp)
                .background(collection.images.color)
                .fadingEdge(50.dp),
        )

        // This block repeats the image background colour so the title, sessions and button sit on
        // one continuous coloured area under the faded image.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(collection.images.color)
                .padding(
                    horizontal = HallowTheme.dimens.screenPadding,
                    vertical = HallowTheme.dimens.sectionSpacing,
                ),
        ) {
            Text(
                text = collection.title,
                modifier = Modifier.fillMaxWidth(),
                color = HallowTheme.colors.headerTitle,
                textAlign = TextAlign.Center,
                style = HallowTheme.typography.title,
            )

            Spacer(Modifier.height(HallowTheme.dimens.extraSmallSpacing))

            // A null sessions value becomes an empty string, so the Text is still composed and the
            // spacing around it stays the same.
            Text(
                text = collection.sessions ?: "",
                modifier = Modifier.align(Alignment.CenterHorizontally),
                color = HallowTheme.colors.headerSubtitle,
                textAlign = TextAlign.Center,
                style = HallowTheme.typography.body,
            )

            Spacer(Modifier.size(HallowTheme.dimens.mediumSpacing))

            // The button passes back the very collection this sheet was given, which tells a
            // selection apart from the null sent on dismissal.
            WhiteFullButton(
                text = stringResource(R.string.campaign_select_and_continue),
                onClick = { onSelect(collection) },
            )
        }
    }
}
