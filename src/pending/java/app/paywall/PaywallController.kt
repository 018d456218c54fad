/*
 * Presents a paywall in a web view and reports its lifecycle. presentPaywall builds a new
 * PaywallLoader and web view, then runs one coroutine that attaches the JavaScript bridge, loads
 * the paywall under JobRunner.runGuarded, checks for an existing entitlement and maps the load
 * result to a PaywallState that it publishes through getPaywallState. The fields loadingJob,
 * webView, currentPaywall and isFullscreen are shared by every step and overwritten on each call.
 * Analytics events go through the lazily built eventRecorder, which forwards them to the injected
 * EventListener.
 */
package app.paywall

import android.content.Context
import app.billing.ProductLoader
import app.navigation.state.PageContent
import app.paywall.actions.NavigationDispatcher
import app.paywall.actions.NavigationEvent
import app.paywall.actions.PaywallActionHandler
import app.paywall.actions.PaywallEventListener
import app.paywall.events.EventListener
import app.paywall.events.PaywallDismissedEvent
import app.paywall.events.PaywallOpenFailedEvent
import app.paywall.events.PaywallSkippedEvent
import app.paywall.events.PaywallUnavailableReason
import app.paywall.events.PaywallWebViewRenderedEvent
import app.paywall.events.TimestampedEvent
import app.support.DarkModeChecker
import app.support.JobRunner
import com.velnelia.paywall.core.DownloadStatus
import com.velnelia.paywall.core.Helium
import com.velnelia.paywall.ui.DiagnosticReporter
import com.velnelia.paywall.ui.HeliumPaywallDiagnosticActivity
import com.velnelia.paywall.ui.PaywallDiagnosticStatus
import app.paywall.view.PaywallWebView
import app.paywall.state.PaywallState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import paywall.LifecycleEventDispatcher
import paywall.MeasureUtilsKt
import paywall.PaywallEntityAndContent
import paywall.PurchaseConfig
import paywall.webview.ScriptDataInput
import paywall.webview.WebMessageBridge
import java.util.UUID
import app.logging.Logger

/**
 * Each presentPaywall call replaces the previous presentation's loader, web view and job, so one
 * instance drives one paywall at a time.
 */
