package providers;

import androidx.lifecycle.a1_2;

import app.hallow.android.repositories.CommunityRepository;
import app.hallow.android.repositories.DirectMessageRepository;

import v30.a_2;

import y30.d_2;
import y30.k_2;

/**
 * Builds a new CommunityPermissionsViewModel on each get call, from a per-call saved state plus
 * the stored fields.
 */
public final class ProviderFactory {
   private final k_2 repositoryProvider;
   private final k_2 dataProvider;
   private final k_2 timeProvider;

   private ProviderFactory(k_2 repositoryProvider, k_2 dataProvider, k_2 timeProvider) {
      this.repositoryProvider = repositoryProvider;
      this.dataProvider = dataProvider;
      this.timeProvider = timeProvider;
   }

   public static ProviderFactory create(k_2 repositoryProvider, k_2 dataProvider, k_2 timeProvider) {
      return new ProviderFactory(repositoryProvider, dataProvider, timeProvider);
   }

   public static CommunityPermissionsViewModel newInstance(a1_2 args, CommunityRepository repository, DirectMessageRepository container, a_2 component) {
      return new CommunityPermissionsViewModel(args, repository, container, component);
   }

   public CommunityPermissionsViewModel get(a1_2 savedState) {
      // The saved state goes first here, and the time field goes through d_2.b rather than get().
      return newInstance(savedState, (CommunityRepository)this.repositoryProvider.get(), (DirectMessageRepository)this.dataProvider.get(), d_2.b(this.timeProvider));
   }
}
