/*
 * Builds the dependency graph behind a FinancialConnectionsSheetViewModel. A caller gets a Builder
 * from create(), sets the five inputs and calls build(), which checks them and constructs
 * ComponentImpl. The ComponentImpl constructor stores the inputs, then runs initPrimary and
 * initSecondary, which chain provider factories together and wrap most of them in DoubleCheck.
 * getViewModel() then draws on those providers, on small createX helpers that make new objects on
 * each call, and on the two integrity managers taken from the shared component.
 */
package dordevik.injection;

import android.app.Application;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import com.stripe.android.financialconnections.di.FinancialConnectionsSheetComponent;
import com.stripe.android.financialconnections.di.FinancialConnectionsSheetSharedModule_Companion_ProvideAnalyticsRequestFactory$financial_connections_releaseFactory;
import com.stripe.android.financialconnections.di.FinancialConnectionsSheetSharedModule_Companion_ProvideConnectionsRepositoryFactory;
import com.stripe.android.financialconnections.di.FinancialConnectionsSheetConfigurationModule_ProvidesApiVersionFactory;
import com.stripe.android.financialconnections.di.FinancialConnectionsSheetSharedModule_Companion_ProvideEventReporterFactory;
import com.stripe.android.financialconnections.di.FinancialConnectionsSheetConfigurationModule_ProvidesApplicationIdFactory;
import com.stripe.android.financialconnections.di.FinancialConnectionsSheetSharedModule_Companion_ProvideFraudDetectionDataRepository$financial_connections_releaseFactory;
import com.stripe.android.financialconnections.di.FinancialConnectionsSheetConfigurationModule_ProvidesEnableLoggingFactory;
import com.stripe.android.financialconnections.di.FinancialConnectionsSheetSharedModule_Companion_ProvideLocale$financial_connections_releaseFactory;
import com.stripe.android.financialconnections.di.FinancialConnectionsSheetConfigurationModule_ProvidesPublishableKeyFactory;
import com.stripe.android.financialconnections.di.FinancialConnectionsSheetSharedModule_Companion_ProvideLogger$financial_connections_releaseFactory;
import com.stripe.android.financialconnections.di.FinancialConnectionsSheetConfigurationModule_ProvidesStripeAccountIdFactory;
import com.stripe.android.financialconnections.di.FinancialConnectionsSheetSharedModule_Companion_ProvideStripeNetworkClientFactory;
import com.stripe.android.financialconnections.di.FinancialConnectionsSheetSharedModule_Companion_ProvideWorkContextFactory;
import com.stripe.android.financialconnections.di.FinancialConnectionsSheetSharedModule_Companion_ProvidesAnalyticsRequestExecutor$financial_connections_releaseFactory;
import com.stripe.android.financialconnections.di.FinancialConnectionsSheetModule_ProvidesFinancialConnectionsManifestRepositoryFactory;
import com.stripe.android.financialconnections.di.FinancialConnectionsSheetSharedModule_Companion_ProvidesAnalyticsTrackerFactory;
import com.stripe.android.financialconnections.di.FinancialConnectionsSheetModule_ProvidesProvideApiRequestOptions$financial_connections_releaseFactory;
import com.stripe.android.financialconnections.di.FinancialConnectionsSheetSharedModule_Companion_ProvidesApiOptions$financial_connections_releaseFactory;
import com.stripe.android.financialconnections.di.FinancialConnectionsSheetSharedModule_Companion_ProvidesApiRequestFactoryFactory;
import com.stripe.android.financialconnections.di.FinancialConnectionsSheetSharedModule_Companion_ProvidesIoDispatcher$financial_connections_releaseFactory;
import com.stripe.android.financialconnections.di.FinancialConnectionsSheetSharedModule_Companion_ProvidesIsWorkManagerAvailable$financial_connections_releaseFactory;
import com.stripe.android.financialconnections.di.FinancialConnectionsSheetSharedModule_Companion_ProvidesJson$financial_connections_releaseFactory;
import com.stripe.android.financialconnections.di.FinancialConnectionsSingletonSharedComponent;

