/*
 * Builds the application's object graph as Provider fields. Singletons are wrapped so that the
 * first get() creates the object and every later get() returns it; unscoped bindings go back to
 * their factory on each get(). Fields initialize from top to bottom, so a binding that needs one
 * declared later reaches it through a Provider lambda that is read only when called. Two
 * view-model maps feed the one ViewModelFactory. A class-keyed map of AndroidInjector factories
 * feeds the DispatchingAndroidInjector, whose entries set each activity's, scene's, dialog's,
 * service's and receiver's fields. inject(BaseApplication) hands that injector to the application.
 */
package app.di

import alviza.AlviZaViewModel
import app.gift.RedeemGiftViewModel
import app.hallow.android.scenes.gift.RedeemGiftFragment
import app.hallow.android.scenes.campaign.CampaignListFragment
import campaign.CampaignListFragmentInjector
import campaign.CampaignListViewModel
import campaign.CampaignSyncFactory
import campaign.SectionItemActionRouter
import app.hallow.android.scenes.community.intentions.selector.AlviZaFragment
import app.feed.ApplicationViewModelFactory
import app.feed.PrayerGoalViewModel
import app.hallow.android.scenes.general.PrayerGoalDetailsFragment
import app.hallow.android.scenes.readings.ReadingsFragment
import app.hallow.android.scenes.welnetor.WelnetorFragment
import app.hallow.android.scenes.radio.RadioStationFragment
import qh.RadioStationViewModel
import app.hallow.android.scenes.welnetor.AIDisclaimerDialog
import app.hallow.android.scenes.welnetor.CitationDialog
import app.hallow.android.ui.AIOptionsDialog
import app.hallow.android.repositories.MainWelnetorApiFactory
import app.hallow.android.repositories.WelnetorRepository
import di2.WelnetorApiProvider
import welnetor.WelnetorViewModel
import welnetor.WelnetorViewModelFactory
import app.hallow.android.ui.BibleOptionsDialog
import app.hallow.android.ui.BibleOptionsDialogInjector
import app.hallow.android.repositories.MainApiProviderFactory
import app.hallow.android.scenes.profile.StreakFragment
import app.journal.ui.ProfileLoader
import app.journal.ui.ProviderFactory4
import android.app.Application
import androidx.lifecycle.ViewModelStore
import androidx.work.WorkerFactory
import app.hallow.android.api.AWSApi
import app.hallow.android.api.AuthApi
import app.hallow.android.api.BaseApiUrlOverrideProvider
import app.hallow.android.api.DefaultOkHttpConfigurator
import app.hallow.android.api.MainApi
import app.hallow.android.data.HallowDatabase
import app.hallow.android.repositories.AuthRepository
import app.hallow.android.repositories.ImageUploader
import app.hallow.android.repositories.NotificationTokenRepository
import app.hallow.android.repositories.PrayerSessionRepository
import app.hallow.android.repositories.SessionStore
import app.hallow.android.repositories.UserRepository
import app.hallow.android.utilities.AnalyticsTraits
import app.hallow.android.utilities.AppForegroundTracker
import app.hallow.android.utilities.CacheManager
import app.hallow.android.utilities.DeeplinkResolver
import app.hallow.android.utilities.DispatcherProvider
import app.hallow.android.utilities.EventLogger
import app.hallow.android.utilities.EventTracker
import optionsmenu.CampaignOptionsMenuStateCoordinator
import optionsmenu.ChallengeOptionsMenuStateCoordinator
import optionsmenu.CommunityChallengeOptionsMenuStateCoordinator
import app.hallow.android.utilities.FeatureFlagProvider
import app.hallow.android.utilities.InAppMessageDelegate
import app.hallow.android.utilities.IntercomUserSync
import app.hallow.android.utilities.MixpanelProvider
import app.hallow.android.utilities.UserPolicyStateHolder
import app.database.event.PrayerSessionDao
import app.database.event.UserDao
import com.google.gson.Gson
import com.segment.analytics.kotlin.core.Analytics
import di2.DefaultSettings
import di2.HostSelectionInterceptor
import inject.factory.*
import io.intercom.android.sdk.Intercom
import java.time.Clock
import kotlinx.coroutines.CoroutineScope
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import app.db.migrations.ProvideDatabaseFactory
import app.db.migrations.ProvideSixthDaoFactory
import app.db.migrations.ProvideThirdDaoFactory
import app.hallow.android.api.DefaultOkHttpConfigurator_Factory
import app.hallow.android.api.DefaultOkHttpConfigurator_TokenAuthenticator_Factory
import app.hallow.android.api.ProductionBaseApiUrlOverrideProvider_Factory
import app.hallow.android.repositories.AnalyticsRepositoryFactory
import app.hallow.android.repositories.AuthRepositoryFactory
import app.hallow.android.repositories.AwsApiFactory
import app.hallow.android.repositories.CommunityRepositoryFactory
import app.hallow.android.repositories.DownloadRepositoryFactory
import app.hallow.android.repositories.FeedRepositoryFactory
import app.hallow.android.repositories.MainApiSettingsRepositoryFactory
import app.hallow.android.scenes.BaseActivity
import app.hallow.android.scenes.BaseApplication
import app.hallow.android.scenes.NavigationActivity
import app.hallow.android.scenes.RouterActivity
import app.hallow.android.utilities.ActionRouterFactory
import app.hallow.android.utilities.AnalyticsTrackerFactory
import app.hallow.android.utilities.ApiClientFactory
import app.hallow.android.utilities.ChallengeStateFactory
import app.hallow.android.utilities.ChatStoreFactory
import app.hallow.android.utilities.ContentLoaderFactory
import app.hallow.android.utilities.LinkResolverFactory
import app.hallow.android.utilities.PushTokenRegistrar
import app.hallow.android.utilities.ResultFactory
import app.hallow.android.utilities.ScreenPresenterFactory
import app.hallow.android.utilities.SettingsStateFactory
import app.hallow.android.utilities.ShareActionFactory
import app.hallow.android.utilities.ShareRepositoryFactory
import app.navigation.BaseApplicationInjector
import app.navigation.RouterActivityInjector
import app.navigation.NavigationViewModel
import app.navigation.ServiceFactory as NavigationViewModelFactory
import app.navigation.RepositoryFactory as DataSyncerFactory
import app.navigation.DataSyncer
import app.hallow.android.repositories.InAppRepository
import app.hallow.android.repositories.PlayerRepositoryFactory
import app.hallow.android.repositories.BibleRepository
import app.hallow.android.repositories.MainApiCoroutineSettingsFactory
import app.hallow.android.deeplink.Router
import app.hallow.android.deeplink.Router_Factory
import app.navigation.SceneInjector
import app.player.AudioPlayerState
import app.player.AppProviderFactory
import app.player.ContextHolder
import app.player.MediaControllerManager
import app.hallow.android.scenes.BaseFragment
import app.hallow.android.scenes.community.landing.CommunityLandingFragment
import app.hallow.android.scenes.search.SearchLandingPageFragment
import app.journal.ui.MeFragment
import app.navigation.BaseComposeFragment
import app.navigation.BaseSceneFragment
import app.navigation.FragmentInjector
import app.navigation.InjectedBaseScene
import app.navigation.SceneFieldInjector
import bible.BibleLandingPageFragment
import home.HomeFragment
import app.hallow.android.scenes.auth.LaunchFragment
import app.hallow.android.scenes.onboard.WelcomeFragment
import onboarding.WelcomeFragmentInjector
import app.hallow.android.scenes.onboard.OnboardingLandingFragment
import onboarding.OnboardingLandingFragmentInjector
import onboarding.OnboardingViewModel
import onboarding.ViewModelFactory as OnboardingViewModelFactory
import onboarding.ViewModelFactoryProvider as OnboardingViewModelCreator
import app.player.HolderProvider
import app.player.ViewModelProviderFactory
import dagger.android.AndroidInjector
import dagger.android.DaggerApplication_MembersInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.DispatchingAndroidInjector_Factory
import dagger.android.support.DaggerAppCompatActivity_MembersInjector
import dagger.internal.DoubleCheck
import dagger.internal.InstanceFactory
import dagger.internal.Provider
import di2.AnalyticsProvider
import di2.AppUtilsProvider
import di2.AuthApiProvider
import di2.AWSApiProvider
import di2.ClockProvider
import di2.DefaultSettingsProvider
import di2.GsonProvider
import di2.HttpClientProvider
import di2.IntercomProvider
import di2.LifecycleProvider
import di2.MainApiProvider
import di2.RetrofitProvider
import di2.SessionProvider
import di2.UrlInterceptorProvider
import di2.ViewModelFactory
import inject.factory.ServiceRegistryFactory
import workers.MapWorkerFactory
import app.database.event.SyncOperation
import app.db.migrations.ProvideFifthDaoFactory
import app.feed.ChallengeJoinHandler
import app.feed.HomeViewModelFactory
import app.feed.PrayerViewModelFactory
import app.feed.SettingsViewModelFactory
import app.hallow.android.api.CampaignRepository
import app.hallow.android.api.CampaignRepository_Factory
import app.hallow.android.repositories.ApiBundleFactory
import app.hallow.android.repositories.ApplicationRepositoryFactory
import app.hallow.android.repositories.CommunityRepository
import app.hallow.android.repositories.GoogleBillingRepository
import app.hallow.android.repositories.MainApiCoroutineScopeFactory
import app.hallow.android.repositories.ModerationRepository
import app.hallow.android.repositories.ProfileRepositoryFactory
import app.hallow.android.repositories.RepositoryUtilitiesScopeFactory
import app.hallow.android.repositories.SettingsStore
import app.hallow.android.repositories.SubscriptionOptionRepository
import app.hallow.android.repositories.SubscriptionRepository
import app.hallow.android.scenes.BaseDialogFragment
import app.hallow.android.scenes.subscription.HallowHeliumPaywallFragment
import app.hallow.android.scenes.subscription.SubscriptionFragment
import subscription.PaywallFragmentInjector
import redeem.RedeemSharedContentViewModel
import app.hallow.android.utilities.SubscriptionPurchaser
import subscription.HeliumPaywallStateFactory
import subscription.PaywallViewModelFactory
import subscription.SubscriptionFragmentInjector
import subscription.SubscriptionViewModel
import subscription.SubscriptionViewModel2
import app.hallow.android.ui.SubscriptionErrorDialog
import app.hallow.android.utilities.SegmentAnalyticsTracker
import app.hallow.android.scenes.subscription.SubscriptionFlow
import app.hallow.android.utilities.SubscriptionOptionSelector
import app.hallow.android.utilities.SyncWorkerFactory
import community.filter.ProfileDataFactory
import intentions.RepositoryFactory as RefreshSchedulerFactory
import pages.CommunityActionHandler
import pages.HomepageGamePresenter
import pages.SectionActionHandler2
import subscription.SubscriptionViewModelProvider
import prayer.PrayerDetailViewModel
import prayer.SubscriptionViewModelFactory as PrayerDetailViewModelFactory
import prayer.SubscriptionViewModelProvider as PrayerDetailViewModelProvider
import app.hallow.android.utilities.ToastPresenter
import androidx.lifecycle.ViewModel
import app.community.home.CommunityScreenStateHolder
import app.community.home.NotificationFactoryProvider
import bible.BibleLandingPageViewModel
import app.bible.settings.BibleTranslationSelectionViewModelV2
import app.bible.search.BibleSearchViewModel
import app.bible.search.BibleSearchFragment
import app.hallow.android.repositories.BibleServiceSettingsFactory
import app.hallow.android.scenes.community.landing.CommunityHybridLandingViewModel
import app.hallow.android.scenes.community.landing.CommunityLandingViewModel
import home.HomeViewModel
import app.hallow.android.repositories.MainApiSingleFactory
import di2.EventBusProvider
import flow.EventBus
import app.hallow.android.repositories.CollectionRepository
import app.hallow.android.repositories.DirectMessageRepository
import app.hallow.android.repositories.NotificationRepository
import app.hallow.android.repositories.BibleRepository2
import app.hallow.android.repositories.BibleServiceFactory
import app.hallow.android.repositories.ContentRepository
import app.hallow.android.repositories.FriendsRepository
import app.hallow.android.repositories.IntentionsRepository
import app.hallow.android.repositories.MainApiUserFactory
import app.hallow.android.repositories.MainRepositoryFactory
import app.hallow.android.repositories.ReminderRepositoryFactory
import app.hallow.android.repositories.ScopeUtilitiesFactory
import app.hallow.android.repositories.SettingsRepository
import app.hallow.android.repositories.StorageRepository
import app.hallow.android.utilities.DownloadManagerFactory
import app.hallow.android.utilities.FileDownloader
import app.hallow.android.utilities.PreferenceStateFactory
import app.hallow.android.utilities.ThrottledRefresher
import app.journal.ui.SectionsViewModel
import app.journal.ui.ViewModelFactoryProvider as SectionsViewModelProvider
import app.search.SearchResultModelFactory
import app.search.SearchViewModel
import app.hallow.android.scenes.community.search.CommunitySearchFragment
import app.hallow.android.scenes.community.search.SearchViewModel as CommunitySearchViewModel
import app.hallow.android.scenes.community.search.partner.LannoNoListFragment
import lannono.LannoNoListViewModel
import app.community.join.IntroPostViewModel
import app.hallow.android.scenes.community.joinedcommunity.JoinedCommunityFragment
import app.hallow.android.scenes.community.landing.postdetails.PostDetailsFragment
import app.hallow.android.scenes.community.landing.postdetails.PostDetailsViewModel
import lannono.ServiceFactory as LannoNoListViewModelFactory
import communitysearch.CommunitySearchFactory
import communitysearch.CommunitySearchProvider
import di2.BibleServiceProvider
import di2.DownloadApiProvider
import di2.ServiceFactory
import app.db.migrations.ProvideFirstDaoFactory
import app.db.migrations.ProvideFourthDaoFactory
import app.db.migrations.ProvideSecondDaoFactory
import app.hallow.android.repositories.ContentRepositoryFactory
import app.hallow.android.repositories.DiscoverRepositoryFactory
import app.hallow.android.repositories.EventRepository
import app.hallow.android.repositories.MainApiScopeUtilFactory
import app.hallow.android.repositories.MainApiSettingsFactory
import app.hallow.android.repositories.NotificationRepositoryFactory
import app.hallow.android.repositories.PrayerRepository
import app.hallow.android.repositories.QueueRepository
import app.hallow.android.repositories.RepositoryFacade
import app.hallow.android.repositories.SessionRepositoryFactory
import app.hallow.android.repositories.UserRepositoryFactory
import app.hallow.android.scenes.player.service.AudioService
import app.hallow.android.scenes.player.service.HallowMediaButtonReceiver
import app.hallow.android.utilities.AppContextFactory
import app.hallow.android.utilities.ConnectivityChecker
import di2.SearchApiProvider
import app.hallow.android.api.sockets.SocketFactory_Factory
import app.hallow.android.repositories.MainApiScopeProviderFactory
import app.hallow.android.utilities.IntegerHolderFactory
import fenvemex.DirectMessageThreadViewModel
import fenvemex.DmsViewModelsFactory
import fenvemex.MessageAggregator
import fenvemex.ThreadViewModelProvider
import app.feed.CampaignActions
import app.feed.CommunityChallengeActions
import app.hallow.android.scenes.communitychallenge.CommunityChallengeFragment
import subscription2.CommunityChallengeDetailViewModel
import app.feed.PrayerOptionsHandler
import app.hallow.android.repositories.RadioRepository
import app.hallow.android.repositories.RoutineRepository
import routine.AlarmRoutineFactory
import routine.RoutineViewModel
import routine.SuggestedRoutineViewModel
import routine.AlarmSchedulerFactory
import app.hallow.android.scenes.routine.SuggestedRoutineDetailsFragment
import app.hallow.android.scenes.routine.RoutineFragment
import app.hallow.android.ui.RoutineActivityOptionsDialog
import app.hallow.android.ui.RoutineSessionOptionsDialog
import app.hallow.android.ui.RoutineSessionOptionsDialogMembersInjector
import app.hallow.android.repositories.SearchRepository2
import community.filter.PostRemover
import intentions.RefreshScheduler
import aichat2.AIChatFragmentInjector
import aichat2.AIChatViewModel
import aichat2.SessionViewModelFactory
import aichat2.SessionViewModelProvider
import app.hallow.android.api.sockets.HallowAIWebSocket_Factory
import app.hallow.android.repositories.AIRepositoryFactory
import app.hallow.android.scenes.aichat.AIChatFragment
import di2.AIApiProvider
import di2.ViewModelCreator
import app.hallow.android.scenes.community.library.CommunityLibraryViewModel
import app.hallow.android.scenes.community.library.LibraryFragment
import app.hallow.android.scenes.campaign.CampaignFragment
import app.hallow.android.scenes.prayer.GuideSelectionDialog
import app.hallow.android.scenes.prayer.LengthSelectionDialog
import app.hallow.android.scenes.prayer.PrayerFragment
import app.hallow.android.scenes.share.redeem.RedeemSharedContentDialog
import app.hallow.android.ui.FullScreenComposeDialog
import app.hallow.android.ui.FullScreenViewModelDialog
import app.hallow.android.scenes.campaign.CampaignItemsFragment
import campaign.CampaignDetailViewModel
import campaign.CampaignEditorFactory
import campaign.CampaignPresenterFactory
import app.hallow.android.scenes.campaign.CreateCampaignUpdateViewModel

