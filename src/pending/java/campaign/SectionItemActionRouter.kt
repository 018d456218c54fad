package campaign

import androidx.navigation.fragment.findNavController

import app.hallow.android.deeplink.Deeplink
import app.hallow.android.deeplink.Route
import app.hallow.android.models.Challenge
import app.hallow.android.models.Collection
import app.hallow.android.models.CommunityChallenge
import app.hallow.android.models.DailyQuoteData
import app.hallow.android.models.Prayer
import app.hallow.android.models.section.Section
import app.hallow.android.models.section.SectionItem
import app.hallow.android.scenes.settings.LocationSearchDirections

import adapters.safeNavigate

import prayer.Coordinator

import app.navigation.BaseSceneFragment

import pages.ExternalSectionsData
import pages.Navigator
import pages.SectionActionHandler2

/**
 * Navigator that forwards every section event to SectionActionHandler2 unchanged; only the
 * location settings deeplink is routed here instead.
 */
class SectionItemActionRouter(
    private val sectionItemActionHandler: SectionActionHandler2
) : Navigator {
    override fun handleSectionItem(
        sectionItem: SectionItem,
        coordinator: Coordinator,
        screenName: String
    ) {
        sectionItemActionHandler.onSectionItemClicked(sectionItem, coordinator, screenName)
    }

    override fun handleCollection(collection: Collection, coordinator: Coordinator) {
        sectionItemActionHandler.onCollectionShared(collection, coordinator)
    }

    override fun handleChallenge(challenge: Challenge, coordinator: Coordinator) {
        sectionItemActionHandler.onChallengeShared(challenge, coordinator)
    }

    override fun handleSection(sectionItem: Section, coordinator: Coordinator) {
        val actionDeeplink = sectionItem.actionDeeplink
        // A section without an action deeplink is ignored, so the handler never sees it.
        if (actionDeeplink != null) {
            // The location settings link is opened directly instead of going through the handler
            if (actionDeeplink.route == Route.SETTINGS && actionDeeplink.firstValue == "location") {
                // The coordinator's UI state is the fragment whose nav controller performs the
                // navigation.
                openLocationSettings(coordinator.getUiState())
                // Returning here keeps the handler from also acting on the location link.
                return
            }
            sectionItemActionHandler.onSectionActionClicked(sectionItem, coordinator)
        }
    }

    override fun handleExternalSectionItem(
        sectionItem: SectionItem,
        coordinator: Coordinator,
        externalSectionsData: ExternalSectionsData
    ) {
        sectionItemActionHandler.onSectionItemOptions(sectionItem, coordinator, externalSectionsData)
    }

    override fun handlePrayer(prayer: Prayer, coordinator: Coordinator) {
        sectionItemActionHandler.onPrayerQueued(prayer, coordinator)
    }

    override fun handleCommunityChallenge(
        challenge: CommunityChallenge,
        isActive: Boolean,
        coordinator: Coordinator,
        screenName: String
    ) {
        sectionItemActionHandler.onCommunityChallengeOptions(challenge, isActive, coordinator, screenName)
    }

    override fun handleChallengeWithSections(
        challenge: Challenge,
        coordinator: Coordinator,
        externalSectionsData: ExternalSectionsData,
        screenName: String
    ) {
        sectionItemActionHandler.onChallengeOptions(challenge, coordinator, externalSectionsData, screenName)
    }

    override fun handleDeeplink(deeplink: Deeplink, coordinator: Coordinator) {
        sectionItemActionHandler.onDeeplinkOpened(deeplink, coordinator)
    }

    override fun handleDailyQuote(dailyQuoteData: DailyQuoteData, coordinator: Coordinator) {
        sectionItemActionHandler.onDailyQuoteSelected(dailyQuoteData, coordinator)
    }

    override fun handleCommunityChallengeView(challenge: CommunityChallenge, coordinator: Coordinator) {
        sectionItemActionHandler.onCommunityChallengeShared(challenge, coordinator)
    }

    /**
     * findNavController throws if the fragment is not hosted in a navigation graph, so call this
     * only while it is attached.
     */
    fun openLocationSettings(fragment: BaseSceneFragment) {
        val action = LocationSearchDirections.locationAction()
        fragment.findNavController().safeNavigate(action)
    }
}
