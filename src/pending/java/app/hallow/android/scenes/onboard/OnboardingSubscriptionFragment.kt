/*
 * Runs the standard subscription screen as one onboarding step and reports its outcomes to an
 * OnboardingPresenter. The presenter is built lazily from the injected repositories and from the
 * base class's purchase manager and subscription repository. Selecting a product and failing to
 * load data both read the flow and current step from the view model's state, call a presenter
 * method with them, and then call h with the whole state. Both callbacks do their work inside
 * executeDeferred.
 */
package app.hallow.android.scenes.onboard

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.navArgs
import app.hallow.android.models.Product
import app.hallow.android.repositories.ProductRepository
import app.hallow.android.repositories.SessionStore
import app.hallow.android.repositories.SubscriptionOptionRepository
import app.hallow.android.scenes.subscription.SubscriptionFragment
import app.hallow.android.ui.SubscriptionErrorDialog
import extensions.executeDeferred
import extensions.logDialogEvent
import adapters.trackEvent
import extensions.logPurchase
import extensions.runOnCreate
import io.intercom.android.sdk.Intercom
import javax.inject.Inject
import onboarding.OnboardingPresenter
import onboarding.OnboardingViewModel

class OnboardingSubscriptionFragment : SubscriptionFragment() {
    @Inject lateinit var productRepository: ProductRepository

    @Inject lateinit var settingsRepository: SessionStore

    @Inject lateinit var subscriptionOptionRepository: SubscriptionOptionRepository

    @Inject lateinit var intercom: dagger.Lazy<Intercom>

    @Inject
    @BrazilInstallmentSubscriptionAbTest
    lateinit var brazilInstallmentSubscriptionExperiment: dagger.Lazy<AbTest>

    override val skipEnabled: Boolean = true

    private val viewModel: OnboardingViewModel by navArgs()

    /**
     * Created on first access. Every lateinit field it reads must be injected by then, or
     * construction throws.
     */
    val presenter: OnboardingPresenter by
        lazy {
            OnboardingPresenter(
                fragment = this,
                purchaseManager = purchaseManager.get(),
                repository = subscriptionRepository.get(),
                settingsRepository = settingsRepository,
                subscriptionOptionRepository = subscriptionOptionRepository,
                brazilInstallmentSubscriptionExperiment =
                    brazilInstallmentSubscriptionExperiment,
            )
        }

    /**
     * The purchase is logged with the "Onboard" source before i and h run. The load-failure path
     * calls k instead of i.
     */
    override fun onProductSelected(product: Product) {
        executeDeferred {
            logPurchase("Onboard", product)
            presenter.i(viewModel.state.onboardingFlow, viewModel.state.currentStep)
            presenter.h(viewModel.state)
        }
    }

    /**
     * A lower-case "onboard", which differs from the "Onboard" string passed to logPurchase.
     */
    override fun sourceName(): String = "onboard"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        runOnCreate {
            viewModel.state.canGoBack.not()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs on every view creation, including when the view is recreated.
        presenter.j(viewModel.state.onboardingFlow, viewModel.state.currentStep)
    }

    /**
     * When unableToLoadData is true, an error dialog is shown and either button advances. When it
     * is false, a skip event is tracked and the step ends immediately.
     */
    override fun onDataLoadFailed(unableToLoadData: Boolean) {
        executeDeferred {
            if (unableToLoadData) {
                val dialog = SubscriptionErrorDialog.newInstance(requireContext())
                dialog.onPositive {
                    logDialogEvent("Subscription Error Dialog")
                    // Only the positive button opens Intercom. Because the instance sits in a
                    // dagger.Lazy, it is obtained on the first press.
                    intercom.get().present()
                    proceedToNextStep()
                }
                dialog.onNegative {
                    proceedToNextStep()
                }
                dialog.show(childFragmentManager)
            } else {
                trackEvent("Subscription Skipped")
                proceedToNextStep()
            }
        }
    }

    /**
     * Used only by the load-failure paths. It calls k and then h with the full state.
     */
    private fun proceedToNextStep() {
        presenter.k(viewModel.state.onboardingFlow, viewModel.state.currentStep)
        presenter.h(viewModel.state)
    }
}
