package subscription

import adapters.combineLatest3
import adapters.getFormattedString
import android.app.Activity
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.hallow.android.R
import app.hallow.android.models.SubscriptionOption
import app.hallow.android.models.User
import app.hallow.android.repositories.SubscriptionRepository
import app.hallow.android.repositories.UserRepository
import app.hallow.android.scenes.BaseApplication
import app.hallow.android.utilities.ApiResult
import app.hallow.android.utilities.ConsumableEvent
import app.hallow.android.utilities.SegmentAnalyticsTracker
import app.hallow.android.utilities.Result
import app.hallow.android.utilities.SubscriptionPurchaser
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.comparisons.compareValues

/**
 * The Subscription ViewModel contains logic for the Subscription/Purchase flow.
 *
 * Only the Yearly M and N Options are shown on the subscription screen.
 */
class SubscriptionViewModel constructor(
        private val subscriptionRepository: SubscriptionRepository,
        private val tracker: SegmentAnalyticsTracker,
        private val userRepository: UserRepository,
        private val subscriptionPurchaser: SubscriptionPurchaser
) : ViewModel() {
    /**
     * Re-reads the user on every access, so changes to the user are picked up without caching.
     */
    private val currentUser get() = userRepository.getUser()

    /**
     * Flag to track if we've tracked the [Viewed Subscription Screen Event]
     *
     * Ensures the event is tracked only once per view model.
     */
    private var hasTrackedView = false

    private val yearlyOptionM = MutableLiveData<SubscriptionOption?>()
    private val yearlyOptionN = MutableLiveData<SubscriptionOption?>()

    /**
     * Reference to the currently selected sub option
     *
     * Upon view model init, will initialize to be the yearlyOptionM instance
     */
    private val selectedOptionMutable = MutableLiveData<SubscriptionOption?>()
    val selectedOption: LiveData<SubscriptionOption?> = selectedOptionMutable

    private val purchaseResultMutable = MutableLiveData<ConsumableEvent<ApiResult<User>>>()
    /**
     * The result of making a purchase
     *
     * A null value represents an action not made yet
     */
    val purchaseResult: LiveData<ConsumableEvent<ApiResult<User>>> = purchaseResultMutable

    /**
     * The flow is collected only while this LiveData has an active observer, so its value may be
     * null when read directly.
     */
    val isMeteredTrial = userRepository.userState
            .asLiveData(viewModelScope.coroutineContext)
            .map { isMeteredTrialUser(it) }

    /**
     * List of subscription options being shown to the user with their selected state
     */
    val visibleOptions = combineLatest3(
            selectedOption,
            yearlyOptionM,
            yearlyOptionN
    ) { selected, yearlyOptionM, yearlyOptionN -> buildVisibleOptions(selected, yearlyOptionM, yearlyOptionN) }

    private val trialNoticeMutable = MutableLiveData<Boolean>()
    /**
     * True if we should be displaying a notice that the trial is not available
     *
     * This happens when the yearly options could not be found in the subscription options
     *
     * This may change over the lifetime of this view model
     */
    val trialNotice: LiveData<Boolean> = trialNoticeMutable

    private val loadingMutable = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = loadingMutable

    /**
     * Public and mutable, so the view can toggle interaction. It starts enabled.
     */
    val interactive = MutableLiveData<Boolean>(true)

    val titleText: LiveData<String> = selectedOption.map { option -> buildTitle(option) }

    /**
     * Follows the M option, not the current selection.
     */
    val trialButtonText: LiveData<String> = yearlyOptionM.map { option -> buildTrialButtonText(option) }

    val priceDescription: LiveData<String> = selectedOption.map { option -> buildPriceDescription(option) }

    val yearlyPlanDescription: LiveData<String> = yearlyOptionM.map { option -> buildYearlyPlanDescription(option)}

    val yearlyCost: LiveData<String> = selectedOption.map { option -> buildYearlyCost(option) }

    val yearlyCostOffset: LiveData<String?> = selectedOption.map { option ->  buildYearlyCostOffset(option) }

    /**
     * boolean value to determine if we should show eligibility toggles
     */
    val trialEligible: LiveData<Boolean> =
        combineLatest3(yearlyOptionM, yearlyOptionN, isMeteredTrial) { a, b, c -> isTrialEligible(a, b, c) }

    init {
        viewModelScope.launch {
            val localOptions = subscriptionRepository.fetchSubscriptionOptions()

            // Local options are applied first so the screen can render before the remote sync
            // completes.
            val optionsHaveTrial = selectYearlyOptions(localOptions)

            // Show loading indicator if we don't have local options
            loadingMutable.value = !optionsHaveTrial

            when (val remoteOptions = subscriptionRepository.syncSubscriptionOptions()) {
                is Result.Success -> {
                    val remoteOptionsHaveTrial = selectYearlyOptions(remoteOptions.value)

                    // Loading indicator stays only if the remote options could not be applied either
                    loadingMutable.value = !remoteOptionsHaveTrial

                    // Show trial notice if we couldn't figure what options to show both before and after setting the remote options
                    trialNoticeMutable.value = !optionsHaveTrial && !remoteOptionsHaveTrial
                }

                is Result.Failure -> {
                    tracker.trackEventWithValues(
                            "Sync Subscription Options Failed",
                            "error" to remoteOptions.exception.message
                    )
                    // We show trial notice if we couldn't figure out what options to show based
                    // on the local options before we call remote.
                    trialNoticeMutable.value = !optionsHaveTrial
                }
            }
        }
    }

    /**
     * Selects the Yearly M and N options from the provided list
     *
     * @return Boolean true if the provided options contain the expected Yearly M/N options
     */
    private fun selectYearlyOptions(options: List<SubscriptionOption>): Boolean {
        // Both options must be found before either LiveData is written. If only one is present,
        // nothing changes and the previous pair stays intact.
        val yearlyOptionM = options.firstOrNull { it.product.isYearly() && it.product.isTypeM() } ?: return false
        val yearlyOptionN = options.firstOrNull { it.product.isYearly() && it.product.isTypeN() } ?: return false

        this.yearlyOptionM.value = yearlyOptionM
        this.yearlyOptionN.value = yearlyOptionN

        // Every successful apply, including the one after the remote sync, resets the selection to
        // the M option. A selection made while syncing is replaced.
        this.selectedOptionMutable.value = yearlyOptionM

        return true
    }

    /**
     * Determines the trial messaging based on the details of the given option which will be
     * used as the title on the screen
     */
    private fun buildTitle(option: SubscriptionOption?): String {
        val trialDuration = option?.getTrialOffer()?.trialPeriodInDays
        return when {
            option != null && trialDuration != null ->
                String.getFormattedString(BaseApplication.instance.getLocalizedContext(),
                        R.string.redeem_trial_zero_dollars,
                        trialDuration,
                        option.getIntroCostFormatted(option.getTrialOffer()))
            else -> BaseApplication.getString(R.string.general_phrase_subscribe_to_unlock)
        }
    }

    /**
     * Determines the button text based on the details of the given option
     */
    private fun buildTrialButtonText(option: SubscriptionOption?): String {
        val trialDuration = option?.getTrialOffer()?.trialPeriodInDays

        return when {
            option != null && trialDuration != null ->
                String.getFormattedString(BaseApplication.instance.getLocalizedContext(),
                        R.string.redeem_trial_zero_dollars,
                        trialDuration,
                        option.getIntroCostFormatted(option.getTrialOffer()))
            else -> BaseApplication.getString(R.string.general_phrase_subscribe_to_unlock)
        }
    }

    private fun buildYearlyPlanDescription(option: SubscriptionOption?): String {
        if (option == null)
            return ""

        return String.getFormattedString(BaseApplication.instance.getLocalizedContext(),
                R.string.trial_free_then_plan_cost,
                option.getTrialOffer()?.getTrialPeriodText(),
                option.getYearlyCostFormatted(),
                option.getMonthlyCostFormatted())
    }

    /**
     * Determines a properly formatted price description based on the details of the given option
     */
    private fun buildPriceDescription(option: SubscriptionOption?): String {
        val trialDuration = option?.getTrialOffer()?.getTrialPeriodText()
        // Defaults to 0 when there is no offer or price, so such trials use the free wording.
        val introCost = option?.getTrialOffer()?.priceAmount ?: 0F

        // The order matters. A null option gives an empty string, a missing trial gives the plain
        // price text, a positive intro cost gives the paid-intro wording, and anything else is
        // treated as free.
        return when {
            option == null -> ""
            trialDuration == null -> option.getPriceText()
            introCost > 0F -> String.getFormattedString(
                    BaseApplication.instance.getLocalizedContext(),
                    R.string.trial_for_cost_then_plan_cost,
                    trialDuration,
                    option.getIntroCostFormatted(option.getTrialOffer()),
                    option.getYearlyCostFormatted(),
                    option.getMonthlyCostFormatted()
            )
            else -> String.getFormattedString(BaseApplication.instance.getLocalizedContext(),
                    R.string.trial_free_then_plan_cost, trialDuration, option.getYearlyCostFormatted(), option.getMonthlyCostFormatted())
        }
    }

    private fun isMeteredTrialUser(user: User?): Boolean {
        // A missing user is treated as not on a metered trial.
        return user?.meteredTrial ?: false
    }

    /**
     * determines if we should show eligibility toggles based on what trialOffers are available.
     * Disabled if either option has no trial offer or the user is on a metered trial.
     * If the user is Polish, LatAM, and/or Brazil then they will not see this toggle
     */
    private fun isTrialEligible(
        option1: SubscriptionOption?,
        option2: SubscriptionOption?,
        isMetered: Boolean?
    ): Boolean {
        val expected1 = option1?.getTrialOffer()?.getTrialPeriodText() != null
        val expected2 = option2?.getTrialOffer()?.getTrialPeriodText() != null

        // A null metered flag counts as not metered, and a null user passes all three region
        // checks. Eligibility also requires both options to carry a trial period text.
        return isMetered != true && expected1 && expected2 && currentUser?.isPolishUser() != true && currentUser?.isLatamUser() != true && currentUser?.isBrazilUser() != true
    }

    private fun buildVisibleOptions(
            selected: SubscriptionOption?,
            yearlyOptionM: SubscriptionOption?,
            yearlyOptionN: SubscriptionOption?
    ): List<VisibleOption?> {
        // An entry is null when its option has not been loaded yet, so the list always has two
        // positions.
        return listOf(

                // Yearly M Option
                yearlyOptionM?.let {
                    VisibleOption(
                            option = yearlyOptionM,
                            isSelected = yearlyOptionM.product.sku == selected?.product?.sku,
                            title = BaseApplication.getString(R.string.general_word_free),
                            description = yearlyOptionM.getTrialOffer()?.getTrialPeriodInDaysText().orEmpty()
                    )
                },

                // Yearly N Option
                yearlyOptionN?.let {
                    VisibleOption(
                            option = yearlyOptionN,
                            isSelected = yearlyOptionN.product.sku == selected?.product?.sku,
                            title = yearlyOptionN.getIntroCostFormatted(yearlyOptionN.getTrialOffer()).orEmpty(),
                            description = yearlyOptionN.getTrialOffer()?.getTrialPeriodText().orEmpty()
                    )
                }
        )
    }

    private fun buildYearlyCost(option: SubscriptionOption?): String {
        return option?.getYearlyCostFormatted() ?: ""
    }

    private fun buildYearlyCostOffset(option: SubscriptionOption?): String? {
        return option?.getYearlyCostOffsetFormatted()
    }

    /** The title for the selected option, as titleText holds it. */
    fun getTitleText(context: Context): String = buildTitle(selectedOption.value)

    /**
     * Builds the screen subtitle from the trial length of the Yearly M option
     */
    fun getSubtitle(context: Context): String {
        // Always based on the M option. It reads the current value once, so the fallback text is
        // returned before options load.
        val optionWithTrial = yearlyOptionM.value?.getTrialOffer()?.trialPeriodInDays
        return if (optionWithTrial != null) {
            String.getFormattedString(context, R.string.account_comes_with_variable_free_trial_not_new, optionWithTrial)
        } else {
            context.getString(R.string.sub_screen_subtitle_unlock_all)
        }
    }

    /**
     * Screen name should be generic, values will reflect where the user came from
     */
    fun trackScreenViewed(source: String) {
        if (hasTrackedView)
            return

        // Returns without tracking until local or remote options have been applied.
        val selected = selectedOptionMutable.value ?: return
        val yearlyM = yearlyOptionM.value ?: return
        val yearlyN = yearlyOptionN.value ?: return

        val sorted = listOf(yearlyM, yearlyN).sortedWith(
                SelectedSkuComparator(selected)
        )

        // The list always has exactly two entries. If either sku matches the selection, index 0 is
        // the selected option, which is why it is reported as both the default and the first
        // option.
        val firstOption = sorted[0]
        val secondOption = sorted[1]

        // Set only after all three options are present. Calls made before the options load return
        // early and do not use up the one-time view event.
        hasTrackedView = true

        viewModelScope.launch {
            tracker.trackEventWithValues(
                    "Viewed Subscription Screen",
                    "default_sub_option" to firstOption.product.sku,
                    "sub_option_1" to firstOption.product.sku,
                    "sub_option_2" to secondOption.product.sku,
                    "show_metered_trial_sub_screen" to isMeteredTrial.value,
                    "is_metered_trial" to currentUser?.meteredTrial,
                    "has_had_platform_subscription_trial" to !subscriptionRepository.isOldYearlyTrialEligible(),
                    "has_expired_sub" to currentUser?.hasExpiredSubscription,
                    "trial_was_offered" to true,
                    "source" to source,
                    "state" to "design_your_trial",
                    "screen_name" to "subscription"
            )
        }
    }

    /**
     * Attempt to make a purchase on the currently selected [SubscriptionOption]
     */
    fun purchase(activity: Activity) {
        // With nothing selected, a failure is reported through purchaseResult instead of throwing.
        val option = selectedOptionMutable.value ?: run {
            purchaseResultMutable.value = ConsumableEvent(Result.Failure(IllegalStateException("No Option Selected")))
            return
        }

        // The option is captured before launching, so changing the selection mid-purchase does not
        // change what is bought.
        viewModelScope.launch {
            purchaseResultMutable.value = ConsumableEvent(
                    subscriptionPurchaser.purchase(
                            option,
                            option.getTrialOffer(),
                            activity
                    )
            )
        }
    }

    /**
     * Attempt to make a purchase on the Yearly M [SubscriptionOption] without reporting the result
     */
    fun purchaseSilently(activity: Activity) {
        // The purchase result is discarded. A missing M option is still reported as a failure
        // through purchaseResult.
        val selectedOption = yearlyOptionM.value ?: run {
            purchaseResultMutable.value = ConsumableEvent(Result.Failure(IllegalStateException("No Option Selected")))
            return
        }

        viewModelScope.launch {
            subscriptionPurchaser.purchase(
                    selectedOption,
                    selectedOption.getTrialOffer(),
                    activity
            )
        }
    }

    /**
     * Sets the currently selected option
     */
    fun selectOption(option: SubscriptionOption) {
        // Re-selecting an equal option neither re-emits nor tracks a toggle event.
        if (selectedOptionMutable.value == option)
            return

        selectedOptionMutable.value = option

        tracker.trackEventWithValues(
                "Toggled Subscription Type",
                "sku" to option.product.sku
        )
    }

    /**
     * Kicks off an asynchronous request to restore the users subscription
     *
     * The result is not reported back
     */
    fun restorePurchases(): Job {
        // The Job is returned so callers can wait for the restore. It is cancelled along with
        // viewModelScope.
        return viewModelScope.launch {
            subscriptionRepository.syncSubscription()
        }
    }

    private class SelectedSkuComparator(private val selectedOption: SubscriptionOption) : Comparator<SubscriptionOption> {
        override fun compare(o1: SubscriptionOption, o2: SubscriptionOption): Int {
            // Sorts the option whose sku matches the selection first. The arguments are swapped so
            // that true (a match) orders before false. For example, if o1 matches and o2 does not,
            // compareValues(false, true) is negative, so o1 comes first.
            return compareValues(
                    o2.product.sku == selectedOption.product.sku,
                    o1.product.sku == selectedOption.product.sku
            )
        }
    }

    data class VisibleOption(
            val option: SubscriptionOption,
            val isSelected: Boolean,
            val title: String,
            val description: String,
            val saveText: String? = null
    )

    companion object {
        const val MAX_VISIBLE_OPTIONS = 8
    }
}
