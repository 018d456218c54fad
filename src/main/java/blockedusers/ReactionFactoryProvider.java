/*
 * A Dagger Factory that builds a BlockedUsersViewModel from two providers. The FriendsRepository
 * is resolved immediately in get(), while the second provider is wrapped so it is not asked for a
 * value until the view model first uses it.
 */
package blockedusers;

import app.hallow.android.repositories.FriendsRepository;

import dagger.Lazy;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ReactionFactoryProvider implements Factory {

    /**
     * These are raw Providers; only the casts in get() fix what they must yield.
     */
    private final Provider repository;
    private final Provider dispatcher;

    private ReactionFactoryProvider(Provider repository, Provider dispatcher) {
        this.repository = repository;
        this.dispatcher = dispatcher;
    }

    public static ReactionFactoryProvider of(Provider repository, Provider dispatcher) {
        return new ReactionFactoryProvider(repository, dispatcher);
    }

    /**
     * Despite the class name, this builds a BlockedUsersViewModel. get() creates a new one on each
     * call, passing dispatcher through DoubleCheck.lazy.
     */
    public static BlockedUsersViewModel newInstance(FriendsRepository repository, Lazy dispatcher) {
        return new BlockedUsersViewModel(repository, dispatcher);
    }

    @Override
    public BlockedUsersViewModel get() {
        // DoubleCheck.lazy delays dispatcher.get() until the Lazy's own get() is first called,
        // then returns that same value for that Lazy. A fresh Lazy is made on every call, so view
        // models never share the remembered value.
        return newInstance((FriendsRepository) this.repository.get(), DoubleCheck.lazy(this.dispatcher));
    }
}
