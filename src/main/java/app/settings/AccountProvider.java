package app.settings;

import app.player.AudioPlayerState;
import app.player.MediaControllerManager;

import y30.e_2;
import y30.k_2;

/**
 * Builds a new GuideAudioViewModel on each get().
 */
public final class AccountProvider implements e_2 {
  private final k_2 clientProvider;

  private final k_2 storeProvider;

  private AccountProvider(k_2 clientProvider,
      k_2 storeProvider) {
    this.clientProvider = clientProvider;
    this.storeProvider = storeProvider;
  }

  @Override
  public GuideAudioViewModel get() {
    // clientProvider must yield a MediaControllerManager and storeProvider an AudioPlayerState.
    // Otherwise the casts throw.
    return provideAccount((MediaControllerManager) clientProvider.get(), (AudioPlayerState) storeProvider.get());
  }

  public static AccountProvider create(k_2 clientProvider,
      k_2 storeProvider) {
    return new AccountProvider(clientProvider, storeProvider);
  }

  public static GuideAudioViewModel provideAccount(MediaControllerManager clientManager,
      AudioPlayerState playerStore) {
    return new GuideAudioViewModel(clientManager, playerStore);
  }
}
