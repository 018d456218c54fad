/*
 * Dagger factory that builds a new CommunityChallengeDetailViewModel on each get() call. Four
 * providers are resolved right away and cast to their constructor types. The fifth, clock, is
 * passed as a Lazy, so its value is fetched only when the view model first asks for it.
 */
package subscription2;

import app.feed.CommunityChallengeActions;

import app.hallow.android.repositories.CommunityRepository;
import app.hallow.android.repositories.UserRepository;
import app.hallow.android.scenes.subscription.SubscriptionFlow;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SubscriptionViewModelProvider implements Factory {
  /**
   * The field names differ from the types they yield: repository gives a UserRepository, provider
   * a CommunityRepository, manager a CommunityChallengeActions and plan a SubscriptionFlow.
   */
  private final Provider repository;

  private final Provider provider;

  private final Provider manager;

  private final Provider plan;

  private final Provider clock;

  private SubscriptionViewModelProvider(Provider repository, Provider provider, Provider manager,
      Provider plan, Provider clock) {
    this.repository = repository;
    this.provider = provider;
    this.manager = manager;
    this.plan = plan;
    this.clock = clock;
  }

  public static SubscriptionViewModelProvider create(Provider repository, Provider provider,
      Provider manager, Provider plan, Provider clock) {
    // The arguments must follow the constructor's order, because get() casts each provider's value
    // to the type in that position.
    return new SubscriptionViewModelProvider(repository, provider, manager, plan, clock);
  }

  public static CommunityChallengeDetailViewModel createInstance(UserRepository repository,
      CommunityRepository provider, CommunityChallengeActions manager, SubscriptionFlow plan,
      Lazy clock) {
    return new CommunityChallengeDetailViewModel(repository, provider, manager, plan, clock);
  }

  @Override
  public CommunityChallengeDetailViewModel get() {
    return createInstance(
        (UserRepository) repository.get(),
        (CommunityRepository) provider.get(),
        (CommunityChallengeActions) manager.get(),
        (SubscriptionFlow) plan.get(),
        DoubleCheck.lazy(clock));
  }
}
