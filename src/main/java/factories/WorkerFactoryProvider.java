package factories;

import androidx.lifecycle.a1_2;

import app.hallow.android.repositories.FriendsRepository;
import app.hallow.android.repositories.UserRepository;

import v30.a_2;

import y30.d_2;
import y30.k_2;

/**
 * Builds FriendsListViewModel instances from a savedStateHandle given on each call plus three
 * stored fields.
 */
public final class WorkerFactoryProvider {
   private final k_2 repositoryProvider;
   private final k_2 databaseProvider;
   private final k_2 timeProvider;

   private WorkerFactoryProvider(k_2 repositoryProvider, k_2 databaseProvider, k_2 timeProvider) {
      this.repositoryProvider = repositoryProvider;
      this.databaseProvider = databaseProvider;
      this.timeProvider = timeProvider;
   }

   public static WorkerFactoryProvider create(k_2 repositoryProvider, k_2 databaseProvider, k_2 timeProvider) {
      return new WorkerFactoryProvider(repositoryProvider, databaseProvider, timeProvider);
   }

   public static FriendsListViewModel newInstance(FriendsRepository repository, UserRepository database, a_2 clock, a1_2 savedStateHandle) {
      return new FriendsListViewModel(repository, database, clock, savedStateHandle);
   }

   public FriendsListViewModel get(a1_2 savedStateHandle) {
      // Unlike the other two fields, the time field goes through d_2.b instead of get(). The
      // savedStateHandle goes last.
      return newInstance((FriendsRepository)this.repositoryProvider.get(), (UserRepository)this.databaseProvider.get(), d_2.b(this.timeProvider), savedStateHandle);
   }
}
