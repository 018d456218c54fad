/*
 * Supplies a CommunityScreenStateHolder on each get() by resolving five providers and passing
 * their values, in order, to the holder's constructor. Because it is a Dagger Factory, it is
 * itself a provider of the holder type, the same type NotificationFactory casts its fourth
 * provider to. newInstance gives a direct path for callers that already hold the five
 * dependencies.
 */
package app.community.home;

import app.hallow.android.repositories.CommunityRepository;
import app.hallow.android.repositories.IntentionsRepository;
import app.hallow.android.repositories.ModerationRepository;
import app.hallow.android.repositories.UserRepository;
import app.hallow.android.utilities.UserPolicyStateHolder;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class NotificationFactoryProvider implements Factory {

    /**
     * Some field names do not match the types they yield. The casts in get() show that
     * communityIntentionRepositoryProvider gives an IntentionsRepository and
     * userPolicyCheckerProvider gives a UserPolicyStateHolder.
     */
    private final Provider userRepositoryProvider;
    private final Provider communityIntentionRepositoryProvider;
    private final Provider communityRepositoryProvider;
    private final Provider moderationRepositoryProvider;
    private final Provider userPolicyCheckerProvider;

    private NotificationFactoryProvider(Provider userRepositoryProvider, Provider communityIntentionRepositoryProvider, Provider communityRepositoryProvider, Provider moderationRepositoryProvider, Provider userPolicyCheckerProvider) {
        this.userRepositoryProvider = userRepositoryProvider;
        this.communityIntentionRepositoryProvider = communityIntentionRepositoryProvider;
        this.communityRepositoryProvider = communityRepositoryProvider;
        this.moderationRepositoryProvider = moderationRepositoryProvider;
        this.userPolicyCheckerProvider = userPolicyCheckerProvider;
    }

    /**
     * Stores the providers as given, with no null checks. None of them is resolved until get()
     * runs.
     */
    public static NotificationFactoryProvider of(Provider userRepositoryProvider, Provider communityIntentionRepositoryProvider, Provider communityRepositoryProvider, Provider moderationRepositoryProvider, Provider userPolicyCheckerProvider) {
        return new NotificationFactoryProvider(userRepositoryProvider, communityIntentionRepositoryProvider, communityRepositoryProvider, moderationRepositoryProvider, userPolicyCheckerProvider);
    }

    /**
     * Position, together with the casts in get(), decides which repository fills each slot.
     */
    public static CommunityScreenStateHolder newInstance(UserRepository userRepository, IntentionsRepository communityIntentionRepository, CommunityRepository communityRepository, ModerationRepository moderationRepository, UserPolicyStateHolder userPolicyChecker) {
        return new CommunityScreenStateHolder(userRepository, communityIntentionRepository, communityRepository, moderationRepository, userPolicyChecker);
    }

    @Override
    public CommunityScreenStateHolder get() {
        // Nothing is cached here. Each call resolves all five providers and builds a new holder,
        // so two get() calls return two distinct holders, each built from whatever the providers
        // return at that moment.
        return newInstance((UserRepository) this.userRepositoryProvider.get(), (IntentionsRepository) this.communityIntentionRepositoryProvider.get(), (CommunityRepository) this.communityRepositoryProvider.get(), (ModerationRepository) this.moderationRepositoryProvider.get(), (UserPolicyStateHolder) this.userPolicyCheckerProvider.get());
    }
}