/**
 * The application component, wired by hand the way Dagger's generated component would be: each
 * binding is the tree's own generated factory, singletons are held by DoubleCheck, and members are
 * injected through the generated members-injectors. Later parts add their bindings here.
 */
class DialogInjectors private constructor(private val application: BaseApplication) : ApplicationComponent {

    /**
     * The component can only be made through this factory, because DialogInjectors' constructor is
     * private. Each create call yields a separate component with its own singletons, so two calls
     * would give two databases, two HTTP clients and two appScopes.
     */
    class Factory internal constructor() {
        fun create(application: BaseApplication): ApplicationComponent = DialogInjectors(application)
    }

    /**
     * Wraps a factory in DoubleCheck.provider. The first get() runs the factory under a lock and
     * stores the result, and every later get(), from any thread, returns that stored object. For
     * example, the first database.get() builds the HallowDatabase, and a second call from another
     * thread gets the same instance. The unchecked cast only re-types the factory, so a mismatched
     * T is not caught here but only where the value is used.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> single(factory: Provider<*>): Provider<T> = DoubleCheck.provider(factory as Provider<T>)

    /**
     * Only re-types the factory and caches nothing. Every get() runs the factory again, so two
     * consumers share an instance only if the factory itself returns the same one. For example,
     * subscriptionPurchaser gives a new SubscriptionPurchaser on each get().
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> unscoped(factory: Provider<*>): Provider<T> = factory as Provider<T>

    // Platform
    private val applicationProvider: Provider<Application> = InstanceFactory.create(application)
    /**
     * One CoroutineScope for the component's lifetime. Every repository, view model, receiver and
     * activity given appScope holds this same scope, so cancelling it would cancel the work
     * launched in it by all of them.
     */
    private val appScope: Provider<CoroutineScope> = single(SessionProvider.create())
    /**
     * One DispatcherProvider, passed to repositories, view models and fragments alike, so all of
     * them take their dispatchers from the same object.
     */
    private val dispatchers: Provider<DispatcherProvider> = single(AppUtilsProvider.create())
    /**
     * The single Clock is shared by the campaign editor, the message aggregators and the
     * direct-messages inbox, so their time readings come from one source.
     */
    private val clock: Provider<Clock> = single(ClockProvider.create())
    private val defaultSettings: Provider<DefaultSettings> = single(DefaultSettingsProvider.create())
    /**
     * An app-wide ViewModelStore, created once. Base activities, full-screen view-model dialogs
     * and injected scenes all receive this same store instance.
     */
    private val appViewModelStore: Provider<ViewModelStore> = single(LifecycleProvider.create())
    private val intercom: Provider<Intercom> = single(IntercomProvider.create())
    /**
     * Analytics is built from the Application instance on its first get() and is then shared by
     * the event tracker.
     */
    private val analytics: Provider<Analytics> = single(AnalyticsProvider.create(applicationProvider))

    // Storage
    private val sessionStore: Provider<SessionStore> = single(AnalyticsRepositoryFactory.create(applicationProvider))
    /**
     * The first get() from anywhere builds the database, and every later get() returns it. All
     * DAOs and repositories work on that one instance, and some repositories take this provider
     * itself besides DAOs made from it.
     */
    private val database: Provider<HallowDatabase> = single(ProvideDatabaseFactory.create(applicationProvider))
    /**
     * Only the user and prayer-session DAOs are cached here. The content, event, search and sync
     * DAOs come from unscoped factories at the places that use them.
     */
    private val userDao: Provider<UserDao> = single(ProvideSixthDaoFactory.create(database))
    private val prayerSessionDao: Provider<PrayerSessionDao> = single(ProvideThirdDaoFactory.create(database))

    // Network
    private val gson: Provider<Gson> = single(GsonProvider.create())
    /**
     * The override provider is created as a ProductionBaseApiUrlOverrideProvider. injectScene
     * casts it back to that class for WelcomeFragment, so binding another implementation here
     * makes that cast throw at runtime.
     */
    private val apiUrlOverride: Provider<BaseApiUrlOverrideProvider> = single(ProductionBaseApiUrlOverrideProvider_Factory.create(sessionStore))
    /**
     * The host-selection interceptor is built from the same override singleton that the OkHttp
     * configurator and Retrofit receive.
     */
    private val hostSelection: Provider<HostSelectionInterceptor> = single(UrlInterceptorProvider.create(apiUrlOverride))
    /**
     * CacheManager comes from a factory's shared instance and is cached. The OkHttp configurator,
     * the auth repository and the language settings view model all receive it.
     */
    private val cacheManager: Provider<CacheManager> = single(SettingsStateFactory.getInstance())
    private val userPolicy: Provider<UserPolicyStateHolder> = single(ShareRepositoryFactory.create(sessionStore))
    /**
     * The lambda reads authRepository only when it is called. That field is declared further down
     * and is still null while this line runs. The two objects also depend on each other:
     * authRepository needs authApi, which comes from retrofit, httpClient and okHttpConfigurator,
     * and the configurator needs this authenticator. So the authenticator can only reach
     * AuthRepository through a lookup made after construction.
     */
    private val tokenAuthenticator: Provider<DefaultOkHttpConfigurator.TokenAuthenticator> = single(DefaultOkHttpConfigurator_TokenAuthenticator_Factory.create(Provider { authRepository.get() }, sessionStore))
    /**
     * The OkHttp configurator is built once from the cache manager, the token authenticator, the
     * host interceptor, the session store, the user policy holder and the URL override. The HTTP
     * client, and through it every API, shares this setup.
     */
    private val okHttpConfigurator: Provider<DefaultOkHttpConfigurator> = single(DefaultOkHttpConfigurator_Factory.create(cacheManager, tokenAuthenticator, hostSelection, sessionStore, userPolicy, apiUrlOverride))
    /**
     * The HTTP client is built from the configurator and the shared Gson. The AI web socket
     * factory also takes this client, so it shares the same configuration.
     */
    private val httpClient: Provider<OkHttpClient> = single(HttpClientProvider.create(okHttpConfigurator, gson))
    /**
     * Retrofit takes the same Gson as the HTTP client, the client itself and the URL override.
     * Every API made from it, here and inside the view-model entries, therefore goes through one
     * client.
     */
    private val retrofit: Provider<Retrofit> = single(RetrofitProvider.create(gson, httpClient, apiUrlOverride))
    /**
     * The main, auth and AWS APIs are each created once from the one Retrofit. Most repositories
     * take mainApi's provider and resolve it when they themselves are first built.
     */
    private val mainApi: Provider<MainApi> = single(MainApiProvider.create(retrofit))
    private val authApi: Provider<AuthApi> = single(AuthApiProvider.create(retrofit))
    private val awsApi: Provider<AWSApi> = single(AWSApiProvider.create(retrofit))

