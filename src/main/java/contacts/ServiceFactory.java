package contacts;

import app.hallow.android.repositories.ContactRepository;
import app.hallow.android.repositories.FriendsRepository;
import app.hallow.android.utilities.DispatcherProvider;

import v30.a_2;

import y30.d_2;
import y30.e_2;
import y30.k_2;

/**
 * Each get() builds a new InviteFriendsViewModel from the four held sources; nothing is cached
 * here.
 */
public final class ServiceFactory implements e_2<InviteFriendsViewModel> {
    private final k_2<ContactRepository> contactRepositoryProvider;

    private final k_2<FriendsRepository> activityRepositoryProvider;

    /**
     * Raw type, so unlike the other fields it is not read with get() but handed to d_2.b.
     */
    private final k_2 authProvider;

    private final k_2<DispatcherProvider> utilitiesProvider;

    private ServiceFactory(k_2<ContactRepository> contactRepositoryProvider,
                           k_2<FriendsRepository>  activityRepositoryProvider,
                           k_2 authProvider,
                           k_2<DispatcherProvider> utilitiesProvider) {
        this.contactRepositoryProvider = contactRepositoryProvider;
        this.activityRepositoryProvider  = activityRepositoryProvider;
        this.authProvider = authProvider;
        this.utilitiesProvider = utilitiesProvider;
    }

    /**
     * Only way to construct this class, since the constructor is private.
     */
    public static ServiceFactory of(
            k_2<ContactRepository> contactRepositoryProvider,
            k_2<FriendsRepository> activityRepositoryProvider,
            k_2 authProvider,
            k_2<DispatcherProvider> utilitiesProvider
    ) {
        return new ServiceFactory(contactRepositoryProvider,
                activityRepositoryProvider,
                authProvider, utilitiesProvider
        );
    }

    public static InviteFriendsViewModel create(
        ContactRepository contactRepository,
        FriendsRepository friendsRepository,
        a_2 analyticsTracker,
        DispatcherProvider dispatcherProvider
    ) {
        return new InviteFriendsViewModel(
           contactRepository,
           friendsRepository,
           analyticsTracker,
           dispatcherProvider
        );
    }

    @Override
    public InviteFriendsViewModel get() {
        // Arguments must follow create's parameter order; the field named activity supplies the
        // FriendsRepository.
        return create(
            contactRepositoryProvider.get(),
            activityRepositoryProvider.get(),
            d_2.b(authProvider),
            utilitiesProvider.get()
        );
    }
}
