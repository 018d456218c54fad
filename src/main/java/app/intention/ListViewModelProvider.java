/*
 * Dagger factory producing IntentionsListViewModel from four providers. On each get it resolves
 * the user, intention and intentions repositories immediately, but wraps the event tracker
 * provider in a DoubleCheck lazy so the tracker is fetched only when the view model first uses it.
 * The class implements the raw Factory type, and get declares the concrete view model type as its
 * return.
 */
package app.intention;

import app.hallow.android.utilities.EventTracker;

import app.hallow.android.repositories.IntentionRepository;
import app.hallow.android.repositories.IntentionsRepository;
import app.hallow.android.repositories.UserRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.DoubleCheck;

public final class ListViewModelProvider implements Factory {
  private final Provider<UserRepository> repoProvider;

  private final Provider<IntentionRepository> dataProvider;

  private final Provider<IntentionsRepository> storeProvider;

  private final Provider<EventTracker> utilsProvider;

  private ListViewModelProvider(
      Provider<UserRepository> repoProvider,
      Provider<IntentionRepository> dataProvider,
      Provider<IntentionsRepository> storeProvider,
      Provider<EventTracker> utilsProvider) {
    this.repoProvider = repoProvider;
    this.dataProvider = dataProvider;
    this.storeProvider = storeProvider;
    this.utilsProvider = utilsProvider;
  }

  @Override
  public IntentionsListViewModel get() {
    return newInstance(repoProvider.get(), dataProvider.get(), storeProvider.get(), DoubleCheck.lazy(utilsProvider));
  }

  public static ListViewModelProvider create(Provider<UserRepository> repoProvider,
      Provider<IntentionRepository> dataProvider, Provider<IntentionsRepository> storeProvider,
      Provider<EventTracker> utilsProvider) {
    return new ListViewModelProvider(repoProvider, dataProvider, storeProvider, utilsProvider);
  }

  public static IntentionsListViewModel newInstance(UserRepository userRepository,
      IntentionRepository intentionRepository, IntentionsRepository intentionsRepository,
      dagger.Lazy<EventTracker> analyticsTracker) {
    // This is the only constructor call site, and get routes through it too, so a constructor
    // change needs edits only here and in the get arguments.
    return new IntentionsListViewModel(userRepository, intentionRepository, intentionsRepository, analyticsTracker);
  }
}
