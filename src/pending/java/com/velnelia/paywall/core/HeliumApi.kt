/*
 * Declares the paywall SDK's public interface and a companion singleton that wires its
 * dependencies, presents paywalls and tears them down. Until initialize runs, api returns a
 * NotInitializedPaywall fallback. Listeners queued on that fallback move to the new
 * PaywallController when initialize finishes. present stores the caller's listener, failure and
 * dismiss callbacks in atomic references on the companion, then starts the paywall activity.
 * initialize and reset are synchronized on the companion, and reset can call initialize again with
 * the stored context and key.
 */
package com.velnelia.paywall.core

import android.app.ActivityOptions
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import backend.HttpLiteBackendApi
import app.billing.BillingManager
import app.billing.PlayStoreBilling
import com.velnelia.paywall.ui.HeliumPaywallActivity
import com.velnelia.paywall.ui.HeliumPaywallDiagnosticActivity
import com.velnelia.paywall.ui.PaywallIntentResult
import com.velnelia.paywall.ui.PaywallResultReporter
import com.velnelia.paywall.ui.PresentationResult
import com.velnelia.paywall.ui.buildPaywallIntent
import app.navigation.state.AndroidNetworkManager
import app.navigation.state.BundleCache
import app.navigation.state.PaywallRepositoryImpl
import events.PaywallEventHandler
import app.paywall.events.PaywallOpenFailedEvent
import app.paywall.events.PaywallUnavailableReason
import app.http.HttpClientFactory
import kotlinx.coroutines.flow.Flow
import logging.LogLevel
import network.NetworkEntityMapper
import network.PaywallNetworkManager
import paywall.CanShowPaywallResult
import paywall.CurrentActivityTracker
import paywall.Environment
import paywall.EventDispatcher
import paywall.HeliumConfig
import paywall.HeliumSettings
import paywall.IdentityManager
import paywall.PaywallInfo
import paywall.PresentationStyle
import paywall.R
import app.navigation.state.RouteStore
import app.purchases.sync.PurchaseSyncManager
import app.support.NotInitializedPaywall
import tracking.HeliumEventDispatcher
import app.userContext.UserContextMapper
import java.util.concurrent.atomic.AtomicReference

/**
 * Extends EventDispatcher; present sends failure events through onPaywallEvent on whichever
 * implementation api currently returns.
 */
interface HeliumApi : EventDispatcher {
    fun hasTrigger(trigger: String): Boolean
    fun getPaywallInfo(trigger: String): CanShowPaywallResult
    fun getPaywall(trigger: String): PaywallInfo?
    fun isTriggerEnabled(trigger: String): Boolean?
    fun getEventTracker(): Flow<*>

