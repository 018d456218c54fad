/*
 * Builds CommunityPermissionsViewModel instances for a SavedStateHandle supplied per call. create
 * stores three providers. Each get resolves the community and direct-message repositories again
 * and wraps timeProvider in a new caching Lazy. ProviderFactoryImpl exposes this class as a
 * ViewModelCreator.
 */
package providers;

import androidx.lifecycle.SavedStateHandle;

import app.hallow.android.repositories.CommunityRepository;
import app.hallow.android.repositories.DirectMessageRepository;

import dagger.Lazy;

import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

public final class ProviderFactory {
   private final Provider repositoryProvider;
   /**
    * Must supply a DirectMessageRepository; newInstance calls that argument container.
    */
   private final Provider dataProvider;
   /**
    * Reaches the view model as the Lazy that newInstance calls component; it is never cast here,
    * so a wrong binding shows only when that Lazy is read.
    */
   private final Provider timeProvider;

   private ProviderFactory(Provider repositoryProvider, Provider dataProvider, Provider timeProvider) {
      this.repositoryProvider = repositoryProvider;
      this.dataProvider = dataProvider;
      this.timeProvider = timeProvider;
   }

   public static ProviderFactory create(Provider repositoryProvider, Provider dataProvider, Provider timeProvider) {
      return new ProviderFactory(repositoryProvider, dataProvider, timeProvider);
   }

   public static CommunityPermissionsViewModel newInstance(SavedStateHandle args, CommunityRepository repository, DirectMessageRepository container, Lazy component) {
      return new CommunityPermissionsViewModel(args, repository, container, component);
   }

   public CommunityPermissionsViewModel get(SavedStateHandle savedState) {
      // The saved state goes first here, and the time field goes through DoubleCheck.lazy rather than get().
      return newInstance(savedState, (CommunityRepository)this.repositoryProvider.get(), (DirectMessageRepository)this.dataProvider.get(), DoubleCheck.lazy(this.timeProvider));
   }
}
