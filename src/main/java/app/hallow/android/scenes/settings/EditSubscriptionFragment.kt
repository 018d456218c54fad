/*
 * Shows a settings list with up to two plan rows, monthly and yearly, taken from the view model's
 * subscription options that share the type of the current subscription, and lets the user switch
 * plans. The list is an Epoxy recycler view whose model builder is buildModels. onViewCreated
 * binds that builder, then observes both the options and the selected product, so a change to
 * either schedules a rebuild. A row is enabled when its product equals the selected product, and
 * tapping a row asks the view model to upgrade to that option with the hosting activity.
 */
package app.hallow.android.scenes.settings

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import app.hallow.android.R
import app.hallow.android.models.SubscriptionOption
import app.hallow.android.ui.ExcludedTypesDivider
import app.navigation.InjectedBaseScene
import app.navigation.NavigationBarVisibility
import com.airbnb.epoxy.ModelCollector
import databinding.FragmentEditSubscriptionBinding
import app.hallow.android.extensions.lazyViewLifecycle
import adapters.getFormattedString
import app.hallow.android.extensions.observeAll
import adapters.resetScene
import app.hallow.android.extensions.runIfViewAttached
import adapters.EpoxyRecyclerViewUtils.bindModels
import zenvivia.ThemeItemBindingModel
import app.settings.EditSubscriptionViewModel
import kotlin.math.roundToInt

class EditSubscriptionFragment : InjectedBaseScene(R.layout.fragment_edit_subscription, NavigationBarVisibility.HIDDEN) {
    private val binding by lazyViewLifecycle(FragmentEditSubscriptionBinding::bind)
    private val viewModel: EditSubscriptionViewModel by viewModels()

    private fun buildModels(controller: ModelCollector) {
        // Nothing is listed until subscriptionLiveData holds a value, and only the first monthly
        // and the first yearly option that pass this filter become rows.
        val subscriptionOptions = viewModel.subscriptionLiveData.value?.filter { it.product.isSameType(viewModel.currentSubscription?.product) }

        val monthlyProduct = subscriptionOptions
                ?.firstOrNull { it.product.isMonthly() }

        val yearlyProduct = subscriptionOptions
                ?.firstOrNull { it.product.isYearly() }

        if (monthlyProduct != null) {
            controller.add(ThemeItemBindingModel().apply {
                id(monthlyProduct.product.sku)
                setTitle(getString(R.string.monthly_plan))
                setIconUrl(String.getFormattedString(requireContext(), R.string.android_subscription_description_secondary_monthly, monthlyProduct.getMonthlyCostFormatted()))
                setEnabled(viewModel.productLiveData.value == monthlyProduct.product)
                setOnClick { view -> selectMonthlyOption(monthlyProduct, view) }
            })
        }

        if (yearlyProduct != null) {
            // Saving of the yearly plan measured against the monthly plan's cost over a year
            val referenceMonthlyYearlyCost: Float = monthlyProduct?.yearlyCost ?: yearlyProduct.yearlyCost
            val savingsPercentage = 1f - (yearlyProduct.yearlyCost / referenceMonthlyYearlyCost)

            val savingsFormatted = String.getFormattedString(requireContext(), R.string.subscription_annual_plan_save, (savingsPercentage * 100).roundToInt())
            val subtitle = String.getFormattedString(requireContext(), R.string.android_subscription_description_secondary_annually,
                    yearlyProduct.getYearlyCostFormatted(),
                    yearlyProduct.getMonthlyCostFormatted())

            controller.add(ThemeItemBindingModel().apply {
                id(yearlyProduct.product.sku)
                // The percent sign is appended after the formatted save text.
                setTitle("$savingsFormatted%")
                setIconUrl(subtitle)
                setEnabled(viewModel.productLiveData.value == yearlyProduct.product)
                setOnClick { view -> selectYearlyOption(yearlyProduct, view) }
            })
        }
    }

    private fun selectMonthlyOption(monthlyProduct: SubscriptionOption, view: View) {
        viewModel.upgradeSubscription(monthlyProduct, requireActivity())
    }

    private fun selectYearlyOption(yearlyProduct: SubscriptionOption, view: View) {
        viewModel.upgradeSubscription(yearlyProduct, requireActivity())
    }

    private fun onDataUpdated() {
        scheduleRebuild()
    }

    private fun scheduleRebuild() {
        // rebuildModels reads binding, so a rebuild is requested only while the view is attached,
        // whether it comes from a LiveData update or from onResume.
        runIfViewAttached {
            rebuildModels()
        }
    }

    private fun rebuildModels() {
        binding.recyclerView.requestModelBuild()
    }

    override fun onResume() {
        super.onResume()

        scheduleRebuild()

        resetScene()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.recyclerView.apply {
            addItemDecoration(ExcludedTypesDivider(requireContext()))
        }

        // The builder is bound before the observers are registered, so a data update requests a
        // build on a recycler view that is already wired.
        binding.recyclerView.bindModels(this) { buildModels(this) }

        observeAll(viewModel.subscriptionLiveData, viewModel.productLiveData) { onDataUpdated() }
    }
}
