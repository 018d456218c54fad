/*
 * Builds an InviteFriendsViewModel from four dependency sources. The static of method stores the
 * providers in a factory. Each get call asks the contact, friends and dispatcher providers for
 * values, wraps the raw provider in a DoubleCheck lazy, and passes all four to the static create,
 * which calls the constructor in the same order. Callers that already hold ready values can call
 * create directly and skip the providers.
 */
package contacts;

import app.hallow.android.repositories.ContactRepository;
import app.hallow.android.repositories.FriendsRepository;
import app.hallow.android.utilities.DispatcherProvider;

import dagger.Lazy;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ServiceFactory implements Factory<InviteFriendsViewModel> {
    private final Provider<ContactRepository> contactRepositoryProvider;

    private final Provider<FriendsRepository> activityRepositoryProvider;

    /**
     * Raw type, so unlike the other fields it is not read with get() but handed to DoubleCheck.lazy.
     */
    private final Provider authProvider;

    private final Provider<DispatcherProvider> utilitiesProvider;

    /**
     * Private, so instances are made only through the static of method, which keeps this same
     * parameter order.
     */
    private ServiceFactory(Provider<ContactRepository> contactRepositoryProvider,
                           Provider<FriendsRepository>  activityRepositoryProvider,
                           Provider authProvider,
                           Provider<DispatcherProvider> utilitiesProvider) {
        this.contactRepositoryProvider = contactRepositoryProvider;
        this.activityRepositoryProvider  = activityRepositoryProvider;
        this.authProvider = authProvider;
        this.utilitiesProvider = utilitiesProvider;
    }

    public static ServiceFactory of(
            Provider<ContactRepository> contactRepositoryProvider,
            Provider<FriendsRepository> activityRepositoryProvider,
            Provider authProvider,
            Provider<DispatcherProvider> utilitiesProvider
    ) {
        return new ServiceFactory(contactRepositoryProvider,
                activityRepositoryProvider,
                authProvider, utilitiesProvider
        );
    }

    public static InviteFriendsViewModel create(
        ContactRepository contactRepository,
        FriendsRepository friendsRepository,
        Lazy analyticsTracker,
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
        // Each call builds a new view model. DoubleCheck.lazy does not call authProvider here; it
        // calls it when the view model first reads the Lazy. After that it reuses that one value,
        // but only for this Lazy.
        return create(
            contactRepositoryProvider.get(),
            activityRepositoryProvider.get(),
            DoubleCheck.lazy(authProvider),
            utilitiesProvider.get()
        );
    }
}
