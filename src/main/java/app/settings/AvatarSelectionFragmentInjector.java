/*
 * Sets an AvatarSelectionFragment's userRepository field to the given UserRepository, replacing
 * any earlier value.
 */
package app.settings;

import app.hallow.android.repositories.UserRepository;
import app.hallow.android.scenes.settings.AvatarSelectionFragment;

public abstract class AvatarSelectionFragmentInjector {
  public static void injectRepository(AvatarSelectionFragment instance,
      UserRepository repository) {
    instance.userRepository = repository;
  }
}
