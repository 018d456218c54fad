package fenvemex;

import androidx.lifecycle.a1_2;

import app.hallow.android.api.sockets.SocketFactory;
import app.hallow.android.repositories.DirectMessageRepository;
import app.hallow.android.repositories.FriendsRepository;
import app.hallow.android.repositories.SettingsRepository;
import app.hallow.android.repositories.UserRepository;
import app.hallow.android.utilities.DispatcherProvider;
import app.hallow.android.utilities.IntegerHolder;

import v30.a_2;

import y30.d_2;
import y30.k_2;

/**
 * Holds one provider per view model dependency except the store owner, which differs per view
 * model and is passed into createThreadViewModel.
 */
public final class DmsViewModelsFactory {

    private final k_2 threadRepository;
    private final k_2 pageRepository;
    private final k_2 dpProvider;
    private final k_2 nameRepository;
    private final k_2 cacheProvider;
    private final k_2 factoryProvider;
    private final k_2 socketProvider;
    private final k_2 userRepository;
    private final k_2 settingsProvider;
    private final k_2 draftRepository;

    private DmsViewModelsFactory(k_2 threadRepository, k_2 pageRepository, k_2 dpProvider, k_2 nameRepository, k_2 cacheProvider,
                                  k_2 factoryProvider, k_2 socketProvider, k_2 userRepository, k_2 settingsProvider,
                                  k_2 draftRepository) {
        this.threadRepository = threadRepository;
        this.pageRepository = pageRepository;
        this.dpProvider = dpProvider;
        this.nameRepository = nameRepository;
        this.cacheProvider = cacheProvider;
        this.factoryProvider = factoryProvider;
        this.socketProvider = socketProvider;
        this.userRepository = userRepository;
        this.settingsProvider = settingsProvider;
        this.draftRepository = draftRepository;
    }


    public static DmsViewModelsFactory of(k_2 threadRepository, k_2 pageRepository, k_2 dpProvider, k_2 nameRepository, k_2 cacheProvider,
                                           k_2 factoryProvider, k_2 socketProvider, k_2 userRepository, k_2 settingsProvider,
                                           k_2 draftRepository) {
        return new DmsViewModelsFactory(threadRepository, pageRepository, dpProvider, nameRepository, cacheProvider, factoryProvider, socketProvider, userRepository, settingsProvider, draftRepository);
    }


    /**
     * Parameter names do not describe their types, so position decides what the view model
     * receives. Keep this order in step with the DirectMessageThreadViewModel constructor.
     */
    public static DirectMessageThreadViewModel newInstance(DirectMessageRepository threadRepository, DispatcherProvider pageRepository, a1_2 storeOwner, MessageAggregator dp, IntegerHolder nameRepository, a_2 cacheProvider, SettingsRepository factoryProvider, SocketFactory socketProvider, UserRepository userRepository, a_2 settingsProvider, FriendsRepository draftRepository) {
        return new DirectMessageThreadViewModel(threadRepository, pageRepository, storeOwner, dp, nameRepository, cacheProvider, factoryProvider, socketProvider, userRepository, settingsProvider, draftRepository);
    }

    /**
     * Calls each provider on every call, so each view model gets what the providers hand out at
     * that moment. A provider yielding another type fails here with ClassCastException.
     */
    public DirectMessageThreadViewModel createThreadViewModel(a1_2 storeOwner) {
        return newInstance((DirectMessageRepository) this.threadRepository.get(),
                (DispatcherProvider) this.pageRepository.get(),
                storeOwner, (MessageAggregator) this.dpProvider.get(),
                (IntegerHolder) this.nameRepository.get(),
                d_2.b(this.cacheProvider),
                (SettingsRepository) this.factoryProvider.get(),
                (SocketFactory) this.socketProvider.get(),
                (UserRepository) this.userRepository.get(),
                d_2.b(this.settingsProvider),
                (FriendsRepository) this.draftRepository.get());
    }
}
