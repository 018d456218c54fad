package melvafen;

import androidx.lifecycle.a1_2;

import app.hallow.android.repositories.CommunityRepository;

import v30.a_2;

import y30.d_2;
import y30.k_2;

/**
 * Unlike the other factories it has no get(), because the saved state handle is only known when
 * createViewModel is called.
 */
public final class ViewModelFactory {
  private final k_2 repositoryProvider;

  private final k_2 secondProvider;

  private ViewModelFactory(k_2 repositoryProvider, k_2 secondProvider) {
    this.repositoryProvider = repositoryProvider;
    this.secondProvider = secondProvider;
  }

  public static ViewModelFactory create(k_2 repositoryProvider, k_2 secondProvider) {
    return new ViewModelFactory(repositoryProvider, secondProvider);
  }

  public static MelvaFenViewModel newInstance(
      a1_2 savedStateHandle,
      CommunityRepository communityRepository,
      a_2 analyticsTracker) {
    return new MelvaFenViewModel(savedStateHandle, communityRepository, analyticsTracker);
  }

  public MelvaFenViewModel createViewModel(a1_2 savedStateHandle) {
    // The repository is resolved with get() on each call, while the tracker is passed as d_2.b
    // returns it for the second provider.
    return newInstance(
        savedStateHandle,
        (CommunityRepository) repositoryProvider.get(),
        d_2.b(this.secondProvider));
  }
}