    // Repositories and app services
    private val imageUploader: Provider<ImageUploader> = single(AwsApiFactory.create(awsApi))
    /**
     * UserRepository is built from the shared scope, the image uploader, the main API, the user
     * DAO, the session store and the user policy holder. Most bindings take it, so it is created
     * the first time any of them is resolved.
     */
    private val userRepository: Provider<UserRepository> = single(CommunityRepositoryFactory.create(appScope, imageUploader, mainApi, userDao, sessionStore, userPolicy))
    /**
     * The analytics traits come from the session store and the URL override. The application
     * receives the same cached instance.
     */
    private val analyticsTraits: Provider<AnalyticsTraits> = single(ApiClientFactory.create(sessionStore, apiUrlOverride))
    /**
     * The mixpanelProvider singleton is built from the user repository and the analytics traits.
     * The application, the feature-flag provider and the event tracker all get this instance.
     */
    private val mixpanelProvider: Provider<MixpanelProvider> = single(LinkResolverFactory.create(userRepository, analyticsTraits))
    /**
     * eventTracker is declared a few lines further down, so it is reached through a lambda. The
     * feature-flag provider and the tracker depend on each other, and the lambda delays the lookup
     * until the first call.
     */
    private val featureFlagProvider: Provider<FeatureFlagProvider> = single(ContentLoaderFactory.create(mixpanelProvider, Provider { eventTracker.get() }, sessionStore))
    /**
     * The Intercom user sync is a singleton over the Intercom instance and the session store. The
     * event tracker and the language settings view model share it.
     */
    private val intercomUserSync: Provider<IntercomUserSync> = single(ActionRouterFactory.create(intercom, sessionStore))
    /**
     * The featureFlags lambda defers a field declared just below, in the same way as the tracker
     * lambda above. Provider { emptyList<Any>() } yields a new empty list on every call.
     */
    private val eventTracker: Provider<EventTracker> = single(
        AnalyticsTrackerFactory.create(userRepository, analytics, mixpanelProvider, Provider { featureFlags.get() }, Provider { emptyList<Any>() }, intercomUserSync, sessionStore, analyticsTraits, appScope)
    )
    /**
     * Each experiment Provider builds a new experiment around the singleton FeatureFlagProvider
     * every time it is asked, and caches nothing itself.
     */
    private fun experiment(create: (FeatureFlagProvider) -> Any): Provider<Any> = Provider { create(featureFlagProvider.get()) }
    /**
     * FeatureFlags is created once over the flag provider and one provider per experiment class.
     * The ParishOnboardingExperiment that WelcomeFragment builds directly in injectScene is a
     * separate object from anything built here.
     */
    private val featureFlags: Provider<FeatureFlags> = single(
        ServiceRegistryFactory.create(
            featureFlagProvider, experiment(::ShowReleaseAndTotalListensExperiment), experiment(::ShowListeningNowBadgesExperiment),
            experiment(::HallowAiExperiment), experiment(::IlloPurchaseFlowExperiment), experiment(::IntentionPromptExperiment),
            experiment(::IntentionSelectorExperiment), experiment(::LongboardingExperiment), experiment(::ParishOnboardingExperiment),
            experiment(::PlayerPrayerRequestToastExperiment), experiment(::RoutineAlarmsExperiment), experiment(::SubNegativeOptionRuleExperiment),
            experiment(::ViewedSectionEventsExperiment), experiment(::WebSubscriptionExperiment), experiment(::FollowContentExperiment),
            experiment(::HeliumExperiment), experiment(::ReadButtonOnPrayerDetailsExperiment),
        )
    )
    /**
     * Takes the database provider itself besides the DAOs made from it, and a lambda over
     * eventTracker. This cached AuthRepository is the object the token authenticator's lambda
     * returns, so sign-in state and token refresh go through one repository.
     */
    private val authRepository: Provider<AuthRepository> = single(AuthRepositoryFactory.create(authApi, userRepository, Provider { eventTracker.get() }, intercom, defaultSettings, cacheManager, database, appScope, dispatchers, sessionStore))
    /**
     * The deeplink resolver needs only the app scope. RouterActivity and QrScannerFragment receive
     * this same instance.
     */
    private val deeplinkResolver: Provider<DeeplinkResolver> = single(ChatStoreFactory.create(appScope))
    /**
     * AppForegroundTracker comes from a shared factory instance and is cached here. The
     * application and AudioService get the same one.
     */
    private val appForegroundTracker: Provider<AppForegroundTracker> = single(ResultFactory.getInstance())
    /**
     * The in-app message delegate is built once from the Application, the session store and the
     * scope. The application and HomeFragment are given this same instance.
     */
    private val inAppMessageDelegate: Provider<InAppMessageDelegate> = single(ShareActionFactory.create(applicationProvider, sessionStore, appScope))
    /**
     * The notification token repository wraps the main API and session store. The push-token
     * registrar and the data syncer both use this instance.
     */
    private val notificationTokenRepository: Provider<NotificationTokenRepository> = single(MainApiSettingsRepositoryFactory.create(mainApi, sessionStore))
    /**
     * The push-token registrar is built from the notification token repository and the tracker. It
     * is one of the two objects the component exposes, through pushTokenRegistry().
     */
    private val pushTokenRegistrar: Provider<PushTokenRegistrar> = single(ScreenPresenterFactory.create(notificationTokenRepository, eventTracker))
    /**
     * The prayer-session repository works on the cached PrayerSessionDao. The player state, the
     * LansaVex displayer, AudioService, the data syncer and the add-session screen all share this
     * instance.
     */
    private val prayerSessionRepository: Provider<PrayerSessionRepository> = single(FeedRepositoryFactory.create(mainApi, userRepository, prayerSessionDao, appScope, ChallengeStateFactory.getInstance()))
    /**
     * ContextHolder is cached. AudioPlayerState and MediaControllerManager are both built with
     * this one instance.
     */
    private val contextHolder: Provider<ContextHolder> = single(HolderProvider.create())
    /**
     * AudioPlayerState, the other exposed object, is a singleton. The player's view models,
     * scenes, dialogs, PlayerActivity and NavigationActivity all receive this one state.
     */
    private val audioPlayerState: Provider<AudioPlayerState> = single(ViewModelProviderFactory.create(contextHolder, appScope, dispatchers, sessionStore, eventTracker, applicationProvider, prayerSessionRepository))
    /**
     * The media controller manager takes the same ContextHolder and AudioPlayerState singletons,
     * so it and the player state hold the same context holder.
     */
    private val mediaControllerManager: Provider<MediaControllerManager> = single(AppProviderFactory.create(applicationProvider, eventTracker, appScope, contextHolder, audioPlayerState, dispatchers, sessionStore))
    /**
     * The community repository needs only the scope, the main API and the session store. A large
     * share of the community view models and handlers take it.
     */
    private val communityRepository: Provider<CommunityRepository> = single(ProfileRepositoryFactory.create(appScope, mainApi, sessionStore))
    private val settingsRepository: Provider<SettingsRepository> = single(DownloadRepositoryFactory.create(mainApi, applicationProvider, appScope, dispatchers))
    /**
     * This binding is unscoped, but the lambda returns the settingsRepository singleton. Every
     * settingsStore.get() therefore yields that same object under the SettingsStore type.
     */
    private val settingsStore: Provider<SettingsStore> = Provider { settingsRepository.get() }
    /**
     * Unscoped: each get() asks the database for this DAO again.
     */
    private val subscriptionOptionDao: Provider<SyncOperation> = unscoped(ProvideFifthDaoFactory.create(database))
    /**
     * The option repository is cached although its DAO is not, so it keeps the one DAO instance it
     * received when first built.
     */
    private val subscriptionOptionRepository: Provider<SubscriptionOptionRepository> = single(RepositoryUtilitiesScopeFactory.create(subscriptionOptionDao, dispatchers, appScope))
    /**
     * The billing repository needs the Application, the scope and the dispatchers.
     * SubscriptionRepository and every InAppRepository made from its factory wrap this one
     * instance.
     */
    private val billingRepository: Provider<GoogleBillingRepository> = single(ApplicationRepositoryFactory.create(applicationProvider, appScope, dispatchers))
    /**
     * SubscriptionRepository is one instance built from the user, option and billing repositories
     * and the tracker. The purchaser, selector, flow and paywall view models all read it.
     */
    private val subscriptionRepository: Provider<SubscriptionRepository> = single(ApiBundleFactory.create(userRepository, subscriptionOptionRepository, eventTracker, billingRepository, dispatchers, appScope))
    /**
     * Every get() builds a new SubscriptionPurchaser, each around the one SubscriptionRepository.
     * Each view model that takes the purchaser gets its own.
     */
    private val subscriptionPurchaser: Provider<SubscriptionPurchaser> = unscoped(Provider { SubscriptionPurchaser(subscriptionRepository.get()) })
    /**
     * Unscoped, so each view model that asks for the selector gets a fresh one from its factory.
     * The repositories inside it are still the cached singletons.
     */
    private val subscriptionOptionSelector: Provider<SubscriptionOptionSelector> = unscoped(SyncWorkerFactory.create(userRepository, subscriptionRepository, dispatchers))
    /**
     * Also unscoped: each get() runs the factory again. Besides the subscription bindings it takes
     * Intercom, featureFlags and the community repository, and Router, the scenes and
     * NavigationActivity all ask for it.
     */
    private val subscriptionFlow: Provider<SubscriptionFlow> = unscoped(SubscriptionViewModelProvider.create(subscriptionOptionRepository, subscriptionOptionSelector, userRepository, subscriptionRepository, intercom, featureFlags, communityRepository))
    private val moderationRepository: Provider<ModerationRepository> = single(MainApiCoroutineScopeFactory.create(mainApi, appScope))
    private val campaignRepository: Provider<CampaignRepository> = single(CampaignRepository_Factory.create(mainApi, sessionStore))
    /**
     * The content, friends and moderation repositories each wrap the shared mainApi. Friends also
     * takes settingsStore, which resolves to the settings repository singleton.
     */
    private val contentRepository: Provider<ContentRepository> = single(ReminderRepositoryFactory.create(mainApi))
    private val friendsRepository: Provider<FriendsRepository> = single(MainApiUserFactory.create(mainApi, settingsStore))
    /**
     * Nothing caches the refresher here: every consumer's get() calls getInstance() again.
     */
    private val throttledRefresher: Provider<ThrottledRefresher> = unscoped(PreferenceStateFactory.getInstance())
    /**
     * The intentions repository is one instance over the scope, the main API and the session
     * store. AudioService, the player and the intention screens share it.
     */
    private val intentionsRepository: Provider<IntentionsRepository> = single(MainRepositoryFactory.create(appScope, mainApi, sessionStore))
    /**
     * CommunityScreenStateHolder is one object built over the user, intentions, community and
     * moderation repositories and the user policy. The list view models that take it all receive
     * this same holder.
     */
    private val communityScreenState: Provider<CommunityScreenStateHolder> = single(NotificationFactoryProvider.of(userRepository, intentionsRepository, communityRepository, moderationRepository, userPolicy))
    /**
     * The download API is made from the shared Retrofit. The file downloader is the same singleton
     * that the download worker's factory receives.
     */
    private val fileDownloader: Provider<FileDownloader> = single(DownloadManagerFactory.create(applicationProvider, DownloadApiProvider.create(retrofit), appScope, dispatchers))
    /**
     * The storage repository wraps the cached file downloader and the app scope. The Bible and
     * prayer repositories both use it.
     */
    private val storageRepository: Provider<StorageRepository> = single(ScopeUtilitiesFactory.create(appScope, fileDownloader))
    /**
     * The Bible service passed in is unscoped. BibleSearchViewModel's entry builds its own service
     * the same way, separate from the one this repository holds.
     */
    private val bibleRepository: Provider<BibleRepository2> = single(BibleServiceFactory.create(unscoped(BibleServiceProvider.create(ServiceFactory(), retrofit)), storageRepository, sessionStore))
    /**
     * The queue repository is one instance. AudioService, the media button receiver and the player
     * view models share it.
     */
    private val queueRepository: Provider<QueueRepository> = single(SessionRepositoryFactory.create(appScope, mainApi))
    /**
     * Takes the content DAO and the database itself, as well as the storage and user repositories.
     * This one PrayerRepository is what the player, AudioService, dialogs and many view models
     * receive.
     */
    private val prayerRepository: Provider<PrayerRepository> = single(ContentRepositoryFactory.create(mainApi, storageRepository, userRepository, ProvideSecondDaoFactory.create(database), appScope, database, sessionStore))
    /**
     * The event repository's DAO comes from an unscoped factory, but the repository itself is
     * cached. It therefore keeps the one EventDao it was built with.
     */
    private val eventRepository: Provider<EventRepository> = single(MainApiScopeUtilFactory.create(mainApi, unscoped(ProvideFirstDaoFactory.create(database)), appScope))
    /**
     * The connectivity checker is built once from the Application. Dialogs, scenes, AudioService
     * and the media button receiver read the same instance.
     */
    private val connectivityChecker: Provider<ConnectivityChecker> = single(AppContextFactory.create(applicationProvider))
    /**
     * Built once, on the first get(). The radio, routine and search repositories inside are
     * created for this facade alone. The fourth argument comes from the same factory as
     * collectionRepository, but it is not that cached instance.
     */
    private val repositoryFacade: Provider<RepositoryFacade> = single(Provider {
        RepositoryFacade(
            userRepository.get(), prayerRepository.get(), unscoped<RadioRepository>(UserRepositoryFactory.create(mainApi)).get(), MainApiSettingsFactory.create(mainApi, sessionStore).get(),
            contentRepository.get(), unscoped<RoutineRepository>(NotificationRepositoryFactory.create(mainApi)).get(), sessionStore.get(),
            unscoped<SearchRepository2>(DiscoverRepositoryFactory.create(mainApi, SearchApiProvider.create(retrofit), ProvideFourthDaoFactory.create(database), appScope, sessionStore)).get(),
            eventTracker.get(),
        )
    })
    /**
     * The notification and direct-message repositories each wrap mainApi once. The direct-message
     * one also takes the scope.
     */
    private val notificationRepository: Provider<NotificationRepository> = single(MainApiSingleFactory.create(mainApi))
    private val directMessageRepository: Provider<DirectMessageRepository> = single(MainApiScopeProviderFactory.create(mainApi, appScope))
    /**
     * CollectionRepository is cached here. HomeViewModel and NavigationActivity also reach it only
     * through DoubleCheck.lazy, so on those paths it is built when first read.
     */
    private val collectionRepository: Provider<CollectionRepository> = single(MainApiSettingsFactory.create(mainApi, sessionStore))
    /**
     * The deeplink Router is cached, but subscriptionFlow is unscoped, so each get() the router
     * makes on that provider builds a new SubscriptionFlow.
     */
    private val router: Provider<Router> = single(Router_Factory.create(userRepository, subscriptionFlow, sessionStore, applicationProvider, userPolicy, featureFlags))
    /**
     * One EventBus<Unit> for the component, resolved each time a HomeViewModel is built, so every
     * HomeViewModel holds the same bus.
     */
    private val eventBus: Provider<EventBus<Unit>> = single(EventBusProvider.create())
    /**
     * The values are providers of several kinds. mapValues wraps each one so that a request calls
     * that provider again and casts its result to ViewModel. A factory that returns something else
     * therefore fails with ClassCastException only when its class is requested.
     */
    private val viewModelCreators: Map<Class<*>, javax.inject.Provider<ViewModel>> = mapOf(
        SectionsViewModel::class.java to SectionsViewModelProvider.create(userRepository, contentRepository, friendsRepository, throttledRefresher, userPolicy, communityScreenState),
        // The Me tab's personal intentions.
        app.intention.IntentionsListViewModel::class.java to app.intention.ListViewModelProvider.create(userRepository, Provider { app.hallow.android.repositories.LibraryRepositoryFactory.newInstance(mainApi.get()) }, intentionsRepository, eventTracker),
        SearchViewModel::class.java to SearchResultModelFactory.create(contentRepository, throttledRefresher, communityScreenState),
        // The Church tab: praying for a user (the profile's pray-for action).
        app.hallow.android.scenes.community.PrayForUserViewModel::class.java to notifications.SingleCommunityRepositoryFactory.create(prayerRepository),
        // Reporting a post, a user or a community (the flag-record dialog).
        app.hallow.android.scenes.flagging.FlagRecordViewModel::class.java to Provider { app.hallow.android.scenes.flagging.FlagRecordViewModel(moderationRepository.get()) },
        BibleLandingPageViewModel::class.java to Provider { BibleLandingPageViewModel(bibleRepository.get(), sessionStore.get(), settingsStore.get()) },
        // The player screen: its shared view model and the captions options.
        app.player.AudioPlayerViewModel::class.java to Provider { app.player.ServiceFactoryProvider.newInstance(queueRepository.get(), userRepository.get(), intentionsRepository.get(), eventTracker.get(), mediaControllerManager.get(), audioPlayerState.get(), ToastPresenter(application), featureFlags.get()) },
        cylarix.CaptionOptionsViewModel::class.java to cylarix.PlayerControllerFactory.of(sessionStore, audioPlayerState, Provider<SegmentAnalyticsTracker> { eventTracker.get() }),
        cylarix.CylaRixViewModel::class.java to cylarix.PlayerViewModelFactory.of(audioPlayerState, mediaControllerManager, queueRepository, prayerRepository, userRepository, eventTracker, sessionStore),
        cohorts.CohortsSettingsViewModel::class.java to Provider { cohorts.CohortsSettingsViewModel(app.hallow.android.repositories.CohortsServiceFactory.create(unscoped(di2.CohortsServiceProvider.create(ServiceFactory(), retrofit))).get(), sessionStore.get()) },
        BibleTranslationSelectionViewModelV2::class.java to Provider { BibleTranslationSelectionViewModelV2(bibleRepository.get(), connectivityChecker.get(), sessionStore.get()) },
        BibleSearchViewModel::class.java to Provider { BibleSearchViewModel(BibleServiceSettingsFactory.create(unscoped(BibleServiceProvider.create(ServiceFactory(), retrofit)), sessionStore, unscoped(ProvideFourthDaoFactory.create(database))).get(), bibleRepository.get()) },
        HomeViewModel::class.java to Provider {
            // The DoubleCheck.lazy wrappers over eventTracker and collectionRepository resolve
            // their singleton on the view model's first get() and keep it after that. The other
            // arguments are resolved at once each time a HomeViewModel is built.
            HomeViewModel(
                userRepository.get(), contentRepository.get(), notificationRepository.get(), communityRepository.get(), DoubleCheck.lazy<EventTracker>(eventTracker),
                sessionStore.get(), directMessageRepository.get(), throttledRefresher.get(), userPolicy.get(), communityScreenState.get(),
                DoubleCheck.lazy<CollectionRepository>(collectionRepository), featureFlags.get(), prayerRepository.get(), eventBus.get(),
            )
        },
        NavigationViewModel::class.java to NavigationViewModelFactory.create(
            userRepository, subscriptionRepository, collectionRepository, authRepository, router, eventTracker, eventTracker,
            unscoped<DataSyncer>(DataSyncerFactory.create(
                eventTracker, userRepository, notificationTokenRepository, prayerSessionRepository, prayerRepository, subscriptionRepository,
                unscoped<InAppRepository>(PlayerRepositoryFactory.create(userRepository, eventTracker, billingRepository, dispatchers, appScope)),
                unscoped<SearchRepository2>(DiscoverRepositoryFactory.create(mainApi, SearchApiProvider.create(retrofit), ProvideFourthDaoFactory.create(database), appScope, sessionStore)),
                eventRepository, collectionRepository, unscoped<BibleRepository>(MainApiCoroutineSettingsFactory.create(mainApi, storageRepository, sessionStore)), authRepository,
            )),
            sessionStore, applicationProvider, settingsStore, subscriptionFlow, featureFlagProvider, userPolicy,
        ),
        CommunityLandingViewModel::class.java to Provider { CommunityLandingViewModel(communityRepository.get(), userRepository.get()) },
        CommunityHybridLandingViewModel::class.java to Provider { CommunityHybridLandingViewModel(communityRepository.get(), userRepository.get()) },
        CommunityChallengeDetailViewModel::class.java to Provider { CommunityChallengeDetailViewModel(userRepository.get(), communityRepository.get(), unscoped<CommunityChallengeActions>(HomeViewModelFactory.create(communityRepository, eventTracker)).get(), subscriptionFlow.get(), DoubleCheck.lazy<EventLogger>(Provider { eventTracker.get() })) },
        CampaignDetailViewModel::class.java to CampaignEditorFactory.create(userRepository, campaignRepository, unscoped<CampaignActions>(PrayerViewModelFactory.create(userRepository, campaignRepository, eventTracker)), clock),
        CreateCampaignUpdateViewModel::class.java to CampaignPresenterFactory.create(campaignRepository),
        RoutineViewModel::class.java to AlarmRoutineFactory.create(userRepository, NotificationRepositoryFactory.create(mainApi), eventRepository, contentRepository, eventTracker, sessionStore, featureFlags),
        // The subscription screen's two view models (plans, and the metered-trial billing one).
        SubscriptionViewModel2::class.java to PaywallViewModelFactory.create(userRepository, subscriptionRepository, Provider<SegmentAnalyticsTracker> { eventTracker.get() }, subscriptionPurchaser, sessionStore),
        SubscriptionViewModel::class.java to HeliumPaywallStateFactory.create(subscriptionRepository, Provider<SegmentAnalyticsTracker> { eventTracker.get() }, userRepository, subscriptionPurchaser),
        // The subscription flow's "unlock for free" dialog (the welcome-back offer).
        welcomeback.WelcomeBackViewModel::class.java to Provider { welcomeback.WelcomeBackViewModel(subscriptionOptionSelector.get(), subscriptionRepository.get(),
            DoubleCheck.lazy<SegmentAnalyticsTracker>(Provider { eventTracker.get() }), subscriptionPurchaser.get(), userRepository.get()) },
        RedeemSharedContentViewModel::class.java to Provider { RedeemSharedContentViewModel(prayerRepository.get(), dispatchers.get(), subscriptionRepository.get(), subscriptionOptionSelector.get(), DoubleCheck.lazy<EventTracker>(eventTracker), subscriptionPurchaser.get(), userRepository.get()) },
        ProfileLoader::class.java to ProviderFactory4.create(MainApiProviderFactory.create(mainApi)),
        CampaignListViewModel::class.java to CampaignSyncFactory.create(eventTracker, userRepository, contentRepository, communityScreenState),
        // The routine screens (suggested routine details, the routine, collections).
        SuggestedRoutineViewModel::class.java to AlarmSchedulerFactory.create(NotificationRepositoryFactory.create(mainApi)),
        routine.AddContentViewModel::class.java to routine.RoutinePresenterFactory.create(eventTracker, contentRepository, prayerRepository, throttledRefresher, communityScreenState),
        // The LannoNo list, prayer goal and Welnetor screens.
        LannoNoListViewModel::class.java to LannoNoListViewModelFactory.of(userRepository, unscoped<SearchRepository2>(DiscoverRepositoryFactory.create(mainApi, SearchApiProvider.create(retrofit), ProvideFourthDaoFactory.create(database), appScope, sessionStore))),
        PrayerGoalViewModel::class.java to ApplicationViewModelFactory.create(userRepository, collectionRepository, applicationProvider),
        WelnetorViewModel::class.java to WelnetorViewModelFactory.create(eventTracker, userRepository,
            single<WelnetorRepository>(MainWelnetorApiFactory.create(mainApi, unscoped(WelnetorApiProvider.create(retrofit)))), featureFlags),
        // Settings: the location search.
        rg.LocationViewModel::class.java to Provider { rg.LocationViewModel(userRepository.get(), unscoped<SearchRepository2>(DiscoverRepositoryFactory.create(mainApi, SearchApiProvider.create(retrofit), ProvideFourthDaoFactory.create(database), appScope, sessionStore)).get(), eventTracker.get()) },
        RadioStationViewModel::class.java to Provider { RadioStationViewModel(unscoped<RadioRepository>(UserRepositoryFactory.create(mainApi)).get(), DoubleCheck.lazy<EventTracker>(eventTracker), userRepository.get()) },
        // The data layer: view models the running program reaches whose repositories nothing created (intentions, journal, prints).
        prayer.IntentionViewModel::class.java to prayer.RepositoryProvider.create(app.hallow.android.repositories.LibraryRepositoryFactory.create(mainApi)),
        app.hallow.android.ui.IntentionSearchViewModel::class.java to app.hallow.android.ui.SessionViewModelFactory.create(userRepository, app.hallow.android.repositories.LibraryRepositoryFactory.create(mainApi)),
        app.journal.ui.JournalViewModel::class.java to app.journal.ui.ProviderFactory3.create(app.hallow.android.repositories.MainApiFactory.create(mainApi), userRepository),
        // The streak screen's add-session screen.
        app.journal.ui.PrayerSessionViewModel::class.java to app.journal.ui.ProviderFactory.create(prayerSessionRepository),
        app.hallow.android.scenes.prints.PrintInfoViewModel::class.java to Provider { app.hallow.android.scenes.prints.PrintInfoViewModel(collectionRepository.get(), userRepository.get(), app.hallow.android.repositories.MainApiBasicFactory.newInstance(mainApi.get())) },
        // The create-campaign screen (its scene is in sceneClasses).
        app.hallow.android.scenes.campaign.CreateCampaignViewModel::class.java to campaign.CampaignDetailsFactory.create(userRepository, campaignRepository, collectionRepository, contentRepository, eventTracker, communityScreenState),
        // Settings: the profile editor, the notification switches, the settings screen, and the debug menu's stored-settings screen.
        app.settings.ProfileNameViewModel::class.java to app.settings.TodayPromptProvider.create(userRepository, Provider { notifications.UsernameValidator(userRepository.get()) }),
        // The profile editor's image picker (the backend's avatars, or a photo).
        app.hallow.android.scenes.settings.imageselection.ImageSelectionViewModel::class.java to Provider { app.hallow.android.scenes.settings.imageselection.ImageSelectionViewModel(userRepository.get(), DoubleCheck.lazy<EventTracker>(eventTracker)) },
        app.settings.WinbackViewModel::class.java to app.settings.SettingsUpdateProvider.create(userRepository, sessionStore),
        app.settings.SettingsViewModel::class.java to app.settings.SettingsViewModelProvider.create(userRepository, authRepository, subscriptionRepository,
            app.hallow.android.repositories.MainApiFactory.create(mainApi), intercom, sessionStore, apiUrlOverride, userPolicy),
        app.lansavex.OverrideSettingsViewModel::class.java to Provider { app.lansavex.OverrideSettingsViewModel(communityRepository.get(), settingsStore.get(), collectionRepository.get()) },
        // The debug menu's post-prayer configurator.
        app.lansavex.LansaVexViewModel::class.java to Provider { app.lansavex.LansaVexViewModel() },
        // The debug menu's in-development work switches (kept in the session store).
        app.hallow.android.scenes.settings.indevelopment.InDevelopmentWorkViewModel::class.java to Provider { app.hallow.android.scenes.settings.indevelopment.InDevelopmentWorkViewModel(sessionStore.get()) },
        // Friends: the Me tab's friends screen (its requests tab) and the suggested friends and contacts.
        app.hallow.friends.FriendsViewModel::class.java to app.hallow.friends.ViewModelFactory.newInstance(
            Provider { friendrequests.FriendRequestsViewModel(friendsRepository.get(), DoubleCheck.lazy<EventTracker>(eventTracker)) }, userRepository, settingsStore),
        contacts.InviteFriendsViewModel::class.java to contacts.ServiceFactory.of(unscoped(app.hallow.android.repositories.SettingsRepositoryFactory.create(dispatchers)), friendsRepository, eventTracker, dispatchers),
        // Settings sub-screens: the streak switch, the blocked users.
        streaks.StreakSettingsViewModel::class.java to streaks.StreakStateFactory.newInstance(settingsStore),
        // The onboarding steps' screens: name, single and multi select, SMS prompt, profile picture, birthdate.
        onboarding.OnboardingViewModel2::class.java to onboarding.OnboardingCoordinatorProvider.create(userRepository),
        onboarding.OnboardingLandingViewModel::class.java to onboarding.OnboardViewModelProvider.create(collectionRepository),
        onboarding.MultiSelectViewModel::class.java to onboarding.OnboardingSessionProvider.create(collectionRepository),
        sms.SmsPromptViewModel::class.java to sms.ReminderViewModelFactory.create(settingsStore, eventTracker),
        app.hallow.profilepic.ProfilePicViewModel::class.java to Provider { app.hallow.profilepic.ProfilePicViewModel(userRepository.get(), DoubleCheck.lazy<EventLogger>(Provider { eventTracker.get() }), settingsStore.get()) },
        app.birthdate.BirthDateViewModel::class.java to Provider { app.birthdate.BirthDateViewModel(userRepository.get(), authRepository.get(), sessionStore.get(), application) },
        blockedusers.BlockedUsersViewModel::class.java to blockedusers.ReactionFactoryProvider.of(friendsRepository, Provider<EventLogger> { eventTracker.get() }),
        // Community intentions: the selector of the intentions/all link.
        app.hallow.android.scenes.community.intentions.selector.IntentionSelectorViewModel::class.java to Provider {
            app.hallow.android.scenes.community.intentions.selector.IntentionSelectorViewModel(eventTracker.get(), userRepository.get(), intentionsRepository.get(), communityRepository.get(),
                friendsRepository.get(), settingsStore.get(), sessionStore.get(), featureFlags.get()) },
        // Direct messages: the inbox and choosing a new chat's recipients.
        directmessages.inbox.DirectMessagesViewModel::class.java to Provider { directmessages.inbox.DirectMessagesViewModel(directMessageRepository.get(), dispatchers.get(), throttledRefresher.get(), clock.get(), sessionStore.get()) },
        app.messaging.selectrecipients.SelectRecipientsViewModel::class.java to Provider { app.messaging.selectrecipients.SelectRecipientsViewModel(directMessageRepository.get(), dispatchers.get()) },
        share.ShareToChatViewModel::class.java to share.ProviderL0Factory.create(directMessageRepository),
        // Settings: sharing and activity.
        sharing.SharingAndActivityViewModel::class.java to sharing.RepositoryViewModelFactory.create(communityRepository, friendsRepository, userRepository, settingsStore),
        app.hallow.android.scenes.share.stickerpreview.StickerPreviewViewModel::class.java to Provider { app.hallow.android.scenes.share.stickerpreview.StickerPreviewViewModel(
            app.hallow.android.scenes.share.stickerpreview.StickerRenderer(), app.hallow.android.utilities.ShareImageWriter(), dispatchers.get(), DoubleCheck.lazy<EventTracker>(eventTracker),
            share.resolver.ShareTargetResolver(userRepository.get(), application, userPolicy.get())) },
        // Settings: the language list.
        app.settings.LanguageSettingsViewModel::class.java to app.settings.SettingsNavigatorProvider.create(userRepository,
            unscoped<SearchRepository2>(DiscoverRepositoryFactory.create(mainApi, SearchApiProvider.create(retrofit), ProvideFourthDaoFactory.create(database), appScope, sessionStore)),
            cacheManager, eventTracker, intercomUserSync, sessionStore),
        // Settings: manage plan, and the win-back picks of the cancellation flow.
        app.settings.EditSubscriptionViewModel::class.java to app.settings.ProfileProvider.create(userRepository, subscriptionRepository, eventTracker),
        app.settings.CancellationSuggestionViewModel::class.java to app.settings.SubscriptionProvider.create(collectionRepository, throttledRefresher, eventTracker, communityScreenState),
        // The prayer screen's guide picker (its guides' sample previews).
        app.settings.GuideAudioViewModel::class.java to app.settings.AccountProvider.create(mediaControllerManager, audioPlayerState),
    ).mapValues { (_, factory) -> javax.inject.Provider { factory.get() as ViewModel } }
    /**
     * Unlike the map above, each value here is a ViewModelCreator. It is taken by calling .get()
     * now, while the component is being built, and the same creator is reused for every view model
     * of its class. In the lambda entries, `it` is the value the creator is called with, and it is
     * passed into the view model unchanged.
     */
    private val assistedViewModelCreators: Map<Class<*>, Any> = mapOf<Class<*>, Any>(
        // A page (its id or name in the arguments), as the sleep and music links open it.
        app.community.home.MemberHomeViewModel::class.java to app.community.home.NotificationProvider.of(
            app.community.home.NotificationFactory.of(userRepository, contentRepository, throttledRefresher, communityScreenState)).get() as ViewModelCreator,
        // A named section (downloads, favorites, recently prayed), as its links open it; the section in the arguments.
        app.feed.SectionsViewModel::class.java to app.feed.ScreenViewModelProvider.provide(app.feed.ScreenViewModelFactory.create(
            sessionStore, contentRepository, prayerRepository, throttledRefresher, throttledRefresher, communityScreenState)).get() as ViewModelCreator,
        // A section by its id or key (the sections link, the meditate, sleep and music links with a section, a radio station's section); the section in the arguments.
        app.feed.SectionDetailsViewModel::class.java to app.feed.JournalViewModelProvider.provide(app.feed.JournalViewModelFactory.create(
            eventTracker, contentRepository, prayerRepository, throttledRefresher, communityScreenState)).get() as ViewModelCreator,
        // Community onboarding (the user's community profile: name, username, photo, discoverability); its entry point is in the dialog's arguments.
        app.hallow.android.scenes.community.onboarding.shortened.ZalnoLioViewModel::class.java to zalnolio.OnboardingProviderFactory.createProvider(zalnolio.OnboardingFactory.create(
            userRepository, Provider<Any> { notifications.UsernameValidator(userRepository.get()) }, eventTracker, settingsStore)).get() as ViewModelCreator,
        // The post-prayer dialog: its model comes in the fragment's arguments.
        lansavex.LansaVexViewModel::class.java to ViewModelCreator {
            // A creator made from a lambda. Each call builds a fresh LansaVexViewModel with `it`
            // as the third argument and the singletons resolved at that moment. The tracker goes
            // in as a Lazy, so it is read only on first use.
            lansavex.LansaVexViewModel(userRepository.get(), sessionStore.get(), it, appScope.get(), communityRepository.get(), DoubleCheck.lazy<EventTracker>(eventTracker))
        },
        // The V4 post-prayer screen: its model comes in the dialog's arguments.
        app.hallow.android.scenes.lansavex.LansaVexViewModel::class.java to ViewModelCreator {
            // The second LansaVexViewModel class has its own entry. Its routine repository is a
            // Lazy over an unscoped factory, so a RoutineRepository is built on this view model's
            // first use and then kept for its lifetime.
            app.hallow.android.scenes.lansavex.LansaVexViewModel(userRepository.get(), sessionStore.get(), it, appScope.get(), communityRepository.get(),
                DoubleCheck.lazy<EventLogger>(Provider { eventTracker.get() }), settingsStore.get(), eventRepository.get(),
                DoubleCheck.lazy<RoutineRepository>(unscoped<RoutineRepository>(NotificationRepositoryFactory.create(mainApi))))
        },
        DirectMessageThreadViewModel::class.java to ThreadViewModelProvider.of(
            DmsViewModelsFactory.of(
                single<Any>(MainApiScopeProviderFactory.create(mainApi, appScope)), dispatchers, Provider { MessageAggregator(clock.get()) },
                single<Any>(IntegerHolderFactory.getInstance()), eventTracker, sessionStore, single<Any>(SocketFactory_Factory.create(sessionStore)),
                userRepository, settingsStore, friendsRepository,
            )
        ).get() as ViewModelCreator,
        AIChatViewModel::class.java to SessionViewModelProvider.provide(
            SessionViewModelFactory.create(
                eventTracker,
                single<Any>(AIRepositoryFactory.create(single<Any>(HallowAIWebSocket_Factory.create(appScope, httpClient, sessionStore, userRepository)), AIApiProvider.create(retrofit))),
                userRepository, sessionStore,
            )
        ).get() as ViewModelCreator,
        OnboardingViewModel::class.java to OnboardingViewModelCreator.create(
            OnboardingViewModelFactory.create(eventRepository, sessionStore, userRepository, eventTracker, subscriptionRepository, featureFlags)
        ).get() as ViewModelCreator,
        PrayerDetailViewModel::class.java to PrayerDetailViewModelProvider.create(
            PrayerDetailViewModelFactory.create(
                userRepository, prayerRepository, collectionRepository, intentionsRepository, Provider { ToastPresenter(application) },
                eventTracker, subscriptionFlow, featureFlags, settingsStore,
            )
        ).get() as ViewModelCreator,
        CommunitySearchViewModel::class.java to CommunitySearchProvider.createProvider(CommunitySearchFactory.create(
            unscoped<SearchRepository2>(DiscoverRepositoryFactory.create(mainApi, SearchApiProvider.create(retrofit), ProvideFourthDaoFactory.create(database), appScope, sessionStore)),
            userRepository, eventTracker,
        )).get() as ViewModelCreator,
        CommunityLibraryViewModel::class.java to ViewModelCreator { CommunityLibraryViewModel(communityRepository.get(), it, DoubleCheck.lazy<EventTracker>(eventTracker)) },
        RedeemGiftViewModel::class.java to app.gift.ViewModelFactoryProvider.create(app.gift.ViewModelFactory.create(userRepository, Provider { ToastPresenter(application) }, eventTracker)).get() as ViewModelCreator,
        AlviZaViewModel::class.java to ViewModelCreator {
            // A new SearchRepository2 comes from its factory for every AlviZaViewModel, because
            // the provider is unscoped and is asked inside the creator. `it` comes second to last,
            // before the app scope.
            AlviZaViewModel(prayerRepository.get(), unscoped<SearchRepository2>(DiscoverRepositoryFactory.create(mainApi, SearchApiProvider.create(retrofit), ProvideFourthDaoFactory.create(database), appScope, sessionStore)).get(),
                userRepository.get(), sessionStore.get(), intentionsRepository.get(), it, appScope.get())
        },
        IntroPostViewModel::class.java to app.community.join.ViewModelProviderAdapter.provide(app.community.join.ViewModelFactory.create(communityRepository, userRepository, Provider<EventLogger> { eventTracker.get() }, settingsStore)).get() as ViewModelCreator,
        PostDetailsViewModel::class.java to ViewModelCreator { PostDetailsViewModel(it, communityRepository.get(), DoubleCheck.lazy<EventLogger>(Provider { eventTracker.get() }), unscoped<RefreshScheduler>(RefreshSchedulerFactory.of(appScope, communityRepository)).get(), unscoped<PostRemover>(ProfileDataFactory.create(moderationRepository, communityRepository, eventTracker)).get(), userPolicy.get()) },
        // Settings: the trivia leaderboard.
        app.hallow.android.scenes.trivia.leaderboard.TriviaLeaderboardViewModel::class.java to ViewModelCreator {
            // The trivia service is made fresh from mainApi on each call of this creator, so each
            // leaderboard view model holds its own.
            app.hallow.android.scenes.trivia.leaderboard.TriviaLeaderboardViewModel(app.hallow.android.repositories.MainApiDependentFactory.newInstance(mainApi.get()), userRepository.get(), it, settingsStore.get(), eventTracker.get())
        },
        // The Me tab: a personal intention's details and the journal editor.
        app.intention.IntentionDetailsViewModel::class.java to app.intention.ScreenViewModelProvider.provide(app.intention.ScreenViewModelFactory.create(
            Provider { app.hallow.android.repositories.LibraryRepositoryFactory.newInstance(mainApi.get()) }, intentionsRepository, sessionStore, userRepository, Provider { ToastPresenter(application) })).get() as ViewModelCreator,
        app.journal.JournalEditorViewModel::class.java to app.journal.ScreenModelProvider.provide(app.journal.ScreenModelFactory.create(
            app.hallow.android.repositories.MainApiFactory.create(mainApi), userRepository, prayerRepository, eventTracker)).get() as ViewModelCreator,
        // The profile part: the prayer activity screen.
        app.prayer.progress.PrayerProgressViewModel::class.java to ViewModelCreator { app.prayer.progress.PrayerProgressViewModel(userRepository.get(), it) },
        app.hallow.android.scenes.community.profiles.user.ProfileViewModel::class.java to profile.ProfileUserProvider.provide(profile.ProfileUserFactory.of(communityRepository, intentionsRepository, friendsRepository, userRepository,
            eventTracker, Provider<RefreshScheduler> { unscoped<RefreshScheduler>(RefreshSchedulerFactory.of(appScope, communityRepository)).get() }, userPolicy)).get(),
        // The collection screen.
        app.hallow.android.scenes.prayer.CollectionDetailViewModel::class.java to prayer.PrayerViewModelProvider.create(prayer.PrayerViewModelFactory.create(
            collectionRepository, communityRepository, prayerRepository, userRepository, featureFlags, subscriptionFlow, eventTracker, Provider { ToastPresenter(application) }, settingsStore,
        )).get() as ViewModelCreator,
        // Community: the reflection question of a challenge's prayer.
        app.hallow.challenge.PrayerReflectionViewModel::class.java to ViewModelCreator {
            // Each call builds its own service from mainApi.get(), with `it` as the last argument.
            app.hallow.challenge.PrayerReflectionViewModel(prayerRepository.get(), app.hallow.android.repositories.MainApiFactory.newInstance(mainApi.get()), communityRepository.get(), it)
        },
        // Community: choosing a day of a community challenge.
        app.hallow.challenge.PrayerSelectionViewModel::class.java to ViewModelCreator { app.hallow.challenge.PrayerSelectionViewModel(collectionRepository.get(), communityRepository.get(), it) },
        // Community: adding content (or a small group) to a community.
        app.hallow.android.scenes.community.addcontent.CommunityAddContentViewModel::class.java to app.community.addcontent.AddContentFactoryProvider.create(app.community.addcontent.AddContentViewModelFactory.create(
            userRepository, collectionRepository, contentRepository, communityRepository, eventTracker, Provider { notifications.UsernameValidator(userRepository.get()) }, communityScreenState,
        )).get() as ViewModelCreator,
        // Friends: a user's friends list (the signed-in user's without a userId argument).
        factories.FriendsListViewModel::class.java to factories.WorkerFactoryProviderImpl.create(factories.WorkerFactoryProvider.create(friendsRepository, userRepository, eventTracker)).get() as ViewModelCreator,
        // The gift screen: buys a gift through the in-app billing layer, sponsors a parish.
        app.gift.GiftViewModel::class.java to app.gift.ScreenViewModelFactoryProvider.create(app.gift.ScreenViewModelFactory.create(
            Provider<EventLogger> { eventTracker.get() }, userRepository, communityRepository,
            unscoped<InAppRepository>(PlayerRepositoryFactory.create(userRepository, eventTracker, billingRepository, dispatchers, appScope)),
        )).get() as ViewModelCreator,
        // The long onboarding (welcome link, longboarding flag on).
        app.hallow.android.scenes.onboard.longboarding.OnboardingViewModel::class.java to onboarding2.LongOnboardingViewModelProvider.create(onboarding2.LongOnboardingViewModelFactory.create(
            eventRepository, featureFlags, sessionStore, Provider<SegmentAnalyticsTracker> { eventTracker.get() }, userRepository, communityRepository, intentionsRepository, collectionRepository, subscriptionRepository,
        )).get() as ViewModelCreator,
        // Community: a community's details and its members, who prayed its prayers.
        communitydetails.CommunityDetailViewModel::class.java to communitydetails.RepositoryProvider.create(communitydetails.RepositoryFactory.create(
            communityRepository, Provider<EventLogger> { eventTracker.get() }, settingsStore, userRepository, collectionRepository, communityScreenState, userPolicy,
        )).get() as ViewModelCreator,
        tellelix.CommunityMembersViewModel::class.java to tellelix.ChatViewModelProvider.create(tellelix.ChatViewModelFactory.create(communityRepository, userRepository, friendsRepository, eventTracker)).get() as ViewModelCreator,
        // Community: linking a small group (in the arguments) to a parish.
        peltania.PeltaNiaViewModel::class.java to ViewModelCreator { peltania.PeltaNiaViewModel(communityRepository.get(), eventTracker.get(), it) },
        // Community: its small groups; the community in the arguments.
        community.viewmodel.SmallGroupViewModel::class.java to ViewModelCreator { community.viewmodel.SmallGroupViewModel(it, communityRepository.get(), userRepository.get(), DoubleCheck.lazy<EventTracker>(eventTracker)) },
        // Community: the admin settings and the screens its rows open, the community from the arguments.
        jaltalia.JaltaLiaViewModel::class.java to ViewModelCreator { jaltalia.JaltaLiaViewModel(it) },
        calrino.CalriNoViewModel::class.java to calrino.ViewModelProviderW0.create(calrino.ViewModelFactoryW0.create(communityRepository, eventTracker)).get() as ViewModelCreator,
        providers.CommunityPermissionsViewModel::class.java to providers.ProviderFactoryImpl.create(providers.ProviderFactory.create(communityRepository, directMessageRepository, eventTracker)).get() as ViewModelCreator,
        app.hallow.android.scenes.community.profiles.community.settings.memberwelcome.MemberWelcomeViewModel::class.java to app.member.welcome.MemberWelcomeProvider.of(
            app.member.welcome.MemberWelcomeFactory.of(settingsStore, communityRepository, eventTracker)).get() as ViewModelCreator,
        app.welcomemessage.WelcomeMessageViewModel::class.java to app.welcomemessage.ScreenModelProviderFactory.create(app.welcomemessage.ScreenModelFactory.newInstance(
            settingsStore, Provider<SegmentAnalyticsTracker> { eventTracker.get() }, Provider { ToastPresenter(application) })).get() as ViewModelCreator,
        community.icebreaker.SelectIcebreakerViewModel::class.java to community.icebreaker.ViewModelFactoryImpl.provide(community.icebreaker.ViewModelFactory.create(
            communityRepository, Provider { ToastPresenter(application) }, eventTracker)).get() as ViewModelCreator,
        app.hallow.android.scenes.community.intentions.add.IntentionAddViewModel::class.java to ViewModelCreator {
            // Here `it` comes last, after the repositories and the featureFlags and userPolicy
            // singletons, which are resolved when the creator is called.
            app.hallow.android.scenes.community.intentions.add.IntentionAddViewModel(intentionsRepository.get(), communityRepository.get(), friendsRepository.get(), DoubleCheck.lazy<EventTracker>(eventTracker),
                sessionStore.get(), featureFlags.get(), userPolicy.get(), it) },
        // The intentions stories: the intentions in its arguments, of a community or by id.
        intentions.IntentionsViewModel::class.java to intentions.ViewModelFactoryProvider.createProvider(intentions.ViewModelFactory.of(intentionsRepository, directMessageRepository, communityRepository, userRepository, eventTracker, sessionStore,
            unscoped<RefreshScheduler>(RefreshSchedulerFactory.of(appScope, communityRepository)), unscoped<PostRemover>(ProfileDataFactory.create(moderationRepository, communityRepository, eventTracker)), appScope, userPolicy)).get() as ViewModelCreator,
        melvafen.MelvaFenViewModel::class.java to melvafen.ViewModelFactoryBinding.create(melvafen.ViewModelFactory.create(communityRepository, Provider<EventLogger> { eventTracker.get() })).get() as ViewModelCreator,
        // Giving to a campaign: the donation flow, its campaign and community from the arguments.
        app.hallow.android.scenes.community.giving.DonationViewModel::class.java to ViewModelCreator {
            // A new DonationFeeCalculator is made for each DonationViewModel, next to the cached
            // campaign and user repositories.
            app.hallow.android.scenes.community.giving.DonationViewModel(eventTracker.get(), campaignRepository.get(), userRepository.get(), it, app.hallow.android.utilities.DonationFeeCalculator()) },
        // Direct messages: a group chat's members and profile.
        synefen.SyneFenViewModel::class.java to ViewModelCreator { synefen.SyneFenViewModel(directMessageRepository.get(), it) },
        chat.groupprofile.GroupChatProfileViewModel::class.java to chat.groupprofile.RepositoryViewModelProvider.create(chat.groupprofile.RepositoryViewModelFactory.create(
            directMessageRepository, friendsRepository, Provider<EventLogger> { eventTracker.get() }, sessionStore)).get() as ViewModelCreator,
        // Community search: scanning a parish's or group's QR code.
        qr.scanner.QrScanViewModel::class.java to ViewModelCreator {
            // The API object passed in is built from the shared Retrofit's instance on every call,
            // so each QrScanViewModel gets its own, along with the Application and a Lazy tracker.
            qr.scanner.QrScanViewModel(application, app.hallow.android.repositories.BranchApiFactory.newInstance(di2.BranchApiProvider.provideBranchApi(retrofit.get()), application), DoubleCheck.lazy<EventLogger>(Provider { eventTracker.get() })) },
    )
    // The workers WorkManager runs: the daily-quote widget's update and offline downloads, each by its class name.
    private val workerFactory: Provider<WorkerFactory> = single(Provider<WorkerFactory> { MapWorkerFactory(mapOf(
        app.hallow.android.workers.DailyQuoteUpdateWorker::class.java.name to Provider<factories.AppWorkerFactory> {
            // Each worker entry is an unscoped Provider keyed by the worker's class name. The
            // daily-quote worker's factory gets a public service built from Retrofit each time the
            // entry is asked. The download worker's factory reuses the cached file downloader.
            app.hallow.android.workers.DailyQuoteUpdateWorker.DailyQuoteUpdateWorkerFactory(app.hallow.android.repositories.PublicServiceFactory.newInstance(di2.PublicServiceProvider.providePublicService(ServiceFactory(), retrofit.get()))) },
        app.hallow.android.workers.DownloadWorker::class.java.name to Provider<factories.AppWorkerFactory> { app.hallow.android.workers.DownloadWorker.DownloadWorkerFactory(fileDownloader.get()) })) })
    /**
     * One ViewModelFactory is built over both maps on first use. It is the instance every base
     * activity, scene and full-screen dialog receives.
     */
    private val viewModelFactory: Provider<ViewModelFactory> = single(Provider { ViewModelFactory(viewModelCreators, assistedViewModelCreators) })