import com.stripe.android.financialconnections.domain.IntegrityVerdictManager;

/**
 * create() returns a new builder on each call, and each build() wires a separate ComponentImpl.
 */
public abstract class ComponentFactory {
   /**
    * The return type is the FinancialConnectionsSheetComponent.Builder interface, so callers see
    * only the setter chain and build(), never the private Builder class.
    */
   public static FinancialConnectionsSheetComponent.Builder create() {
      return new ComponentFactory.Builder();
   }

   /**
    * Every setter rejects null at once, and build() rejects any input that was never set, so a
    * ComponentImpl always holds five non-null inputs. Setting an input twice keeps the last value.
    */
   private static final class Builder implements FinancialConnectionsSheetComponent.Builder {
      /**
       * Null until application() runs; build() then reports it as the first missing input.
       */
      private Application application;
      private com.stripe.android.financialconnections.FinancialConnectionsSheet.Configuration config;
      /**
       * Set by initialState(). ComponentImpl passes it unchanged to the view model as its initial
       * state argument.
       */
      private com.stripe.android.financialconnections.FinancialConnectionsSheetState parentComponent;
      private androidx.lifecycle.SavedStateHandle savedStateHandle;
      /**
       * Set by sharedComponent(). In ComponentImpl it is read in getViewModel, to fetch the
       * integrity request and verdict managers.
       */
      private FinancialConnectionsSingletonSharedComponent module;

      @Override
      public FinancialConnectionsSheetComponent build() {
         // The checks run in this order, so the first unset input is the one reported.
         Preconditions.checkBuilderRequirement(this.application, Application.class);
         Preconditions.checkBuilderRequirement(this.savedStateHandle, androidx.lifecycle.SavedStateHandle.class);
         Preconditions.checkBuilderRequirement(this.parentComponent, com.stripe.android.financialconnections.FinancialConnectionsSheetState.class);
         Preconditions.checkBuilderRequirement(this.config, com.stripe.android.financialconnections.FinancialConnectionsSheet.Configuration.class);
         Preconditions.checkBuilderRequirement(this.module, FinancialConnectionsSingletonSharedComponent.class);
         // The ComponentImpl constructor takes module, application, savedStateHandle, state,
         // config. That order differs from both the check order and the setter order. Since the
         // arguments are positional, keep this call matched to the constructor's parameter list.
         return new ComponentImpl(this.module, this.application, this.savedStateHandle, this.parentComponent, this.config);
      }

      @Override
      public ComponentFactory.Builder application(Application application) {
         this.application = Preconditions.checkNotNull(application);
         // Returning this lets the five setters be chained in any order. Only build() needs all of
         // them to be present.
         return this;
      }

      @Override
      public ComponentFactory.Builder configuration(com.stripe.android.financialconnections.FinancialConnectionsSheet.Configuration config) {
         // This configuration later becomes both the config field and configProvider. Those feed
         // the factories behind dialogFactory and dialogFactoryProvider, and both GetOrFetchSync
         // paths.
         this.config = Preconditions.checkNotNull(config);
         return this;
      }

      @Override
      public ComponentFactory.Builder initialState(com.stripe.android.financialconnections.FinancialConnectionsSheetState parentComponent) {
         // Stored here and handed to ComponentImpl as parentComponent. No provider wraps it.
         this.parentComponent = Preconditions.checkNotNull(parentComponent);
         return this;
      }

      @Override
      public ComponentFactory.Builder savedStateHandle(androidx.lifecycle.SavedStateHandle savedStateHandle) {
         // Passed straight through to the view model's constructor. No provider wraps it.
         this.savedStateHandle = Preconditions.checkNotNull(savedStateHandle);
         return this;
      }

