/*
 * Shows a campaign from a section feed as a tall image card with a host header and a row of tags.
 * campaignSectionItem reads the campaign reference and decides whether a community or the
 * organizer is the host. It then passes plain values, colours and click lambdas to campaignCard,
 * which lays out the card. campaignCard calls nearYouTag when its flag is set and places the
 * caller's tag content in a wrapping row. No state is kept or shared: data comes in through
 * parameters and user actions leave through the callback lambdas.
 */
package pages

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.hallow.android.R
import app.hallow.android.models.community.ProfileType
import app.hallow.android.models.section.Section
import app.hallow.android.models.section.SectionCampaign
import app.hallow.android.models.section.SectionItem
import norvitra.IconButtonSize
import norvitra.TransparentPrimaryIconButton
import community.landing.components.CommunityThumbnail
import community.landing.components.ThumbnailSize
import components.HallowCard
import components.MembersTag
import components.NetworkImage
import components.ProfileImage
import components.DarkenLiveIndicatorDotTag as TagDarkenLiveIndicatorDot
import components.TagNeutral
import components.fadingEdgeBottom
import inject.factory.LocalFeatureFlags
import formatting.formatCompact
import adapters.formatLong
import theme.HallowTheme

/**
 * Capsule label with an accent border, drawn over the card image. The outer Box takes the caller's
 * modifier, so the caller's padding moves the capsule without changing the capsule's own inner
 * padding.
 */
@Composable
private fun nearYouTag(modifier: Modifier = Modifier) {
    Box(modifier) {
        // text
        Text(
            modifier = Modifier
                .background(HallowTheme.colors.tagBackground, HallowTheme.shapes.capsule)
                .border(2.dp, HallowTheme.colors.accent, HallowTheme.shapes.capsule)
                .padding(
                    vertical = HallowTheme.dimens.verticalPadding,
                    horizontal = HallowTheme.dimens.horizontalPadding
                ),
            text = stringResource(id = R.string.campaigns_near_you),
            style = HallowTheme.typography.inter12,
            color = HallowTheme.colors.backgroundPure
        )
    }
}

/**
 * Stateless card layout: every value and action comes from parameters. showDivider controls
 * whether the host header row appears, and showMoreOptions chooses which avatar that header uses.
 * Every composable that tagsContent emits becomes a separate FlowRow item, so tags wrap onto new
 * lines as a group.
 */