class PaywallController(
    private val context: Context,
    private val logger: Logger,
    private val productsLoader: ProductLoader,
    private val eventDispatcher: EventListener,
    private val paywallTriggerProvider: MeasureUtilsKt,
    private val purchaseConfig: PurchaseConfig,
    private val coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.Default + SupervisorJob())
) : AppComponent {

    /**
     * Set through setSecondTryListener; while it is null, onSecondTry returns false and no second
     * paywall is requested.
     */
    private var secondTryListener: RedeemUiState? = null
    /**
     * Written by presentPaywall and read by every event built afterwards, including dismiss events
     * sent after the load ends.
     */
    private var isFullscreen: Boolean = false
    /**
     * Assigned at the start of presentPaywall; attachJavascriptBridge reads its productsLoader, so
     * nothing may touch it before the first presentPaywall call.
     */
    private lateinit var paywallLoader: PaywallSource
    /**
     * Cancelled both by a new presentPaywall call and by dismissPaywall, so a late result cannot
     * overwrite state for a newer or closed paywall.
     */
    private var loadingJob:Job? = null

    /**
     * Replaced by presentPaywall; the bridge, scroll, script-input and render helpers act on
     * whichever view is stored here when they run.
     */
    private var webView: PaywallWebView? = null
    /**
     * Set only in handleLoadSuccess; template names in events come from it and stay from the last
     * successful load until the next one.
     */
    private var currentPaywall: PaywallEntityAndContent? = null
    /**
     * Starts as Loading and is not reset when presentPaywall starts, so a value left by an earlier
     * presentation stays until this run writes a new one.
     */
    private val _paywallState = MutableStateFlow<PaywallState>(PaywallState.Loading)
    private val paywallState = _paywallState.asStateFlow()

    /**
     * Returns null when the trigger has no entity or the entity has no uiBackground; otherwise it
     * picks the dark or light variant from the current system mode.
     */
    override fun getPaywallForTrigger(trigger: String): PaywallData? {
        val entity = paywallTriggerProvider
            .entityForTrigger(trigger)
            .entityAndContent
            ?.entity
        entity?.uiBackground?.let {
            return if (DarkModeChecker.shared.isDarkMode(context)) {
                it.darkPaywall()
            } else {
                it.lightPaywall()
            }
        }
        return null
    }

    override fun getPaywallState(): StateFlow<PaywallState> {
        return paywallState
    }

    override fun setSecondTryListener(secondTryListener: RedeemUiState) {
        this.secondTryListener = secondTryListener
    }

    /**
     * The dismissed event is only recorded for overlay dismissals; the loading job is cancelled in
     * both cases.
     */
    override fun dismissPaywall(trigger: String, overlay: Boolean) {
        if(overlay) {
            eventRecorder.dispatch(
                PaywallDismissedEvent(
                    System.currentTimeMillis(),
                    trigger,
                    getCurrentPaywall()?.templateName ?: "",
                    isFullscreen,
                    false
                )
            )
        }
        loadingJob?.cancel()
    }

    /**
     * Returns the new web view at once, while the loading coroutine keeps filling it in, so
     * callers get the container before any content exists.
     */
    override fun presentPaywall(
        viewContext: Context,
        parameters: BibleLanguageSwitchingSubcomponent,
        navigationDispatcher: NavigationDispatcher
    ):PaywallWebView {

        // Cancel any ongoing operation from previous call
        loadingJob?.cancel()

        // Start new operation
        isFullscreen = parameters.f()
        // The random UUID gives each loader instance its own state string, so two presentations
        // never share one.
        paywallLoader = PaywallLoader(
            context = this.context,
            fullscreen = isFullscreen,
            logger = logger,
            productsLoader = productsLoader,
            downloadConfig = parameters.a(),
            eventRecorder = eventRecorder,
            paywallEntityProvider = paywallTriggerProvider,
            state = UUID.randomUUID().toString()
        )

        // Stored in the field inside apply so the coroutine started below finds this view rather
        // than the previous one.
        val paywallContainer = PaywallWebView(logger,viewContext).apply {
            this@PaywallController.webView = this
        }

        loadingJob =
            coroutineScope.launch {
                // If the shared tracker reports a download in progress, Presenting is published
                // before loading starts.
                if ((Helium.Helium.api.eventTracker as? StateFlow<*>)?.value == DownloadStatus.Downloading) {
                    _paywallState.value = PaywallState.Presenting
                }
                // getAndSet(null) consumes the pending dismiss callback so a later presentation
                // cannot invoke it again; onSecondTry puts it back before asking for a new
                // paywall.
                val callbackOnDismiss = Helium.Helium.dismissCallback.getAndSet(null)
                val loadStartTime =
                    System.currentTimeMillis()

                // Runs before the load, so getCurrentPaywall inside it still sees the paywall from
                // the previous successful load, or null on the first call.
                attachJavascriptBridge(
                    trigger = parameters.e(),
                    fullscreen = isFullscreen,
                    dispatcher = navigationDispatcher,
                    callbackOnDismiss
                )
                // If the guarded call passes its timeout of 100 while the state is still Loading,
                // onTimeout switches it to Presenting; a state already set by an earlier step is
                // left as is.
                val loadResult =
                    JobRunner.runGuarded(
                        timeout =
                        100,
                        onTimeout = {
                            if (_paywallState.value == PaywallState.Loading) {
                                _paywallState.value = PaywallState.Presenting
                            }
                        },
                    ) {
                        paywallLoader.getPaywall(
                            parameters.e(),
                            parameters.c(),
                            parameters.d()
                        )
                    }

                // Example: the load starts at 1000 and ends at 1350, giving 350, which later goes
                // into the failure event.
                val loadTime = System.currentTimeMillis() - loadStartTime
                // Also consumed with getAndSet, so each error callback reports at most one status.
                val errCallback = Helium.Helium.errorCallback.getAndSet(null)

                // Already entitled for this trigger: close without showing the paywall
                if (parameters.b() && Helium.Helium.api.isTriggerEnabled(parameters.e()) == true) {
                    // Checked before the Skipped and Failure handling and returns early, so
                    // loadPaywall, the state mapping and clearWebView are all skipped on this
                    // path.
                    val status = PaywallDiagnosticStatus.AlreadyEntitled
                    if (callbackOnDismiss != null) {
                        callbackOnDismiss.invoke()
                    } else {
                        errCallback?.invoke(status)
                    }
                    DiagnosticReporter.report(status, parameters.e())
                    HeliumPaywallDiagnosticActivity.launcher.launch(context, parameters.e(), status)
                    navigationDispatcher.dispatch(
                        navigationEvent =
                        NavigationEvent.Dismiss()
                    )
                    _paywallState.value = PaywallState.Error("User already entitled")
                    return@launch
                }

                // Skipped and Failure only report diagnostics here; the state for them is produced
                // by loadPaywall below.
                if (loadResult is PaywallResult.Skipped) {
                    val status = PaywallDiagnosticStatus.Skipped
                    errCallback?.invoke(status)
                    DiagnosticReporter.report(status, parameters.e())
                    HeliumPaywallDiagnosticActivity.launcher.launch(context, parameters.e(), status)
                }
                if (loadResult is PaywallResult.Failure) {
                    val status = PaywallDiagnosticStatus.Failed(loadResult.reason)
                    errCallback?.invoke(status)
                    DiagnosticReporter.report(status, parameters.e())
                    HeliumPaywallDiagnosticActivity.launcher.launch(context, parameters.e(), status)
                }
                // The value passed as delay is reported in failure events as
                // paywallsDownloadStatusTimeoutS.
                val state = loadPaywall(
                    loadResult,
                    parameters.e(),
                    navigationDispatcher,
                    loadTime,
                    parameters.d())
                _paywallState.value =
                    state

                // Error and Loading results both clear the view, so only a successful load keeps
                // its content.
                if (_paywallState.value !is PaywallState.Done) {
                    clearWebView()
                }
            }
        return paywallContainer
    }

    /**
     * Returns the lazy recorder, creating it on first access.
     */
    override fun getEventRecorder(): LifecycleEventDispatcher =
        eventRecorder

    /**
     * Stores the loaded paywall first, so the render callback and later events read its template
     * name. Scroll setting and script input run on the main thread before rendering starts.
     */
    private suspend fun handleLoadSuccess(
        result: PaywallResult.Success,
        trigger: String
    ): PaywallState {
        currentPaywall = result.entityAndContent
        withContext(Dispatchers.Main) {
            payWallShowScroll(result.shouldEnableScroll)
        }
        result.webviewData?.let {
            sendMessageToWebView(it)
        }
        val pw = result.entityAndContent.content

        bindWebViewCallback(pw) { time, loaded ->
            trackPaywallPresented(time, loaded, trigger)
        }

        // Done is returned before rendering finishes; render success or failure arrives later
        // through the callback.
        return PaywallState.Done
    }

    /**
     * Rendering runs in a new MainScope each call, so it is not tied to loadingJob and cancelling
     * that job does not stop it.
     */
    private fun bindWebViewCallback(
        pw: PageContent,
        callback: (Long?, Boolean) -> Unit) {
        MainScope().launch {
            webView?.renderContent(pw, callback)
        }
    }

    private fun payWallShowScroll(shouldEnableScroll: Boolean) {
        webView?.let { webView ->
            webView.setScrollingEnabled(shouldEnableScroll)
        }
    }

    private suspend fun sendMessageToWebView(it: ScriptDataInput) {
        withContext(Dispatchers.Main) {
            webView?.let { webView ->
                webView.sendScriptInput(it)
            }
        }
    }

    /**
     * Registers a WebMessageBridge named "Android" on the current view, on the main thread. The
     * action handler inside it gets the listener built by paywallEventListener. Nothing is
     * attached when webView is null.
     */
    private suspend fun attachJavascriptBridge(
        trigger: String,
        fullscreen: Boolean,
        dispatcher: NavigationDispatcher,
        callbackOnDismiss: (() -> Unit)?
    ) {
        withContext(Dispatchers.Main) {
            webView?.let { webView ->
                val listener = paywallEventListener(dispatcher, callbackOnDismiss)
                val entitlements = Helium.Helium.store.delegate
                val templateName = getCurrentPaywall()?.templateName
                // A null product map gives an empty set, so PaywallActionHandler always receives a
                // non-null set.
                var productIdList = getCurrentPaywall()?.stripeLocalizedPrices?.keys
                if(productIdList == null) productIdList = setOf()


                val actionHandler = PaywallActionHandler(
                    triggerName = trigger,
                    paywallUuid = templateName ?: "",
                    entitlements = entitlements,
                    logger = logger,
                    productsLoader = paywallLoader.productsLoader,
                    fullscreen = fullscreen,
                    productIds = productIdList,
                    eventListener = listener
                )

                webView.addJavascriptInterface(
                    WebMessageBridge(
                        activity = context,
                        webView = webView,
                        actionHandler = actionHandler,
                        getDefaultClosingBehavior = { purchaseConfig.default },
                        coroutineScope = coroutineScope
                    ),
                    "Android")
            }
        }
    }

    /**
     * Builds the failure event from the current template name and the fullscreen flag. The reason
     * is sent as its value, or null when no reason was given.
     */
    private fun trackPaywallError(
        trigger: String,
        error: String,
        reason: PaywallUnavailableReason?,
        loadTime: Long,
        delay: Long,
    ) {
        val currentTime = System.currentTimeMillis()
        eventRecorder.dispatch(
            PaywallOpenFailedEvent(
                createdAt = currentTime,
                trigger = trigger,
                paywallName = getCurrentPaywall()?.templateName ?: "",
                isFullscreen = isFullscreen,
                loadTimeTakenMS = loadTime,
                paywallsDownloadStatusTimeoutS = delay,
                error = error,
                reason = reason?.value
            )
        )
    }

    // Helper function for paywall sheet presentation
    private  fun trackPaywallPresented(
        loadTime: Long?,
        webViewRenderSuccess: Boolean,
        trigger: String
    ) {
        val currentTime = System.currentTimeMillis()
        val payWall = getCurrentPaywall()

        // The error field stays null on success; a failed render records WEBVIEW_RENDER_FAILED.
        val error = if (!webViewRenderSuccess) {
            PaywallUnavailableReason.WEBVIEW_RENDER_FAILED.value
        } else null

        eventRecorder.dispatch(
            PaywallWebViewRenderedEvent(
                createdAt = currentTime,
                trigger = trigger,
                paywallName = payWall?.templateName ?: "",
                isFullscreen = isFullscreen,
                loadTimeTakenMS = loadTime,
                error = error
            )
        )
    }

    /**
     * The null check avoids a switch to the main thread when there is no view; the second check
     * runs on Main because the field can change in between.
     */
    private suspend fun clearWebView() {
        if (webView != null) {
            withContext(Dispatchers.Main) {
                webView?.clear()
            }
        }
    }

    /**
     * Routes bridge callbacks: events go to eventRecorder, while dismiss and completion run on the
     * main thread through new MainScope launches.
     */
    private fun paywallEventListener(
        dispatcher: NavigationDispatcher,
        callbackOnDismiss: (() -> Unit)?
    ): PaywallEventListener = object : PaywallEventListener {

        override fun onEvent(event: TimestampedEvent) {
            eventRecorder.dispatch(event)
        }

        override fun onDismiss(overlay: Boolean) {
            MainScope().launch {
                dispatcher.dispatch(navigationEvent = NavigationEvent.Dismiss(overlay))
            }
        }

        override fun onCompleted() {
            MainScope().launch {
                callbackOnDismiss?.invoke()
            }
        }

        // Returns false without side effects when the uuid has no entity or no listener is set.
        // Otherwise it re-arms the dismiss callback for the next presentPaywall to consume and
        // returns true before the listener runs.
        override fun onSecondTry(uuid: String): Boolean {

            val paywall = paywallTriggerProvider
                .entityForUuid(uuid) ?: return false

            val redeemUiState = secondTryListener ?: return false

            Helium.Helium.dismissCallback.set(callbackOnDismiss)

            MainScope().launch {
                redeemUiState.onSecondTry(paywall.trigger)
            }

            return true
        }
    }

    /**
     * Declared after its first uses, which is fine because lazy builds it on first access.
     */
    private val eventRecorder :LifecycleEventDispatcher by lazy { createEventRecorder() }
    private fun getCurrentPaywall() = currentPaywall?.entity

    private suspend fun loadPaywall(
        it: PaywallResult,
        trigger: String,
        dispatcher: NavigationDispatcher,
        loadTime: Long,
        delay: Long,
    ): PaywallState {
        // Maps each result to a state. Failure dismisses navigation and records an error event
        // before returning Error. Skipped records a skip, dismisses and returns Loading, which
        // presentPaywall then clears like an error.
        val state =
            when (it) {
                is PaywallResult.Success ->
                    handleLoadSuccess(it, trigger)

                is PaywallResult.Failure -> {
                    notifyDismissed(dispatcher)
                    trackPaywallError(
                        trigger,
                        it.error,
                        it.reason,
                        loadTime,
                        delay,
                    )
                    PaywallState.Error(
                        "Failed to load paywall for $trigger"
                    )
                }

                is PaywallResult.Skipped ->
                    trackLoadStart(trigger, dispatcher)
            }
        return state
    }

    private fun dispatchEvent(event: TimestampedEvent) {
        eventDispatcher.dispatch(event)
    }

    /**
     * Events dispatched through the recorder reach the injected eventDispatcher through
     * dispatchEvent.
     */
    private fun createEventRecorder():LifecycleEventDispatcher =
        LifecycleEventDispatcher(
            eventCallback = ::dispatchEvent,
        )

    /**
     * Always sends a non-overlay Dismiss on the main thread.
     */
    private suspend fun notifyDismissed(dispatcher: NavigationDispatcher) =
        withContext(Dispatchers.Main) {
            dispatcher.dispatch(
                NavigationEvent.Dismiss(
                    overlay = false
                )
            )
        }

    private suspend fun trackLoadStart(
        trigger: String,
        dispatcher: NavigationDispatcher
    ): PaywallState {
        eventRecorder.dispatch(
            PaywallSkippedEvent(
                trigger,
                System.currentTimeMillis()
            )
        )
        notifyDismissed(dispatcher)
        // Loading is returned as the state for a skipped paywall, so observers see Loading rather
        // than Done or Error after a skip.
        return PaywallState.Loading
    }
}
