package blockedusers;

import app.hallow.android.repositories.FriendsRepository;

import v30.a_2;

import y30.d_2;
import y30.e_2;
import y30.k_2;

public final class ReactionFactoryProvider implements e_2 {

    private final k_2 repository;
    private final k_2 dispatcher;

    private ReactionFactoryProvider(k_2 repository, k_2 dispatcher) {
        this.repository = repository;
        this.dispatcher = dispatcher;
    }

    public static ReactionFactoryProvider of(k_2 repository, k_2 dispatcher) {
        return new ReactionFactoryProvider(repository, dispatcher);
    }

    /**
     * Despite the class name, this builds a BlockedUsersViewModel. get() creates a new one on each
     * call, passing dispatcher through d_2.b.
     */
    public static BlockedUsersViewModel newInstance(FriendsRepository repository, a_2 dispatcher) {
        return new BlockedUsersViewModel(repository, dispatcher);
    }

    @Override
    public BlockedUsersViewModel get() {
        return newInstance((FriendsRepository) this.repository.get(), d_2.b(this.dispatcher));
    }
}