    // Activities
    private val activityInjectors: Map<Class<*>, javax.inject.Provider<AndroidInjector.Factory<*>>> = mapOf<Class<*>, javax.inject.Provider<AndroidInjector.Factory<*>>>(
        RouterActivity::class.java to javax.inject.Provider { AndroidInjector.Factory<RouterActivity> { AndroidInjector { injectRouterActivity(it) } } },
        NavigationActivity::class.java to javax.inject.Provider { AndroidInjector.Factory<NavigationActivity> { AndroidInjector { injectNavigationActivity(it) } } },
        AIChatFragment::class.java to javax.inject.Provider { AndroidInjector.Factory<AIChatFragment> { AndroidInjector { injectAIChatFragment(it) } } },
        AudioService::class.java to javax.inject.Provider { AndroidInjector.Factory<AudioService> { AndroidInjector { injectAudioService(it) } } },
        app.hallow.android.scenes.PlayerActivity::class.java to javax.inject.Provider { AndroidInjector.Factory<app.hallow.android.scenes.PlayerActivity> { AndroidInjector {
            // PlayerActivity first gets the base-activity fields: the dispatching injector,
            // trackers, stores and the view-model factory.
            injectBaseActivity(it)
            // Then it gets the AudioPlayerState singleton, through the player-analytics setter.
            app.navigation.PlayerActivityInjector.injectPlayerAnalytics(it, audioPlayerState.get())
        } } },
        HallowMediaButtonReceiver::class.java to javax.inject.Provider { AndroidInjector.Factory<HallowMediaButtonReceiver> { AndroidInjector { injectMediaButtonReceiver(it) } } },
        // The daily-quote widgets' receivers and the routine alarm's receiver.
        app.hallow.android.scenes.widgets.DailyQuoteWidgetSmall::class.java to javax.inject.Provider { AndroidInjector.Factory<app.hallow.android.scenes.widgets.DailyQuoteWidgetBase> { AndroidInjector { injectDailyQuoteWidget(it) } } },
        app.hallow.android.scenes.widgets.DailyQuoteWidgetMedium::class.java to javax.inject.Provider { AndroidInjector.Factory<app.hallow.android.scenes.widgets.DailyQuoteWidgetBase> { AndroidInjector { injectDailyQuoteWidget(it) } } },
        app.hallow.android.utilities.RoutineAlarmReceiver::class.java to javax.inject.Provider { AndroidInjector.Factory<app.hallow.android.utilities.RoutineAlarmReceiver> { AndroidInjector {
            // This receiver gets only the media controller manager. The sceneClasses and
            // dialogClasses lists added to this map just below are getters, not stored fields, so
            // they can be read here although they are declared further down. A plain val there
            // would still be null while this map is built.
            app.hallow.android.utilities.RoutineAlarmInjector.injectMediaControllerManager(it, mediaControllerManager.get()) } } },
    ) + sceneClasses.associateWith { javax.inject.Provider<AndroidInjector.Factory<*>> { AndroidInjector.Factory<BaseSceneFragment> { AndroidInjector { injectScene(it) } } } } +
        dialogClasses.associateWith { javax.inject.Provider<AndroidInjector.Factory<*>> { AndroidInjector.Factory<BaseDialogFragment> { AndroidInjector { injectDialog(it) } } } } +
        // The Me tab's intention dialog and the add-session screen's duration choice, full-screen sheets: their members-injector's fields.
        listOf(app.hallow.android.ui.IntentionDialog::class.java, app.hallow.android.ui.SingleSelectionDialog::class.java).associateWith { javax.inject.Provider<AndroidInjector.Factory<*>> { AndroidInjector.Factory<app.hallow.android.ui.FullScreenDialog> { AndroidInjector {
            // Both sheets get a dispatching injector, the shared ViewModelFactory and the tracker.
            // They are keyed by their own classes because the dispatching injector matches an
            // instance's exact class, not its supertypes.
            app.navigation.BottomSheetDialogFragmentInjector.injectFragmentDependencies(it, dispatchingInjector())
            app.hallow.android.ui.FullScreenDialogInjector.injectProviderFactory(it, viewModelFactory.get())
            app.hallow.android.ui.FullScreenDialogInjector.injectEventRepository(it, eventTracker.get())
        } } } }

