/*
 * Shows a web payments page in a scene with the navigation bar hidden, and links the web view's
 * callbacks to native navigation. onViewCreated passes the web view the current user, analytics
 * properties, status bar height and trial eligibility, then loads the page. Each web callback runs
 * through applySafe: the page can hide the loading view, close the scene, open the native
 * subscription screen, or wait for a user change. The nested parcelable type carries the key/value
 * analytics pairs that arrive in the navigation arguments.
 */
package app.hallow.android.scenes.payments

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.hallow.android.R
import databinding.PaymentsWebBinding as FragmentPaymentsWebBinding
import app.hallow.android.models.User
import app.hallow.android.repositories.SessionStore
import app.hallow.android.repositories.SubscriptionRepository
import app.hallow.android.repositories.UserRepository
import app.navigation.InjectedBaseScene
import app.navigation.NavigationBarVisibility
import app.hallow.android.extensions.runIfViewAttached as applySafe
import adapters.destroyWebView
import adapters.observeChanges
import adapters.runScoped
import adapters.setGoneIf
import adapters.setSceneLightTheme as setLightThemeOnly
import adapters.setOnThrottledClick
import adapters.trackEventWithValues
import app.hallow.android.extensions.lazyViewLifecycle
import javax.inject.Inject
import kotlinx.coroutines.launch

class PaymentsWebFragment : InjectedBaseScene(
    R.layout.fragment_payments_web,
    NavigationBarVisibility.HIDDEN,
) {
    private val binding by lazyViewLifecycle(FragmentPaymentsWebBinding::inflate)
    /**
     * Holds the navigation arguments (PaymentsWebFragmentArgs), read from the fragment's arguments
     * when first accessed.
     */
    private val viewModel: PaymentsWebFragmentArgs by navArgs()

    @Inject
    lateinit var settingsRepository: SessionStore
    
    @Inject
    lateinit var userRepository: UserRepository

    @Inject
    lateinit var subscriptionRepository: SubscriptionRepository

    /**
     * These three actions are public vars, so callers can replace them before the web view
     * triggers them; by default closing pops the back stack.
     */
    var onCloseAction: () -> Unit = {
        popBackStack()
    }

    /**
     * Does not leave at once: it observes userRepository.userState with this fragment as owner,
     * and onUserUpdated pops the back stack when a change arrives.
     */
    var onUserChangedAction: () -> Unit = {
        userRepository.userState.observeChanges(this) { user -> onUserUpdated(user) }
    }

    var onShowNativeSubScreenAction: () -> Unit = {
        val directions = PaymentsDirections.actionGlobalSubscription()
        try {
            // If navigate throws for any reason, the scene pops the back stack instead.
            findNavController().navigate(directions)
        } catch (e: Exception) {
            popBackStack()
        }
    }

    override fun onSceneResumed() {
        runScoped {
            onScreenStarted()
        }
    }
    
    override fun onDestroy() {
        // Tracked in onDestroy rather than onDestroyView, so it is not tied to each recreation of
        // the view.
        trackEventWithValues("Exited Screen", "screen_name" to "subscription")

        super.onDestroy()
    }

    override fun onDestroyView() {
        // runCatching swallows any failure while tearing down the web view, so super.onDestroyView
        // still runs.
        runCatching {
            binding.webView.destroyWebView()
        }
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Onboarding always uses 0; otherwise the top status bar inset is used, or 0 when the root
        // insets are null. For example, a 63px inset gives 63.
        val statusBarHeight =
            if (viewModel.isOnboarding) 0 else ViewCompat.getRootWindowInsets(requireActivity().window.decorView)
                ?.getInsets(WindowInsetsCompat.Type.statusBars())
                ?.top ?: 0
        
        binding.closeButton.setOnThrottledClick {
            onCloseClicked(it)
        }
        binding.webView.analyticsTracker = tracker.get()

        // Send current user and any additional properties we may have been passed in
        binding.webView.user = userRepository.getUser()
        binding.webView.additionalAnalyticProperties =
            viewModel.additionalAnalyticsProperties?.toList() ?: emptyList()


        // Eligibility is set asynchronously in the view's lifecycle scope, so it may arrive after
        // loadPaymentsPage has started; the coroutine ends with the view.
        viewLifecycleOwner.lifecycleScope.launch {
            binding.webView.hasExclusiveTrialAvailable =
                subscriptionRepository.isOldYearlyTrialEligible()

        }

        // Load our website
        binding.webView.loadPaymentsPage(settingsRepository, statusBarHeight, viewModel.config, viewModel.useWebCloseButton)
        // The native close button is hidden when the web page supplies its own.
        binding.closeButton.setGoneIf(viewModel.useWebCloseButton)

        binding.webView.onPageFinished = {
            applySafe {
                // The session token is pushed only once the page has finished, before the web
                // close button is shown.
                binding.webView.setSessionStorageToken(settingsRepository.jwt)
                if (viewModel.useWebCloseButton) binding.webView.showCloseButton()
                binding.loadingView.setGoneIf(true)
            }
        }

        // Both onLoaded and onPageFinished hide the loading view, so whichever fires first removes
        // it.
        binding.webView.onLoaded = {
            applySafe {
                // Hide the loading view once loaded
                binding.loadingView.setGoneIf(true)
            }
        }

        binding.webView.onPopBackstack = {
            applySafe(onUserChangedAction)
        }

        binding.webView.showNativeSubScreen = {
            applySafe(onShowNativeSubScreenAction)
        }

        binding.webView.onClose = {
            applySafe(onCloseAction)
        }
    }
    
    private fun onScreenStarted() {
        setLightThemeOnly()
    }
    
    private fun onUserUpdated(user: User) {
        popBackStack()
    }
    
    private fun onCloseClicked(view: View) = applySafe(onCloseAction)

    data class PaymentAnalyticProperty(
        val key: String,
        val value: String,
    ) : Parcelable {
        
        override fun describeContents(): Int = 0
        
        // Writes key, then value; createFromParcel must read them in this same order.
        override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
            writeString(key)
            writeString(value)
        }
        
        class PaymentAnalyticPropertyCreator : Parcelable.Creator<PaymentAnalyticProperty> {
            
            /**
             * The !! throws if either string was written as null.
             */
            override fun createFromParcel(source: Parcel): PaymentAnalyticProperty {
                return PaymentAnalyticProperty(
                    source.readString()!!,
                    source.readString()!!,
                )
            }
            
            override fun newArray(size: Int): Array<PaymentAnalyticProperty?> = arrayOfNulls(size)
        }
        
        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<PaymentAnalyticProperty> = PaymentAnalyticPropertyCreator()
        }
    }
}
