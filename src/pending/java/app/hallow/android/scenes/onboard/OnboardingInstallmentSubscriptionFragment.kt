/*
 * Runs the installment-based subscription screen as one onboarding step and hands its outcomes to
 * an OnboardingPresenter. The presenter is built lazily from the injected repositories and from
 * the base class's purchase manager and subscription repository. A finished purchase and a failed
 * load both end the step the same way. Each reads the onboarding flow and current step from the
 * view model's state, calls presenter methods with them, and then passes the whole state to h.
 * Both callbacks do their work inside executeDeferred.
 */
package app.hallow.android.scenes.onboard

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.navArgs
import app.hallow.android.models.Product
import app.hallow.android.repositories.ProductRepository
import app.hallow.android.repositories.SessionStore
import app.hallow.android.repositories.SubscriptionOptionRepository
import app.hallow.android.scenes.subscription.InstallmentBasedSubscriptionFragment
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

class OnboardingInstallmentSubscriptionFragment : InstallmentBasedSubscriptionFragment() {

    @Inject lateinit var productRepository: ProductRepository

    @Inject lateinit var settingsRepository: SessionStore

    @Inject lateinit var subscriptionOptionRepository: SubscriptionOptionRepository

    @Inject lateinit var intercom: dagger.Lazy<Intercom>

    @Inject
    @BrazilInstallmentSubscriptionAbTest
    lateinit var brazilInstallmentSubscriptionExperiment: dagger.Lazy<AbTest>

    private val skipEnabled: Boolean = true

    private val viewModel: OnboardingViewModel by navArgs()

    /**
     * Built once, on first access. Every lateinit field it reads must be injected by then, or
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
     * When unableToLoadData is true, an error dialog appears and either of its buttons moves on.
     * When it is false, a skip event is tracked and onboarding advances at once.
     */
    override fun onDataLoadFailed(unableToLoadData: Boolean) {
        executeDeferred {
            if (unableToLoadData) {
                val dialog = SubscriptionErrorDialog.newInstance(requireContext())
                dialog.onPositive {
                    logDialogEvent("Subscription Error Dialog")
                    // The positive button opens Intercom before advancing. Because the Intercom
                    // instance is held in a dagger.Lazy, it is only obtained the first time this
                    // button is pressed.
                    intercom.get().present()
                    proceedToNextStep()
                }
                dialog.onNegative {
                    proceedToNextStep()
                }
                // Shown through the child fragment manager, so the dialog belongs to this
                // fragment.
                dialog.show(childFragmentManager)
            } else {
                trackEvent("Subscription Skipped")
                proceedToNextStep()
            }
        }
    }

    /**
     * Shared exit for both load-failure paths. It calls k, where the purchase path calls i, and
     * then makes the same h call with the full state.
     */
    private fun proceedToNextStep() {
        presenter.k(viewModel.state.onboardingFlow, viewModel.state.currentStep)
        presenter.h(viewModel.state)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        runOnCreate {
            viewModel.state.canGoBack.not()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs on every view creation, so it repeats if the view is destroyed and recreated.
        presenter.j(viewModel.state.onboardingFlow, viewModel.state.currentStep)
    }

    /**
     * Logs the purchase under the "installment_onboard" source, then calls i and h inside
     * executeDeferred.
     */
    override fun finishWithProduct(product: Product) {
        executeDeferred {
            logPurchase("installment_onboard", product)
            presenter.i(viewModel.state.onboardingFlow, viewModel.state.currentStep)
            presenter.h(viewModel.state)
        }
    }
}
