/*
 * Application class that builds the Dagger component, exposes it to dagger.android, and starts the
 * app's SDKs and process-wide state in onCreate. The injected fields exist only after
 * super.onCreate(), because DaggerApplication injects there. Every setup step that reads those
 * fields comes after that call. initDatadog sets the companion logger that getLogger returns, so
 * it runs before the Timber tree is planted. The companion's instance is set first, so getString
 * and getFormattedString work from then on. The class also supplies the Coil image loader, the
 * WorkManager configuration, memory-pressure handling and a custom Segment upload endpoint.
 */
package app.hallow.android.scenes

import app.hallow.android.deeplink.LinkResolver
import android.app.ActivityManager
import android.content.ComponentCallbacks2
import android.content.Context
import android.util.Log
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.work.WorkerFactory
import adapters.logWarn
import adapters.logWarnWithTag
import adapters.logWarning
import adapters.setAppLocale
import app.hallow.android.api.BaseApiUrlOverrideProvider
import app.hallow.android.repositories.BibleRepository
import app.hallow.android.repositories.SessionStore
import app.hallow.android.ui.ThemeMode
import app.hallow.android.utilities.AnalyticsTraits
import app.hallow.android.utilities.AppConfig
import app.hallow.android.utilities.AppForegroundTracker
import app.hallow.android.utilities.EventTracker
import app.hallow.android.utilities.InAppMessageDelegate
import app.hallow.android.utilities.LoggingTree
import app.hallow.android.utilities.MixpanelProvider
import com.bugsnag.android.Bugsnag
import com.segment.analytics.kotlin.android.Analytics
import com.segment.analytics.kotlin.core.RequestFactory
import com.segment.analytics.kotlin.core.Telemetry
import dagger.Lazy
import dagger.android.DaggerApplication
import app.di.ApplicationComponent
import app.di.DialogInjectors
import io.intercom.android.sdk.Intercom
import java.net.HttpURLConnection
import javax.inject.Inject
import nl.komponents.kovenant.android.stopKovenant
import app.di.services.FcmTokenProvider
import timber.log.Timber
import coil3.bitmapFactoryMaxParallelism

class BaseApplication : DaggerApplication(), coil3.SingletonImageLoader.Factory, androidx.work.Configuration.Provider {

    @Inject
    lateinit var mixpanelProvider: MixpanelProvider

    /**
     * Builds a new configuration on each read; workerFactory is Lazy, so the factory is resolved
     * only when WorkManager asks for it.
     */
    override val workManagerConfiguration: androidx.work.Configuration
        get() = androidx.work.Configuration.Builder().setWorkerFactory(workerFactory.get()).build()

    @Inject
    lateinit var parcelvoyWrapper: InAppMessageDelegate

    @Inject
    lateinit var workerFactory: Lazy<WorkerFactory>

    @Inject
    lateinit var settingsRepository: SessionStore

    @Inject
    lateinit var tracker: Lazy<EventTracker>

    @Inject
    lateinit var appForegroundTracker: AppForegroundTracker

    /**
     * Set in initAnalytics, not injected; reading it before onCreate reaches that call throws.
     */
    lateinit var analytics: com.segment.analytics.kotlin.core.Analytics

    @Inject
    lateinit var baseApiUrlOverrideProvider: BaseApiUrlOverrideProvider

    @Inject
    lateinit var analyticsTraits: AnalyticsTraits

    /**
     * The token callback hands each fetched token to registerDeviceToken, which forwards it to the
     * component's push token registry.
     */
    private fun observePushToken() {
        FcmTokenProvider(this).fetchToken { token ->
            this.registerDeviceToken(token)
        }
    }

    fun registerDeviceToken(token: String) {
        injector.pushTokenRegistry().registerToken(token)
    }

    /**
     * Created during field initialization, before onCreate, so applicationInjector can return it
     * as soon as DaggerApplication asks.
     */
    private val injector: ApplicationComponent = DialogInjectors.builder().create(this)

    override fun applicationInjector(): ApplicationComponent {
        return injector
    }

    fun linkResolver(): LinkResolver = LinkResolver()

    private fun startKovenant() {
        nl.komponents.kovenant.android.startKovenant()
    }

    // get localized strings dynamically for use outside of a Context, e.g. classes outside of Activities / Fragments
    fun getLocalizedContext(): Context {
        return setAppLocale(this, settingsRepository.getAppLanguage().toLocale())
    }