      @Override
      public ComponentFactory.Builder sharedComponent(FinancialConnectionsSingletonSharedComponent module) {
         // Kept as a direct reference rather than a provider, because getViewModel calls its
         // integrity methods each time it runs.
         this.module = Preconditions.checkNotNull(module);
         return this;
      }
   }

   /**
    * Providers wrapped in DoubleCheck hand out one shared instance per component.
    * resourceProvider, pageProvider, nextStepProvider, navigationManagerProvider and
    * intentionsFactoryProvider are not wrapped, so each get() reaches their factory.
    */
   private static final class ComponentImpl implements FinancialConnectionsSheetComponent {
      /**
       * The shared FinancialConnectionsRepository. Every session helper below casts its get()
       * result to that type.
       */
      private Provider apiServiceProvider;
      private Provider resolverFactory;
      private Provider resolverProvider;
      private Provider sourceProvider;
      private Provider nextStepProvider;
      private Provider presenterProvider;
      private Provider navigationManagerProvider;
      private Provider apiFactory;
      private Provider apiProvider;
      private Provider stateFactory;
      private Provider stateProviderFactory;
      private Provider stateProvider;
      private Provider navigationProvider;
      private Provider pendingPresenterProvider;
      private Provider loggerProvider;
      private Provider applicationInstance;
      private Provider publishableKeyProvider;
      private Provider clockProvider;
      private Provider contextProvider;
      private Provider synchronizeProvider;
      private Provider sessionComponentProvider;
      private Provider workerProvider;
      private Provider resourceProvider;
      private Provider pageProvider;
      private Provider settingsProvider;
      private Provider authOptionsProvider;
      private Provider configProvider;
      private Provider dialogFactory;
      private Provider dialogFactoryProvider;
      private Provider dataSourceProvider;
      private Provider eventTrackerProvider;
      private Provider dispatcherProvider;
      private Provider synchronizerProvider;
      private Provider intentionsFactoryProvider;
      private Provider intentionsFactory;
      private final ComponentImpl componentImpl = this;
      /**
       * These final copies of the builder inputs are read directly, not through providers, by
       * createSynchronizer, createEventTracker, createFormatter and getViewModel.
       */
      private final com.stripe.android.financialconnections.FinancialConnectionsSheet.Configuration config;
      private final Application application;
      private final androidx.lifecycle.SavedStateHandle savedStateHandle;
      private final com.stripe.android.financialconnections.FinancialConnectionsSheetState parentComponent;
      private final FinancialConnectionsSingletonSharedComponent module;

      /**
       * A new instance is made on each call; it is not cached.
       */
      private com.stripe.android.financialconnections.browser.BrowserManager createEventTracker() {
         // Uses the raw application field, not applicationInstance, so it depends on no provider
         // wiring. It is passed to the view model in the BrowserManager position.
         return new com.stripe.android.financialconnections.browser.BrowserManager(this.application);
      }

      private com.stripe.android.financialconnections.debug.DebugConfiguration createFormatter() {
         // Builds a new DebugConfiguration from the application field on each call. Its only
         // caller is createHandler.
         return new com.stripe.android.financialconnections.debug.DebugConfiguration(this.application);
      }

      /**
       * Each call builds a new FetchPaginatedAccountsForSession but reuses the shared apiServiceProvider instance.
       */
      private com.stripe.android.financialconnections.domain.FetchFinancialConnectionsSession createSessionRepository() {
         // Two get() calls on apiServiceProvider happen here, one inside createApiService, and
         // both return the same DoubleCheck instance. So the session fetcher and its
         // paginated-accounts helper share one repository.
         return new com.stripe.android.financialconnections.domain.FetchFinancialConnectionsSession(this.createApiService(), (com.stripe.android.financialconnections.repository.FinancialConnectionsRepository)this.apiServiceProvider.get());
      }

