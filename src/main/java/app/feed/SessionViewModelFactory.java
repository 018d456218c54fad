package app.feed;

import v30.a_2;

import y30.d_2;
import y30.e_2;
import y30.k_2;

public final class SessionViewModelFactory implements e_2 {
  private final k_2 sessionProvider;

  private SessionViewModelFactory(k_2 sessionProvider) {
    this.sessionProvider = sessionProvider;
  }

  @Override
  public RadioMenuHelper get() {
    // sessionProvider is not called here; it goes through d_2.b, and each call returns a new
    // RadioMenuHelper.
    return newInstance(d_2.b(sessionProvider));
  }

  public static SessionViewModelFactory create(k_2 sessionProvider) {
    return new SessionViewModelFactory(sessionProvider);
  }

  public static RadioMenuHelper newInstance(a_2 lazySession) {
    return new RadioMenuHelper(lazySession);
  }
}
