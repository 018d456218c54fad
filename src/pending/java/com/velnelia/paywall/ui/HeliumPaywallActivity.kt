/*
 * Hosts a paywall view in its own activity and tracks every created instance in a static list of
 * weak references. onCreate checks that HeliumApi is initialized and that the intent carries a
 * PaywallActivityConfig, and cancels and finishes if either check fails. It then feeds the config
 * into the view, registers any pending presentation callback, and sets up fullscreen insets and
 * back handling. A second-try trigger launches another instance for a result with request code
 * 12901, and a RESULT_OK from that instance finishes this one with RESULT_OK too.
 */
package com.velnelia.paywall.ui

import android.app.Activity
import android.app.ActivityOptions
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import androidx.activity.enableEdgeToEdge
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import listeners.SecondTryListener
import app.paywall.actions.PaywallActionHandler
import actions.PaywallCommand
import com.velnelia.paywall.core.HeliumApi
import com.velnelia.paywall.core.PaywallPresentationConfig
import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArrayList
import paywall.PresentationStyle
import paywall.R
import app.support.DarkModeChecker

class HeliumPaywallActivity : ComponentActivity(), PaywallActionHandler, SecondTryListener {

    /**
     * When system back is disabled, the press is consumed and nothing happens. Otherwise it hides
     * the paywall, disables itself and re-dispatches, so the next callback or the default back
     * behaviour runs.
     */
    class BackPressCallback(
        private val disableSystemBackNavigation: Boolean,
        private val activity: HeliumPaywallActivity
    ) : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (disableSystemBackNavigation) {
                return
            }
            activity.paywallView.hidePaywall()
            // This must happen before re-dispatching, or onBackPressed would route straight back
            // into this same callback.
            isEnabled = false
            activity.onBackPressedDispatcher.onBackPressed()
        }
    }

    companion object {
        /**
         * Weak references keep the list from holding destroyed activities alive. The copy-on-write
         * list lets removeAll and any run while other code changes the list.
         */
        private val activities = CopyOnWriteArrayList<WeakReference<HeliumPaywallActivity>>()
        private val mainHandler = Handler(Looper.getMainLooper())

        private fun applyWindowInsets(
            windowInsetsController: WindowInsetsControllerCompat,
            view: View,
            windowInsets: WindowInsetsCompat
        ): WindowInsetsCompat {
            // Whenever the status bar or navigation bar becomes visible, all system bars are
            // hidden again. Together with the swipe behaviour set in onCreate, a swipe reveals the
            // bars only briefly.
            if (windowInsets.isVisible(WindowInsetsCompat.Type.statusBars()) ||
                windowInsets.isVisible(WindowInsetsCompat.Type.navigationBars())
            ) {
                windowInsetsController.hide(WindowInsetsCompat.Type.systemBars())
            }
            return ViewCompat.onApplyWindowInsets(view, windowInsets)
        }

        private fun clearDeadReferences() {
            activities.removeAll { isCleared(it) }
        }

        private fun isCleared(weakReference: WeakReference<HeliumPaywallActivity>): Boolean {
            return weakReference.get() == null
        }

        private fun isSameActivity(activity: HeliumPaywallActivity, weakReference: WeakReference<HeliumPaywallActivity>): Boolean {
            return weakReference.get() == activity
        }

        /**
         * Rebuilds presentation options from the receiving activity's intent. If no config can be
         * parsed, it uses SLIDE_UP and the constructor's other defaults.
         */
        fun Activity.getPresentationOptions(): PaywallPresentationConfig {
            val intent = intent
            val config = PaywallActivityConfig.parse(intent)

            return if (config != null) {
                PaywallPresentationConfig(
                    disableSystemBackNavigation = config.disableSystemBackNavigation,
                    fullscreen = config.fullscreen,
                    loadingBudgetInMs = config.loadingBudgetInMs,
                    presentationStyle = config.resolvedPresentationStyle(),
                )
            } else {
                PaywallPresentationConfig(
                    presentationStyle = PresentationStyle.SLIDE_UP,
                )
            }
        }

        /**
         * Prunes dead references first, then reports whether at least one tracked activity is
         * still reachable and not finishing.
         */
        fun hasLiveActivity(): Boolean {
            clearDeadReferences()
            if (activities.isEmpty()) {
                return false
            }

            return activities.any { weakReference ->
                val activity = weakReference.get()
                activity != null && !activity.isFinishing
            }
        }
    }

    private lateinit var activityConfig: PaywallActivityConfig

    private lateinit var paywallView: HeliumPaywallView

    override fun attachBaseContext(newBase: Context) {
        // Apply the overridden night mode, if one is set
        DarkModeChecker.shared.getCurrentUiModeValue()?.let { uiMode ->
            val config = Configuration(newBase.resources.configuration)
            // Only the night bits are cleared before the override is ORed in, so the other uiMode
            // bits survive. For example, a base of 0x11 (normal type, night no) with an override
            // of 0x20 (night yes) gives 0x21.
            config.uiMode = (config.uiMode and android.content.res.Configuration.UI_MODE_NIGHT_MASK.inv()) or uiMode
            val newContext = newBase.createConfigurationContext(config)
            super.attachBaseContext(newContext)
        } ?: super.attachBaseContext(newBase)
    }

    override fun onSecondTry(trigger: String): Boolean {
        // The options come from this activity's own intent, so the second paywall uses the same
        // presentation settings.
        val presentResult = PaywallPresenter.launch(this, trigger, getPresentationOptions())

        when (presentResult) {
            is PaywallResult.Failure -> return false
            is PaywallResult.Success -> {
                // The child's config is this one marked as a second try and given the new trigger.
                // It is written into the presenter's intent so the child's onCreate can parse it.
                val activityConfig = this.activityConfig.withSecondTry().copy(trigger = trigger)
                activityConfig.putInIntent(presentResult.intent)

                val animation = ActivityOptions.makeCustomAnimation(
                    this,
                    R.anim.slide_in,
                    R.anim.slide_out
                )

                // 12901 must match the request code checked in onActivityResult.
                startActivityForResult(presentResult.intent, 12901, animation.toBundle())
                return true
            }
        }
    }

    override fun onCommand(command: PaywallCommand) = when (command) {
        is PaywallCommand.Finish -> run {
            setResult(command.resultCode)
            finish()
        }
    }

    /**
     * If activityConfig was never set, for example because onCreate returned early, the style
     * falls back to SLIDE_LEFT, which finishes with the default transition.
     */
    override fun finish() =
        when (if (this::activityConfig.isInitialized) activityConfig.resolvedPresentationStyle() else PresentationStyle.SLIDE_LEFT) {
            PresentationStyle.SLIDE_UP -> {
                super.finish()
                // Replaces the default exit with a slide-down animation and plays no enter
                // animation for the activity underneath.
                overridePendingTransition(0, R.anim.slide_down)
            }

            PresentationStyle.SLIDE_LEFT -> {
                super.finish()
            }
        }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only a RESULT_OK from the second-try paywall closes this one; a cancel or any other code
        // leaves it open.
        if (resultCode == Activity.RESULT_OK && requestCode == 12901) {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(R.layout.helium_paywall)

        // Registration happens before the checks, so even an instance that finishes early stays
        // tracked until onDestroy removes it.
        activities.add(WeakReference(this))

        val helium = HeliumApi

        if (!helium.isInitialized()) {
            Log.e("Helium", "Helium has not been initialized. You need to call Helium.initialize() before launching the paywall. See the documentation for more details: https://docs.sdk.example/sdk/quickstart-android#initialize")
            setResult(Activity.RESULT_CANCELED)
            finish()
            return
        }

        val intent = getIntent()
        // The intent may not carry a PaywallActivityConfig
        val config = PaywallActivityConfig.parse(intent)
        if (config == null) {
            Log.e("Helium", "PaywallActivityConfig was not provided to HeliumPaywallActivity")
            setResult(Activity.RESULT_CANCELED)
            finish()
            return
        }
        activityConfig = config

        paywallView = findViewById(R.id.paywall_view)

        // Load parameters combine the activity config with the store's user config, and this
        // activity is passed in alongside them.
        paywallView.applyParameters(activityConfig.toLoadParameters(helium.store.userConfig), this)
        paywallView.setSecondTryListener(this)
        // getAndSet(null) hands the pending callback to exactly one activity; later instances find
        // null and register nothing.
        helium.presentationCallback.getAndSet(null)?.let {
            helium.api.register(this, it)
        }

        if (activityConfig.fullscreen) {
            val windowInsetsController =
                WindowCompat.getInsetsController(window, window.decorView)

            windowInsetsController.systemBarsBehavior =
                WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE

            ViewCompat.setOnApplyWindowInsetsListener(window.decorView) { view, windowInsets ->
                applyWindowInsets(windowInsetsController, view, windowInsets)
            }
        }

        // The callback is tied to this activity's lifecycle and reads the back-navigation flag
        // once, at creation.
        val backPressCallback =
            BackPressCallback(activityConfig.disableSystemBackNavigation, this)
        onBackPressedDispatcher.addCallback(this, backPressCallback)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes this instance and also prunes any other references that have already been
        // cleared.
        activities.removeAll { isSameActivity(this, it) }
        clearDeadReferences()
    }
}