      private com.stripe.android.financialconnections.domain.FetchFinancialConnectionsSessionForToken createSessionService() {
         // Only the shared repository is needed. A new wrapper is made per call, but the
         // repository inside it is the same.
         return new com.stripe.android.financialconnections.domain.FetchFinancialConnectionsSessionForToken((com.stripe.android.financialconnections.repository.FinancialConnectionsRepository)this.apiServiceProvider.get());
      }

      private com.stripe.android.financialconnections.domain.FetchPaginatedAccountsForSession createApiService() {
         // Its only caller is createSessionRepository, which passes the result as the first
         // constructor argument.
         return new com.stripe.android.financialconnections.domain.FetchPaginatedAccountsForSession((com.stripe.android.financialconnections.repository.FinancialConnectionsRepository)this.apiServiceProvider.get());
      }

      /**
       * This reads synchronizerProvider and publishableKeyProvider, so it is valid only after
       * initPrimary has run.
       */
      private com.stripe.android.financialconnections.domain.GetOrFetchSync createSynchronizer() {
         // The String comes from publishableKeyProvider, whose factory is
         // FinancialConnectionsSheetConfigurationModule_ProvidesApplicationIdFactory. getViewModel
         // reads the same cached value as its first argument.
         return new com.stripe.android.financialconnections.domain.GetOrFetchSync((com.stripe.android.financialconnections.repository.FinancialConnectionsManifestRepository)this.synchronizerProvider.get(), this.config, (String)this.publishableKeyProvider.get());
      }

