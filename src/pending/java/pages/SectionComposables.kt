/*
 * Builds Compose preview content for section-based pages from fixed sample data. Each preview
 * lambda assembles Section values from model preview factories, wraps them in a single SectionPage
 * and passes that to Page with most display options switched on. A matching scaffold lambda wraps
 * each preview in HallowTheme. Nothing is shared between previews, and every invocation rebuilds
 * its sample lists, because none of them are remembered across recompositions.
 */
package pages

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.hallow.android.models.games.GameState
import app.hallow.android.models.section.Section
import app.hallow.android.models.section.Section.SectionType
import app.hallow.android.models.section.SectionCampaign
import app.hallow.android.models.section.SectionCollection
import app.hallow.android.models.section.SectionCollectionAndSession
import app.hallow.android.models.section.SectionCreateCampaignPromptV2Final
import app.hallow.android.models.section.SectionDeeplinkCard
import app.hallow.android.models.section.SectionDisplayOptions
import app.hallow.android.models.section.SectionItemType
import app.hallow.android.models.section.SectionPage
import app.hallow.android.models.section.SectionSuggestedRoutine
import app.hallow.android.models.section.SectionText
import app.hallow.android.models.section.SectionTrivia
import androidx.compose.foundation.layout.systemBarsPadding
import theme.HallowTheme

/**
 * Singleton holder for the preview lambdas; its properties are initialised once, in declaration
 * order, when the object is first accessed.
 */
object SectionComposables {

    /**
     * Composable that emits no UI, usable wherever a content lambda parameter is required but
     * nothing should be drawn.
     */
    val placeholderBlock: @Composable () -> Unit = { }
    /**
     * Has the same empty body as placeholderBlock, so the two render identically.
     */
    val emptyBlock: @Composable () -> Unit = {}

    /**
     * Puts the grid preview under the app theme. gridPreview is declared below, but this lambda
     * reads it only when it runs, after the object has initialised every property, so the order of
     * declarations does not leave it null.
     */
    private val gridScaffold = @Composable {
        HallowTheme {
            gridPreview()
        }
    }

    /**
     * Preview of one grid section whose items are not all the same model type.
     */
    private val gridPreview = @Composable {
        // A GRID section with itemType CAMPAIGN: three campaign previews plus a create-campaign
        // prompt in third position, so the grid has to lay out a different item kind among
        // campaigns. The unnamed nulls are positional constructor arguments around name and items
        // and are left empty.
        val item = Section(
            id = 0,
            type = SectionType.GRID,
            itemType = SectionItemType.CAMPAIGN,
            name = "Section Title",
            null,
            null,
            items = listOf(
                SectionCampaign.preview(),
                SectionCampaign.preview(),
                SectionCreateCampaignPromptV2Final(0, ""),
                SectionCampaign.preview(),
            ),
            null,
            null,
            null,
            metadata = null,
            tags = emptyList(),
        )

        // Hosts the single section in a SectionPage and sets every SectionDisplayOptions flag to
        // true, so any optional decoration the renderers check for is enabled. Title is empty and
        // PageConfig is built with its defaults.
        Page(
            page = SectionPage(
                id = 0L,
                name = "Suggested Content",
                null,
                null,
                null,
                "default",
                null,
                null,
                sections = listOf(item),
            ),
            displayOptions = SectionDisplayOptions(
                showIndicator = true,
                showCollectionSubtitle = true,
                showCampaignBannerTitle = true,
                showCategories = true,
                showDailyCampaignSessions = true,
                showLikesAndPlays = true,
                showHistory = true,
            ),
            title = "",
            config = PageConfig(),
        )
    }

    /**
     * Theme wrapper for the extra-large text detail preview; it follows the same lazy-read pattern
     * as gridScaffold.
     */
    private val textDetailXlScaffold = @Composable {
        HallowTheme {
            textDetailXlPreview()
        }
    }

