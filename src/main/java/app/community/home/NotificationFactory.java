package app.community.home;

import androidx.lifecycle.a1_2;

import app.hallow.android.repositories.ContentRepository;
import app.hallow.android.repositories.UserRepository;
import app.hallow.android.utilities.ThrottledRefresher;

import y30.k_2;

public final class NotificationFactory {

    private final k_2 repository;
    private final k_2 settingsRepository;
    private final k_2 prefsRepository;
    private final k_2 dispatcher;

    private NotificationFactory(k_2 repository, k_2 settingsRepository, k_2 prefsRepository, k_2 dispatcher) {
        this.repository = repository;
        this.settingsRepository = settingsRepository;
        this.prefsRepository = prefsRepository;
        this.dispatcher = dispatcher;
    }

    public static NotificationFactory of(k_2 repository, k_2 settingsRepository, k_2 prefsRepository, k_2 dispatcher) {
        return new NotificationFactory(repository, settingsRepository, prefsRepository, dispatcher);
    }

    /**
     * The store owner is the fourth argument here, between the ThrottledRefresher and the
     * CommunityScreenStateHolder. Keep this in step with the MemberHomeViewModel constructor.
     */
    public static MemberHomeViewModel newInstance(UserRepository repository, ContentRepository settingsRepository, ThrottledRefresher prefsRepository, a1_2 storeOwner, CommunityScreenStateHolder dispatcher) {
        return new MemberHomeViewModel(repository, settingsRepository, prefsRepository, storeOwner, dispatcher);
    }

    /**
     * Field names do not match the types they are cast to, so go by the casts. All four providers
     * are resolved on each call.
     */
    public final MemberHomeViewModel createNotificationViewModel(a1_2 vmOwner) {
        return newInstance((UserRepository) this.repository.get(), (ContentRepository) this.settingsRepository.get(), (ThrottledRefresher) this.prefsRepository.get(), vmOwner, (CommunityScreenStateHolder) this.dispatcher.get());
    }
}