      // The provider graph is wired in two parts; the second part depends on the first.
      private void initPrimary(FinancialConnectionsSingletonSharedComponent module, Application application, androidx.lifecycle.SavedStateHandle savedStateHandle, com.stripe.android.financialconnections.FinancialConnectionsSheetState parentComponent, com.stripe.android.financialconnections.FinancialConnectionsSheet.Configuration config) {
         // Each factory receives the field's current value. A provider used before it is assigned
         // would be passed as null, so assignments must precede their uses in both init methods.
         // Here applicationInstance is set inside the expression before FinancialConnectionsSheetConfigurationModule_ProvidesApplicationIdFactory.create receives it.
         this.publishableKeyProvider = DoubleCheck.provider(FinancialConnectionsSheetConfigurationModule_ProvidesApplicationIdFactory.create(this.applicationInstance = InstanceFactory.create(application)));
         // clockProvider takes no inputs. The factories behind sessionComponentProvider,
         // resolverFactory and nextStepProvider all read it.
         this.clockProvider = DoubleCheck.provider(FinancialConnectionsSheetSharedModule_Companion_ProvideWorkContextFactory.create());
         // contextProvider is created inline and goes straight into synchronizeProvider, which
         // later lines depend on.
         Provider synchronize = this.synchronizeProvider = DoubleCheck.provider(FinancialConnectionsSheetSharedModule_Companion_ProvideLogger$financial_connections_releaseFactory.create(this.contextProvider = DoubleCheck.provider(FinancialConnectionsSheetConfigurationModule_ProvidesEnableLoggingFactory.create())));
         // synchronize is the provider that getViewModel casts to Logger. The network client
         // factory then takes it together with clockProvider.
         this.sessionComponentProvider = DoubleCheck.provider(FinancialConnectionsSheetSharedModule_Companion_ProvideStripeNetworkClientFactory.create(this.clockProvider, synchronize));
         // workerProvider is assigned before resourceProvider is built from it. The cast relies on
         // FinancialConnectionsResponseEventEmitter_Factory.create returning that factory.
         com.stripe.android.financialconnections.analytics.FinancialConnectionsResponseEventEmitter_Factory resource = (com.stripe.android.financialconnections.analytics.FinancialConnectionsResponseEventEmitter_Factory)(this.resourceProvider = com.stripe.android.financialconnections.analytics.FinancialConnectionsResponseEventEmitter_Factory.create(this.workerProvider = DoubleCheck.provider(FinancialConnectionsSheetSharedModule_Companion_ProvidesJson$financial_connections_releaseFactory.create()), this.synchronizeProvider));
         // Built from the network client, the event emitter, the provider from ProvidesJson and
         // the logger, all assigned above. Because it is unwrapped, every consumer's get() builds
         // a new FinancialConnectionsRequestExecutor.
         this.pageProvider = com.stripe.android.financialconnections.network.FinancialConnectionsRequestExecutor_Factory.create(this.sessionComponentProvider, resource, this.workerProvider, this.synchronizeProvider);
         // settingsProvider, from ProvidesApiVersionFactory, is assigned inline and is the only
         // input of authOptionsProvider.
         this.authOptionsProvider = DoubleCheck.provider(FinancialConnectionsSheetSharedModule_Companion_ProvidesApiRequestFactoryFactory.create(this.settingsProvider = DoubleCheck.provider(FinancialConnectionsSheetConfigurationModule_ProvidesApiVersionFactory.create())));
         // configProvider is first assigned here, and the next line depends on it.
         this.dialogFactory = DoubleCheck.provider(FinancialConnectionsSheetConfigurationModule_ProvidesPublishableKeyFactory.create(this.configProvider = InstanceFactory.create(config)));
         // dialogs and dialogFactory both derive from configProvider. Together they feed the
         // ApiOptions factory on the next line.
         Provider dialogs = this.dialogFactoryProvider = DoubleCheck.provider(FinancialConnectionsSheetConfigurationModule_ProvidesStripeAccountIdFactory.create(this.configProvider));
         // dataSourceProvider is built from the two config-derived providers and then wrapped
         // again through ProvidesProvideApiRequestOptions as eventTrackerProvider. The manifest
         // repository and the repository implementation read eventTrackerProvider.
         this.eventTrackerProvider = DoubleCheck.provider(FinancialConnectionsSheetModule_ProvidesProvideApiRequestOptions$financial_connections_releaseFactory.create(this.dataSourceProvider = DoubleCheck.provider(FinancialConnectionsSheetSharedModule_Companion_ProvidesApiOptions$financial_connections_releaseFactory.create(this.dialogFactory, dialogs))));
         // dispatcherProvider comes from ProvideLocale and takes no inputs. It feeds the manifest
         // repository here and the analytics tracker in initSecondary.
         Provider dispatcher = this.dispatcherProvider = DoubleCheck.provider(FinancialConnectionsSheetSharedModule_Companion_ProvideLocale$financial_connections_releaseFactory.create());
         // This depends on pageProvider, authOptionsProvider, eventTrackerProvider,
         // dispatcherProvider and synchronizeProvider, all of which are assigned above.
         this.synchronizerProvider = DoubleCheck.provider(FinancialConnectionsSheetModule_ProvidesFinancialConnectionsManifestRepositoryFactory.create(this.pageProvider, this.authOptionsProvider, this.eventTrackerProvider, dispatcher, this.synchronizeProvider));
         // Built from applicationInstance, so it must come after that field is assigned. The local
         // cast gives it the concrete factory type that the repository factory below takes.
         FinancialConnectionsSheetSharedModule_Companion_ProvideFraudDetectionDataRepository$financial_connections_releaseFactory intentions = (FinancialConnectionsSheetSharedModule_Companion_ProvideFraudDetectionDataRepository$financial_connections_releaseFactory)(this.intentionsFactoryProvider = FinancialConnectionsSheetSharedModule_Companion_ProvideFraudDetectionDataRepository$financial_connections_releaseFactory.create(this.applicationInstance));
         // intentionsFactory is shared only through apiServiceProvider; the field itself stays
         // unwrapped.
         this.apiServiceProvider = DoubleCheck.provider(FinancialConnectionsSheetSharedModule_Companion_ProvideConnectionsRepositoryFactory.create(this.intentionsFactory = com.stripe.android.financialconnections.repository.FinancialConnectionsRepositoryImpl_Factory.create(this.pageProvider, this.eventTrackerProvider, intentions, this.authOptionsProvider)));
         // resolverFactory builds a DefaultAnalyticsRequestExecutor from the logger and the clock.
         // resolverProvider caches whatever ProvidesAnalyticsRequestExecutor makes from it.
         this.resolverProvider = DoubleCheck.provider(FinancialConnectionsSheetSharedModule_Companion_ProvidesAnalyticsRequestExecutor$financial_connections_releaseFactory.create(this.resolverFactory = com.stripe.android.core.networking.DefaultAnalyticsRequestExecutor_Factory.create(this.synchronizeProvider, this.clockProvider)));
         // source reads applicationInstance and dialogFactory, both assigned earlier in this
         // method.
         Provider source = this.sourceProvider = DoubleCheck.provider(FinancialConnectionsSheetSharedModule_Companion_ProvideAnalyticsRequestFactory$financial_connections_releaseFactory.create(this.applicationInstance, this.dialogFactory));
         // nextStepProvider stays unwrapped and links the two init methods: initSecondary builds
         // presenterProvider from it. It combines the analytics executor, source and
         // clockProvider.
         this.nextStepProvider = com.stripe.android.financialconnections.analytics.DefaultFinancialConnectionsEventReporter_Factory.create(this.resolverProvider, source, this.clockProvider);
      }