    /**
     * Stores the choice first and then applies it, so the same mode is restored by onCreate on the
     * next launch.
     */
    fun setAppTheme(value: ThemeMode) {
        settingsRepository.selectedTheme = value
        AppCompatDelegate.setDefaultNightMode(value.nightModeValue)
    }

    /**
     * Segment telemetry is turned off before the client is built. Uploads go through
     * UploadRequestFactory instead of the library default. Branch test mode and logging are
     * enabled only outside production. Branch is told that session initialization comes later,
     * before getAutoInstance creates its instance.
     */
    private fun initAnalytics() {
        Telemetry.enable = false
        analytics = Analytics(AppConfig.analyticsWriteKey, this) {
            cdnHost = AppConfig.analyticsUrl
            trackDeepLinks = true
            collectDeviceId = false
            trackApplicationLifecycleEvents = true
            useLifecycleObserver = true
            requestFactory = UploadRequestFactory()
        }

        if (!AppConfig.isProduction()) {
            io.branch.referral.Branch.enableTestMode()
            io.branch.referral.Branch.enableLogging()
        }
        io.branch.referral.Branch.enableBypassCurrentActivityIntentState()
        io.branch.referral.Branch.expectDelayedSessionInitialization(true)
        io.branch.referral.Branch.getAutoInstance(this)
    }

    /**
     * A low-RAM device gets 12% of memory for the image cache and decodes one bitmap at a time;
     * any other device gets 20% with the default parallelism.
     */
    override fun newImageLoader(context: Context): coil3.ImageLoader {
        val activityManager = context.getSystemService(ACTIVITY_SERVICE) as ActivityManager
        val isLowRAM = activityManager.isLowRamDevice
        val memoryPercentage = if (isLowRAM) 0.12 else 0.2
        var builder = coil3.ImageLoader.Builder(context)
            .memoryCache { coil3.memory.MemoryCache.Builder().maxSizePercent(context, memoryPercentage).build() }
        if (isLowRAM) {
            builder = builder.bitmapFactoryMaxParallelism(1)
        }
        return builder.build()
    }

    /**
     * The release stage is "production" only when AppConfig.isProduction() is true. The platform,
     * API version override and app language are attached under the "user device" metadata tab
     * before Bugsnag starts, so they appear on every report.
     */
    private fun initBugsnag() {
        val config = com.bugsnag.android.Configuration.load(this)
        config.setReleaseStage(if (AppConfig.isProduction()) "production" else "development")
        val platform = AppConfig.loginProvider.lowercase()
        config.addMetadata(
                "user device",
                mapOf(
                        "X-Platform" to platform,
                        "X-Hallow-Version" to baseApiUrlOverrideProvider.apiVersionOverride.toString(),
                        "X-Hallow-Language" to settingsRepository.getAppLanguage().languageCode,
                )
        )
        Bugsnag.start(this, config)
    }

    /**
     * The override URL and the configured API and search URLs are registered as first-party hosts.
     * If initialize returns null, the method returns early and the user and logger setup below is
     * skipped.
     */
    private fun initDatadog() {
        val priorityTargets = mutableListOf(
            baseApiUrlOverrideProvider.baseApiUrlOverride,
            AppConfig.apiUrl,
            AppConfig.appSearchUrl,
        )
        val config =
            com.datadog.android.core.configuration.Configuration.Builder(AppConfig.publisherId, "production", AppConfig.loginProvider.lowercase())
                .setCrashReportsEnabled(true)
                .setFirstPartyHosts(priorityTargets)
                .setUseDeveloperModeWhenDebuggable(true)
                .build()
        val sdkCore = com.datadog.android.Datadog.initialize(this, config, com.datadog.android.privacy.TrackingConsent.GRANTED)
        if (sdkCore == null) {
            logWarnWithTag("BaseApplication", "Datadog not Initialized")
            return
        }

        // A stored userId of -1 becomes the string "-1", which is sent as a null user id, so no
        // real id is reported.
        val userId = settingsRepository.userId.toString()
        com.datadog.android.Datadog.getInstance()
            .setUserInfo(
                if (userId == "-1") null else userId,
                extraInfo = analyticsTraits.buildTraits(null)
            )

        com.datadog.android.log.Logs.enable(com.datadog.android.log.LogsConfiguration.Builder().build())
        // Only INFO and above go to Datadog, while all levels also go to logcat.
        logger = com.datadog.android.log.Logger.Builder(sdkCore)
            .setNetworkInfoEnabled(true)
            .setLogcatLogsEnabled(true)
            .setBundleWithTraceEnabled(true)
            .setRemoteLogThreshold(Log.INFO)
            .build()
    }

