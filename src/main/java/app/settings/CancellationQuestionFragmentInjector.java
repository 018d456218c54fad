/*
 * Fills three fields of a CancellationQuestionFragment, one static method each. Every method is a
 * plain assignment, so they can run in any order, and a repeated call overwrites the earlier
 * value.
 */
package app.settings;

import app.hallow.android.repositories.CollectionRepository;
import app.hallow.android.repositories.SessionStore;
import app.hallow.android.repositories.UserRepository;
import app.hallow.android.scenes.settings.CancellationQuestionFragment;

public abstract class CancellationQuestionFragmentInjector {
  public static void injectContentRepository(CancellationQuestionFragment instance,
      CollectionRepository contentRepository) {
    instance.contentRepository = contentRepository;
  }

  public static void injectRepository(CancellationQuestionFragment instance,
      SessionStore repository) {
    // The SessionStore is stored in the field named settingsRepository.
    instance.settingsRepository = repository;
  }

  public static void injectUserRepository(CancellationQuestionFragment instance,
      UserRepository userRepository) {
    instance.userRepository = userRepository;
  }
}
