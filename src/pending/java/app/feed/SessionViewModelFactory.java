/*
 * Builds a new RadioMenuHelper on each get() call and passes it the session provider wrapped by
 * DoubleCheck.lazy. The provider is not called while the helper is being built, and it runs at
 * most once per helper, on first use.
 */
package app.feed;

import dagger.Lazy;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SessionViewModelFactory implements Factory {
  private final Provider sessionProvider;

  private SessionViewModelFactory(Provider sessionProvider) {
    this.sessionProvider = sessionProvider;
  }

  @Override
  public RadioMenuHelper get() {
    return newInstance(DoubleCheck.lazy(sessionProvider));
  }

  public static SessionViewModelFactory create(Provider sessionProvider) {
    return new SessionViewModelFactory(sessionProvider);
  }

  public static RadioMenuHelper newInstance(Lazy lazySession) {
    return new RadioMenuHelper(lazySession);
  }
}