    /** The paywall's dialogs; each gets the fields BaseDialogFragment declares, as its members-injector would set them. */
    private val dialogClasses: List<Class<*>> get() = listOf(SubscriptionErrorDialog::class.java,
        // The subscription flow's "unlock for free" dialog (the welcome-back offer).
        app.hallow.android.scenes.subscription.unlock.UnlockForFreeDialog::class.java,
        RedeemSharedContentDialog::class.java, GuideSelectionDialog::class.java, LengthSelectionDialog::class.java, BibleOptionsDialog::class.java,
        AIDisclaimerDialog::class.java, CitationDialog::class.java, AIOptionsDialog::class.java,
        app.hallow.android.ui.CountrySelectorDialog::class.java,
        RoutineSessionOptionsDialog::class.java, RoutineActivityOptionsDialog::class.java,
        // The Me tab: a journal entry's options (delete, share).
        app.hallow.android.ui.JournalOptionsDialog::class.java,
        app.hallow.android.ui.TranscriptOptionsDialog::class.java,
        app.hallow.android.scenes.prayer.PrayForIntentionDialog::class.java, app.hallow.android.scenes.prints.PrintInfoDialog::class.java,
        app.hallow.android.scenes.player.cylarix.CylaRixDialog::class.java, app.hallow.android.scenes.player.cylarix.CaptionOptionsDialog::class.java,
        app.hallow.android.scenes.settings.debugmenu.OverrideSettingsApiDialog::class.java, app.hallow.android.scenes.settings.cohorts.CohortsSettingsDialog::class.java,
        app.hallow.android.scenes.settings.indevelopment.InDevelopmentWorkDialog::class.java,
        app.hallow.android.scenes.milestones.MilestonesDialog::class.java, app.hallow.android.scenes.lansavex.LansaVexV4Dialog::class.java,
        app.hallow.android.scenes.lansavex.LansaVexDialog::class.java, app.hallow.android.scenes.settings.debugmenu.LansaVexV4ConfiguratorDialog::class.java,
        // Community intentions: the selector and the add-intention sheet.
        app.hallow.android.scenes.community.intentions.selector.IntentionsSelectorDialog::class.java, app.hallow.android.scenes.community.intentions.add.AddIntentionFragment::class.java,
        // The intentions stories (an intention's link, or a community's with the selector off).
        app.hallow.android.scenes.community.intentions.IntentionsFragment::class.java,
        app.hallow.android.ui.GameDialog::class.java,
        // The home tab's QR code of the invite link.
        app.hallow.android.ui.ShareQRCodeDialog::class.java,
        // A community challenge's options menu and its deletion's confirmation.
        app.hallow.android.ui.CommunityChallengeOptionsDialog::class.java, app.hallow.android.scenes.communitychallenge.DeleteCommunityChallengeConfirmDialog::class.java,
        // Sharing into a chat: the share sheet and its chat list.
        app.hallow.android.scenes.share.stickerpreview.ShareDialog::class.java, app.hallow.android.scenes.community.dms.share.ShareToChatDialog::class.java,
        app.hallow.android.scenes.settings.PhoneCodeInputDialog::class.java,
        // Reporting (a post's, a user's or a community's options).
        app.hallow.android.scenes.flagging.FlagRecordDialog::class.java,
        // Community onboarding: its prompt and its steps.
        app.hallow.android.scenes.community.onboarding.shortened.CreateCommunityProfileDialogFragment::class.java,
        app.hallow.android.scenes.community.onboarding.shortened.CommunityShortenedOnboardingFragment::class.java,
        app.hallow.android.ui.PrayerOptionsDialog::class.java,
        // The home's launch dialog for an unjoined challenge, and the dialogs after joining it.
        app.hallow.android.scenes.home.BigLaunchDialog::class.java, app.hallow.android.ui.ChallengeJoinedDialog::class.java, app.hallow.android.ui.SmsPromptDialog::class.java)