      /**
       * This must run after initPrimary. It reads nextStepProvider, synchronizerProvider,
       * configProvider, publishableKeyProvider, applicationInstance, sessionComponentProvider,
       * synchronizeProvider and dispatcherProvider.
       */
      private void initSecondary(FinancialConnectionsSingletonSharedComponent module, Application application, androidx.lifecycle.SavedStateHandle savedStateHandle, com.stripe.android.financialconnections.FinancialConnectionsSheetState parentComponent, com.stripe.android.financialconnections.FinancialConnectionsSheet.Configuration config) {
         // presenterProvider is what getViewModel casts to FinancialConnectionsEventReporter.
         this.presenterProvider = DoubleCheck.provider(FinancialConnectionsSheetSharedModule_Companion_ProvideEventReporterFactory.create(this.nextStepProvider));
         // Built from the same three inputs as createSynchronizer, but it reads configProvider
         // instead of the config field. Because it is unwrapped, each get() makes a new
         // GetOrFetchSync.
         this.navigationManagerProvider = com.stripe.android.financialconnections.domain.GetOrFetchSync_Factory.create(this.synchronizerProvider, this.configProvider, this.publishableKeyProvider);
         // apiFactory stays unwrapped; apiProvider is the shared instance.
         this.apiProvider = DoubleCheck.provider(this.apiFactory = com.stripe.android.core.networking.RealAnalyticsRequestV2Storage_Factory.create(this.applicationInstance));
         // states comes from ProvidesIsWorkManagerAvailable, with navigationManagerProvider as its
         // input.
         Provider states = this.stateFactory = DoubleCheck.provider(FinancialConnectionsSheetSharedModule_Companion_ProvidesIsWorkManagerAvailable$financial_connections_releaseFactory.create(this.navigationManagerProvider));
         // stateFactory is assigned on the line above because stateProvider takes it as input.
         Provider state = this.stateProvider = DoubleCheck.provider(this.stateProviderFactory = com.stripe.android.core.networking.DefaultAnalyticsRequestV2Executor_Factory.create(this.applicationInstance, this.sessionComponentProvider, this.synchronizeProvider, this.apiProvider, states));
         // This comes after stateProvider, which it consumes.
         this.navigationProvider = DoubleCheck.provider(FinancialConnectionsSheetSharedModule_Companion_ProvidesAnalyticsTrackerFactory.create(this.applicationInstance, this.navigationManagerProvider, this.dispatcherProvider, this.configProvider, state));
         // NativeAuthFlowCoordinator_Factory takes no inputs. DoubleCheck makes every getViewModel
         // call on one component share a single coordinator.
         this.pendingPresenterProvider = DoubleCheck.provider(com.stripe.android.financialconnections.domain.NativeAuthFlowCoordinator_Factory.create());
         // loggerProvider comes from ProvidesIoDispatcher. getViewModel casts it to
         // CoroutineDispatcher and passes it as its last argument.
         this.loggerProvider = DoubleCheck.provider(FinancialConnectionsSheetSharedModule_Companion_ProvidesIoDispatcher$financial_connections_releaseFactory.create());
      }