    /**
     * The companion named Helium holds process-wide state; only instance is volatile and only the
     * three callbacks are atomic, while the other vars are plain fields.
     */
    companion object Helium {
        // Holds the application context from initialize; present falls back to it, and reset with
        // reinitialize reuses it. reset never clears it.
        private var appContext: Context? = null
        // Created at most once per process; reset does not null it, so later initialize calls
        // reuse the same activity tracker.
        private var dependencies: CurrentActivityTracker? = null
        private var apiKey: String? = null

        // Volatile, so readers of isInitialized and api on other threads see the instance that the
        // synchronized initialize and reset write.
        @Volatile
        private var instance: HeliumApi? = null
        // Serves every call made before initialization and queues listeners added before then.
        private var fallbackApi: HeliumApi = NotInitializedPaywall()
        // Starts as SANDBOX; initialize overwrites it with the caller's value and then forces it
        // back to SANDBOX for debuggable apps.
        private var environment: Environment = Environment.SANDBOX
        // present sets all three callback references on success and reset clears them; each
        // successful present overwrites the earlier values, so only the latest presentation's
        // callbacks are kept.
        val presentationCallback: AtomicReference<PaywallEventHandler?> = AtomicReference()
        val errorCallback: AtomicReference<((PresentationResult) -> Unit)?> = AtomicReference()
        val dismissCallback: AtomicReference<(() -> Unit)?> = AtomicReference()
        // Identity values set here before initialize are copied into HeliumIdentity during
        // initialize.
        private val userConfig: IdentityManager = UserIdentityStore()
        val settings: HeliumConfig = HeliumConfig()
        // Returns the same object as settings, typed as HeliumSettings.
        val store: HeliumSettings
            get() = settings
        val api: HeliumApi
            get() {
                // apply returns fallbackApi itself, so each access before initialization logs this
                // warning and the call goes to the NotInitializedPaywall.
                return instance ?: fallbackApi.apply {
                    store.logger.warn("Helium has not been initialized yet. Some operations will be ignored or deferred until Helium.initialize() is called. See: https://docs.paywall-sdk.example/sdk/quickstart-android#initialize")
                }
            }

        val isInitialized: Boolean
            get() = instance != null

        fun getEnvironment(): Environment = HeliumApi.Helium.environment

        fun getUserConfig(): IdentityManager = HeliumApi.Helium.userConfig

        // A second call is ignored while an instance exists; reset has to clear instance before
        // this runs again.
        @Synchronized
        fun initialize(context: Context, apiKey: String, environment: Environment) {
            if (isInitialized) {
                HeliumApi.Helium
                    .store
                    .logger
                    .warn("Helium already initialized, ignoring subsequent call. Use resetHelium if you need to initialize again.")
                return
            }
            // Stores the application context rather than the passed one, so an activity given here
            // is not kept.
            appContext = context.applicationContext
            this.apiKey = apiKey
            if (dependencies == null) {
                dependencies = CurrentActivityTracker(context.applicationContext as Application)
            }
            // A billing manager set by the app before initialize is kept; PlayStoreBilling is only
            // the default.
            if (!(HeliumApi.Helium.settings.isBillingManagerSet())) {
                HeliumApi.Helium
                    .store
                    .setBillingManager(
                        PlayStoreBilling(
                            {
                                // The lambda reads dependencies when it is called, not when
                                // PlayStoreBilling is built.
                                HeliumApi.Helium.dependencies
                            },
                            context,
                            HeliumApi.Helium.store.logger,
                            productIds = HeliumApi.Helium.store.productIds,
                        )
                    )
            }

            HeliumApi.Helium.environment = environment
            // Tests the FLAG_DEBUGGABLE bit of the app's flags; any nonzero result means a
            // debuggable build.
            val isDebugApp = (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0

            HeliumApi.Helium
                .settings
                .setDebugBuild(isDebugApp)

            // A log level the app set explicitly wins; otherwise debuggable builds log at INFO.
            if (!HeliumApi.Helium.settings.hasCustomLogLevel() && isDebugApp) {
                HeliumApi.Helium
                    .store
                    .logger
                    .setLogLevel(LogLevel.INFO)
            }
            // For example, a debuggable app passing PRODUCTION ends up on SANDBOX; the forced
            // value is stored, so a reinitializing reset also uses SANDBOX.
            if (isDebugApp && HeliumApi.Helium.environment != Environment.SANDBOX) {
                HeliumApi.Helium
                    .store
                    .logger
                    .warn("HeliumEnvironment.PRODUCTION supplied but debug build detected, forcing HeliumEnvironment.SANDBOX.")
                HeliumApi.Helium.environment = Environment.SANDBOX
            }

            // Base URL from settings, with a default when none is set
            val baseUrl =
                HeliumApi.Helium
                    .store
                    .baseUrl ?: "https://api.paywall-sdk.example/"

            // A baseUrl set in settings replaces the default endpoint; the client and its engine
            // are built from that URL.
            val httpClient = HttpClientFactory.createClient(baseUrl)

            // Create HttpLiteBackendApi from the client
            val httpEngine: HttpLiteBackendApi =
                HttpLiteBackendApi(httpClient.engine)

            // Seeds HeliumIdentity with the custom user id and traits; the cast always succeeds
            // because userConfig is a val built as UserIdentityStore.
            val identityLoader = HeliumIdentity
            identityLoader.initialize(
                context,
                HeliumApi.Helium.userConfig.customUserId,
                (HeliumApi.Helium.userConfig as? UserIdentityStore)?.customUserTraits,
            )

            // Copies the remaining identity fields onto the current identity; the purchase account
            // token is set only when it is non-null.
            identityLoader.current.setUserAttributes(HeliumApi.Helium.userConfig.userAttributes)
            identityLoader.current.setThirdPartyUserId(HeliumApi.Helium.userConfig.thirdPartyUserId)
            HeliumApi.Helium.userConfig.purchaseAccountToken?.let { identityLoader.current.setPurchaseAccountToken(it) }
            identityLoader.current.setExtraIdentifiers(HeliumApi.Helium.userConfig.extraIdentifiers)
            val cache = BundleCache(
                context,
                logger =
                    HeliumApi.Helium
                        .store
                        .logger,
            )

            val networkEntityMapper =
                NetworkEntityMapper(
                    httpEngine,
                )

            // Built from the fallback paywall config, request options and logger held in settings.
            val paywallManager =
                PaywallNetworkManager(
                    context,
                    HeliumApi.Helium
                        .store
                        .fallbackPaywallConfig,
                    HeliumApi.Helium.settings.requestOptions,
                    HeliumApi.Helium
                        .store
                        .logger,
                )

            val downloadManager =
                AndroidNetworkManager(
                    context,
                )

            val userContextFactory = UserContextMapper.current()
            // PaywallNetworkManager goes in as downloadManager and AndroidNetworkManager as
            // assetRepository.
            val downloader =
                PaywallRepositoryImpl(
                    networkMapper = networkEntityMapper,
                    downloadManager = paywallManager,
                    assetRepository = downloadManager,
                    logger =
                        HeliumApi.Helium
                            .store
                            .logger,
                    userContextFactory = userContextFactory,
                )

            val routeOverrideStore = RouteStore()

            // Once instance is set, isInitialized is true; an exception thrown after this line
            // does not undo it.
            instance =
                PaywallController(
                    apiKey = apiKey,
                    context,
                    cache = cache,
                    identity = identityLoader.current,
                    downloader = downloader,
                    logger =
                        HeliumApi.Helium
                            .store
                            .logger,
                    routeOverrideStore = routeOverrideStore,
                )

            // Hand listeners registered before initialization over to the new instance
            (fallbackApi as? NotInitializedPaywall)?.let {
                // A listener with a null owner becomes global; the others are attached to their
                // owner.
                it.pendingListeners.forEach { (owner, listener) ->
                    if (owner != null) {
                        instance?.addPaywallEventListener(owner, listener)
                    } else {
                        instance?.addGlobalPaywallEventListener(listener)
                    }
                }
                // Cleared so a later reset and initialize does not add the same listeners twice;
                // fallbackApi itself stays in place and serves api again after reset.
                it.pendingListeners.clear()
            }

            HeliumApi.Helium
                .store
                .pendingTransactionManager
                .initialize()

            // Initialize PurchaseSyncManager
            try {
                // A failure here is only printed and logged, and initialization still counts as
                // complete.
                PurchaseSyncManager.initialize(
                    context = context,
                    billingManager = BillingManager.getInstance(context),
                )
            } catch (e: Exception) {
                e.printStackTrace()
                HeliumApi.Helium
                    .store
                    .logger
                    .error("Transaction manager initialization failed")
            }
        }

        fun present(
            trigger: String,
            config: PaywallPresentationConfig = PaywallPresentationConfig.getDefault(),
            callback: (() -> Unit)? = null,
            listener: PaywallEventHandler? = null,
            onFailure: ((PresentationResult) -> Unit)? = null,
        ) {
            // Only one paywall is shown at a time; this path notifies the listener, api and
            // reporter but does not call onFailure.
            if (HeliumPaywallActivity.isPresented()) {
                val error =
                    PaywallUnavailableReason.ALREADY_PRESENTED
                val openFailedEvent =
                    PaywallOpenFailedEvent(
                        System.currentTimeMillis(),
                        trigger,
                        "",
                        false,
                        null,
                        config.viewType,
                        "Paywall has already been presented!",
                        error.errorType,
                    )
                listener?.onPaywallEvent(openFailedEvent)
                // Before initialize, api is the fallback, so this call also logs the
                // not-initialized warning.
                api.onPaywallEvent(openFailedEvent)

                PaywallResultReporter.report(PresentationResult.Failed(error), trigger)

                return
            }

            // Picks the context in order: config.context, then the stored application context,
            // otherwise fail. Before any initialize, with no config.context, the failure reason is
            // NOT_INITIALIZED.
            val context =
                config.context
                    ?: appContext
                    ?: run {
                        val error =
                            if (isInitialized) {
                                PaywallUnavailableReason.MISSING_CONTEXT
                            } else {
                                PaywallUnavailableReason.NOT_INITIALIZED
                            }
                        val message =
                            if (isInitialized) {
                                "No activity context or application context available."
                            } else {
                                "Helium is not initialized."
                            }
                        val openFailedEvent =
                            PaywallOpenFailedEvent(
                                System.currentTimeMillis(),
                                trigger,
                                "",
                                false,
                                null,
                                config.viewType,
                                message,
                                error.errorType,
                            )
                        listener?.onPaywallEvent(openFailedEvent)
                        api.onPaywallEvent(openFailedEvent)

                        val resultletOperationResult = PresentationResult.Failed(error)
                        onFailure?.invoke(resultletOperationResult)
                        PaywallResultReporter.report(
                            resultletOperationResult,
                            trigger,
                        )
                        // Returns from present, not just from the run block, so no intent is
                        // built.
                        return
                    }

            // buildPaywallIntent decides whether an intent can be built for this trigger, listener
            // and config.
            val presetResult = buildPaywallIntent(context, trigger, config, listener)
            when (presetResult) {
                is PaywallIntentResult.Failure -> {
                    // Presentation failed: notify the callbacks and report the result
                    val operationResultError = presetResult.reason
                    // A Skipped result goes to the dismiss callback when one was given; otherwise,
                    // for example Skipped with no callback, onFailure receives it.
                    if (operationResultError is PresentationResult.Skipped && callback != null) {
                        callback()
                    } else {
                        onFailure?.invoke(operationResultError)
                    }
                    PaywallResultReporter.report(
                        operationResultError,
                        trigger,
                    )
                    // The diagnostic activity is launched for every failure reason, Skipped
                    // included.
                    HeliumPaywallDiagnosticActivity.launch(context, trigger, operationResultError)
                }

                is PaywallIntentResult.Success -> {
                    // The callbacks are stored before startActivity and replace those of any
                    // earlier presentation.
                    presentationCallback.set(listener)
                    errorCallback.set(onFailure)
                    dismissCallback.set(callback)

                    val intent = presetResult.intent
                    // Starting an activity from an application context needs
                    // FLAG_ACTIVITY_NEW_TASK; an activity context passed in config does not get
                    // the flag.
                    if (context == appContext) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                    // Only SLIDE_UP passes custom animations; every other style passes null
                    // options and keeps the default transition.
                    val styleOptions =
                        when (config.presentationStyle) {
                            PresentationStyle.SLIDE_UP -> {
                                val enterAnim = R.anim.slide_up
                                val exitAnim = R.anim.no_animation
                                ActivityOptions.makeCustomAnimation(context, enterAnim, exitAnim).toBundle()
                            }

                            else -> {
                                null
                            }
                        }

                    context.startActivity(intent, styleOptions)
                }
            }
        }

        // Synchronized on the same companion as initialize; the monitor is reentrant, so the
        // nested initialize call below does not block.
        @Synchronized
        fun reset(
            resetUserState: Boolean = false,
            reinitialize: Boolean = false,
            callback: (() -> Unit)? = null,
            resetIdentity: Boolean = true,
            resetBundles: Boolean = false,
            clearBillingManager: Boolean = false,
        ) {
            // Without an instance, reset does nothing, and the callback is not invoked either.
            if (!HeliumApi.Helium.isInitialized) {
                HeliumApi.Helium
                    .store
                    .logger
                    .warn("Helium has not been initialized. There is nothing to reset.")
                return
            }
            // Callbacks are cleared before the instance is disposed, so a late result has no stale
            // handler to call.
            HeliumApi.Helium.presentationCallback.set(null)
            HeliumApi.Helium.errorCallback.set(null)
            HeliumApi.Helium.dismissCallback.set(null)

            // resetState and dispose run only when the instance is a PaywallController.
            val downloader = (HeliumApi.Helium.instance as? PaywallController)
            downloader?.resetState(resetBundles, resetUserState)
            downloader?.dispose()
            (HeliumApi.Helium.userConfig as? UserIdentityStore)?.reset(
                resetIdentity,
            )
            // From here isInitialized is false and api returns the fallback again.
            HeliumApi.Helium.instance = null
            if (clearBillingManager) {
                HeliumApi.Helium.settings.clearBillingManager()
            }

            // These process-wide singletons are cleared so the next initialize rebuilds them.
            HeliumEventDispatcher.clear()
            BillingManager.clearInstance()
            PurchaseSyncManager.shutdown()
            HeliumIdentity.reset()
            // Reinitializes only if an earlier initialize stored both the API key and the context;
            // reset never clears them, so they are still there.
            if (reinitialize) {
                val oldApiKey = HeliumApi.Helium.apiKey
                val oldAppContext = HeliumApi.Helium.appContext
                if (oldApiKey != null && oldAppContext != null) {
                    HeliumApi.Helium
                        .initialize(
                            context = oldAppContext,
                            apiKey = oldApiKey,
                            environment = HeliumApi.Helium.environment,
                        )
                }
            } else {
                HeliumApi.Helium
                    .store
                    .logger
                    .info("Helium reset success. You need to call Helium.initialize() again to use the SDK.")
            }
            // Runs on every reset that gets past the initialization check, whether or not
            // reinitializing happened.
            callback?.invoke()
        }
    }
}