    /**
     * Preview of the TEXT_DETAIL_XL item type inside a grid section.
     */
    private val textDetailXlPreview = @Composable {
        // One text preview is enough here; the layout under test is a single large text item, not
        // repetition.
        val items = listOf(SectionText.preview())
        // Uses type GRID with itemType TEXT_DETAIL_XL, so the item type, not the section type,
        // selects the text layout being previewed.
        val item = Section(
            id = 0,
            type = SectionType.GRID,
            itemType = SectionItemType.TEXT_DETAIL_XL,
            name = "Section Title",
            null,
            null,
            items = items,
            null,
            null,
            null,
            metadata = null,
            tags = emptyList(),
        )

        // Uses the same page shell and all-true display options as gridPreview, so the only
        // difference between the two previews is the section content.
        Page(
            page = SectionPage(
                id = 0L,
                name = "Suggested Content",
                null,
                null,
                null,
                "default",
                null,
                null,
                sections = listOf(item),
            ),
            displayOptions = SectionDisplayOptions(
                showIndicator = true,
                showCollectionSubtitle = true,
                showCampaignBannerTitle = true,
                showCategories = true,
                showDailyCampaignSessions = true,
                showLikesAndPlays = true,
                showHistory = true,
            ),
            title = "",
            config = PageConfig(),
        )
    }

    /**
     * Theme wrapper for the catalogue preview that lists many section item types on one page.
     */
    private val allSectionTypesScaffold = @Composable {
        HallowTheme {
            allSectionTypesPreview()
        }
    }

