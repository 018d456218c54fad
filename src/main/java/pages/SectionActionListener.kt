package pages

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import app.hallow.android.deeplink.Deeplink
import app.hallow.android.models.Challenge
import app.hallow.android.models.Collection
import app.hallow.android.models.CommunityChallenge
import app.hallow.android.models.DailyQuoteData
import app.hallow.android.models.Prayer
import app.hallow.android.models.section.Section
import app.hallow.android.models.section.SectionItem

/**
 * What a section item does when tapped, opened for options or shared; [coordinator] is the screen
 * it happens on. The screens' base provides the app's handler (SectionActionHandler2) through
 * [LocalSectionActionListener].
 */
interface SectionActionListener {
    fun onSectionItemClicked(sectionItem: SectionItem, coordinator: Navigator, screenName: String)

    fun onSectionItemOptions(sectionItem: SectionItem, coordinator: Navigator, externalSectionsData: ExternalSectionsData)

    fun onSectionActionClicked(sectionItem: Section, coordinator: Navigator)

    fun onDeeplinkOpened(deeplink: Deeplink, coordinator: Navigator)

    fun onDailyQuoteSelected(dailyQuoteData: DailyQuoteData, coordinator: Navigator)

    fun onPrayerQueued(prayer: Prayer, coordinator: Navigator)

    fun onCollectionShared(collection: Collection, coordinator: Navigator)

    fun onChallengeShared(challenge: Challenge, coordinator: Navigator)

    fun onChallengeOptions(challenge: Challenge, coordinator: Navigator, externalSectionsData: ExternalSectionsData, screenName: String)

    fun onCommunityChallengeOptions(challenge: CommunityChallenge, refresh: Boolean, coordinator: Navigator, screenName: String)

    fun onCommunityChallengeShared(challenge: CommunityChallenge, coordinator: Navigator)

    /** Opens the parish search from the find-a-church card. */
    fun openFindChurch(coordinator: Navigator)
}

val LocalSectionActionListener: ProvidableCompositionLocal<SectionActionListener> =
    staticCompositionLocalOf { error("No SectionActionListener provided") }

/** The screen (its navigator) that section actions happen on. */
val LocalActionCoordinator: ProvidableCompositionLocal<Navigator> =
    staticCompositionLocalOf { error("No Navigator provided") }
