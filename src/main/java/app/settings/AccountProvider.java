/*
 * Builds a GuideAudioViewModel from two sources. get() resolves and casts a MediaControllerManager
 * and an AudioPlayerState, then hands both to provideAccount, which calls the view model
 * constructor. Each get() call makes a new view model.
 */
package app.settings;

import app.player.AudioPlayerState;
import app.player.MediaControllerManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AccountProvider implements Factory {
  private final Provider clientProvider;

  private final Provider storeProvider;

  private AccountProvider(Provider clientProvider,
      Provider storeProvider) {
    this.clientProvider = clientProvider;
    this.storeProvider = storeProvider;
  }

  @Override
  public GuideAudioViewModel get() {
    // clientProvider must yield a MediaControllerManager and storeProvider an AudioPlayerState, or
    // the cast throws ClassCastException.
    return provideAccount((MediaControllerManager) clientProvider.get(), (AudioPlayerState) storeProvider.get());
  }

  public static AccountProvider create(Provider clientProvider,
      Provider storeProvider) {
    return new AccountProvider(clientProvider, storeProvider);
  }

  public static GuideAudioViewModel provideAccount(MediaControllerManager clientManager,
      AudioPlayerState playerStore) {
    return new GuideAudioViewModel(clientManager, playerStore);
  }
}
