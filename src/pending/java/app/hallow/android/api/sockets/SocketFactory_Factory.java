package app.hallow.android.api.sockets;

import app.hallow.android.repositories.SettingsRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Builds a SocketFactory from the SettingsRepository. Every get() returns a fresh SocketFactory.
 */
public final class SocketFactory_Factory implements Factory<SocketFactory> {
  private final Provider<SettingsRepository> settingsRepositoryProvider;

  private SocketFactory_Factory(Provider<SettingsRepository> settingsRepositoryProvider) {
    this.settingsRepositoryProvider = settingsRepositoryProvider;
  }

  @Override
  public SocketFactory get() {
    return newInstance(settingsRepositoryProvider.get());
  }

  public static SocketFactory_Factory create(
      Provider<SettingsRepository> settingsRepositoryProvider) {
    return new SocketFactory_Factory(settingsRepositoryProvider);
  }

  /**
   * Constructs directly from an existing repository, bypassing the provider.
   */
  public static SocketFactory newInstance(SettingsRepository settingsRepository) {
    return new SocketFactory(settingsRepository);
  }
}
