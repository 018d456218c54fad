/*
 * Creates a new DeeplinkResolver on every get, passing it the CoroutineScope read from
 * storeProvider; create stores the provider and newInstance does the construction.
 */
package app.hallow.android.utilities;

import dagger.internal.Provider;

public final class ChatStoreFactory implements dagger.internal.Factory {
  /**
   * Read again in each get, so the resolver receives whatever scope the binding supplies at that
   * moment.
   */
  private final Provider storeProvider;

  private ChatStoreFactory(Provider storeProvider) {
    this.storeProvider = storeProvider;
  }

  @Override
  public DeeplinkResolver get() {
    // storeProvider must yield a CoroutineScope; each call builds a new DeeplinkResolver around it.
    return newInstance((kotlinx.coroutines.CoroutineScope) storeProvider.get());
  }

  public static ChatStoreFactory create(Provider storeProvider) {
    return new ChatStoreFactory(storeProvider);
  }

  public static DeeplinkResolver newInstance(kotlinx.coroutines.CoroutineScope scope) {
    return new DeeplinkResolver(scope);
  }
}