      /**
       * The handler uses the shared navigation instance and a new formatter on each call.
       */
      private com.stripe.android.financialconnections.domain.NativeAuthFlowRouter createHandler() {
         // navigationProvider is the same shared tracker that getViewModel also passes separately,
         // so the router and the view model hold one instance.
         return new com.stripe.android.financialconnections.domain.NativeAuthFlowRouter((com.stripe.android.financialconnections.analytics.FinancialConnectionsAnalyticsTracker)this.navigationProvider.get(), this.createFormatter());
      }

      /**
       * Each call builds a new synchronizer, session repository, session service, event tracker
       * and handler, while the DoubleCheck providers return their shared instances. A null from
       * module.integrityVerdictManager() or module.integrityRequestManager() throws.
       */
      @Override
      public com.stripe.android.financialconnections.FinancialConnectionsSheetViewModel getViewModel() {
         // The arguments are positional: key, savedStateHandle, GetOrFetchSync, request manager,
         // verdict manager, session fetcher, token fetcher, logger, browser manager, event
         // reporter, tracker, router, coordinator, initial state, dispatcher. Java evaluates them
         // left to right, so integrityRequestManager() is called and checked before
         // integrityVerdictManager().
         return new com.stripe.android.financialconnections.FinancialConnectionsSheetViewModel((String)this.publishableKeyProvider.get(), this.savedStateHandle, this.createSynchronizer(), (com.stripe.attestation.IntegrityRequestManager)Preconditions.checkNotNullFromComponent(this.module.integrityRequestManager()), (IntegrityVerdictManager)Preconditions.checkNotNullFromComponent(this.module.integrityVerdictManager()), this.createSessionRepository(), this.createSessionService(), (com.stripe.android.core.Logger)this.synchronizeProvider.get(), this.createEventTracker(), (com.stripe.android.financialconnections.analytics.FinancialConnectionsEventReporter)this.presenterProvider.get(), (com.stripe.android.financialconnections.analytics.FinancialConnectionsAnalyticsTracker)this.navigationProvider.get(), this.createHandler(), (com.stripe.android.financialconnections.domain.NativeAuthFlowCoordinator)this.pendingPresenterProvider.get(), this.parentComponent, (kotlinx.coroutines.CoroutineDispatcher)this.loggerProvider.get());
      }

      /**
       * The fields are stored before the init methods run, because createX helpers read them.
       * initPrimary must precede initSecondary.
       */
      private ComponentImpl(FinancialConnectionsSingletonSharedComponent module, Application application, androidx.lifecycle.SavedStateHandle savedStateHandle, com.stripe.android.financialconnections.FinancialConnectionsSheetState parentComponent, com.stripe.android.financialconnections.FinancialConnectionsSheet.Configuration config) {
         this.config = config;
         this.savedStateHandle = savedStateHandle;
         this.module = module;
         this.application = application;
         this.parentComponent = parentComponent;
         // Once both calls return, every one of the 35 provider fields has been assigned, so
         // getViewModel can be called any number of times afterwards.
         this.initPrimary(module, application, savedStateHandle, parentComponent, config);
         this.initSecondary(module, application, savedStateHandle, parentComponent, config);
      }
   }
}
