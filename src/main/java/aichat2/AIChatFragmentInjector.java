/*
 * Assigns ready-made dependencies into an AIChatFragment's fields. Each static method writes
 * exactly one field and does nothing else.
 */
package aichat2;

import app.hallow.android.repositories.SessionStore;
import app.hallow.android.scenes.aichat.AIChatFragment;

import dagger.Lazy;

public abstract class AIChatFragmentInjector {
  public static void injectSettingsRepository(AIChatFragment instance, SessionStore repository) {
    instance.settingsRepository = repository;
  }

  /**
   * The Lazy is stored as it is, without calling get(), so its value is not created here.
   */
  public static void injectIntercom(AIChatFragment instance, Lazy session) {
    instance.intercom = session;
  }
}
