package app.di

import android.app.Application
import androidx.work.WorkerFactory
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
import app.navigation.SceneInjector
import app.player.AudioPlayerState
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

/**
 * The application component, wired by hand the way Dagger's generated component would be: each
 * binding is the tree's own generated factory, singletons are held by DoubleCheck, and members are
 * injected through the generated members-injectors. Later parts add their bindings here.
 */
class DialogInjectors private constructor(private val application: BaseApplication) : ApplicationComponent {

    class Factory internal constructor() {
        fun create(application: BaseApplication): ApplicationComponent = DialogInjectors(application)
    }

    private fun <T> single(factory: Provider<T>): Provider<T> = DoubleCheck.provider(factory)

    // Platform
    private val applicationProvider: Provider<Application> = InstanceFactory.create(application)
    private val appScope = single(SessionProvider.create())
    private val dispatchers = single(AppUtilsProvider.create())
    private val clock = single(ClockProvider.create())
    private val defaultSettings = single(DefaultSettingsProvider.create())
    private val appViewModelStore = single(LifecycleProvider.create())
    private val intercom = single(IntercomProvider.create())
    private val analytics = single(AnalyticsProvider.create(applicationProvider))

    // Storage
    private val sessionStore = single(AnalyticsRepositoryFactory.create(applicationProvider))
    private val database = single(ProvideDatabaseFactory.create(applicationProvider))
    private val userDao = single(ProvideSixthDaoFactory.create(database))
    private val prayerSessionDao = single(ProvideThirdDaoFactory.create(database))

    // Network
    private val gson = single(GsonProvider.create())
    private val settingsRepository: Provider<Any> = DoubleCheck.provider(DownloadRepositoryFactory.create(Provider { mainApi.get() }, applicationProvider, appScope, dispatchers))
    private val apiUrlOverride = single(ProductionBaseApiUrlOverrideProvider_Factory.create(sessionStore))
    private val hostSelection = single(UrlInterceptorProvider.create(apiUrlOverride))
    private val cacheManager = single(SettingsStateFactory.create())
    private val userPolicy = single(ShareRepositoryFactory.create(settingsRepository))
    private val tokenAuthenticator = single(DefaultOkHttpConfigurator_TokenAuthenticator_Factory.create(Provider { eventTracker.get() }, sessionStore))
    private val okHttpConfigurator = single(DefaultOkHttpConfigurator_Factory.create(cacheManager, tokenAuthenticator, hostSelection, sessionStore, userPolicy, apiUrlOverride))
    private val httpClient = single(HttpClientProvider.create(okHttpConfigurator, gson))
    private val retrofit = single(RetrofitProvider.create(gson, httpClient, apiUrlOverride))
    private val mainApi = single(MainApiProvider.create(retrofit))
    private val authApi = single(AuthApiProvider.create(retrofit))
    private val awsApi = single(AWSApiProvider.create(retrofit))

    // Repositories and app services
    private val imageUploader = single(AwsApiFactory.create(awsApi))
    private val userRepository = single(CommunityRepositoryFactory.create(appScope, imageUploader, mainApi, userDao, sessionStore, userPolicy))
    private val analyticsTraits = single(ApiClientFactory.create(sessionStore, apiUrlOverride))
    private val mixpanelProvider = single(LinkResolverFactory.create(userRepository, analyticsTraits))
    private val featureFlagProvider = single(ContentLoaderFactory.create(mixpanelProvider, Provider { eventTracker.get() }, sessionStore))
    private val intercomUserSync = single(ActionRouterFactory.create(intercom, sessionStore))
    private val eventTracker: Provider<Any> = DoubleCheck.provider(
        AnalyticsTrackerFactory.create(userRepository, analytics, mixpanelProvider, Provider { featureFlags.get() }, Provider { emptyList<Any>() }, intercomUserSync, sessionStore, analyticsTraits, appScope)
    )
    private val featureFlags: Provider<Any> = DoubleCheck.provider(ServiceRegistryFactory.create(featureFlagProvider))
    private val authRepository = single(AuthRepositoryFactory.create(authApi, userRepository, Provider { eventTracker.get() }, intercom, defaultSettings, cacheManager, database, appScope, dispatchers, sessionStore))
    private val deeplinkResolver = single(ChatStoreFactory.create(appScope))
    private val appForegroundTracker = single(ResultFactory.create())
    private val inAppMessageDelegate = single(ShareActionFactory.create(applicationProvider, sessionStore, appScope))
    private val notificationTokenRepository = single(MainApiSettingsRepositoryFactory.create(mainApi, sessionStore))
    private val pushTokenRegistrar = single(ScreenPresenterFactory.create(notificationTokenRepository, eventTracker))
    private val prayerSessionRepository = single(FeedRepositoryFactory.create(mainApi, userRepository, prayerSessionDao, appScope, ChallengeStateFactory.create()))
    private val audioPlayerState = single(ViewModelProviderFactory.create(HolderProvider.create(), appScope, dispatchers, sessionStore, clock, applicationProvider, prayerSessionRepository))
    private val workerFactory = single(Provider<WorkerFactory> { MapWorkerFactory(emptyMap()) })
    private val viewModelFactory = single(Provider { ViewModelFactory(emptyMap(), emptyMap()) })

