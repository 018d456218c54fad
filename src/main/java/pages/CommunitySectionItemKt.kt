/*
 * Renders one community card in a section list. The card shows a member-count label, a square
 * image, the community name, a caption with address and partner status, and an action button.
 * Tapping anywhere on the card reports the item to the caller and opens the community deeplink.
 * The button's label and click branch both come from server membership data combined with two
 * per-community flags held in rememberSaveable state. One flag records a local join request and
 * the other drives the button's loading spinner. Cards with a colorHex use white text and a white
 * button; others use theme surface and primary-text colors.
 */
package pages

import md.getTrackerProvider
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.sp
import app.hallow.android.R
import app.hallow.android.deeplink.Deeplink
import app.hallow.android.models.community.MemberSummary
import app.hallow.android.models.section.SectionCommunity
import app.hallow.android.models.section.SectionItem
import norvitra.SecondaryFullButton
import norvitra.WhiteMediumButton
import components.MemberCountLabel
import components.NetworkImage as RemoteImage
import java.time.ZonedDateTime
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import theme.HallowTheme

/**
 * Picks one of three states: requested (cancel), view, or join. The join flag lets the label
 * switch right after a tap, before memberSummary reflects the new membership.
 */
@Composable
private fun renderActionButton(
    community: SectionCommunity,
    screenName: String,
    modifier: Modifier = Modifier,
) {
    val isMember = community.reference.memberSummary?.isMember == true
    // Keyed on the reference, so a different community reference starts with a cleared flag
    // instead of inheriting another card's request.
    val joinRequested = rememberSaveable(community.reference) { mutableStateOf(false) }
    val isPendingRequest =
        community.reference.memberSummary?.membershipStatus == MemberSummary.MembershipStatus.PENDING
    val isLoadingRequest = rememberSaveable(community.reference) { mutableStateOf(false) }

    // Requested takes priority over view. For a private group that is not joined, a tap on join
    // sets the flag, so the label becomes "requested". For a public group the same tap makes it
    // "view".
    val actionText = if (isPendingRequest || (readJoinFlag(joinRequested) && community.reference.isPrivate)) {
        stringResource(R.string.community_profile_requested)
    } else if (isMember || readJoinFlag(joinRequested)) {
        stringResource(R.string.general_phrase_view_action)
    } else {
        stringResource(R.string.community_cta_join)
    }

    // Composition locals can only be read during composition, so they are captured here for use
    // inside the non-composable click handler.
    val communityViewModel = LocalCommunityViewModel.current
    val analyticsTracker = getTrackerProvider().current
    val sectionActionListener = LocalSectionActionListener.current
    val currentNavigator = LocalActionCoordinator.current

    val coroutineScope: CoroutineScope = rememberCoroutineScope()

    // The branches repeat the conditions used for actionText in the same order, so every label
    // always triggers its matching action.
    val onClick = fun () {
        if (isPendingRequest || (readJoinFlag(joinRequested) && community.reference.isPrivate)) {
            // Clearing the flag only changes the label when the request was local. A pending
            // status that came from the server keeps showing "requested" until memberSummary
            // changes.
            writeJoinFlag(joinRequested, false)
            coroutineScope.launch {
                communityViewModel.leaveCommunity(community.reference.id)
            }
        } else if (isMember || readJoinFlag(joinRequested)) {
            analyticsTracker.get().logEvent("Tapped View", "screen_name" to screenName, "community_id" to community.reference.id)
            sectionActionListener.onDeeplinkOpened(Deeplink.getCommunityHomeDeeplink(community.reference.id.toString()), currentNavigator)
        } else {
            // Loading is turned on before the coroutine starts and turned off after
            // shouldShowIntroPost returns. The button shows a spinner for the whole call.
            setLoadingFlag(isLoadingRequest, true)
            writeJoinFlag(joinRequested, true)
            analyticsTracker.get().logEvent("Tapped Community Join", "screen_name" to screenName, "community_id" to community.reference.id, "is_private_group" to community.reference.isPrivate)
            coroutineScope.launch {
                communityViewModel.shouldShowIntroPost(community.reference.id, community.reference.name, currentNavigator)
                setLoadingFlag(isLoadingRequest, false)
            }
        }
    }

    // A non-null colorHex means the card has a colored background, so the white button variant is
    // used for contrast.
    if (community.reference.colorHex != null) {
        WhiteMediumButton(
            modifier = modifier,
            text = actionText,
            loading = readLoadingFlag(isLoadingRequest),
            onClick = onClick
        )
    } else {
        SecondaryFullButton(
            modifier = modifier,
            text = actionText,
            loading = readLoadingFlag(isLoadingRequest),
            onClick = onClick
        )
    }
}

/**
 * Lays out the name and caption in a weighted column, so long text ellipsizes and the action
 * button keeps its natural width on the right.
 */
