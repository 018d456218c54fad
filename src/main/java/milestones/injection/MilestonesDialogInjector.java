/*
 * Writes a UserRepository straight into a MilestonesDialog's userRepository field. The class holds
 * only this static helper.
 */
package milestones.injection;

import app.hallow.android.repositories.UserRepository;
import app.hallow.android.scenes.milestones.MilestonesDialog;

public abstract class MilestonesDialogInjector {
  public static void injectRepository(MilestonesDialog instance, UserRepository repository) {
    instance.userRepository = repository;
  }
}
