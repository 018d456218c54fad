/*
 * Builds the Epoxy model lists for two paywall layouts. addTrialPaywallModels reads a
 * SubscriptionViewModel and addPaywallModels reads a SubscriptionViewModel2. Each adds header
 * labels, then either a loading row or the plan controls, then testimonials, a closing label and a
 * footer to the receiving ModelCollector. Both read each view model value once through .value, so
 * the collector must be rebuilt to show a changed value, and each build also fires screen-view
 * tracking. Click handlers are private helpers that forward to the view model or open a Custom
 * Tab. The footer's primary button restores purchases and then reports a cancel through the
 * caller's callback after a delay.
 */
package subscription

import adapters.getDimensionPixelSize2
import android.content.Context
import android.net.Uri
import android.text.SpannableStringBuilder
import android.view.View
import app.hallow.android.R
import app.hallow.android.models.view.TestimonialModel
import app.hallow.android.utilities.runDelayed
import com.airbnb.epoxy.ModelCollector
import zenvivia.DividerModel
import zenvivia.LabelBodyLargeBindingModel
import zenvivia.LabelBodyMediumBindingModel
import zenvivia.LabelHeadlineMediumBindingModel
import zenvivia.LabelHeadlineSmallModel
import zenvivia.LabelTitleLargeModel
import zenvivia.LabelTitleMediumModel
import zenvivia.ListLoadingItemModel
import zenvivia.SubscriptionFooterModel
import zenvivia.SubscriptionOptionSelectorV2Model
import zenvivia.SubscriptionToggleItemModel
import zenvivia.SubscriptionToggleModel
import zenvivia.TestimonialBindingModel
import androidx.browser.customtabs.CustomTabsIntent

object PaywallModels {

