/*
 * Builds AIChatViewModel instances from four providers stored by create and a SavedStateHandle
 * that the caller passes to each get call. Nothing is resolved when the factory is built. Every
 * get call resolves the providers again and constructs a new view model.
 */
package aichat2;

import androidx.lifecycle.SavedStateHandle;

import app.hallow.android.repositories.HallowAIRepository;
import app.hallow.android.repositories.SessionStore;
import app.hallow.android.repositories.UserRepository;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

/**
 * Each provider is named after the AIChatViewModel constructor parameter it feeds; trackerProvider
 * is handed over as a Lazy.
 */
public final class SessionViewModelFactory {
  private final Provider trackerProvider;

  private final Provider hallowAIRepositoryProvider;

  private final Provider userRepositoryProvider;

  private final Provider settingsRepositoryProvider;

  /**
   * The constructor is private, so create is the only way to obtain an instance.
   */
  private SessionViewModelFactory(Provider trackerProvider, Provider hallowAIRepositoryProvider, Provider userRepositoryProvider,
      Provider settingsRepositoryProvider) {
    this.trackerProvider = trackerProvider;
    this.hallowAIRepositoryProvider = hallowAIRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
  }

  public static SessionViewModelFactory create(Provider trackerProvider, Provider hallowAIRepositoryProvider,
      Provider userRepositoryProvider, Provider settingsRepositoryProvider) {
    return new SessionViewModelFactory(trackerProvider, hallowAIRepositoryProvider, userRepositoryProvider, settingsRepositoryProvider);
  }

  /**
   * Static route to the constructor that skips the providers, for callers that already hold the
   * five values.
   */
  public static AIChatViewModel createInstance(Lazy tracker,
      HallowAIRepository hallowAIRepository, UserRepository userRepository, SessionStore settingsRepository,
      SavedStateHandle savedState) {
    return new AIChatViewModel(tracker, hallowAIRepository, userRepository, settingsRepository, savedState);
  }

  /**
   * Only trackerProvider is wrapped lazily; the other three providers are resolved now, and a provider
   * of another type fails the cast.
   */
  public AIChatViewModel get(SavedStateHandle savedState) {
    // DoubleCheck.lazy caches whatever the tracker provider returns on the first get() of the
    // Lazy. Each call here makes a new Lazy, so two view models never share that cached value.
    return createInstance(
        DoubleCheck.lazy(trackerProvider),
        (HallowAIRepository) hallowAIRepositoryProvider.get(),
        (UserRepository) userRepositoryProvider.get(),
        (SessionStore) settingsRepositoryProvider.get(),
        savedState);
  }
}
