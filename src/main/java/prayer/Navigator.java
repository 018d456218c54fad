/*
 * Callback contract a screen implements to react to taps on feed content: each method receives the
 * selected model, and some also get a list position, a source string or an autoplay command.
 * getUiState returns a BaseSceneFragment. The interface holds no state and sets no order of calls.
 */
package prayer;

import app.hallow.android.deeplink.AutoPlayCommand;
import app.hallow.android.deeplink.LegacyCollectionType;
import app.hallow.android.models.Collection;
import app.hallow.android.models.DailyQuoteData;
import app.hallow.android.models.Prayer;
import app.hallow.android.models.PrayerGoal;
import app.hallow.android.models.User;
import app.hallow.android.models.community.Post;
import app.hallow.android.models.games.GameData;
import app.hallow.android.models.games.TriviaData;
import app.hallow.android.models.section.NamedPage;
import app.hallow.android.models.section.SectionItem;
import app.hallow.android.models.section.SectionItemType;

import app.navigation.BaseSceneFragment;

import zalnolio.CommunityEntryPoint;

public interface Navigator {
    BaseSceneFragment getUiState();

    /**
     * Identifies the target by numeric id and name plus its legacy collection type, rather than by
     * a loaded model object.
     */
    void onAutoPlay(int id, String name, LegacyCollectionType legacyCollectionType, AutoPlayCommand autoPlayCommand);

    /**
     * Position is a boxed Integer, so it may be null when no list position applies.
     */
    void onCollectionSelected(Collection collection, Integer position);

    void onDailyQuoteClicked(DailyQuoteData dailyQuoteData);

    void onGameSelected(GameData gameData, String source);

    void onNamedPageSelected(long sectionId, NamedPage namedPage);

    void onPostClicked(int sectionPosition, int itemPosition, int postPosition, Post post);

    void onPrayerGoalSelected(long sectionId, PrayerGoal prayerGoal);

    /**
     * Like onCollectionSelected, position is nullable, and the autoplay command travels with the
     * chosen prayer.
     */
    void onPrayerSelected(Prayer prayer, AutoPlayCommand autoPlayCommand, Integer position);

    void onSectionAction(CommunityEntryPoint communityEntryPoint, String action);

    void onSectionItemSelected(SectionItem sectionItem, boolean flag, String source, Integer position);

    void onSectionItemTypeSelected(String title, SectionItemType sectionItemType);

    void onTriviaSelected(TriviaData triviaData);

    void onUserSelected(String userId, boolean flag, User user);
}
