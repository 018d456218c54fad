/*
 * Writes a UserRepository straight into a MeFragment's userRepository field.
 */
package app.journal.ui;

import app.hallow.android.repositories.UserRepository;

public abstract class HostInjector {
  public static void injectRepository(MeFragment instance, UserRepository repository) {
    instance.userRepository = repository;
  }
}
