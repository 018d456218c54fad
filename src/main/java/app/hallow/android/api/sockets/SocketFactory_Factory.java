/*
 * Supplies SocketFactory objects built on the SessionStore. create() wraps the provider, and get()
 * resolves it through newInstance.
 */
package app.hallow.android.api.sockets;

import app.hallow.android.repositories.SessionStore;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds a SocketFactory from the SessionStore. Every get() returns a fresh SocketFactory.
 */
public final class SocketFactory_Factory implements Factory<SocketFactory> {
  private final Provider<SessionStore> settingsRepositoryProvider;

  private SocketFactory_Factory(Provider<SessionStore> settingsRepositoryProvider) {
    this.settingsRepositoryProvider = settingsRepositoryProvider;
  }

  @Override
  public SocketFactory get() {
    // The SessionStore is fetched from its provider on each call, so whether every socket factory
    // shares one store depends on how that provider is scoped.
    return newInstance(settingsRepositoryProvider.get());
  }

  public static SocketFactory_Factory create(
      Provider<SessionStore> settingsRepositoryProvider) {
    return new SocketFactory_Factory(settingsRepositoryProvider);
  }

  public static SocketFactory newInstance(SessionStore settingsRepository) {
    return new SocketFactory(settingsRepository);
  }
}