@OptIn(ExperimentalLayoutApi::class)
@Suppress("FunctionName")
@Composable
fun campaignCard(
    organizerFullName: String,
    organizerImageUrl: String,
    organizerImageUrlAlt: String?,
    contentImageColor: Color,
    cornerImageColor: Color,
    contentTitle: String,
    contentName: String,
    nearYou: Boolean,
    locked: Boolean,
    onMoreOptionsClicked: () -> Unit,
    onCardClick: () -> Unit,
    onHostClick: () -> Unit,
    modifier: Modifier = Modifier,
    showMoreOptions: Boolean = false,
    communityColor: Color? = null,
    showDivider: Boolean = true,
    tagsContent: @Composable () -> Unit
) {
    // col
    Column(modifier) {
        // The host header row, including the more-options button, is built only when showDivider
        // is true. When it is false, the column starts directly with the card.
        if (showDivider) {
            // organizer header row
            Row(
                modifier = Modifier
                    .padding(bottom = HallowTheme.dimens.horizontalPadding)
                    .clickable { onHostClick() },
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(HallowTheme.dimens.itemSpacing)
            ) {
                // host avatar: community thumbnail or organizer profile image
                if (showMoreOptions) {
                    // When showMoreOptions is true, the avatar is a small community thumbnail
                    // tinted by communityColor, which may be null. Otherwise it is a 40dp profile
                    // image loaded from the same URL.
                    CommunityThumbnail(organizerImageUrl, communityColor, ThumbnailSize.S)
                } else {
                    ProfileImage(organizerImageUrl, Modifier.size(40.dp))
                }
                // weight(1f) gives the text column all the width the avatar and button leave over,
                // so the more-options button stays at the end of the row.
                Column(Modifier.weight(1f)) {
                    Text(
                        text = stringResource(id = R.string.created_by),
                        style = HallowTheme.typography.caption,
                        color = HallowTheme.colors.textSecondary
                    )
                    Spacer(Modifier.size(HallowTheme.dimens.textSpacing))
                    // organizer full name
                    Text(
                        text = organizerFullName,
                        style = HallowTheme.typography.inter12,
                        color = HallowTheme.colors.backgroundPure,
                        overflow = TextOverflow.Ellipsis
                    )
                }
                // more options button
                TransparentPrimaryIconButton(
                    R.drawable.ic_more_new,
                    IconButtonSize.Medium,
                    stringResource(id = R.string.button_description_more_menu),
                    enabled = locked,
                    onClick = { onMoreOptionsClicked() }
                )
            }
        }
        // content card
        HallowCard(
            Modifier
                .fillMaxWidth()
                .aspectRatio(0.7860577f)
                .heightIn(min = 350.dp)
                .clickable { onCardClick() },
            HallowTheme.shapes.card,
            contentImageColor,
            border = BorderStroke(8.dp, cornerImageColor),
            elevation = 0.dp
        ) {
            // Box draws its children in order: the image, then the optional near-you tag, then the
            // text column. Each later child is drawn on top of the earlier ones.
            Box {
                // organizerImageUrlAlt can be null; the shown caller passes the reference's large
                // image, if there is one. The 80dp bottom fade blends the image into the card
                // colour behind the text column.
                NetworkImage(
                    organizerImageUrlAlt,
                    Modifier
                        .align(Alignment.Center)
                        .aspectRatio(1.0909091f)
                        .fadingEdgeBottom(80.dp)
                )
                // The tag has no alignment set, so it sits in the top-start corner of the card,
                // inset by contentPadding.
                if (nearYou) {
                    nearYouTag(Modifier.padding(HallowTheme.dimens.contentPadding))
                }
                // content details, pinned to the bottom of the card
                Column(
                    Modifier
                        .fillMaxWidth()
                        .align(Alignment.BottomStart)
                        .padding(HallowTheme.dimens.contentPadding)
                ) {
                    // Title and name are each capped at two lines with an ellipsis, which keeps
                    // the height of the bottom-aligned detail column bounded inside the
                    // fixed-ratio card.
                    Text(
                        text = contentTitle,
                        style = HallowTheme.typography.title,
                        color = HallowTheme.colors.textPrimary,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2
                    )
                    Spacer(Modifier.size(HallowTheme.dimens.textSpacing))
                    // text
                    Text(
                        text = contentName,
                        style = HallowTheme.typography.subtitle,
                        color = HallowTheme.colors.textTertiary,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2
                    )
                    Spacer(Modifier.size(HallowTheme.dimens.sectionSpacing))
                    // When tags exceed the row width, FlowRow wraps them onto extra lines. The
                    // same itemSpacing is used between tags and between lines.
                    FlowRow(
                        horizontalArrangement = Arrangement.spacedBy(HallowTheme.dimens.itemSpacing),
                        verticalArrangement = Arrangement.spacedBy(HallowTheme.dimens.itemSpacing)
                    ) {
                        tagsContent()
                    }
                }
            }
        }
    }
}

/**
 * Turns a SectionCampaign into campaignCard arguments. Every callback defaults to a no-op, so
 * callers pass only the actions they handle.
 */