    // Activities
    private val activityInjectors: Map<Class<*>, javax.inject.Provider<AndroidInjector.Factory<*>>> = mapOf(
        RouterActivity::class.java to javax.inject.Provider { AndroidInjector.Factory<RouterActivity> { AndroidInjector { injectRouterActivity(it) } } },
        NavigationActivity::class.java to javax.inject.Provider { AndroidInjector.Factory<NavigationActivity> { AndroidInjector { injectNavigationActivity(it) } } },
    )

    private fun dispatchingInjector(): DispatchingAndroidInjector<Any> =
        DispatchingAndroidInjector_Factory.newInstance(activityInjectors, emptyMap())

    override fun inject(instance: BaseApplication) {
        DaggerApplication_MembersInjector.injectAndroidInjector(instance, dispatchingInjector())
        BaseApplicationInjector.setCrashReporter(instance, mixpanelProvider.get())
        BaseApplicationInjector.setAppLogger(instance, inAppMessageDelegate.get())
        BaseApplicationInjector.setFragmentInjector(instance, DoubleCheck.lazy(workerFactory))
        BaseApplicationInjector.setUserRepository(instance, sessionStore.get())
        BaseApplicationInjector.setActivityInjector(instance, DoubleCheck.lazy(eventTracker))
        BaseApplicationInjector.setSharedPreferences(instance, appForegroundTracker.get())
        BaseApplicationInjector.setApiUrlOverrideProvider(instance, apiUrlOverride.get())
        BaseApplicationInjector.setImageLoader(instance, analyticsTraits.get())
    }

    private fun injectRouterActivity(activity: RouterActivity) {
        RouterActivityInjector.setAnalytics(activity, appScope.get())
        RouterActivityInjector.setAuthRepository(activity, authRepository.get())
        RouterActivityInjector.setDeepLinkHandler(activity, deeplinkResolver.get())
        RouterActivityInjector.setNavigator(activity, featureFlags.get())
        RouterActivityInjector.setUserRepository(activity, sessionStore.get())
        RouterActivityInjector.setSessionManager(activity, eventTracker.get())
    }

    private fun injectBaseActivity(activity: BaseActivity) {
        DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(activity, dispatchingInjector())
        SceneInjector.setSessionManager(activity, eventTracker.get())
        SceneInjector.setPreferences(activity, featureFlagProvider.get())
        SceneInjector.setUserRepository(activity, sessionStore.get())
        SceneInjector.setAnalytics(activity, defaultSettings.get())
        SceneInjector.setNavigator(activity, viewModelFactory.get())
        SceneInjector.setViewModelFactory(activity, appViewModelStore.get())
    }

    private fun injectNavigationActivity(activity: NavigationActivity) {
        injectBaseActivity(activity)
        activity.audioPlayerState = audioPlayerState.get()
    }

    override fun pushTokenRegistry(): PushTokenRegistrar = pushTokenRegistrar.get()

    override fun startupInitializer(): AudioPlayerState = audioPlayerState.get()

    companion object {
        @JvmStatic
        fun builder() = Factory()
    }
}
