/*
 * Stores a CommunityChallengeActions in a CommunityChallengeFragment's
 * communityChallengeOptionsMenuStateCoordinator field, with no other work.
 */
package subscription2;

import app.feed.CommunityChallengeActions;

import app.hallow.android.scenes.communitychallenge.CommunityChallengeFragment;

public abstract class CommunityChallengeInjector {
  public static void injectManager(CommunityChallengeFragment instance,
      CommunityChallengeActions manager) {
    instance.communityChallengeOptionsMenuStateCoordinator = manager;
  }
}
