/*
 * Supplies a FinancialConnectionsInstitutionsRepository to the dependency graph. get() reads a
 * request executor, request options and an ApiRequest.Factory from its three providers and passes
 * them to provideInteractor, which delegates to FinancialConnectionsSheetNativeModule.Companion.
 * The static create and provideInteractor methods let callers build the factory, or the repository
 * itself, without going through an instance.
 */
package dordevik.injection;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import com.stripe.android.financialconnections.di.FinancialConnectionsSheetNativeModule;

/**
 * get() calls provideInteractor on every call; nothing is cached in this class.
 */
public final class ChallengeOptionsMenuStateCoordinator implements Factory<com.stripe.android.financialconnections.repository.FinancialConnectionsInstitutionsRepository> {
   /**
    * Supplies the ProvideApiRequestOptions value that get() passes second to provideInteractor.
    */
   private final Provider<com.stripe.android.financialconnections.repository.api.ProvideApiRequestOptions> clientProvider;
   /**
    * Supplies the FinancialConnectionsRequestExecutor that get() passes first to
    * provideInteractor.
    */
   private final Provider<com.stripe.android.financialconnections.network.FinancialConnectionsRequestExecutor> paymentProvider;
   /**
    * Supplies the ApiRequest.Factory that get() passes third to provideInteractor.
    */
   private final Provider<com.stripe.android.core.networking.ApiRequest.Factory> tokenProvider;

   /**
    * The parameter order (payment, client, token) differs from the field order, so callers must
    * pass arguments in this order.
    */
   public ChallengeOptionsMenuStateCoordinator(Provider<com.stripe.android.financialconnections.network.FinancialConnectionsRequestExecutor> paymentProvider, Provider<com.stripe.android.financialconnections.repository.api.ProvideApiRequestOptions> clientProvider, Provider<com.stripe.android.core.networking.ApiRequest.Factory> tokenProvider) {
      this.paymentProvider = paymentProvider;
      this.clientProvider = clientProvider;
      this.tokenProvider = tokenProvider;
   }

   /**
    * A static entry point that forwards to the constructor with the same argument order. Each call
    * makes a new factory object.
    */
   public static ChallengeOptionsMenuStateCoordinator create(Provider<com.stripe.android.financialconnections.network.FinancialConnectionsRequestExecutor> paymentProvider, Provider<com.stripe.android.financialconnections.repository.api.ProvideApiRequestOptions> clientProvider, Provider<com.stripe.android.core.networking.ApiRequest.Factory> tokenProvider) {
      return new ChallengeOptionsMenuStateCoordinator(paymentProvider, clientProvider, tokenProvider);
   }

   /**
    * Callers that already hold resolved instances can use this directly. Its argument order
    * (executor, options, factory) matches the constructor and create.
    */
   public static com.stripe.android.financialconnections.repository.FinancialConnectionsInstitutionsRepository provideInteractor(com.stripe.android.financialconnections.network.FinancialConnectionsRequestExecutor paymentComponent, com.stripe.android.financialconnections.repository.api.ProvideApiRequestOptions clientComponent, com.stripe.android.core.networking.ApiRequest.Factory tokenComponent) {
      // checkNotNullFromProvides throws if FinancialConnectionsSheetNativeModule.Companion.providesFinancialConnectionsInstitutionsRepository returns null, so get() never yields null.
      return (com.stripe.android.financialconnections.repository.FinancialConnectionsInstitutionsRepository)Preconditions.checkNotNullFromProvides(FinancialConnectionsSheetNativeModule.Companion.providesFinancialConnectionsInstitutionsRepository(paymentComponent, clientComponent, tokenComponent));
   }

   @Override
   public com.stripe.android.financialconnections.repository.FinancialConnectionsInstitutionsRepository get() {
      // Each provider's get() runs once per call, in executor, options, factory order. The casts
      // only restate each provider's declared type argument.
      return provideInteractor((com.stripe.android.financialconnections.network.FinancialConnectionsRequestExecutor)this.paymentProvider.get(), (com.stripe.android.financialconnections.repository.api.ProvideApiRequestOptions)this.clientProvider.get(), (com.stripe.android.core.networking.ApiRequest.Factory)this.tokenProvider.get());
   }
}
