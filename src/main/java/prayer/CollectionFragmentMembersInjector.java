/*
 * Static setters that write a ChallengeJoinHandler and a PrayerOptionsHandler straight into the
 * matching fields of a given CollectionFragment; nothing is checked, so a null argument is stored
 * as it is.
 */
package prayer;

import app.hallow.android.scenes.prayer.CollectionFragment;

import app.feed.ChallengeJoinHandler;
import app.feed.PrayerOptionsHandler;

public abstract class CollectionFragmentMembersInjector {
    public static void setChallengeJoinHandler(CollectionFragment instance, ChallengeJoinHandler challengeJoinHandler) {
        instance.challengeJoinHandler = challengeJoinHandler;
    }

    public static void setPrayerOptionsHandler(CollectionFragment instance, PrayerOptionsHandler prayerOptionsHandler) {
        instance.prayerOptionsHandler = prayerOptionsHandler;
    }
}