    /**
     * The review prompt is a singleton, reached only through DoubleCheck.lazy from the LansaVex
     * navigator and the displayer.
     */
    private val reviewPrompt: Provider<app.hallow.android.utilities.ReviewPrompt> = single(app.hallow.android.utilities.TimerStateFactory.getInstance())

    /**
     * Each call makes a new navigator. Each LansaVex dialog gets one of its own, and
     * NavigationActivity gets a Lazy that builds one on first use. All of them share the cached
     * event repository and review prompt behind their Lazy wrappers.
     */
    private fun lansaVexNavigator() = app.hallow.android.scenes.lansavex.LansaVexNavigator(
        DoubleCheck.lazy<SegmentAnalyticsTracker>(Provider { eventTracker.get() }), DoubleCheck.lazy<EventRepository>(eventRepository),
        DoubleCheck.lazy<app.hallow.android.utilities.ReviewPrompt>(reviewPrompt))

    /**
     * One displayer for the whole component. It holds the player state, the media controller, the
     * scope and the prayer-session singletons, and NavigationActivity receives it already
     * resolved.
     */
    private val lansaVexDisplayer: Provider<lansavex.LansaVexDisplayer> = single(Provider { lansavex.LansaVexDisplayer(audioPlayerState.get(), mediaControllerManager.get(),
        appScope.get(), prayerSessionRepository.get(), DoubleCheck.lazy<app.hallow.android.utilities.ReviewPrompt>(reviewPrompt), dispatchers.get()) })

    /**
     * Sets the BaseDialogFragment fields that every listed dialog shares, then checks the dialog
     * against each subclass in turn. The checks are independent, so a dialog that is several of
     * these types gets every matching set.
     */
    private fun injectDialog(dialog: BaseDialogFragment) {
        // The dialog gets a new dispatching injector over the same class-keyed map, through which
        // its own child fragments can be injected.
        app.navigation.BaseDialogFragmentInjector.injectFragmentDependencies(dialog, dispatchingInjector())
        app.navigation.BaseDialogFragmentInjector.setTracker(dialog, DoubleCheck.lazy<EventTracker>(eventTracker))
        // Both trackers are Lazy wrappers over the same EventTracker singleton. The lambda hands
        // that object out as a SegmentAnalyticsTracker.
        app.navigation.BaseDialogFragmentInjector.setAnalyticsTracker(dialog, DoubleCheck.lazy<SegmentAnalyticsTracker>(Provider { eventTracker.get() }))
        // The connectivity checker and player state are resolved to their singletons at once,
        // unlike the two Lazy trackers above.
        app.navigation.BaseDialogFragmentInjector.setNetworkStateManager(dialog, connectivityChecker.get())
        app.navigation.BaseDialogFragmentInjector.setAudioPlayerState(dialog, audioPlayerState.get())
        (dialog as? FullScreenViewModelDialog)?.let {
            // Full-screen view-model dialogs also get the shared ViewModelFactory.
            app.hallow.android.ui.FullScreenViewModelDialogInjector.setProviderFactory(it, viewModelFactory.get())
            // The event repository goes in as a Lazy, so it is built on the dialog's first read,
            // not during injection.
            app.hallow.android.ui.FullScreenViewModelDialogInjector.setEventRepository(it, DoubleCheck.lazy<EventRepository>(eventRepository))
            // The app-wide ViewModelStore given here is the same one activities and scenes
            // receive.
            app.hallow.android.ui.FullScreenViewModelDialogInjector.setAppViewModelStore(it, appViewModelStore.get())
        }
        (dialog as? app.hallow.android.scenes.milestones.MilestonesDialog)?.let { milestones.injection.MilestonesDialogInjector.injectRepository(it, userRepository.get()) }
        (dialog as? FullScreenComposeDialog)?.let { app.hallow.android.ui.FullScreenComposeDialogInjector.setComposeRepository(it, featureFlags.get()) }
        (dialog as? app.hallow.android.scenes.lansavex.LansaVexDialog)?.let {
            // LansaVexDialog's fields are set directly. Each dialog receives a fresh navigator
            // from lansaVexNavigator(), while the flags and user repository are the shared
            // singletons.
            it.analytics = DoubleCheck.lazy<EventLogger>(Provider { eventTracker.get() })
            it.lansaVexCoordinator = lansaVexNavigator()
            it.featureFlags = featureFlags.get()
            it.userRepository = userRepository.get()
        }
        (dialog as? app.hallow.android.scenes.settings.debugmenu.LansaVexV4ConfiguratorDialog)?.lansaVexCoordinator = lansaVexNavigator()
        (dialog as? app.hallow.android.scenes.settings.PhoneCodeInputDialog)?.let {
            // The phone code dialog receives both the auth repository and the user repository,
            // resolved to their singletons.
            app.settings.PhoneCodeInputDialogInjector.injectPhoneRepository(it, authRepository.get()); app.settings.PhoneCodeInputDialogInjector.injectRepository(it, userRepository.get())
        }
        (dialog as? BibleOptionsDialog)?.let {
            BibleOptionsDialogInjector.setBibleRepository(it, settingsStore.get())
            BibleOptionsDialogInjector.setBibleReader(it, sessionStore.get())
        }
        (dialog as? app.hallow.android.ui.GameDialog)?.let {
            app.hallow.android.ui.GameDialogInjector.setApiUrlOverrideProvider(it, apiUrlOverride.get())
            app.hallow.android.ui.GameDialogInjector.setGameRepository(it, sessionStore.get())
            app.hallow.android.ui.GameDialogInjector.setGameService(it, userRepository.get())
        }
        (dialog as? app.hallow.android.ui.PrayerOptionsDialog)?.let { app.hallow.android.ui.PrayerOptionsDialogInjector.setPrayerRepository(it, prayerRepository.get()) }
        (dialog as? app.hallow.android.ui.TranscriptOptionsDialog)?.let { app.hallow.android.ui.TranscriptOptionsDialogInjector.setTranscriptRepository(it, settingsStore.get()) }
        (dialog as? RoutineSessionOptionsDialog)?.let {
            // Routine session option dialogs get the prayer and user repository singletons through
            // their members injector.
            RoutineSessionOptionsDialogMembersInjector.injectOptionsRepository(it, prayerRepository.get())
            RoutineSessionOptionsDialogMembersInjector.injectRoutineRepository(it, userRepository.get())
        }
    }

    /**
     * Builds a new DispatchingAndroidInjector on every call, over the one class-keyed map and no
     * name-keyed entries. Lookups go by the instance's exact class, so a class missing from the
     * map cannot be injected through it.
     */
    private fun dispatchingInjector(): DispatchingAndroidInjector<Any> =
        DispatchingAndroidInjector_Factory.newInstance(activityInjectors, emptyMap())

    /**
     * Fills the application's fields. The dispatching injector is set first, and it is the one
     * that Android components reach through the application.
     */
    override fun inject(instance: BaseApplication) {
        DaggerApplication_MembersInjector.injectAndroidInjector(instance, dispatchingInjector())
        BaseApplicationInjector.setMixpanelProvider(instance, mixpanelProvider.get())
        BaseApplicationInjector.setParcelvoyWrapper(instance, inAppMessageDelegate.get())
        // The WorkerFactory goes in as a Lazy, so the worker map and its MapWorkerFactory are not
        // built until the application first reads it.
        BaseApplicationInjector.setWorkerFactory(instance, DoubleCheck.lazy<WorkerFactory>(workerFactory))
        BaseApplicationInjector.setSettingsRepository(instance, sessionStore.get())
        // The tracker also goes in as a Lazy over the singleton, so the tracker's dependencies are
        // built when the application first reads it.
        BaseApplicationInjector.setTracker(instance, DoubleCheck.lazy<EventTracker>(eventTracker))
        BaseApplicationInjector.setAppForegroundTracker(instance, appForegroundTracker.get())
        BaseApplicationInjector.setApiUrlOverrideProvider(instance, apiUrlOverride.get())
        BaseApplicationInjector.setAnalyticsTraits(instance, analyticsTraits.get())
    }

    /**
     * RouterActivity is not injected as a BaseActivity. It gets only these six fields, with no
     * dispatching injector or view-model factory.
     */
    private fun injectRouterActivity(activity: RouterActivity) {
        RouterActivityInjector.setAppScope(activity, appScope.get())
        RouterActivityInjector.setAuthRepository(activity, authRepository.get())
        RouterActivityInjector.setDeepLinkHandler(activity, deeplinkResolver.get())
        RouterActivityInjector.setFeatureFlags(activity, featureFlags.get())
        RouterActivityInjector.setSettingsRepository(activity, sessionStore.get())
        RouterActivityInjector.setTracker(activity, eventTracker.get())
    }

