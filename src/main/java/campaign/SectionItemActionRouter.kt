/*
 * Implements SectionActionListener by handing every callback to a SectionActionHandler2 with the
 * same arguments, except section action clicks. For those, a null action deeplink is dropped, and
 * a settings deeplink whose first value is "location" opens location search through this class's
 * own navigation. Any other deeplink goes to the handler. The fragment used for that navigation
 * comes from the coordinator's getUiState.
 */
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

import prayer.Navigator

import app.navigation.BaseSceneFragment

import pages.ExternalSectionsData
import pages.SectionActionListener
import pages.SectionActionHandler2

class SectionItemActionRouter(
    private val sectionItemActionHandler: SectionActionHandler2
) : SectionActionListener {
    override fun onSectionItemClicked(
        sectionItem: SectionItem,
        coordinator: Navigator,
        screenName: String
    ) {
        sectionItemActionHandler.onSectionItemClicked(sectionItem, coordinator, screenName)
    }

    override fun onCollectionShared(collection: Collection, coordinator: Navigator) {
        sectionItemActionHandler.onCollectionShared(collection, coordinator)
    }

    override fun onChallengeShared(challenge: Challenge, coordinator: Navigator) {
        sectionItemActionHandler.onChallengeShared(challenge, coordinator)
    }

    override fun onSectionActionClicked(sectionItem: Section, coordinator: Navigator) {
        // With no action deeplink the click does nothing at all, and the handler is not called.
        val actionDeeplink = sectionItem.actionDeeplink
        if (actionDeeplink != null) {
            // The location settings link is opened directly instead of going through the handler
            if (actionDeeplink.route == Route.SETTINGS && actionDeeplink.firstValue == "location") {
                openLocationSettings(coordinator.getUiState())
                return
            }
            sectionItemActionHandler.onSectionActionClicked(sectionItem, coordinator)
        }
    }

    override fun onSectionItemOptions(
        sectionItem: SectionItem,
        coordinator: Navigator,
        externalSectionsData: ExternalSectionsData
    ) {
        // externalSectionsData is forwarded as received; this router reads none of it.
        sectionItemActionHandler.onSectionItemOptions(sectionItem, coordinator, externalSectionsData)
    }

    override fun onPrayerQueued(prayer: Prayer, coordinator: Navigator) {
        sectionItemActionHandler.onPrayerQueued(prayer, coordinator)
    }

    override fun openFindChurch(coordinator: Navigator) {
        sectionItemActionHandler.openFindChurch(coordinator)
    }

    override fun onCommunityChallengeOptions(
        challenge: CommunityChallenge,
        isActive: Boolean,
        coordinator: Navigator,
        screenName: String
    ) {
        // isActive and screenName reach the handler unchanged; the router makes no decision of its
        // own for community challenge options.
        sectionItemActionHandler.onCommunityChallengeOptions(challenge, isActive, coordinator, screenName)
    }

    override fun onChallengeOptions(
        challenge: Challenge,
        coordinator: Navigator,
        externalSectionsData: ExternalSectionsData,
        screenName: String
    ) {
        sectionItemActionHandler.onChallengeOptions(challenge, coordinator, externalSectionsData, screenName)
    }

    override fun onDeeplinkOpened(deeplink: Deeplink, coordinator: Navigator) {
        sectionItemActionHandler.onDeeplinkOpened(deeplink, coordinator)
    }

    override fun onDailyQuoteSelected(dailyQuoteData: DailyQuoteData, coordinator: Navigator) {
        sectionItemActionHandler.onDailyQuoteSelected(dailyQuoteData, coordinator)
    }

    override fun onCommunityChallengeShared(challenge: CommunityChallenge, coordinator: Navigator) {
        sectionItemActionHandler.onCommunityChallengeShared(challenge, coordinator)
    }

    /**
     * Public, and also used by onSectionActionClicked. It builds the location action and navigates
     * with the given fragment's NavController through safeNavigate.
     */
    fun openLocationSettings(fragment: BaseSceneFragment) {
        val action = LocationSearchDirections.locationAction()
        fragment.findNavController().safeNavigate(action)
    }
}
