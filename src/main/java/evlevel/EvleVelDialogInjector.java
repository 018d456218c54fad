/*
 * Sets an EvleVelDialog's settingsRepository field to the given SessionStore, replacing any
 * earlier value.
 */
package evlevel;

import app.hallow.android.repositories.SessionStore;
import app.hallow.android.scenes.community.evlevel.EvleVelDialog;

public abstract class EvleVelDialogInjector {
  public static void injectRepository(
      EvleVelDialog instance, SessionStore repository) {
    instance.settingsRepository = repository;
  }
}
