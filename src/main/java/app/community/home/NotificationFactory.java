package app.community.home;

import androidx.lifecycle.SavedStateHandle;

import app.hallow.android.repositories.ContentRepository;
import app.hallow.android.repositories.UserRepository;
import app.hallow.android.utilities.ThrottledRefresher;

import dagger.internal.Provider;

public final class NotificationFactory {

    private final Provider repository;
    private final Provider settingsRepository;
    private final Provider prefsRepository;
    private final Provider dispatcher;

    private NotificationFactory(Provider repository, Provider settingsRepository, Provider prefsRepository, Provider dispatcher) {
        this.repository = repository;
        this.settingsRepository = settingsRepository;
        this.prefsRepository = prefsRepository;
        this.dispatcher = dispatcher;
    }

    public static NotificationFactory of(Provider repository, Provider settingsRepository, Provider prefsRepository, Provider dispatcher) {
        return new NotificationFactory(repository, settingsRepository, prefsRepository, dispatcher);
    }

    /**
     * The store owner is the fourth argument here, between the ThrottledRefresher and the
     * CommunityScreenStateHolder. Keep this in step with the MemberHomeViewModel constructor.
     */
    public static MemberHomeViewModel newInstance(UserRepository repository, ContentRepository settingsRepository, ThrottledRefresher prefsRepository, SavedStateHandle storeOwner, CommunityScreenStateHolder dispatcher) {
        return new MemberHomeViewModel(repository, settingsRepository, prefsRepository, storeOwner, dispatcher);
    }

    /**
     * Field names do not match the types they are cast to, so go by the casts. All four providers
     * are resolved on each call.
     */
    public final MemberHomeViewModel createNotificationViewModel(SavedStateHandle vmOwner) {
        return newInstance((UserRepository) this.repository.get(), (ContentRepository) this.settingsRepository.get(), (ThrottledRefresher) this.prefsRepository.get(), vmOwner, (CommunityScreenStateHolder) this.dispatcher.get());
    }
}