    /**
     * Adds the trial paywall rows in a fixed order. source goes to trackScreenViewed on every
     * call, so every rebuild reports again. onReminderCheckChanged gets the reminder toggle's new
     * state, and onCancel is reached only through the footer's primary button.
     */
    @JvmStatic
    fun ModelCollector.addTrialPaywallModels(
        context: Context,
        viewModel: SubscriptionViewModel,
        testimonials: List<TestimonialModel>,
        onReminderCheckChanged: (Boolean) -> Unit,
        onCancel: (Boolean) -> Unit,
        source: String
    ) {
        viewModel.trackScreenViewed(source)
        // This is a snapshot taken at build time. If it is null and nothing is loading, the plan
        // section adds no rows.
        val visibleOptions = viewModel.visibleOptions.value
        // A null and a false interactive value both leave the reminder toggle unchecked.
        val isReminderChecked = viewModel.interactive.value == true

        LabelHeadlineSmallModel().apply {
            // Epoxy diffs models between builds by id, so ids must be unique within one build. The
            // fixed strings rely on each model being added once.
            id("title")
            setStyledText(SpannableStringBuilder(context.getString(R.string.design_your_trial)))
            setGravity(1)
            setPaddingStart(context.getDimensionPixelSize2(R.dimen.padding_16))
            setPaddingTop(context.getDimensionPixelSize2(R.dimen.padding_16))
            setPaddingEnd(context.getDimensionPixelSize2(R.dimen.padding_16))
            setPaddingBottom(context.getDimensionPixelSize2(R.dimen.padding_0))
        }.also { add(it) }

        LabelBodyLargeBindingModel().apply {
            id("label_1")
            setStyledText(SpannableStringBuilder(context.getString(R.string.sub_screen_subtitle_unlock_all)))
            setTextColor(context.getColor(R.color.primary))
            setPaddingStart(context.getDimensionPixelSize2(R.dimen.padding_32))
            setPaddingTop(context.getDimensionPixelSize2(R.dimen.padding_8))
            setPaddingEnd(context.getDimensionPixelSize2(R.dimen.padding_32))
            setPaddingBottom(context.getDimensionPixelSize2(R.dimen.padding_24))
            setGravity(1)
        }.also { add(it) }

        // While loading is true, a spinner takes the place of the plan rows. When it is false or
        // null, each non-null option adds a divider and a selector. For example, two options give
        // divider_0, a row, divider_1 and a row.
        if (viewModel.loading.value == true) {
            ListLoadingItemModel().apply {
                id("loading_item")
            }.also { add(it) }
        }
        else visibleOptions?.filterNotNull()?.forEachIndexed { index, option ->
            DividerModel().apply {
                setId("divider_${index}")
                setPaddingStart(0)
                setPaddingEnd(0)
            }.also { add(it) }

            SubscriptionOptionSelectorV2Model().apply {
                // Keying the row by SKU keeps its identity stable across builds even if the option
                // order changes.
                setId("subscription_toggle_${option.option.product.sku}")
                setEnabled(option.isSelected)
                setTitle(option.title)
                setDescription(option.description)
                // A tap only tells the view model. This row shows isSelected from the current
                // snapshot, so a new selection appears after the next rebuild.
                setAction { selectSubscriptionOption(viewModel, option) }
            }.also { add(it) }
        }

        DividerModel().apply {
            setId("divider_3")
            setPaddingStart(0)
            setPaddingEnd(0)
        }.also { add(it) }

        SubscriptionToggleItemModel().apply {
            id("toggle_trial_end_reminder")
            title(context.getString(R.string.trial_reminder))
            checked(isReminderChecked)
            // The toggle does not write to the view model itself. The caller's callback decides
            // what a change does, and the checked state shown comes from interactive on the next
            // build.
            onCheck(onReminderCheckChanged)
        }.also { add(it) }

        DividerModel().apply {
            setId("divider_4")
            setPaddingStart(0)
            setPaddingEnd(0)
        }.also { add(it) }

        LabelBodyMediumBindingModel().apply {
                id("label_2")
                setSpannedLabel(SpannableStringBuilder(context.getString(R.string.cancel_anytime)))
                setTextColor(context.getColor(R.color.neutralsLow))
                setPaddingStart(context.getDimensionPixelSize2(R.dimen.padding_32))
                setPaddingTop(context.getDimensionPixelSize2(R.dimen.padding_28))
                setPaddingEnd(context.getDimensionPixelSize2(R.dimen.padding_32))
                setPaddingBottom(context.getDimensionPixelSize2(R.dimen.padding_50))
            setGravity(1)
        }.also { add(it) }

        // Testimonial ids come from list position, so a reordered list reuses an id for different
        // content.
        testimonials.forEachIndexed { index, testimonial ->
            TestimonialBindingModel().apply {
                id("testimonial_${index}")
                testimonial(testimonial)
            }.also { add(it) }
        }

        LabelTitleLargeModel().apply {
            id("label_3")
            setStyledText(SpannableStringBuilder(context.getString(R.string.subscription_subtitle)))
            setGravity(1)
            setPaddingTop(context.getDimensionPixelSize2(R.dimen.padding_12))
            setPaddingBottom(context.getDimensionPixelSize2(R.dimen.padding_12))
            setPaddingStart(context.getDimensionPixelSize2(R.dimen.standard_margin))
            setPaddingEnd(context.getDimensionPixelSize2(R.dimen.standard_margin))
        }.also { add(it) }

        SubscriptionFooterModel().apply {
            setTitle("footer_item")
            // Subtitle and label take the yearly cost values as they are at call time, including
            // null.
            setSubtitle(viewModel.yearlyCost.value)
            setLabel(viewModel.yearlyCostOffset.value)
            // The primary button passes its view through to the handler, which restores purchases
            // before the delayed cancel.
            setPrimaryClickListener { v -> onFooterCancelClick(viewModel, onCancel, v) }
            setTertiaryClickListener { openPrivacyPolicy(context, it) }
            setSecondaryClickListener { openTermsOfService(context, it) }
        }.also { add(it) }
    }

    /**
     * Calls restorePurchases, then uses runDelayed with 200 to schedule onCancel(false). The
     * callback is timed by that fixed delay, not by the restore's outcome.
     */
    private fun onFooterCancelClick(viewModel: SubscriptionViewModel, onCancel: (Boolean) -> Unit, view: View) {
        viewModel.restorePurchases()
        runDelayed(200) { invokeCancelCallback(onCancel) }
    }

    private fun invokeCancelCallback(onCancel: (Boolean) -> Unit) {
        onCancel(false)
    }

