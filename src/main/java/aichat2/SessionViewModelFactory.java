package aichat2;

import androidx.lifecycle.SavedStateHandle;

import app.hallow.android.repositories.HallowAIRepository;
import app.hallow.android.repositories.SessionStore;
import app.hallow.android.repositories.UserRepository;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

/**
 * The field names do not match the types: repository yields HallowAIRepository, service
 * UserRepository, clock SessionStore, and sessionId is handed over as a Lazy.
 */
public final class SessionViewModelFactory {
  private final Provider sessionId;

  private final Provider repository;

  private final Provider service;

  private final Provider clock;

  private SessionViewModelFactory(Provider sessionId, Provider repository, Provider service,
      Provider clock) {
    this.sessionId = sessionId;
    this.repository = repository;
    this.service = service;
    this.clock = clock;
  }

  public static SessionViewModelFactory create(Provider sessionId, Provider repository,
      Provider service, Provider clock) {
    return new SessionViewModelFactory(sessionId, repository, service, clock);
  }

  /**
   * The argument order must follow AIChatViewModel's constructor: the Lazy first, then the three
   * repositories, then the saved state.
   */
  public static AIChatViewModel createInstance(Lazy sessionId,
      HallowAIRepository repository, UserRepository service, SessionStore clock,
      SavedStateHandle savedState) {
    return new AIChatViewModel(sessionId, repository, service, clock, savedState);
  }

  /**
   * Only sessionId is wrapped lazily; the other three providers are resolved now, and a provider
   * of another type fails the cast.
   */
  public AIChatViewModel get(SavedStateHandle savedState) {
    return createInstance(
        DoubleCheck.lazy(sessionId),
        (HallowAIRepository) repository.get(),
        (UserRepository) service.get(),
        (SessionStore) clock.get(),
        savedState);
  }
}
