/*
 * Produces a FinancialConnectionsManifestRepository from six inputs: a request executor, an
 * ApiRequest.Factory, request options, a Locale, a Logger and a SynchronizeSessionResponse. get()
 * reads each of its six providers once and passes the values to provideSynchronizeRepository,
 * which hands them to FinancialConnectionsSheetNativeModule.Companion in the same order. Callers
 * that already hold the values can call provideSynchronizeRepository directly, and create is the
 * static route to a new factory.
 */
package dordevik.injection;

import com.stripe.android.financialconnections.model.SynchronizeSessionResponse;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import com.stripe.android.financialconnections.di.FinancialConnectionsSheetNativeModule;

import java.util.Locale;

/**
 * get() builds a new FinancialConnectionsManifestRepository through FinancialConnectionsSheetNativeModule.Companion.providesFinancialConnectionsManifestRepository on every call, with no caching here.
 */
public final class SynchronizeRepositoryFactory implements Factory<com.stripe.android.financialconnections.repository.FinancialConnectionsManifestRepository> {
   private final Provider<com.stripe.android.core.networking.ApiRequest.Factory> clientProvider;
   /**
    * Supplies the FinancialConnectionsRequestExecutor, which is passed first.
    */
   private final Provider<com.stripe.android.financialconnections.network.FinancialConnectionsRequestExecutor> contextProvider;
   /**
    * Supplies the SynchronizeSessionResponse, which is passed last. Like the other five providers,
    * it is resolved again on every get().
    */
   private final Provider<SynchronizeSessionResponse> responseProvider;
   /**
    * Supplies the Logger, which is passed fifth.
    */
   private final Provider<com.stripe.android.core.Logger> clientDataProvider;
   private final Provider<com.stripe.android.financialconnections.repository.api.ProvideApiRequestOptions> tokenProvider;
   /**
    * Supplies the Locale, which is passed fourth.
    */
   private final Provider<Locale> localeProvider;

   /**
    * The parameter order is context, client, token, locale, clientData, response, which differs
    * from the field order.
    */
   public SynchronizeRepositoryFactory(Provider<com.stripe.android.financialconnections.network.FinancialConnectionsRequestExecutor> contextProvider, Provider<com.stripe.android.core.networking.ApiRequest.Factory> clientProvider, Provider<com.stripe.android.financialconnections.repository.api.ProvideApiRequestOptions> tokenProvider, Provider<Locale> localeProvider, Provider<com.stripe.android.core.Logger> clientDataProvider, Provider<SynchronizeSessionResponse> responseProvider) {
      this.contextProvider = contextProvider;
      this.clientProvider = clientProvider;
      this.tokenProvider = tokenProvider;
      this.localeProvider = localeProvider;
      this.clientDataProvider = clientDataProvider;
      this.responseProvider = responseProvider;
   }

   public static SynchronizeRepositoryFactory create(Provider<com.stripe.android.financialconnections.network.FinancialConnectionsRequestExecutor> contextProvider, Provider<com.stripe.android.core.networking.ApiRequest.Factory> clientProvider, Provider<com.stripe.android.financialconnections.repository.api.ProvideApiRequestOptions> tokenProvider, Provider<Locale> localeProvider, Provider<com.stripe.android.core.Logger> clientDataProvider, Provider<SynchronizeSessionResponse> responseProvider) {
      // Forwards the six providers in constructor order. Every Provider here has a different type
      // argument, so swapping two of them would not compile.
      return new SynchronizeRepositoryFactory(contextProvider, clientProvider, tokenProvider, localeProvider, clientDataProvider, responseProvider);
   }

   /**
    * Arguments are matched by type, not field name. clientProvider supplies the ApiRequest.Factory parameter
    * named token, and tokenProvider supplies the ProvideApiRequestOptions parameter named client.
    */
   public static com.stripe.android.financialconnections.repository.FinancialConnectionsManifestRepository provideSynchronizeRepository(com.stripe.android.financialconnections.network.FinancialConnectionsRequestExecutor context, com.stripe.android.core.networking.ApiRequest.Factory token, com.stripe.android.financialconnections.repository.api.ProvideApiRequestOptions client, Locale locale, com.stripe.android.core.Logger clientData, SynchronizeSessionResponse response) {
      // A null result from FinancialConnectionsSheetNativeModule.Companion.providesFinancialConnectionsManifestRepository throws instead of being returned.
      return (com.stripe.android.financialconnections.repository.FinancialConnectionsManifestRepository)Preconditions.checkNotNullFromProvides(FinancialConnectionsSheetNativeModule.Companion.providesFinancialConnectionsManifestRepository(context, token, client, locale, clientData, response));
   }

   @Override
   public com.stripe.android.financialconnections.repository.FinancialConnectionsManifestRepository get() {
      // The providers are read in constructor-parameter order: executor, factory, options, locale,
      // logger, response. That is also the order provideSynchronizeRepository expects.
      return provideSynchronizeRepository((com.stripe.android.financialconnections.network.FinancialConnectionsRequestExecutor)this.contextProvider.get(), (com.stripe.android.core.networking.ApiRequest.Factory)this.clientProvider.get(), (com.stripe.android.financialconnections.repository.api.ProvideApiRequestOptions)this.tokenProvider.get(), (Locale)this.localeProvider.get(), (com.stripe.android.core.Logger)this.clientDataProvider.get(), (SynchronizeSessionResponse)this.responseProvider.get());
   }
}
