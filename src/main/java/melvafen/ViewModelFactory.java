/*
 * Builds MelvaFenViewModel from a SavedStateHandle supplied on each call plus two stored
 * providers. Unlike the Dagger factories here it has no get(), so callers must go through
 * createViewModel with a handle. That method resolves the repository and wraps the second provider
 * lazily before calling newInstance.
 */
package melvafen;

import androidx.lifecycle.SavedStateHandle;

import app.hallow.android.repositories.CommunityRepository;

import dagger.Lazy;

import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

public final class ViewModelFactory {
  private final Provider repositoryProvider;

  private final Provider secondProvider;

  /**
   * Private; create is the only entry point, and it takes the repository provider first.
   */
  private ViewModelFactory(Provider repositoryProvider, Provider secondProvider) {
    this.repositoryProvider = repositoryProvider;
    this.secondProvider = secondProvider;
  }

  public static ViewModelFactory create(Provider repositoryProvider, Provider secondProvider) {
    return new ViewModelFactory(repositoryProvider, secondProvider);
  }

  public static MelvaFenViewModel newInstance(
      SavedStateHandle savedStateHandle,
      CommunityRepository communityRepository,
      Lazy analyticsTracker) {
    return new MelvaFenViewModel(savedStateHandle, communityRepository, analyticsTracker);
  }

  public MelvaFenViewModel createViewModel(SavedStateHandle savedStateHandle) {
    // The repository is resolved with get() on each call, while the tracker is passed as DoubleCheck.lazy
    // returns it for the second provider.
    return newInstance(
        savedStateHandle,
        (CommunityRepository) repositoryProvider.get(),
        DoubleCheck.lazy(this.secondProvider));
  }
}
