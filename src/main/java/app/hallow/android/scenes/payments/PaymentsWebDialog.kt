/*
 * Hosts a payments web view in a full-screen dialog, built by newInstance from a PaymentsConfig
 * and a list of analytic properties stored in the arguments. On view creation the web view
 * receives the tracker, the current user and those properties, then loads the payments page from
 * an insets callback. Page-finished, back and close events from the web view either set the
 * session token, wait for a user state change before dismissing, or dismiss at once. The web view
 * is destroyed before the view is torn down, and window setup is reapplied on start, resume and
 * transitions.
 */
package app.hallow.android.scenes.payments

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.core.view.WindowCompat
import androidx.lifecycle.lifecycleScope
import app.hallow.android.extensions.lazyViewLifecycle
import adapters.destroyWebView
import app.hallow.android.extensions.runIfViewAttached as doIfAdded
import adapters.isAtLeastTiramisu
import adapters.observeChanges
import adapters.setDebouncedClickListener
import adapters.setPaddingInsetsListener
import adapters.updateDialogWindow
import adapters.toRect
import app.hallow.android.R
import databinding.PaymentsWebDialogBinding as DialogPaymentsWebBinding
import app.hallow.android.repositories.SessionStore
import app.hallow.android.repositories.SubscriptionRepository
import app.hallow.android.repositories.UserRepository
import app.hallow.android.scenes.payments.PaymentsWebFragment.PaymentAnalyticProperty
import app.hallow.android.scenes.payments.config.PaymentsConfig
import app.hallow.android.ui.BaseFullScreenDialog
import javax.inject.Inject
import kotlinx.coroutines.launch

class PaymentsWebDialog: BaseFullScreenDialog(R.layout.dialog_payments_web) {
    @Inject
    lateinit var settingsRepository: SessionStore

    @Inject
    lateinit var userRepository: UserRepository

    @Inject
    lateinit var subscriptionRepository: SubscriptionRepository

    private val binding: DialogPaymentsWebBinding by lazyViewLifecycle { DialogPaymentsWebBinding.inflate(it) }
    /**
     * Read lazily on first use, with the typed getParcelable on Tiramisu and later and a cast on
     * older versions; a missing or wrongly typed value throws IllegalStateException.
     */
    private val config: PaymentsConfig by lazy {
        val bundle = requireArguments()
        val parcelable = if (isAtLeastTiramisu()) {
            bundle.getParcelable("config", PaymentsConfig::class.java)
        } else {
            bundle.getParcelable<Parcelable>("config") as? PaymentsConfig
        }
        parcelable ?: throw IllegalStateException("PaymentsConfig missing")
    }

    private var dismissAction: () -> Unit = { dismiss() }
    /**
     * A back event from the page does not dismiss at once; it registers an observer on userState
     * whose callback dismisses the dialog.
     */
    private var backstackAction: () -> Unit = { userRepository.userState.observeChanges(this) { dismiss() } }

    companion object {
        fun newInstance(
            config: PaymentsConfig,
            paymentAnalyticProperties: List<PaymentAnalyticProperty>
        ): PaymentsWebDialog = PaymentsWebDialog().apply {
            // These keys must match the ones read by config and setupWebView.
            arguments = bundleOf(
                "config" to config,
                "payment_analytic_properties" to ArrayList(paymentAnalyticProperties)
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupWebView()

        // The close button goes through the same doIfAdded guard as the web view's close callback.
        binding.closeButton.setDebouncedClickListener { doIfAdded(dismissAction) }
    }

    private fun setupWebView() {
        // When the list is missing, the properties fall back to an empty list.
        val paymentAnalyticProperties = BundleCompat.getParcelableArrayList(
            requireArguments(),
            "payment_analytic_properties",
            PaymentAnalyticProperty::class.java
        ) ?: emptyList()

        binding.webView.analyticsTracker = tracker.get()
        binding.webView.user = userRepository.getUser()
        binding.webView.additionalAnalyticProperties = paymentAnalyticProperties

        lifecycleScope.launch {
            // The page loads inside the insets callback so the bottom inset is known; for example,
            // a bottom inset of 48 is passed as navBarHeight 48.
            binding.webView.setPaddingInsetsListener { view, insets, padding ->
                binding.webView.loadPaymentsPage(
                    settingsRepository = settingsRepository,
                    navBarHeight = insets.toRect().bottom,
                    config = config
                )
            }
        }

        val webView = binding.webView
        webView.onPageFinished = {
            doIfAdded {
                // The session JWT is written into the page's session storage only after the page
                // has finished loading.
                webView.setSessionStorageToken(settingsRepository.jwt)
            }
        }

        webView.onPopBackstack = {
            doIfAdded(backstackAction)
        }

        webView.onClose = {
            doIfAdded(dismissAction)
        }
    }

    override fun onDestroyView() {
        // Failures while releasing the web view are ignored
        runCatching { binding.webView.destroyWebView() }
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // The dialog window is updated both on resume and in setWindowTransitions.
        updateDialogWindow()
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.let {
            // Each start makes the decor fit the system windows and applies the PaymentsWebDialog
            // animation style.
            WindowCompat.setDecorFitsSystemWindows(it, true)
            it.setWindowAnimations(R.style.PaymentsWebDialog)
        }
    }

    override fun setWindowTransitions() {
        super.setWindowTransitions()
        updateDialogWindow()
    }
}