    // Simple facilitator for opening our Privacy Policy
    private fun openPrivacyPolicy(context: Context, view: View?) {
        // Each tap builds a new default CustomTabsIntent and launches the privacy policy page with
        // the passed context.
        val builder = CustomTabsIntent.Builder().build()
        builder.launchUrl(context, Uri.parse("https://app.example/privacy-policy?plain=true"))
    }

    // Simple facilitator for opening our Terms of Service
    private fun openTermsOfService(context: Context, view: View?) {
        // Each tap builds a new default CustomTabsIntent and launches the terms page with the
        // passed context.
        val builder = CustomTabsIntent.Builder().build()
        builder.launchUrl(context, Uri.parse("https://app.example/terms-of-service?plain=true"))
    }

    /**
     * Hands the view model the wrapped option, not the VisibleOption display wrapper.
     */
    private fun selectSubscriptionOption(
        viewModel: SubscriptionViewModel,
        option: SubscriptionViewModel.VisibleOption
    ) {
        viewModel.selectOption(option.option)
    }

    /**
     * Adds the second paywall layout for a SubscriptionViewModel2. It tracks the view through
     * trackScreenView(source) on every call, and its headline and toggle text are built by the
     * view model rather than read from resources here.
     */
    @JvmStatic
    fun ModelCollector.addPaywallModels(
        context: Context,
        viewModel: SubscriptionViewModel2,
        testimonials: List<TestimonialModel>,
        onCancel: (Boolean) -> Unit,
        source: String
    ) {
        viewModel.trackScreenView(source)

        LabelHeadlineMediumBindingModel().apply {
            id("title")
            setStyledText(viewModel.buildHeadlineText(context))
            setGravity(1)
            setPaddingStart(context.getDimensionPixelSize2(R.dimen.padding_16))
            setPaddingTop(context.getDimensionPixelSize2(R.dimen.padding_20))
            setPaddingEnd(context.getDimensionPixelSize2(R.dimen.padding_16))
            setPaddingBottom(context.getDimensionPixelSize2(R.dimen.padding_0))
        }.also { add(it) }

        // When hasNoOptionsLive is true, only a spinner fills the plan area. False and null both
        // go on to the plan controls.
        if (viewModel.hasNoOptionsLive.value == true) {
            ListLoadingItemModel().apply {
                id("loading_item")
            }.also { add(it) }
        } else {
            // Only an explicit true picks the metered-trial label. False and null both fall
            // through to the toggle button.
            when (viewModel.isMeteredTrialSource.value) {
                true -> {
                    LabelTitleMediumModel().apply {
                        setTitle("label_1")
                        // The selected option's monthly cost fills the billed_monthly string. With
                        // no selected option, the format argument is null.
                        setStyledText(
                            SpannableStringBuilder(
                                context.getString(
                                    R.string.billed_monthly,
                                    viewModel.selectedOption.value?.getMonthlyCostFormatted()
                                )
                            )
                        )
                        setPaddingStart(context.getDimensionPixelSize2(R.dimen.padding_32))
                        setPaddingTop(context.getDimensionPixelSize2(R.dimen.padding_8))
                        setPaddingEnd(context.getDimensionPixelSize2(R.dimen.padding_32))
                        setPaddingBottom(context.getDimensionPixelSize2(R.dimen.padding_32))
                        setGravity(1)
                    }.also { add(it) }
                }

                else -> {
                    SubscriptionToggleModel().apply {
                        id("subscription_toggle")
                        // The button text comes from the view model, and a tap flips the
                        // subscription type. The new text shows only after the collector is
                        // rebuilt.
                        buttonText(viewModel.buildTitleSpannable(context))
                        onButtonClickListener { view ->
                            onSubscriptionToggleClick(viewModel, view)
                        }
                    }.also { add(it) }
                }
            }
        }

        LabelBodyMediumBindingModel().apply {
            id("label_2")
            setSpannedLabel(
                SpannableStringBuilder(context.getString(R.string.sub_screen_subtitle_unlock_all))
            )
            setTextColor(context.getColor(R.color.primary))
            setPaddingStart(context.getDimensionPixelSize2(R.dimen.padding_32))
            setPaddingEnd(context.getDimensionPixelSize2(R.dimen.padding_32))
            setPaddingBottom(context.getDimensionPixelSize2(R.dimen.padding_16))
            setPaddingTop(context.getDimensionPixelSize2(R.dimen.msSpacing))
            setGravity(1)
        }.also { add(it) }
        // Compared to true, so the not-charged notice is added only when the offer flag is
        // explicitly true.
        if (viewModel.hasTrialOffer == true) {
            LabelBodyMediumBindingModel().apply {
                id("label_4")
                setSpannedLabel(
                    SpannableStringBuilder(context.getString(R.string.not_charged_until_trial_ends))
                )
                setTextColor(context.getColor(R.color.primary))
                setPaddingStart(context.getDimensionPixelSize2(R.dimen.padding_32))
                setPaddingEnd(context.getDimensionPixelSize2(R.dimen.padding_32))
                setPaddingBottom(context.getDimensionPixelSize2(R.dimen.padding_32))
                setGravity(1)
            }.also { add(it) }
        }

        // Ids here also come from list position, as in the trial layout.
        testimonials.forEachIndexed { index, testimonial ->
            TestimonialBindingModel().apply {
                id("testimonial_${index}")
                testimonial(testimonial)
            }.also { add(it) }
        }

        LabelTitleLargeModel().apply {
            id("label_5")
            setStyledText(SpannableStringBuilder(context.getString(R.string.subscription_subtitle)))
            setGravity(1)
            setPaddingTop(context.getDimensionPixelSize2(R.dimen.padding_12))
            setPaddingBottom(context.getDimensionPixelSize2(R.dimen.padding_12))
            setPaddingStart(context.getDimensionPixelSize2(R.dimen.standard_margin))
            setPaddingEnd(context.getDimensionPixelSize2(R.dimen.standard_margin))
        }.also { add(it) }

        SubscriptionFooterModel().apply {
            setTitle("footer_item")
            // Uses the text forms of the yearly cost values, read once at call time.
            setSubtitle(viewModel.yearlyCostText.value)
            setLabel(viewModel.yearlyCostOffsetText.value)
            // Same restore-then-delayed-cancel sequence as the trial footer, routed to the
            // SubscriptionViewModel2 overload.
            setPrimaryClickListener { view -> onFooterCancelClick(viewModel, onCancel, view) }
            setTertiaryClickListener { v: View -> openPrivacyPolicyFromPaywall(context, v) }
            setSecondaryClickListener { v: View -> openTermsOfServiceFromPaywall(context, v) }
        }.also { add(it) }
    }

