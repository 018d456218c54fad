/*
 * Sets a DailyPromptTimeDialog's userRepository field to the given UserRepository, replacing any
 * earlier value.
 */
package onboarding;

import app.hallow.android.repositories.UserRepository;
import app.hallow.android.scenes.onboard.DailyPromptTimeDialog;

public abstract class DailyPromptTimeDialogInjector {
  public static void injectRepository(DailyPromptTimeDialog instance,
      UserRepository repository) {
    instance.userRepository = repository;
  }
}
