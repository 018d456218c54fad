package app.hallow.android.utilities;

import y30.k_2;

public final class ChatStoreFactory implements y30.e_2 {
  private final k_2 storeProvider;

  private ChatStoreFactory(k_2 storeProvider) {
    this.storeProvider = storeProvider;
  }

  @Override
  public DeeplinkResolver get() {
    // storeProvider must yield an fa0.n0_2; each call builds a new DeeplinkResolver around it.
    return newInstance((fa0.n0_2) storeProvider.get());
  }

  public static ChatStoreFactory create(k_2 storeProvider) {
    return new ChatStoreFactory(storeProvider);
  }

  public static DeeplinkResolver newInstance(fa0.n0_2 scope) {
    return new DeeplinkResolver(scope);
  }
}