    /**
     * Hands the tap to toggleSubscriptionType and does nothing else.
     */
    private fun onSubscriptionToggleClick(viewModel: SubscriptionViewModel2, view: View?) {
        viewModel.toggleSubscriptionType()
    }

    /**
     * Overload chosen by the view model's type. It calls restorePurchases, then invokes
     * onCancel(false) through runDelayed with the same 200 delay.
     */
    private fun onFooterCancelClick(viewModel: SubscriptionViewModel2, onCancel: (Boolean) -> Unit, view: View?) {
        viewModel.restorePurchases()
        runDelayed(200) { invokeOnCancelCallback(onCancel) }
    }

    private fun invokeOnCancelCallback(onCancel: (Boolean) -> Unit) {
        onCancel(false)
    }

    /**
     * Builds a default CustomTabsIntent on each tap and launches the privacy policy page with the
     * given context.
     */
    private fun openPrivacyPolicyFromPaywall(context: Context, view: View?) {
        val builder = CustomTabsIntent.Builder().build()
        builder.launchUrl(context, Uri.parse("https://app.example/privacy-policy?plain=true"))
    }

    // Simple facilitator for opening our Terms of Service
    private fun openTermsOfServiceFromPaywall(context: Context, view: View?) {
        // Builds a default CustomTabsIntent on each tap and launches the terms page with the given
        // context.
        val builder = CustomTabsIntent.Builder().build()
        builder.launchUrl(context, Uri.parse("https://app.example/terms-of-service?plain=true"))
    }
}