    /**
     * Shared by NavigationActivity and PlayerActivity. The dispatching injector serves their
     * fragments, and the other fields are the component-wide singletons.
     */
    private fun injectBaseActivity(activity: BaseActivity) {
        DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(activity, dispatchingInjector())
        SceneInjector.setTracker(activity, eventTracker.get())
        SceneInjector.setMixpanelTester(activity, featureFlagProvider.get())
        SceneInjector.setSettingsRepository(activity, sessionStore.get())
        SceneInjector.setSessionManager(activity, defaultSettings.get())
        // The ViewModelFactory is the single object both view-model maps feed, so activities and
        // scenes see the same creators.
        SceneInjector.setProviderFactory(activity, viewModelFactory.get())
        SceneInjector.setAppViewModelStore(activity, appViewModelStore.get())
    }

    /**
     * AIChatFragment is listed in the activity map rather than in sceneClasses, so it can get
     * these two fields after the common scene ones.
     */
    private fun injectAIChatFragment(fragment: AIChatFragment) {
        injectScene(fragment)
        AIChatFragmentInjector.injectSettingsRepository(fragment, sessionStore.get())
        AIChatFragmentInjector.injectIntercom(fragment, DoubleCheck.lazy<Intercom>(intercom))
    }

    /**
     * The service's fields are plain property assignments, each resolved to its singleton at
     * injection time.
     */
    private fun injectAudioService(service: AudioService) {
        service.appForegroundTracker = appForegroundTracker.get()
        service.userRepository = userRepository.get()
        service.queueRepository = queueRepository.get()
        service.prayerRepository = prayerRepository.get()
        // The headless navigation field gets the RepositoryFacade, whose own radio, routine and
        // search repositories are built on the facade's first get().
        service.headlessNavigationRepository = repositoryFacade.get()
        service.prayerSessionRepository = prayerSessionRepository.get()
        service.networkStateManager = connectivityChecker.get()
        service.eventRepository = eventRepository.get()
        service.tracker = eventTracker.get()
        service.appCoroutineDispatchers = dispatchers.get()
        service.intentionRepository = intentionsRepository.get()
    }

    /**
     * Both widget sizes use this injector through their shared base class. Each receiver gets the
     * tracker, the session store and the user repository, all resolved.
     */
    private fun injectDailyQuoteWidget(receiver: app.hallow.android.scenes.widgets.DailyQuoteWidgetBase) {
        receiver.tracker = eventTracker.get()
        receiver.settingsRepository = sessionStore.get()
        receiver.userRepository = userRepository.get()
    }

    /**
     * The media button receiver takes the resolved user, prayer, queue and session objects, the
     * connectivity checker and the app scope.
     */
    private fun injectMediaButtonReceiver(receiver: HallowMediaButtonReceiver) {
        receiver.userRepository = userRepository.get()
        receiver.prayerRepo = prayerRepository.get()
        receiver.settingsRepository = sessionStore.get()
        receiver.networkStateManager = connectivityChecker.get()
        receiver.queueRepository = queueRepository.get()
        receiver.appScope = appScope.get()
    }

    /**
     * The base-activity fields come first. The event repository, LansaVex navigator, radio menu
     * helper, subscription flow and user repository then go in as Lazy, so each is built on the
     * activity's first read.
     */
    private fun injectNavigationActivity(activity: NavigationActivity) {
        injectBaseActivity(activity)
        // The player state is resolved at once, the same singleton the player scenes and dialogs
        // get.
        app.navigation.NavigationActivityInjector.setAudioPlayerState(activity, audioPlayerState.get())
        app.navigation.NavigationActivityInjector.setEventRepository(activity, DoubleCheck.lazy<EventRepository>(eventRepository))
        // A new HeliumInitializer is made for each NavigationActivity injection.
        app.navigation.NavigationActivityInjector.setHeliumProvider(activity, app.hallow.android.utilities.HeliumInitializer())
        app.navigation.NavigationActivityInjector.setMediaControllerManager(activity, mediaControllerManager.get())
        // The navigator Lazy wraps a lambda. Its first get() calls lansaVexNavigator() once, and
        // later reads return that same navigator.
        app.navigation.NavigationActivityInjector.setLansaVexCoordinator(activity, DoubleCheck.lazy<app.hallow.android.scenes.lansavex.LansaVexNavigator>(Provider { lansaVexNavigator() }))
        // The displayer is the cached singleton, resolved right away.
        app.navigation.NavigationActivityInjector.setLansaVexDisplayer(activity, lansaVexDisplayer.get())
        // The radio menu helper is lazy twice over. The outer Lazy builds the helper on its first
        // read, and the helper's own tracker Lazy resolves EventTracker only when it is used.
        app.navigation.NavigationActivityInjector.setRadioSongOptionsMenuStateCoordinator(activity, DoubleCheck.lazy<app.feed.RadioMenuHelper>(Provider { app.feed.RadioMenuHelper(DoubleCheck.lazy<EventTracker>(eventTracker)) }))
        // subscriptionFlow is unscoped, so this Lazy builds one SubscriptionFlow on first read and
        // keeps it for this activity.
        app.navigation.NavigationActivityInjector.setSubscriptionCoordinator(activity, DoubleCheck.lazy<SubscriptionFlow>(subscriptionFlow))
        app.navigation.NavigationActivityInjector.setUserRepository(activity, DoubleCheck.lazy<UserRepository>(userRepository))
    }

    /** The scenes each tab graph starts with; every scene gets the fields BaseSceneFragment declares. */
    private val sceneClasses: List<Class<*>> get() = listOf(
        HomeFragment::class.java, SearchLandingPageFragment::class.java, BibleLandingPageFragment::class.java,
        CommunityLandingFragment::class.java, MeFragment::class.java, CommunityChallengeFragment::class.java, LaunchFragment::class.java,
        CampaignFragment::class.java, CampaignItemsFragment::class.java, subscription2.CommunityChallengeItemsFragment::class.java,
        SubscriptionFragment::class.java, HallowHeliumPaywallFragment::class.java,
        WelcomeFragment::class.java, OnboardingLandingFragment::class.java, app.hallow.android.scenes.onboard.longboarding.LongOnboardingFragment::class.java,
        onboarding.OnboardSubscriptionFragment::class.java,
        CommunitySearchFragment::class.java,
        StreakFragment::class.java,
        PrayerFragment::class.java,
        LibraryFragment::class.java,
        AlviZaFragment::class.java, CampaignListFragment::class.java, RedeemGiftFragment::class.java,
        BibleSearchFragment::class.java,
        SuggestedRoutineDetailsFragment::class.java,
        LannoNoListFragment::class.java,
        JoinedCommunityFragment::class.java,
        PostDetailsFragment::class.java,
        PrayerGoalDetailsFragment::class.java,
        ReadingsFragment::class.java,
        WelnetorFragment::class.java,
        app.hallow.android.scenes.location.LocationSearchFragment::class.java, app.hallow.android.scenes.trivia.leaderboard.TriviaLeaderboardFragment::class.java,
        app.hallow.android.scenes.page.PageDetailsFragment::class.java, app.hallow.android.scenes.general.FilteredSectionFragment::class.java,
        app.hallow.android.scenes.general.SectionDetailsFragment::class.java,
        RadioStationFragment::class.java,
        RoutineFragment::class.java, app.hallow.android.scenes.routine.AddContentFragment::class.java,
        app.hallow.android.scenes.prayer.CollectionFragment::class.java,
        app.hallow.android.scenes.player.TosFragment::class.java,
        app.prayer.progress.PrayerProgressFragment::class.java, app.hallow.android.scenes.community.profiles.UserProfileFragment::class.java,
        app.hallow.android.scenes.campaign.CreateCampaignFragment::class.java, app.hallow.android.scenes.campaign.CampaignUpdateDetailsFragment::class.java,
        app.hallow.android.scenes.campaign.CampaignUpdateListFragment::class.java,
        app.player.AudioPlayerFragment::class.java, app.player.QueueFragment::class.java,
        app.hallow.android.scenes.community.reflections.PrayerReflectionQuestionFragment::class.java, app.hallow.android.scenes.community.reflections.ChallengeDaySelectionFragment::class.java,
        app.hallow.android.scenes.community.addcontent.AddContentToCommunityFragment::class.java,
        app.hallow.android.scenes.gift.GiftFragment::class.java,
        app.hallow.android.scenes.auth.EmailInputFragment::class.java, app.hallow.android.scenes.auth.PasswordInputFragment::class.java,
        app.hallow.android.scenes.auth.PhoneInputFragment::class.java, app.hallow.android.scenes.auth.PhoneCodeInputFragment::class.java,
        app.hallow.android.scenes.auth.MagicLinkConfirmationFragment::class.java,
        app.hallow.android.scenes.settings.ConsentFragment::class.java,
        // Settings rows.
        app.hallow.android.scenes.settings.EmailUpdateFragment::class.java, app.hallow.android.scenes.settings.PasswordUpdateFragment::class.java,
        app.hallow.android.scenes.settings.PlayerSettingsFragment::class.java, app.hallow.android.scenes.settings.UserEditFragment::class.java,
        app.hallow.android.scenes.settings.imageselection.ProfileImageSelectionFragment::class.java,
        app.hallow.android.scenes.settings.NotificationSettingsFragment::class.java, app.hallow.android.scenes.settings.LocationSettingsFragment::class.java,
        app.hallow.android.scenes.settings.SettingsFragment::class.java,
        // Friends.
        app.hallow.friends.FriendsFragment::class.java, contacts.SuggestedFriendsAndContactsFragment::class.java,
        app.hallow.android.scenes.community.friends.list.FriendsListFragment::class.java,
        // Settings sub-screens.
        app.hallow.android.scenes.settings.streak.StreakSettingsFragment::class.java,
        app.hallow.android.scenes.settings.profilevisibility.ProfileVisibilitySettingsFragment::class.java,
        app.hallow.android.scenes.settings.profilevisibility.blockedusers.BlockedUsersFragment::class.java,
        // The Me tab: the journal editor and list, personal intentions.
        app.journal.JournalFragment::class.java, app.hallow.android.scenes.profile.ReflectionsListViewFragment::class.java,
        app.intention.IntentionsListViewFragment::class.java, app.intention.IntentionDetailsFragment::class.java,
        app.hallow.android.scenes.profile.AddSessionFragment::class.java,
        // The Church tab: praying for a user.
        app.hallow.android.scenes.community.PrayForUserFragment::class.java,
        // Community: details, members, prayer completions.
        app.hallow.android.scenes.community.profiles.community.CommunityDetailsFragment::class.java,
        app.hallow.android.scenes.community.profiles.community.members.CommunityMemberListFragment::class.java,
        app.hallow.android.scenes.community.melvafen.MelvaFenFragment::class.java,
        // Community: linking a small group to one of the user's parishes.
        app.hallow.android.scenes.community.profiles.community.linking.PeltaNiaFragment::class.java,
        // Community: its small groups (its small-groups link).
        app.hallow.android.scenes.community.profiles.community.settings.smallgroups.CommunitySmallGroupsFragment::class.java,
        // Community: the admin settings, editing its info, its permissions, its member welcome.
        app.hallow.android.scenes.community.profiles.community.settings.JaltaLiaFragment::class.java,
        app.hallow.android.scenes.community.profiles.community.settings.editinfo.CalriNoFragment::class.java,
        app.hallow.android.scenes.community.profiles.community.settings.permissions.CommunityPermissionsFragment::class.java,
        app.hallow.android.scenes.community.profiles.community.settings.memberwelcome.MemberWelcomeSettingsFragment::class.java,
        app.hallow.android.scenes.community.profiles.community.settings.memberwelcome.message.EditWelcomeMessageFragment::class.java,
        app.hallow.android.scenes.community.profiles.community.settings.memberwelcome.icebreaker.SelectIcebreakerFragment::class.java,
        // Direct messages.
        directmessages.inbox.DirectMessagesInboxFragment::class.java, fenvemex.DirectMessageThreadFragment::class.java,
        app.messaging.selectrecipients.DirectMessageSelectRecipientsFragment::class.java, synefen.SyneFenFragment::class.java,
        chat.groupprofile.GroupChatProfileFragment::class.java, app.hallow.android.scenes.community.giving.DonationPaymentFragment::class.java,
        app.hallow.android.scenes.settings.ThemeFragment::class.java, app.hallow.android.scenes.settings.LanguageFragment::class.java,
        app.hallow.android.scenes.settings.PhoneUpdateFragment::class.java,
        app.hallow.android.scenes.settings.EditSubscriptionFragment::class.java, app.hallow.android.scenes.settings.PlanChangesFragment::class.java,
        app.hallow.android.scenes.settings.CancellationsFragment::class.java, app.hallow.android.scenes.settings.CancellationQuestionFragment::class.java,
        app.hallow.android.scenes.settings.AffirmationFragment::class.java, app.hallow.android.scenes.settings.WinbackRecommendationsFragment::class.java,
        // Settings: sharing and activity; the avatar choice of the create-campaign and add-content flows.
        app.hallow.android.scenes.settings.sharingactivity.SharingAndActivityFragment::class.java, app.hallow.android.scenes.settings.AvatarSelectionFragment::class.java,
        app.hallow.android.scenes.qrscanner.QrScannerFragment::class.java,
    )

