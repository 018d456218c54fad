/*
 * Shows how to cancel the user's subscription, based on the first renewing subscription among
 * those whose end date is still in the future. Subscriptions are fetched once in onCreate,
 * filtered, and pushed into a LiveData. The view observes that LiveData and rebuilds the
 * instruction text and the button label on every change. The confirm button either opens the store
 * page or starts a web sign-in for that subscription's type, or presents Intercom when the type is
 * not one of the in-app cancellable types.
 */
package app.hallow.android.scenes.settings

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import app.hallow.android.R
import app.hallow.android.deeplink.Route
import app.hallow.android.models.BackendSubscriptionModel
import app.hallow.android.repositories.UserRepository
import app.hallow.android.utilities.AppConfig
import app.navigation.BaseSceneFragment
import app.navigation.NavigationBarVisibility
import adapters.setLinkClickListener
import adapters.isFuture
import adapters.openAmazonSubscriptions
import adapters.openAppleSubscriptionHelp
import adapters.openPlayStoreSubscriptions
import adapters.htmlToSpanned
import app.hallow.android.extensions.lazyViewLifecycle
import app.hallow.android.extensions.runIfViewAttached
import adapters.setThrottledClickListener
import app.hallow.android.extensions.handleDeeplink
import adapters.trackEvent
import adapters.trackEventWithValues
import databinding.FragmentCancellationBinding
import io.intercom.android.sdk.Intercom
import javax.inject.Inject
import kotlinx.coroutines.launch
import nl.komponents.kovenant.then

