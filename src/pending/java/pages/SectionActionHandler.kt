/*
 * Implements Navigator so that every callback, whether a click on a prayer, challenge, collection,
 * section item, daily quote, section or deeplink or a community challenge view, returns Unit and
 * does nothing. It holds no state, so any instance behaves the same. The community section
 * previews supply it as the value of LocalSectionActionListener.
 */
package pages

import app.hallow.android.deeplink.Deeplink
import app.hallow.android.models.Challenge
import app.hallow.android.models.Collection
import app.hallow.android.models.CommunityChallenge
import app.hallow.android.models.DailyQuoteData
import app.hallow.android.models.Prayer
import app.hallow.android.models.section.Section
import app.hallow.android.models.section.SectionItem
import prayer.ActionCoordinator

class SectionActionHandler : Navigator {
    override fun onPrayerClick(prayer: Prayer, coordinator: ActionCoordinator) = Unit
    override fun onChallengeClick(challenge: Challenge, coordinator: ActionCoordinator) = Unit
    /**
     * The externalSectionsData and screenName parameters are accepted only to match Navigator, and
     * are ignored.
     */
    override fun onChallengeWithDataClick(
        challenge: Challenge,
        coordinator: ActionCoordinator,
        externalSectionsData: ExternalSectionsData,
        screenName: String,
    ) = Unit

    override fun onCollectionClick(collection: Collection, coordinator: ActionCoordinator) = Unit
    override fun onSectionItemClick(
        sectionItem: SectionItem,
        coordinator: ActionCoordinator,
        screenName: String,
    ) = Unit

    override fun onSectionItemWithDataClick(
        sectionItem: SectionItem,
        coordinator: ActionCoordinator,
        externalSectionsData: ExternalSectionsData,
    ) = Unit

    override fun onCommunityChallengeView(challenge: CommunityChallenge, coordinator: ActionCoordinator) = Unit
    /**
     * Because isCurrentlySignedUp is ignored, the signed-up and not-signed-up cases behave the
     * same.
     */
    override fun onCommunityChallengeClick(
        challenge: CommunityChallenge,
        isCurrentlySignedUp: Boolean,
        coordinator: ActionCoordinator,
        screenName: String,
    ) = Unit

    override fun onDailyQuoteClick(dailyQuoteData: DailyQuoteData, coordinator: ActionCoordinator) = Unit
    override fun onSectionClick(sectionItem: Section, coordinator: ActionCoordinator) = Unit
    /**
     * Deeplink clicks are swallowed like every other callback here, so no navigation happens.
     */
    override fun onDeeplinkClick(deeplink: Deeplink, coordinator: ActionCoordinator) = Unit
}