    private fun initParcelvoy() {
        parcelvoyWrapper.initialize(this)
    }

    /**
     * instance is assigned before super.onCreate() so the companion helpers can reach the
     * application during injection and the steps that follow.
     */
    override fun onCreate() {
        instance = this
        super.onCreate()

        ProcessLifecycleOwner.get().lifecycle.addObserver(appForegroundTracker)

        // Restores the stored theme before any activity is created.
        AppCompatDelegate.setDefaultNightMode(settingsRepository.selectedTheme.nightModeValue)

        startKovenant()
        initDatadog()
        LoggingTree(getLogger()).also {
            Timber.plant(it)
        }
        initBugsnag()
        settingsRepository.updateDeviceInfo(this)
        initAnalytics()
        initParcelvoy()
        observePushToken()
        mixpanelProvider.createMixpanel(flush = true)
        settingsRepository.previousAppVersionCode = 1071
        Intercom.initialize(this, "YOUR_INTERCOM_API_KEY", "YOUR_INTERCOM_APP_ID")
        injector.startupInitializer().initializeCastContext()
        settingsRepository.resetAppSessionUuid()
        BibleRepository.runMigrationAsync()
    }

    override fun onTerminate() {
        stopKovenant()
        super.onTerminate()
    }

    override fun onTrimMemory(level: Int) {
        logWarn("onTrimMemory($level)")
        super.onTrimMemory(level)
        // TRIM_MEMORY_RUNNING_MODERATE (5) keeps the cache. RUNNING_LOW (10) and every higher
        // level, such as UI_HIDDEN (20) and the background levels, clear it.
        if (level >= ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW) {
            // release the image memory cache when the app is trimming
            coil3.SingletonImageLoader.get(this).memoryCache?.clear()
        }
    }

    /**
     * Clears the image cache, then reports heap and system memory figures in whole megabytes. Each
     * value is divided by 1024 * 1024 with integer division, so 268435456 bytes reports as 256 and
     * any remainder is dropped. heap_used_mb is total minus free.
     */
    override fun onLowMemory() {
        logWarning("onLowMemory()")
        coil3.SingletonImageLoader.get(this).memoryCache?.clear()
        val runtime = Runtime.getRuntime()
        val activityManager = getSystemService(ACTIVITY_SERVICE) as ActivityManager
        val memoryInfo = ActivityManager.MemoryInfo()
        activityManager.getMemoryInfo(memoryInfo)
        tracker.get().logEventWithSource(
            "on_low_memory",
            10,
            "On Low Memory",
            "heap_max_mb" to runtime.maxMemory() / (1024 * 1024),
            "heap_total_mb" to runtime.totalMemory() / (1024 * 1024),
            "heap_free_mb" to runtime.freeMemory() / (1024 * 1024),
            "heap_used_mb" to (runtime.totalMemory() - runtime.freeMemory()) / (1024 * 1024),
            "system_available_mb" to memoryInfo.availMem / (1024 * 1024),
            "system_total_mb" to memoryInfo.totalMem / (1024 * 1024),
            "system_low_memory" to memoryInfo.lowMemory,
            "system_threshold_mb" to memoryInfo.threshold / (1024 * 1024),
            "is_foreground" to appForegroundTracker.isForeground(),
        )
        super.onLowMemory()
    }

    companion object {
        /**
         * Only onCreate assigns this; reading it earlier throws because it is lateinit.
         */
        lateinit var instance: BaseApplication
            private set

        private lateinit var logger: com.datadog.android.log.Logger

        /**
         * Resolves strings through the stored app language, not the system locale.
         */
        fun getString(id: Int): String = instance.getLocalizedContext().getString(id)

        fun getFormattedString(id: Int, vararg parameters: Any?): String =
            instance.getLocalizedContext().getString(id, *parameters)

        fun getLogger(): com.datadog.android.log.Logger = logger
    }

    /**
     * Ignores the apiHost the library passes and always posts to the "/b" path on
     * AppConfig.analyticsUrl. A chunk length of 0 asks HttpURLConnection for its default chunk
     * size.
     */
    class UploadRequestFactory : RequestFactory() {
        override fun upload(apiHost: String): HttpURLConnection {
            return openConnection("https://${AppConfig.analyticsUrl}/b").apply {
                setRequestProperty("Content-Type", "application/json; charset=utf-8")
                doOutput = true
                setChunkedStreamingMode(0)
            }
        }
    }
}
