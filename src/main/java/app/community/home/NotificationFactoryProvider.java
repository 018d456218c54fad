package app.community.home;

import app.hallow.android.repositories.CommunityRepository;
import app.hallow.android.repositories.IntentionsRepository;
import app.hallow.android.repositories.ModerationRepository;
import app.hallow.android.repositories.UserRepository;
import app.hallow.android.utilities.UserPolicyStateHolder;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Supplies a CommunityScreenStateHolder, the type NotificationFactory casts its last provider to.
 */
public final class NotificationFactoryProvider implements Factory {

    private final Provider repository;
    private final Provider userRepository;
    private final Provider settingsRepository;
    private final Provider timerProvider;
    private final Provider dispatcher;

    private NotificationFactoryProvider(Provider repository, Provider userRepository, Provider settingsRepository, Provider timerProvider, Provider dispatcher) {
        this.repository = repository;
        this.userRepository = userRepository;
        this.settingsRepository = settingsRepository;
        this.timerProvider = timerProvider;
        this.dispatcher = dispatcher;
    }

    public static NotificationFactoryProvider of(Provider repository, Provider userRepository, Provider settingsRepository, Provider timerProvider, Provider dispatcher) {
        return new NotificationFactoryProvider(repository, userRepository, settingsRepository, timerProvider, dispatcher);
    }

    /**
     * Parameter names do not match their types. Position, together with the casts in get(),
     * decides which repository fills each slot.
     */
    public static CommunityScreenStateHolder newInstance(UserRepository repository, IntentionsRepository userRepository, CommunityRepository settingsRepository, ModerationRepository timerProvider, UserPolicyStateHolder dispatcher) {
        return new CommunityScreenStateHolder(repository, userRepository, settingsRepository, timerProvider, dispatcher);
    }

    @Override
    public CommunityScreenStateHolder get() {
        // Builds a new CommunityScreenStateHolder on every get(), so two calls never return the
        // same holder.
        return newInstance((UserRepository) this.repository.get(), (IntentionsRepository) this.userRepository.get(), (CommunityRepository) this.settingsRepository.get(), (ModerationRepository) this.timerProvider.get(), (UserPolicyStateHolder) this.dispatcher.get());
    }
}
