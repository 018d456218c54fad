/*
 * Builds FriendsListViewModel instances that need a SavedStateHandle known only at creation time,
 * so get takes the handle as an argument instead of being a no-argument factory. create stores
 * three providers. Every get resolves the friends and user repositories again and adds a fresh
 * Lazy around the time provider.
 */
package factories;

import androidx.lifecycle.SavedStateHandle;

import app.hallow.android.repositories.FriendsRepository;
import app.hallow.android.repositories.UserRepository;

import dagger.Lazy;

import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

public final class WorkerFactoryProvider {
   private final Provider repositoryProvider;
   /**
    * Must supply a UserRepository despite its name; get casts it.
    */
   private final Provider databaseProvider;
   /**
    * Its bound type is never cast here, so a mismatch surfaces only when the view model reads the
    * Lazy.
    */
   private final Provider timeProvider;

   private WorkerFactoryProvider(Provider repositoryProvider, Provider databaseProvider, Provider timeProvider) {
      this.repositoryProvider = repositoryProvider;
      this.databaseProvider = databaseProvider;
      this.timeProvider = timeProvider;
   }

   public static WorkerFactoryProvider create(Provider repositoryProvider, Provider databaseProvider, Provider timeProvider) {
      return new WorkerFactoryProvider(repositoryProvider, databaseProvider, timeProvider);
   }

   public static FriendsListViewModel newInstance(FriendsRepository repository, UserRepository database, Lazy clock, SavedStateHandle savedStateHandle) {
      return new FriendsListViewModel(repository, database, clock, savedStateHandle);
   }

   public FriendsListViewModel get(SavedStateHandle savedStateHandle) {
      // Unlike the other two fields, the time field goes through DoubleCheck.lazy instead of get(). The
      // savedStateHandle goes last.
      return newInstance((FriendsRepository)this.repositoryProvider.get(), (UserRepository)this.databaseProvider.get(), DoubleCheck.lazy(this.timeProvider), savedStateHandle);
   }
}
