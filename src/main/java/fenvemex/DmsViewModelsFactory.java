/*
 * Builds a DirectMessageThreadViewModel for a SavedStateHandle supplied by the caller.
 * createThreadViewModel resolves eight of the ten stored providers right away with get(). It wraps
 * the other two, cacheProvider and settingsProvider, in DoubleCheck.lazy so they resolve only when
 * first used. newInstance passes all eleven values to the constructor in order.
 * ThreadViewModelProvider forwards its createViewModel calls here.
 */
package fenvemex;

import androidx.lifecycle.SavedStateHandle;

import app.hallow.android.api.sockets.SocketFactory;
import app.hallow.android.repositories.DirectMessageRepository;
import app.hallow.android.repositories.FriendsRepository;
import app.hallow.android.repositories.SessionStore;
import app.hallow.android.repositories.UserRepository;
import app.hallow.android.utilities.DispatcherProvider;
import app.hallow.android.utilities.IntegerHolder;

import dagger.Lazy;

import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

public final class DmsViewModelsFactory {

    /**
     * Several names do not describe what the casts yield: pageRepository gives a
     * DispatcherProvider, nameRepository an IntegerHolder, factoryProvider a SessionStore and
     * draftRepository a FriendsRepository. Go by the casts in createThreadViewModel.
     */
    private final Provider threadRepository;
    private final Provider pageRepository;
    private final Provider dpProvider;
    private final Provider nameRepository;
    private final Provider cacheProvider;
    private final Provider factoryProvider;
    private final Provider socketProvider;
    private final Provider userRepository;
    private final Provider settingsProvider;
    private final Provider draftRepository;

    /**
     * Stores the providers unchecked and resolves none of them; of is the only way to reach this
     * constructor.
     */
    private DmsViewModelsFactory(Provider threadRepository, Provider pageRepository, Provider dpProvider, Provider nameRepository, Provider cacheProvider,
                                  Provider factoryProvider, Provider socketProvider, Provider userRepository, Provider settingsProvider,
                                  Provider draftRepository) {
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


    public static DmsViewModelsFactory of(Provider threadRepository, Provider pageRepository, Provider dpProvider, Provider nameRepository, Provider cacheProvider,
                                           Provider factoryProvider, Provider socketProvider, Provider userRepository, Provider settingsProvider,
                                           Provider draftRepository) {
        return new DmsViewModelsFactory(threadRepository, pageRepository, dpProvider, nameRepository, cacheProvider, factoryProvider, socketProvider, userRepository, settingsProvider, draftRepository);
    }


    /**
     * There are eleven parameters against ten fields because the SavedStateHandle, third in order,
     * is the only value not taken from a provider. Lazy fills both the sixth and the tenth slots,
     * so swapping those two would still compile; any reordering must follow the constructor
     * exactly.
     */
    public static DirectMessageThreadViewModel newInstance(DirectMessageRepository threadRepository, DispatcherProvider pageRepository, SavedStateHandle storeOwner, MessageAggregator dp, IntegerHolder nameRepository, Lazy cacheProvider, SessionStore factoryProvider, SocketFactory socketProvider, UserRepository userRepository, Lazy settingsProvider, FriendsRepository draftRepository) {
        return new DirectMessageThreadViewModel(threadRepository, pageRepository, storeOwner, dp, nameRepository, cacheProvider, factoryProvider, socketProvider, userRepository, settingsProvider, draftRepository);
    }

    public DirectMessageThreadViewModel createThreadViewModel(SavedStateHandle storeOwner) {
        // Every call builds a new view model and two new Lazy wrappers, so the values those
        // wrappers remember belong to one view model only.
        return newInstance((DirectMessageRepository) this.threadRepository.get(),
                (DispatcherProvider) this.pageRepository.get(),
                storeOwner, (MessageAggregator) this.dpProvider.get(),
                (IntegerHolder) this.nameRepository.get(),
                DoubleCheck.lazy(this.cacheProvider),
                (SessionStore) this.factoryProvider.get(),
                (SocketFactory) this.socketProvider.get(),
                (UserRepository) this.userRepository.get(),
                DoubleCheck.lazy(this.settingsProvider),
                (FriendsRepository) this.draftRepository.get());
    }
}