@Suppress("FunctionName")
@Composable
fun campaignSectionItem(
    sectionItem: SectionCampaign,
    section: Section,
    modifier: Modifier = Modifier,
    onItemClick: (SectionItem) -> Unit = {},
    onItemLongClick: (SectionItem) -> Unit = {},
    onItemSelect: (SectionItem) -> Unit = {},
    onProfileClick: (ProfileType, Int) -> Unit = { _, _ -> },
    showDivider: Boolean = true
) {
    // Kept in a local so the host choice and the giving tag below can read the reference directly.
    val reference = sectionItem.reference
    // These are declared without values. Kotlin's definite-assignment check forces both branches
    // below to assign each one, so any new field added here must be set in both branches.
    val organizerFullName: String
    val organizerImageUrl: String
    val communityColor: Color?
    val showMoreOptions: Boolean
    val onHostClick: () -> Unit

    // event header data
    // the community hosts when present, otherwise the organizer
    if (reference.community != null) {
        // A community host takes priority. A missing community image becomes an empty string,
        // because campaignCard needs a non-null URL. Clicking the host opens the community profile
        // by its id, and showMoreOptions set to true selects the community thumbnail.
        organizerFullName = reference.community.name
        organizerImageUrl = reference.community.imageUrl ?: ""
        communityColor = reference.community.color
        onHostClick = {
            onProfileClick(ProfileType.Community, reference.community.id)
        }
        showMoreOptions = true
    } else {
        // Organizer branch: clicking the host row does nothing, the avatar is a profile image, and
        // no community colour is passed.
        organizerFullName = reference.organizer.fullName
        organizerImageUrl = reference.organizer.imageUrl
        onHostClick = {}
        showMoreOptions = false
        communityColor = null
    }
    // locked receives the negation of isLocked, so the card's more-options button is enabled only
    // for items that are not locked. A card click calls onItemClick and then onItemLongClick with
    // the same item. The more-options button calls onItemSelect.
    campaignCard(
        organizerFullName = organizerFullName,
        organizerImageUrl = organizerImageUrl,
        organizerImageUrlAlt = sectionItem.reference.image?.large,
        contentImageColor = sectionItem.reference.contentImage.color,
        cornerImageColor = sectionItem.getCornerImages(LocalContext.current).color,
        contentTitle = sectionItem.reference.contentTitle,
        contentName = sectionItem.reference.name,
        nearYou = sectionItem.reference.nearYou,
        locked = !sectionItem.isLocked,
        onMoreOptionsClicked = {
            onItemSelect(sectionItem)
        },
        onCardClick = {
            onItemClick(sectionItem)
            onItemLongClick(sectionItem)
        },
        onHostClick = onHostClick,
        modifier = modifier,
        showMoreOptions = showMoreOptions,
        communityColor = communityColor,
        showDivider = showDivider,
    ) {
        // The members tag always comes first. It is followed by one neutral 24dp tag for each
        // label, in list order; an empty label list adds no tags.
        MembersTag(sectionItem.reference.joinedCount, sectionItem.reference.hasJoined)
        for (label in sectionItem.reference.labels) {
            TagNeutral(label, Modifier.height(24.dp))
        }
        // The donation tag appears only when the reference has giving data. Width
        // IntrinsicSize.Max sizes the Box to the text tag, so the fill's fraction is measured
        // against the tag's width. The clip makes the fill follow the tag's shape.
        if (reference.giving != null) {
            // donation progress tag
            Box(
                Modifier
                    .width(IntrinsicSize.Max)
                    .height(24.dp)
                    .clip(HallowTheme.shapes.tag)
            ) {
                // The text shows the rounded totals in compact form, but the fill width below uses
                // the unrounded raised total divided by goalAmount. For example, 250 raised toward
                // a goal of 1000 gives 0.25, filling a quarter of the tag. The fill is declared
                // after the text tag, so it is drawn above it.
                TagNeutral(
                    stringResource(
                        R.string.giving_campaign_card_donation_progress_tag,
                        reference.giving.currentTotalRaisedIncludingMatchRounded.formatCompact(),
                        reference.giving.goalAmountRounded.formatCompact()
                    ),
                    Modifier.fillMaxHeight()
                )
                // progress fill
                Box(
                    Modifier
                        .fillMaxHeight()
                        .fillMaxWidth(
                            reference.giving.currentTotalRaisedIncludingMatch.toFloat() / reference.giving.goalAmount
                        )
                        .background(HallowTheme.colors.primary)
                )
            }
        }
        // The listening badge needs both a non-null playingNow value and the feature flag turned
        // on.
        if (sectionItem.playingNow != null && LocalFeatureFlags.current.showListeningNowBadgesEnabled) {
            TagDarkenLiveIndicatorDot(
                color = HallowTheme.colors.secondary,
                shape = HallowTheme.shapes.tag,
                text = buildAnnotatedString {
                    // buildAnnotatedString only wraps the formatted plain string so the tag
                    // receives an AnnotatedString; no style spans are added.
                    append(
                        stringResource(
                            R.string.listening_text,
                            sectionItem.playingNow?.formatLong() ?: ""
                        )
                    )
                }
            )
        }
    }
}
