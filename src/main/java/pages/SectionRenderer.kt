/*
 * Turns a page section into lazy-list rows and draws each of its items. addSection is called once
 * per section inside a LazyColumn's content. It emits an optional title row, then either one
 * horizontally scrolling row of item columns or a series of grid rows. Grid items go through
 * renderSectionItem, which reads the section action listener and the coordinator from composition
 * locals. It then picks a composable by the section's item type, routing taps to the listener
 * unless the caller supplies its own click handler.
 */
package pages

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.hallow.android.models.section.Section
import app.hallow.android.models.section.SectionAiPrompt
import app.hallow.android.models.section.SectionCommunity
import app.hallow.android.models.section.SectionCommunityIntention
import app.hallow.android.models.section.SectionEmpty
import app.hallow.android.models.section.SectionFindChurch
import app.hallow.android.models.section.SectionCampaign
import app.hallow.android.models.section.SectionCollectionAndSession
import app.hallow.android.models.section.SectionDailyQuote
import app.hallow.android.models.section.SectionDataItem
import app.hallow.android.models.section.SectionDeeplinkCard
import app.hallow.android.models.section.SectionDetails
import app.hallow.android.models.section.SectionDisplayOptions
import app.hallow.android.models.section.SectionItem
import app.hallow.android.models.section.SectionItemType
import app.hallow.android.models.section.SectionPromptResponse
import app.hallow.android.models.section.SectionRotatingQuotes
import app.hallow.android.models.section.SectionStreak
import app.hallow.android.models.section.SectionSuggestedRoutine
import app.hallow.android.models.section.SectionText
import app.hallow.android.models.section.SectionTextFirstContent
import app.hallow.android.models.section.SectionTrivia
import app.hallow.android.utilities.EventLogger
import dagger.Lazy
import theme.AppTheme
import theme.HallowTheme

/**
 * Adds one section to a page: its title, then its items as a carousel (columns of items in a
 * row that scrolls) or as grid rows of [sectionGridWeight] items each.
 */
fun LazyListScope.addSection(
    section: Section,
    sectionDetails: SectionDetails,
    options: SectionDisplayOptions,
    screenName: String,
    analyticsTracker: Lazy<EventLogger>,
    sectionGridWeight: (Section) -> Float,
    externalSectionsData: ExternalSectionsData,
) {
    // A null item list counts as empty. An empty section adds nothing at all, not even its title.
    val items = section.items.orEmpty()
    if (items.isEmpty()) return
    // Computed once per section and used only to size grid rows below.
    val weight = sectionGridWeight(section)
    // The title gets its own lazy item, keyed by the section index. Keys in a lazy list must be
    // unique, so every section added to the same list needs a distinct index.
    section.title?.let { title ->
        item(key = "section_title_${sectionDetails.index}") {
            Text(
                text = title,
                color = HallowTheme.colors.titleTextColor(),
                style = HallowTheme.typography.sectionTitleStyle(),
                modifier = Modifier.fillMaxWidth().padding(AppTheme.dimens.spacing),
            )
        }
    }
    // Both the section and the display options must allow a carousel. Otherwise even a carousel
    // section is laid out as grid rows.
    if (section.isCarousel && options.allowCarousel) {
        // Stacked carousels put three items in each scrolling column, and other carousels put one.
        // For example, seven items in a stacked carousel become columns of 3, 3 and 1, while in a
        // plain carousel they become seven columns.
        val rowsPerColumn = if (section.type == Section.SectionType.STACKED_CAROUSEL) 3 else 1
        val columns = items.chunked(rowsPerColumn)
        // Built once outside the lazy item so the row's item factory only has to pass its own
        // scope and a column index.
        val content = SectionItemsContent(columns, weight, analyticsTracker, section, sectionDetails, section.type, screenName, options, externalSectionsData)
        // The whole carousel is a single item of the outer list, so it scrolls sideways inside one
        // vertical slot.
        item(key = "section_${sectionDetails.index}") {
            LazyRow(horizontalArrangement = Arrangement.spacedBy(AppTheme.dimens.spacing)) {
                // One lazy child per column. Each is drawn by the content object from its column
                // index.
                items(columns.size) { index -> content(this, index) }
            }
        }
    } else {
        // The grid weight is truncated to a whole number of items per row. A weight of 2.5 gives
        // rows of 2, so five items become rows of 2, 2 and 1. The floor of 1 matters because
        // chunked throws for a size of zero or less, which a weight below 1 would otherwise
        // produce.
        items.chunked(weight.toInt().coerceAtLeast(1)).forEachIndexed { rowIndex, row ->
            item(key = "section_${sectionDetails.index}_$rowIndex") {
                // Each grid row is its own lazy item, keyed by section index and row index so that
                // rows stay distinct across sections.
                Row(horizontalArrangement = Arrangement.spacedBy(AppTheme.dimens.spacing)) {
                    // Every item gets an equal share of the row's width through weight(1f). A
                    // short last row therefore stretches its items wider than the full rows above
                    // it.
                    row.forEach { sectionItem ->
                        renderSectionItem(
                            item = sectionItem,
                            section = section,
                            details = sectionDetails,
                            screenName = screenName,
                            displayOptions = options,
                            sectionType = section.type,
                            index = rowIndex,
                            null,
                            communityProvider = externalSectionsData,
                            modifier = Modifier.weight(1f),
                        )
                    }
                }
            }
        }
    }
}