class CancellationsFragment : BaseSceneFragment(
    R.layout.fragment_cancellation,
    NavigationBarVisibility.HIDDEN
) {
    @Inject
    lateinit var userRepository: UserRepository

    @Inject
    lateinit var intercom: dagger.Lazy<Intercom>

    private val binding by lazyViewLifecycle(FragmentCancellationBinding::bind)

    /**
     * Holds only subscriptions whose end date is in the future. It stays null until the fetch
     * succeeds, and the helpers below treat null as having no renewing subscription.
     */
    private val subscriptions = MutableLiveData<List<BackendSubscriptionModel>>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Started in onCreate, not onViewCreated, so the fetch runs once per fragment instance
        // rather than once per view recreation. Only the success path writes the LiveData.
        userRepository.fetchSubscriptions()
            .then { filterActive(it) }
            .success {
                // Observers registered in onViewCreated get this value, including a view created
                // after the fetch has already finished.
                subscriptions.value = it
            }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        trackEvent("Viewed Cancel Subscription")
        trackEventWithValues("Viewed Screen", "screen_name" to "cancellation_instructions")

        binding.backButton.setThrottledClickListener {
            trackEventWithValues("Tapped Exit", "screen_name" to "cancellation_affirmation")
            popBackStack()
        }
        binding.confirmButton.setThrottledClickListener {
            // updateViews picks the button label with the same check, so the label always matches
            // the action taken here.
            if (canCancelInApp()) {
                trackEventWithValues(
                    "Tapped Cancel Subscription",
                    "screen_name" to "cancellation_affirmation"
                )
                cancelSubscription()
            } else {
                // The Intercom instance is only resolved from the lazy provider when this branch
                // runs.
                intercom.get().present()
            }
        }

        // Needed so the clickable spans added by setLinkClickListener actually receive taps.
        binding.titleView.movementMethod = LinkMovementMethod.getInstance()
        subscriptions.observe(viewLifecycleOwner) {
            updateViews()
        }

        // Renders straight away even if the fetch is still pending; with null subscriptions this
        // shows the web instructions and the contact-us label.
        updateViews()
    }

    private fun updateViews() {
        // Tapped links go to openLink, which ignores any URL that Route cannot resolve.
        val instructions = buildCancellationInstructions().setLinkClickListener {
            openLink(it)
        }
        binding.titleView.text = instructions

        binding.confirmButton.text = if (canCancelInApp()) {
            getString(R.string.win_back_continue_to_cancellation)
        } else {
            getString(R.string.cancellation_instructions_contact_us)
        }
    }

    private fun buildCancellationInstructions(): SpannableStringBuilder {
        val spanned = SpannableStringBuilder()

        // Both a missing renewing subscription and a STRIPE, PAYPAL or HALLOW one fall to the web
        // instructions; only APPLE, GOOGLE and AMAZON get store-specific text.
        val instructionsString = when (renewingSubscription()?.parsedType) {
            BackendSubscriptionModel.Type.APPLE ->
                R.string.cancellation_instructions_apple
            BackendSubscriptionModel.Type.GOOGLE ->
                R.string.cancellation_instructions_google
            BackendSubscriptionModel.Type.AMAZON ->
                R.string.cancellation_instructions_amazon
            else ->
                R.string.cancellation_instructions_web
        }

        spanned
            .append(getString(R.string.cancellation_instructions_intro))
            .append("\n")
            .append("\n")
            .append(getString(instructionsString))
            .append("\n")
            .append("\n")
            .append(getString(R.string.settings_sub_cancel_warning_html).htmlToSpanned())

        return spanned
    }

    /**
     * Takes the first subscription flagged isRenewing, in list order. It returns null when nothing
     * is loaded yet or none is renewing.
     */
    private fun renewingSubscription(): BackendSubscriptionModel? =
        subscriptions.value?.firstOrNull { it.isRenewing }

    /**
     * A null type, meaning no renewing subscription, is never in the list, so the button falls
     * back to contacting support.
     */
    private fun canCancelInApp(): Boolean = renewingSubscription()?.parsedType in listOf(
        BackendSubscriptionModel.Type.APPLE,
        BackendSubscriptionModel.Type.GOOGLE,
        BackendSubscriptionModel.Type.AMAZON,
        BackendSubscriptionModel.Type.STRIPE,
        BackendSubscriptionModel.Type.PAYPAL,
        BackendSubscriptionModel.Type.HALLOW
    )

    private fun filterActive(subscriptions: List<BackendSubscriptionModel>) =
        subscriptions.filter { it.endDate.isFuture() }

    private fun openLink(url: String) {
        // Unrecognized URLs are ignored.
        val deeplink = Route.find(url)
        if (deeplink != null) {
            handleDeeplink(deeplink)
        }
    }

    /**
     * The runIfViewAttached wrapper keeps requireContext and binding from being reached once the
     * view is gone. A HALLOW subscription passes canCancelInApp but lands in the else branch here,
     * which only re-renders the views.
     */
    private fun cancelSubscription() = runIfViewAttached {
        when (renewingSubscription()?.parsedType) {
            BackendSubscriptionModel.Type.APPLE -> requireContext().openAppleSubscriptionHelp()
            BackendSubscriptionModel.Type.GOOGLE -> requireContext().openPlayStoreSubscriptions()
            BackendSubscriptionModel.Type.AMAZON -> requireContext().openAmazonSubscriptions()
            BackendSubscriptionModel.Type.STRIPE,
            BackendSubscriptionModel.Type.PAYPAL -> startSignIn()
            else -> {
                updateViews()
            }
        }
    }

    /**
     * Runs in the view's lifecycle scope, so the job is cancelled when the view is destroyed.
     * runIfViewAttached guards clearing the loading state if the fragment has left by then.
     */
    private fun startSignIn() = viewLifecycleOwner.lifecycleScope.launch {
        // Shows a loading state while signInWithDeepLink suspends.
        binding.confirmButton.setLoading(true)

        // The same cancel URL is passed for both URL parameters.
        userRepository.signInWithDeepLink(
            requireContext(),
            AppConfig.cancelUrl(),
            AppConfig.cancelUrl()
        )

        runIfViewAttached {
            binding.confirmButton.setLoading(false)
        }
    }
}
