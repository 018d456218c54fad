/*
 * Implements each overridden Navigator callback with an empty body, so clicks, selections and
 * autoplay requests are accepted and then dropped without any screen change. The one exception is
 * getUiState, which throws instead of returning a fragment. It can be passed wherever a Navigator
 * is required but nothing should happen in response to user actions.
 */
package prayer

import app.hallow.android.deeplink.AutoPlayCommand
import app.hallow.android.deeplink.LegacyCollectionType
import app.hallow.android.models.Collection
import app.hallow.android.models.DailyQuoteData
import app.hallow.android.models.Prayer
import app.hallow.android.models.PrayerGoal
import app.hallow.android.models.User
import app.hallow.android.models.community.Post
import app.hallow.android.models.games.GameData
import app.hallow.android.models.games.TriviaData
import app.hallow.android.models.section.NamedPage
import app.hallow.android.models.section.SectionItem
import app.hallow.android.models.section.SectionItemType
import zalnolio.CommunityEntryPoint
import app.navigation.BaseSceneFragment

/**
 * No Op implementation of the Navigator.
 */
class NoOpNavigator : Navigator {

    override fun onPostClicked(postIndex: Int, postId: Int, publicId: Int, post: Post?) {}

    override fun getUiState(): BaseSceneFragment {
        // No fragment exists to return, so any caller asking for the UI state gets an
        // IllegalStateException; code holding this navigator must not depend on this method.
        throw IllegalStateException("")
    }

    override fun onPrayerGoalSelected(publicId: Long, goalType: PrayerGoal?) {}
    override fun onUserSelected(screenName: String, openedFromShareDeeplink: Boolean, user: User) {}

    override fun onSectionAction(entryPoint: CommunityEntryPoint, communityPublicId: String?) {}
    override fun onSectionItemSelected(
        sectionItem: SectionItem,
        openedFromShareDeeplink: Boolean,
        source: String,
        position: Int?,
    ) {}

    override fun onSectionItemTypeSelected(sectionKey: String, sectionType: SectionItemType?) {}
    /**
     * The position, screen name, section key and command are all ignored, so autoplay never starts
     * through this navigator.
     */
    override fun onAutoPlay(position: Int, screenName: String?, sectionKey: LegacyCollectionType?, autoPlayCommand: AutoPlayCommand) {}
    override fun onDailyQuoteClicked(quoteData: DailyQuoteData) {}
    override fun onGameSelected(gameData: GameData, screenName: String) {}
    override fun onTriviaSelected(triviaData: TriviaData?) {}
    override fun onNamedPageSelected(publicId: Long, namedPage: NamedPage?) {}
    override fun onCollectionSelected(
        collection: Collection,
        position: Int?,
    ) {}

    /**
     * Ignoring the prayer and command here means tapping a prayer item opens nothing.
     */
    override fun onPrayerSelected(prayer: Prayer, autoPlayCommand: AutoPlayCommand, position: Int?) {}
}