    /**
     * Sets the fields every BaseSceneFragment has, then the fields of the base types that match,
     * then each listed scene's own fields. Each as? check stands alone, so a fragment gets every
     * set whose type it has.
     */
    private fun injectScene(fragment: BaseSceneFragment) {
        // Each scene gets a new dispatching injector over the same map, which serves its child
        // fragments.
        FragmentInjector.injectFragmentDependencies(fragment, dispatchingInjector())
        FragmentInjector.setAudioPlayerState(fragment, audioPlayerState.get())
        FragmentInjector.setAnalyticsTracker(fragment, DoubleCheck.lazy<EventTracker>(eventTracker))
        // The analytics tracker and the plain tracker are two Lazy wrappers over the same
        // EventTracker singleton.
        FragmentInjector.setTracker(fragment, DoubleCheck.lazy<EventTracker>(eventTracker))
        (fragment as? BaseFragment)?.viewModelFactory = viewModelFactory.get()
        (fragment as? InjectedBaseScene)?.let {
            // InjectedBaseScene scenes get the component's ViewModelFactory, the app-wide
            // ViewModelStore and the connectivity checker. A fragment that is also a BaseFragment
            // receives the same factory object twice.
            it.providerFactory = viewModelFactory.get()
            it.appViewModelStore = appViewModelStore.get()
            it.networkStateManager = connectivityChecker.get()
        }
        // subscriptionFlow is unscoped, so each scene's Lazy builds its own SubscriptionFlow on
        // first read.
        FragmentInjector.setSubscriptionCoordinator(fragment, DoubleCheck.lazy<SubscriptionFlow>(subscriptionFlow))
        // One Lazy logger per injection, shared by the CommunityLandingFragment coordinators so
        // they resolve the tracker once.
        val logger = DoubleCheck.lazy<EventLogger>(Provider { eventTracker.get() })
        // The tab scenes' own @Inject fields, as their members-injectors would set them.
        (fragment as? HomeFragment)?.let {
            // HomeFragment receives the provider itself, not an instance, and resolves the user
            // repository whenever it calls get().
            it.userRepository = userRepository
            it.settingsRepository = sessionStore.get()
            it.parcelvoyWrapper = inAppMessageDelegate.get()
            // The challenge join handler is new for each injection. It is built over Lazy
            // repositories that resolve on its first use.
            it.challengeJoinHandler = ChallengeJoinHandler(DoubleCheck.lazy<UserRepository>(userRepository), DoubleCheck.lazy<CommunityRepository>(communityRepository), DoubleCheck.lazy<SettingsStore>(settingsStore))
        }
        (fragment as? CommunityLandingFragment)?.let {
            it.appCoroutineDispatchers = dispatchers.get()
            // Each coordinator is made new for each injection and reads its repositories through
            // Lazy wrappers. The campaign and community-challenge coordinators share the logger
            // above.
            it.campaignOptionsMenuStateCoordinator = CampaignOptionsMenuStateCoordinator(DoubleCheck.lazy<UserRepository>(userRepository), DoubleCheck.lazy<CampaignRepository>(campaignRepository), logger)
            it.challengeOptionsMenuStateCoordinator = ChallengeOptionsMenuStateCoordinator(DoubleCheck.lazy<CollectionRepository>(collectionRepository), DoubleCheck.lazy<CommunityRepository>(communityRepository), DoubleCheck.lazy<UserRepository>(userRepository))
            it.communityChallengeOptionsMenuStateCoordinator = CommunityChallengeOptionsMenuStateCoordinator(DoubleCheck.lazy<CommunityRepository>(communityRepository), logger)
            it.baseApiUrlOverrideProvider = apiUrlOverride.get()
            it.settingsRepository = sessionStore.get()
        }
        (fragment as? MeFragment)?.userRepository = userRepository.get()
        (fragment as? app.hallow.android.scenes.profile.AddSessionFragment)?.let { app.journal.ui.AddSessionInjector.injectRepository(it, prayerSessionRepository.get()) }
        (fragment as? app.hallow.android.scenes.profile.ReflectionsListViewFragment)?.let { app.journal.ui.FragmentInjector.injectManager(it, unscoped<PrayerOptionsHandler>(SettingsViewModelFactory.create(userRepository, eventTracker)).get()) }
        (fragment as? app.hallow.android.scenes.campaign.CampaignUpdateDetailsFragment)?.let { campaign.CampaignUpdateDetailsInjector.injectRepository(it, campaignRepository.get()) }
        (fragment as? LaunchFragment)?.let {
            // LaunchFragment gets the resolved user repository, session store and feature flags.
            it.userRepository = userRepository.get()
            it.settingsRepository = sessionStore.get()
            it.featureFlags = featureFlags.get()
        }
        (fragment as? WelcomeFragment)?.let {
            WelcomeFragmentInjector.injectRepository(it, sessionStore.get())
            WelcomeFragmentInjector.injectContentRepository(it, collectionRepository.get())
            // This experiment is built on the spot around the shared FeatureFlagProvider. It is
            // separate from the experiment providers inside featureFlags.
            WelcomeFragmentInjector.injectTransitionProvider(it, ParishOnboardingExperiment(featureFlagProvider.get()))
            // The cast holds only while apiUrlOverride is bound to
            // ProductionBaseApiUrlOverrideProvider. Otherwise it throws ClassCastException while
            // this fragment is being injected.
            WelcomeFragmentInjector.injectApiUrlProvider(it, apiUrlOverride.get() as app.hallow.android.api.ProductionBaseApiUrlOverrideProvider)
        }
        (fragment as? app.hallow.android.scenes.onboard.longboarding.LongOnboardingFragment)?.let {
            onboarding2.LongOnboardingInjector.injectUserRepository(it, sessionStore.get())
            onboarding2.LongOnboardingInjector.injectViewModelFactory(it, DoubleCheck.lazy<Intercom>(intercom))
        }
        (fragment as? onboarding.OnboardSubscriptionFragment)?.intercom = DoubleCheck.lazy<Intercom>(intercom)
        (fragment as? OnboardingLandingFragment)?.let {
            OnboardingLandingFragmentInjector.injectRepository(it, sessionStore.get())
            OnboardingLandingFragmentInjector.injectNavigator(it, DoubleCheck.lazy<EventTracker>(eventTracker))
            // This fragment takes the tracker twice, once as a Lazy and once resolved here, and
            // both reach the same singleton.
            it.eventLogger = eventTracker.get()
        }
        (fragment as? CommunityChallengeFragment)?.let { subscription2.CommunityChallengeInjector.injectManager(it, unscoped<CommunityChallengeActions>(HomeViewModelFactory.create(communityRepository, eventTracker)).get()) }
        (fragment as? SubscriptionFragment)?.let { SubscriptionFragmentInjector.setPaywallPreferences(it, featureFlags.get()) }
        (fragment as? HallowHeliumPaywallFragment)?.let {
            PaywallFragmentInjector.setBillingRepository(it, sessionStore.get())
            PaywallFragmentInjector.setUserRepository(it, subscriptionRepository.get())
            PaywallFragmentInjector.setSubscriptionRepository(it, userRepository.get())
        }
        (fragment as? CampaignFragment)?.let { campaign.CampaignFragmentInjector.injectFragmentDependency(it, unscoped<CampaignActions>(PrayerViewModelFactory.create(userRepository, campaignRepository, eventTracker)).get()) }
        (fragment as? CampaignListFragment)?.let { CampaignListFragmentInjector.injectListDependency(it, SectionItemActionRouter(sectionActionHandler())) }
        (fragment as? LibraryFragment)?.campaignOptionsMenuStateCoordinator = unscoped<CampaignActions>(PrayerViewModelFactory.create(userRepository, campaignRepository, eventTracker)).get()
        (fragment as? ReadingsFragment)?.let {
            it.settingsRepository = sessionStore.get()
            it.settingsApiRepository = settingsStore.get()
            // The Bible repository comes from an unscoped factory, so each injection goes back to
            // the factory rather than sharing one instance.
            it.bibleRepository = unscoped<BibleRepository>(MainApiCoroutineSettingsFactory.create(mainApi, storageRepository, sessionStore)).get()
        }
        (fragment as? WelnetorFragment)?.let {
            welnetor.WelnetorFragmentInjector.injectRepository(it, sessionStore.get())
            // Intercom is wrapped in a Lazy, so the instance is resolved only when the fragment
            // first reads it.
            it.intercom = DoubleCheck.lazy<Intercom>(intercom)
        }
        (fragment as? app.hallow.android.scenes.prayer.CollectionFragment)?.let {
            // CollectionFragment, like HomeFragment, gets its own ChallengeJoinHandler built over
            // Lazy repositories.
            prayer.CollectionFragmentMembersInjector.setChallengeJoinHandler(it, ChallengeJoinHandler(DoubleCheck.lazy<UserRepository>(userRepository), DoubleCheck.lazy<CommunityRepository>(communityRepository), DoubleCheck.lazy<SettingsStore>(settingsStore)))
            // The prayer options handler comes from an unscoped factory, so each
            // CollectionFragment gets its own.
            prayer.CollectionFragmentMembersInjector.setPrayerOptionsHandler(it, unscoped<PrayerOptionsHandler>(SettingsViewModelFactory.create(userRepository, eventTracker)).get())
        }
        (fragment as? app.hallow.android.scenes.player.TosFragment)?.let {
            // The terms screen gets the prayer repository, the settings repository under its
            // settings-API type, and the session store.
            app.player.TosFragmentInjector.injectPrayerRepository(it, prayerRepository.get())
            app.player.TosFragmentInjector.injectSettingsApiRepository(it, settingsStore.get())
            app.player.TosFragmentInjector.injectSettingsRepository(it, sessionStore.get())
        }
        (fragment as? app.player.AudioPlayerFragment)?.let {
            // The player fragment gets its own prayer options handler from an unscoped factory.
            app.player.FragmentInjector.injectPrayerOptionsMenuStateCoordinator(it, unscoped<PrayerOptionsHandler>(SettingsViewModelFactory.create(userRepository, eventTracker)).get())
            // The player fragment also gets a new RadioMenuHelper, whose tracker is a Lazy over
            // the singleton.
            app.player.FragmentInjector.injectRadioSongOptionsMenuStateCoordinator(it, app.feed.RadioMenuHelper(DoubleCheck.lazy<EventTracker>(eventTracker)))
        }
        // The sign-in flow's screens after the launch screen.
        (fragment as? app.hallow.android.scenes.auth.EmailInputFragment)?.let { it.authRepository = authRepository.get(); it.intercom = DoubleCheck.lazy<Intercom>(intercom); it.settingsRepository = sessionStore.get() }
        (fragment as? app.hallow.android.scenes.auth.PasswordInputFragment)?.let { it.authRepository = authRepository.get(); it.intercom = DoubleCheck.lazy<Intercom>(intercom); it.settingsRepository = sessionStore.get() }
        (fragment as? app.hallow.android.scenes.auth.PhoneInputFragment)?.let { it.authRepository = authRepository.get(); it.intercom = DoubleCheck.lazy<Intercom>(intercom); it.settingsRepository = sessionStore.get() }
        (fragment as? app.hallow.android.scenes.auth.PhoneCodeInputFragment)?.let { it.authRepository = authRepository.get(); it.intercom = DoubleCheck.lazy<Intercom>(intercom); it.settingsRepository = sessionStore.get() }
        (fragment as? app.hallow.android.scenes.auth.MagicLinkConfirmationFragment)?.intercom = DoubleCheck.lazy<Intercom>(intercom)
        (fragment as? app.hallow.android.scenes.settings.EmailUpdateFragment)?.let { app.settings.EmailUpdateFragmentInjector.injectRepository(it, userRepository.get()) }
        (fragment as? app.hallow.android.scenes.settings.PasswordUpdateFragment)?.let { app.settings.PasswordUpdateFragmentInjector.injectRepository(it, userRepository.get()) }
        (fragment as? app.hallow.android.scenes.settings.PlayerSettingsFragment)?.let { app.settings.PlayerSettingsFragmentInjector.injectRepository(it, sessionStore.get()) }
        (fragment as? app.hallow.android.scenes.settings.LocationSettingsFragment)?.let { app.settings.LocationSettingsFragmentInjector.injectRepository(it, userRepository.get()) }
        (fragment as? app.hallow.android.scenes.settings.ThemeFragment)?.let { app.settings.ThemeFragmentInjector.injectRepository(it, sessionStore.get()) }
        (fragment as? app.hallow.android.scenes.settings.PhoneUpdateFragment)?.let {
            // The phone update screen gets both the auth and user repositories, resolved.
            app.settings.PhoneUpdateFragmentInjector.injectPhoneRepository(it, authRepository.get()); app.settings.PhoneUpdateFragmentInjector.injectRepository(it, userRepository.get())
        }
        (fragment as? app.hallow.android.scenes.settings.AvatarSelectionFragment)?.let { app.settings.AvatarSelectionFragmentInjector.injectRepository(it, userRepository.get()) }
        (fragment as? app.hallow.android.scenes.settings.PlanChangesFragment)?.let { app.settings.PlanChangesFragmentInjector.injectRepository(it, sessionStore.get()) }
        (fragment as? app.hallow.android.scenes.settings.CancellationsFragment)?.let {
            // Cancellations get the resolved user repository and Intercom as a Lazy.
            app.settings.CancellationsFragmentInjector.injectRepository(it, userRepository.get()); app.settings.CancellationsFragmentInjector.injectNavigator(it, DoubleCheck.lazy<Intercom>(intercom))
        }
        (fragment as? app.hallow.android.scenes.settings.CancellationQuestionFragment)?.let {
            // The cancellation question screen takes the collection repository, the session store
            // and the user repository, all resolved at injection.
            app.settings.CancellationQuestionFragmentInjector.injectContentRepository(it, collectionRepository.get())
            app.settings.CancellationQuestionFragmentInjector.injectRepository(it, sessionStore.get()); app.settings.CancellationQuestionFragmentInjector.injectUserRepository(it, userRepository.get())
        }
        (fragment as? contacts.SuggestedFriendsAndContactsFragment)?.let { contacts.RepositoryInjector.injectRepository(it, userRepository.get()) }
        (fragment as? app.hallow.android.scenes.settings.SettingsFragment)?.let { app.settings.SettingsFragmentInjector.injectRepository(it, userRepository.get()) }
        (fragment as? app.hallow.android.scenes.settings.imageselection.ProfileImageSelectionFragment)?.userRepository = userRepository.get()
        (fragment as? app.hallow.android.scenes.qrscanner.QrScannerFragment)?.let { it.deferredBranchManager = deeplinkResolver.get(); it.appScope = appScope.get() }
        (fragment as? BaseComposeFragment)?.let {
            // Compose scenes get the resolved feature flags.
            SceneFieldInjector.setFeatureFlags(it, featureFlags.get())
            // They also get two action handlers that the helpers below rebuild on every injection.
            SceneFieldInjector.setSectionItemActionHandler(it, sectionActionHandler())
            SceneFieldInjector.setCommunitySectionItemActionHandler(it, communityActionHandler())
            // A new trivia handler is built over the resolved user repository for each compose
            // scene.
            SceneFieldInjector.setTriviaActionHandler(it, HomepageGamePresenter(userRepository.get()))
        }
    }

    /**
     * Builds a new section action handler on each call, with fresh prayer, campaign and
     * community-challenge handlers from unscoped factories and its own ChallengeJoinHandler.
     * CampaignListFragment and every BaseComposeFragment each get their own.
     */
    private fun sectionActionHandler() = SectionActionHandler2(
        sessionStore.get(),
        unscoped<PrayerOptionsHandler>(SettingsViewModelFactory.create(userRepository, eventTracker)).get(),
        unscoped<CampaignActions>(PrayerViewModelFactory.create(userRepository, campaignRepository, eventTracker)).get(),
        ChallengeJoinHandler(DoubleCheck.lazy<UserRepository>(userRepository), DoubleCheck.lazy<CommunityRepository>(communityRepository), DoubleCheck.lazy<SettingsStore>(settingsStore)),
        unscoped<CommunityChallengeActions>(HomeViewModelFactory.create(communityRepository, eventTracker)).get(),
        userRepository.get(),
    )

    /**
     * Also new on each call. The refresh scheduler and post remover inside are made from their
     * factories for this handler alone, while the repositories, scope and dispatchers are the
     * shared singletons.
     */
    private fun communityActionHandler() = CommunityActionHandler(
        communityRepository.get(), settingsStore.get(), appScope.get(),
        unscoped<RefreshScheduler>(RefreshSchedulerFactory.of(appScope, communityRepository)).get(),
        unscoped<PostRemover>(ProfileDataFactory.create(moderationRepository, communityRepository, eventTracker)).get(),
        dispatchers.get(),
    )

    /**
     * Returns the registrar singleton, creating it on the first call.
     */
    override fun pushTokenRegistry(): PushTokenRegistrar = pushTokenRegistrar.get()

    /**
     * Returns the AudioPlayerState singleton that the player injections share.
     */
    override fun startupInitializer(): AudioPlayerState = audioPlayerState.get()

    companion object {
        @JvmStatic
        fun builder() = Factory()
    }
}