/**
 * Draws one section item with the composable for its section's item type; taps and option
 * presses go to the screen's [SectionActionListener] unless [onItemClick] is given.
 */
@Composable
fun renderSectionItem(
    item: SectionItem,
    section: Section,
    details: SectionDetails,
    screenName: String,
    displayOptions: SectionDisplayOptions,
    sectionType: Section.SectionType,
    index: Int,
    onItemClick: ((SectionItem) -> Unit)?,
    communityProvider: CommunityProvider,
    modifier: Modifier = Modifier,
) {
    // Both come from composition locals, so the screen must provide them above this call.
    val listener = LocalSectionActionListener.current
    val coordinator = LocalActionCoordinator.current
    // A caller-supplied onItemClick replaces the listener's handling of taps. The options action
    // always goes to the listener.
    val onClick: (SectionItem) -> Unit = onItemClick ?: { listener.onSectionItemClicked(it, coordinator, screenName) }
    val onOptions: (SectionItem) -> Unit = { listener.onSectionItemOptions(it, coordinator, communityProvider) }
    // Most branches check the item's concrete class. If the section's item type and the item's
    // class do not match, nothing is drawn for that item.
    when (section.itemType) {
        // Small items draw only data items.
        SectionItemType.SMALL -> if (item is SectionDataItem) SmallSectionItem(item, modifier, section, displayOptions, onClick, onMoreClick = onOptions)
        SectionItemType.MEDIUM -> renderMediumSectionItem(item, modifier, section, displayOptions, onClick, onOptions)
        SectionItemType.LARGE -> largeSectionItem(item, modifier, section, displayOptions, onClick, onOptions)
        SectionItemType.LARGE_WITH_HEADER -> LargeWithHeaderSectionItem(item, modifier, section, displayOptions, onClick, onOptions)
        SectionItemType.CAMPAIGN -> if (item is SectionCampaign) campaignSectionItem(item, section, modifier, onClick, onOptions)
        SectionItemType.CREATE_CAMPAIGN_BANNER -> CreateCampaignBannerSectionItem(item, modifier, onClick, onOptions)
        SectionItemType.CREATE_CAMPAIGN_PROMPT_V2_FINAL -> CreateCampaignSectionItem(item, modifier, onOptions, onClick)
        SectionItemType.DEEPLINK_CARD -> if (item is SectionDeeplinkCard) DeeplinkCardSectionItem(item, modifier, onClick, onOptions)
        SectionItemType.DEEPLINK_CARD_MEDIUM -> if (item is SectionDeeplinkCard) DeeplinkCardMediumSectionItem(item, modifier, onClick, onOptions)
        SectionItemType.DEEPLINK_CARD_SMALL -> if (item is SectionDeeplinkCard) DeeplinkCardSmallSectionItem(item, modifier, onClick, onOptions)
        SectionItemType.DEEPLINK_CARD_PLAYABLE -> if (item is SectionDeeplinkCard) DeeplinkCardPlayableSectionItem(item, modifier, onClick, onOptions)
        SectionItemType.DEEPLINK_CARD_CONDENSED -> if (item is SectionDeeplinkCard) DeeplinkCardCondensedSectionItem(item, modifier, onClick, onOptions)
        // Suggested routines accept two item kinds: a routine draws the routine card and a
        // deeplink card draws the add card. Anything else draws nothing.
        SectionItemType.SUGGESTED_ROUTINE -> when (item) {
            is SectionSuggestedRoutine -> SuggestedRoutineSectionItem(item, modifier, onClick)
            is SectionDeeplinkCard -> SuggestedRoutineAddSectionItem(item, modifier, onClick)
            else -> {}
        }
        // Daily quotes, extra-large text and rotating quotes get no tap or options handlers.
        SectionItemType.DAILY_QUOTE -> if (item is SectionDailyQuote) DailyQuoteSectionItem(item, modifier)
        SectionItemType.TRIVIA -> if (item is SectionTrivia) TriviaSectionItem(item, modifier, onClick, onOptions)
        SectionItemType.TEXT_DETAIL_XL -> if (item is SectionText) TextDetailXlSectionItem(item, modifier)
        SectionItemType.TEXT_FIRST_CONTENT -> if (item is SectionTextFirstContent) ReadingsSectionItem(item, modifier, onClick, onOptions)
        SectionItemType.TEXT_SUMMARY -> UserGeneratedTextSectionItem(item, modifier, onClick, onOptions)
        SectionItemType.STREAK -> if (item is SectionStreak) StreakSectionItem(item, onClick, onOptions, modifier)
        SectionItemType.ROTATING_QUOTES -> if (item is SectionRotatingQuotes) RotatingQuotesSectionItem(item, modifier)
        // The location primer takes no data from the item.
        SectionItemType.LOCATION_PRIMER -> LocationPrimerSectionItem(modifier)
        // The card's prayer, challenge and join taps all funnel into the same item tap, and its
        // action goes to the options handler.
        SectionItemType.PLAYER_CARD -> if (item is SectionCollectionAndSession) PlayerCardSectionItem(
            sectionItem = item,
            prayerTapListener = { onClick(item) },
            challengeTapListener = { onClick(item) },
            joinListener = { onClick(item) },
            onAction = { onOptions(item) },
            modifier = modifier,
        )
        // Tapping the profile header ignores the two values it reports and counts as a tap on the
        // whole item.
        SectionItemType.PROMPT_RESPONSE -> if (item is SectionPromptResponse) PromptResponseSectionItem(
            sectionItem = item,
            externalSectionsData = communityProvider,
            onProfileHeaderTapped = { _, _ -> onClick(item) },
            onClick = { onClick(item) },
            screenName = screenName,
            modifier = modifier,
        )
        // Small groups and communities take the tap handler but no options handler.
        SectionItemType.SMALL_GROUP -> if (item is SectionCommunity) SmallGroupSectionItem(item, onClick, modifier)
        SectionItemType.COMMUNITY -> if (item is SectionCommunity) renderCommunitySectionItem(item, screenName, onClick, modifier)
        // Deeplinks opened from sample prompts go straight to the listener with the coordinator,
        // not through onClick, so a caller's onItemClick does not see them.
        SectionItemType.AI_SAMPLE_PROMPTS -> if (item is SectionAiPrompt) AiSamplePromptsItem(
            sectionItem = item,
            onOpenDeeplink = { listener.onDeeplinkOpened(it, coordinator) },
            modifier = modifier,
            onItemTapped = onClick,
        )
        // Same routing as the sample prompts: the deeplink goes to the listener, and the about
        // link is treated as an item tap.
        SectionItemType.WELNETOR_PROMPT -> if (item is SectionText) WelnetorPromptItem(
            sectionItem = item,
            onOpenDeeplink = { listener.onDeeplinkOpened(it, coordinator) },
            modifier = modifier,
            onOpenAboutLink = onClick,
        )
        // Three item types share the game composable. Its details action calls the coordinator
        // directly with the section's id, bypassing both the listener and any caller-supplied
        // onItemClick.
        SectionItemType.GAME, SectionItemType.THE_WORD, SectionItemType.TRIVIA_LEADERBOARD -> gameSectionItem(
            sectionItem = item,
            screenName = screenName,
            onItemTapped = onClick,
            onShowDetails = { coordinator.onSectionItemSelected(it, false, screenName, section.id) },
            modifier = modifier,
        )
        // Small and medium intentions use one composable. Profile taps and intention taps both
        // become item taps.
        SectionItemType.COMMUNITY_INTENTION_SMALL, SectionItemType.COMMUNITY_INTENTION_MEDIUM ->
            if (item is SectionCommunityIntention) CommunityIntentionSectionItem(
                intention = item,
                screenName = screenName,
                externalSectionsData = communityProvider,
                onProfileClick = { _, _ -> onClick(item) },
                onIntentionClick = { onClick(item) },
                modifier = modifier,
            )
        // The empty-state item's own tap is wrapped so it reports this item.
        SectionItemType.COMMUNITY_LIBRARY_EMPTY_STATE -> if (item is SectionEmpty) CommunityLibraryEmptyStateItem(item, { onClick(item) }, modifier)
        // Any item type not listed above draws nothing.
        SectionItemType.FIND_CHURCH -> if (item is SectionFindChurch) FindChurchSectionItem(item, onClick, modifier)
        else -> {}
    }
}