    /**
     * Stacks one section per item type on a single page to show them together.
     */
    private val allSectionTypesPreview = @Composable {
        // Pads the page clear of the status and navigation bars, since this preview is tall enough
        // to reach the system bars; the other previews pass no modifier to Page.
        val modifier = Modifier.systemBarsPadding()
        // Sections cover player cards, large, medium and small items, routines, trivia, four
        // deeplink card sizes and campaigns. Most are CAROUSEL; small items use STACKED_CAROUSEL.
        // Player cards alternate preview(true) with the default preview() so both argument cases
        // are shown. The second trivia item copies the preview with its reference state set to
        // GameState.FINISHED, so the carousel holds a finished game beside the default one. The
        // routines row starts with an add-routine deeplink card before two routines. Campaigns
        // again include a create-campaign prompt in third place.
        val items = listOf(
            Section(
                id = 0,
                type = SectionType.CAROUSEL,
                itemType = SectionItemType.PLAYER_CARD,
                name = "Player Cards",
                null,
                null,
                items = listOf(
                    SectionCollectionAndSession.preview(true),
                    SectionCollectionAndSession.preview(),
                    SectionCollectionAndSession.preview(true),
                ),
                null,
                null,
                null,
                metadata = null,
                tags = emptyList(),
            ),
            Section(
                id = 1,
                type = SectionType.CAROUSEL,
                itemType = SectionItemType.LARGE,
                name = "Section Large Items",
                null,
                null,
                items = listOf(SectionCollection.preview(), SectionCampaign.preview(), SectionCollection.preview()),
                null,
                null,
                null,
                metadata = null,
                tags = emptyList(),
            ),
            Section(
                id = 2,
                type = SectionType.CAROUSEL,
                itemType = SectionItemType.MEDIUM,
                name = "Section Medium Items",
                null,
                null,
                items = listOf(SectionCollection.preview(), SectionCampaign.preview(), SectionCollection.preview()),
                null,
                null,
                null,
                metadata = null,
                tags = emptyList(),
            ),
            Section(
                id = 3,
                type = SectionType.STACKED_CAROUSEL,
                itemType = SectionItemType.SMALL,
                name = "Section Small Items",
                null,
                null,
                items = listOf(SectionCollection.preview(), SectionCampaign.preview(), SectionCollection.preview(), SectionCollection.preview(), SectionCampaign.preview(), SectionCollection.preview()),
                null,
                null,
                null,
                metadata = null,
                tags = emptyList(),
            ),
            Section(
                id = 4,
                type = SectionType.CAROUSEL,
                itemType = SectionItemType.SUGGESTED_ROUTINE,
                name = "Routines",
                null,
                null,
                items = listOf(SectionDeeplinkCard.previewAddRoutine(), SectionSuggestedRoutine.preview(), SectionSuggestedRoutine.preview()),
                null,
                null,
                null,
                metadata = null,
                tags = emptyList(),
            ),
            Section(
                id = 5,
                type = SectionType.CAROUSEL,
                itemType = SectionItemType.TRIVIA,
                name = "Daily Trivia",
                null,
                null,
                items = listOf(SectionTrivia.preview(), SectionTrivia.preview().copy(
                    reference = SectionTrivia.preview().reference.copy(
                        state = GameState.FINISHED
                    )
                )),
                null,
                null,
                null,
                metadata = null,
                tags = emptyList(),
            ),
            Section(
                id = 6,
                type = SectionType.CAROUSEL,
                itemType = SectionItemType.DEEPLINK_CARD,
                name = "Deeplink Card Title",
                null,
                null,
                items = listOf(SectionDeeplinkCard.preview(), SectionDeeplinkCard.preview()),
                null,
                null,
                null,
                metadata = null,
                tags = emptyList(),
            ),
            Section(
                id = 7,
                type = SectionType.CAROUSEL,
                itemType = SectionItemType.DEEPLINK_CARD_MEDIUM,
                name = "Deeplink Medium Title",
                null,
                null,
                items = listOf(SectionDeeplinkCard.preview(), SectionDeeplinkCard.preview(), SectionDeeplinkCard.preview()),
                null,
                null,
                null,
                metadata = null,
                tags = emptyList(),
            ),
            Section(
                id = 8,
                type = SectionType.CAROUSEL,
                itemType = SectionItemType.DEEPLINK_CARD_SMALL,
                name = "Deeplink Small Title",
                null,
                null,
                items = listOf(SectionDeeplinkCard.preview(), SectionDeeplinkCard.preview(), SectionDeeplinkCard.preview()),
                null,
                null,
                null,
                metadata = null,
                tags = emptyList(),
            ),
            Section(
                id = 342567463,
                type = SectionType.CAROUSEL,
                itemType = SectionItemType.CAMPAIGN,
                name = "Section Title",
                null,
                null,
                items = listOf(SectionCampaign.preview(), SectionCampaign.preview(), SectionCreateCampaignPromptV2Final(145342652, ""), SectionCampaign.preview(),),
                null,
                null,
                null,
                metadata = null,
                tags = emptyList(),
            ),
            Section(
                id = 0,
                type = SectionType.CAROUSEL,
                itemType = SectionItemType.DEEPLINK_CARD_PLAYABLE,
                name = "Deeplink Playable Title",
                null,
                null,
                items = listOf(SectionDeeplinkCard.preview(), SectionDeeplinkCard.preview(), SectionDeeplinkCard.preview()),
                null,
                null,
                null,
                metadata = null,
                tags = emptyList(),
            )
        )
        // Passes the whole list as the page's sections with showCollectionSubtitle turned off,
        // unlike the other two previews, and applies the system-bar padding modifier built above.
        Page(
            page = SectionPage(
                id = 0L,
                name = "Suggested Content",
                null,
                null,
                null,
                "default",
                null,
                null,
                sections = items,
            ),
            displayOptions = SectionDisplayOptions(
                showIndicator = true,
                showCollectionSubtitle = false,
                showCampaignBannerTitle = true,
                showCategories = true,
                showDailyCampaignSessions = true,
                showLikesAndPlays = true,
                showHistory = true,
            ),
            title = "",
            config = PageConfig(),
            modifier = modifier
        )
    }
}