@Composable
private fun renderCommunityInfo(
    community: SectionCommunity,
    screenName: String,
    modifier: Modifier = Modifier,
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(HallowTheme.dimensions.itemSpacing),
    ) {
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = community.reference.name,
                color = if (community.reference.colorHex != null) HallowTheme.colors.white else HallowTheme.colors.textPrimary,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = HallowTheme.typography.title,
            )

            val currentContract = community.reference.currentContract
            // Partner status counts only if the contract has already started. The start date is
            // compared with "now" in the start date's own zone. If either the contract or its
            // start date is null, the result is false. A start date one day in the future also
            // gives false.
            val isPartnerActive = community.reference.isPartner &&
                    currentContract?.startDate?.let { startDate ->
                        startDate.isBefore(ZonedDateTime.now(startDate.zone))
                    } ?: false

            Text(
                text = buildAnnotatedString {
                    community.reference.simpleAddressLabel?.let {
                        withStyle(HallowTheme.typography.captionHighlight.toSpanStyle()) {
                            append(it)
                        }
                    }
                    // The bullet and its two 4sp placeholder gaps appear only when both an address
                    // and an active partner label are present. With just one of them, no stray
                    // separator is shown.
                    if (community.reference.simpleAddressLabel != null && isPartnerActive) {
                        appendInlineContent("prespace")
                        append("•")
                        appendInlineContent("postspace")
                    }
                    if (isPartnerActive) {
                        withStyle(HallowTheme.typography.captionHighlight.toSpanStyle()) {
                            append(stringResource(R.string.church_hallow_partner))
                        }
                    }
                },
                modifier = Modifier.fillMaxWidth(),
                color = if (community.reference.colorHex != null) HallowTheme.colors.white else HallowTheme.colors.textPrimary,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                // Small fixed gaps on both sides of the bullet separator
                inlineContent = mapOf(
                    "prespace" to InlineTextContent(Placeholder(4.sp, 4.sp, PlaceholderVerticalAlign.TextCenter)) {},
                    "postspace" to InlineTextContent(Placeholder(4.sp, 4.sp, PlaceholderVerticalAlign.TextCenter)) {},
                ),
                style = HallowTheme.typography.caption,
            )
        }

        renderActionButton(community, screenName)
    }
}

/**
 * Public entry point. Draws the card and wires the whole card's click to onCommunityItemClicked.
 */
@Composable
fun renderCommunitySectionItem(
    sectionItem: SectionCommunity,
    screenName: String,
    onItemTapped: (item: SectionItem) -> Unit,
    modifier: Modifier = Modifier,
) {
    val sectionActionListener = LocalSectionActionListener.current
    val currentNavigator = LocalActionCoordinator.current
    // Falls back to the theme surface color when the reference has no color.
    val backgroundColor = sectionItem.reference.color ?: HallowTheme.colors.surface

    // The clickable modifier comes after background and before padding. As a result, the whole
    // rounded card, including its padding, responds to taps.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(backgroundColor, HallowTheme.shapes.card)
            .clickable { onCommunityItemClicked(onItemTapped, sectionItem, sectionActionListener, currentNavigator) }
            .padding(HallowTheme.dimensions.contentPadding),
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = HallowTheme.dimensions.contentPadding),
            horizontalArrangement = Arrangement.SpaceBetween,
        ) {
            // A missing memberSummary or memberCount shows as 0. Likewise, a missing isMember is
            // treated as not a member.
            val numberOfMembers = sectionItem.reference.memberSummary?.memberCount
            if (sectionItem.reference.colorHex != null) {
                MemberCountLabel(
                    numberCount = numberOfMembers ?: 0,
                    isMember = sectionItem.reference.memberSummary?.isMember ?: false,
                )
            } else {
                MemberCountLabel(
                    numberCount = numberOfMembers ?: 0,
                    isMember = sectionItem.reference.memberSummary?.isMember ?: false,
                    backgroundColor = HallowTheme.colors.surface,
                    textColor = HallowTheme.colors.textPrimary,
                    borderColor = HallowTheme.colors.surface,
                )
            }
        }

        // The padding is applied first, and then aspectRatio(1f) makes the remaining area square.
        // clip comes last, so only the square image gets the rounded shape.
        RemoteImage(
            url = sectionItem.reference.imageUrl,
            modifier = Modifier
                .padding(
                    horizontal = HallowTheme.dimensions.imageHorizontalPadding,
                    vertical = HallowTheme.dimensions.imageVerticalPadding,
                )
                .padding(bottom = HallowTheme.dimensions.imageBottomPadding)
                .aspectRatio(1f)
                .clip(HallowTheme.shapes.image),
        )

        Spacer(Modifier.height(HallowTheme.dimensions.sectionSpacing))

        renderCommunityInfo(sectionItem, screenName)
    }
}

/**
 * Reading .value during composition subscribes the caller to recomposition when the flag changes.
 */
private fun readJoinFlag(flag: MutableState<Boolean>): Boolean {
    return flag.value
}

private fun writeJoinFlag(flag: MutableState<Boolean>, value: Boolean) {
    flag.value = value
}

/**
 * Thin wrapper over writeLoadingFlag, used from both the click handler and the coroutine.
 */
private fun setLoadingFlag(flag: MutableState<Boolean>, value: Boolean) {
    writeLoadingFlag(flag, value)
}

/**
 * Calls the caller's callback first and opens the community deeplink afterwards. Both run on every
 * card tap, independent of the action button.
 */
private fun onCommunityItemClicked(
    onItemTapped: (SectionItem) -> Unit,
    community: SectionCommunity,
    sectionActionListener: SectionActionListener,
    currentNavigator: Navigator,
) {
    onItemTapped(community)
    sectionActionListener.onDeeplinkOpened(
        Deeplink.getCommunityDeeplink(community.reference.id),
        currentNavigator,
    )
}

/**
 * Read during composition for the button's loading parameter, so a change from the coroutine
 * recomposes the button.
 */
private fun readLoadingFlag(flag: MutableState<Boolean>): Boolean {
    return flag.value
}

/**
 * Writes can happen from the click handler or from inside the coroutine launched in the
 * composition scope.
 */
private fun writeLoadingFlag(flag: MutableState<Boolean>, value: Boolean) {
    flag.value = value
}
