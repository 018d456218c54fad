/*
 * Backs a subscription paywall screen: it loads purchasable options from a repository, selects
 * one, and derives the headline, price, subtitle and discount texts from that selection and from
 * the current user's metered-trial and expired-subscription flags. On construction a coroutine
 * publishes cached options first, then replaces them with synced ones, and each update chooses the
 * yearly or monthly option among the two supported products. The screen reads the LiveData fields
 * and calls the builder methods with a Context, while toggleSubscriptionType switches the
 * selection between yearly and monthly. purchase and startPurchase hand the selected option and
 * offer to the purchaser and post the outcome as a one-shot event. trackScreenView sends a single
 * analytics event per ViewModel.
 */
package subscription

import android.app.Activity
import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import adapters.appendImage
import adapters.combineLatest2
import adapters.combineLatest3
import adapters.getFormattedString
import adapters.toSpannableBuilder
import app.hallow.android.R
import app.hallow.android.models.Product
import app.hallow.android.models.SubscriptionOption
import app.hallow.android.models.User
import app.hallow.android.models.view.TestimonialModel
import app.hallow.android.repositories.SessionStore
import app.hallow.android.repositories.SubscriptionRepository
import app.hallow.android.repositories.UserRepository
import app.hallow.android.scenes.BaseApplication
import app.hallow.android.ui.Language
import app.hallow.android.utilities.ApiResult
import app.hallow.android.utilities.ApiResult.ApiFailure
import app.hallow.android.utilities.ApiResult.ApiSuccess
import app.hallow.android.utilities.ConsumableEvent
import app.hallow.android.utilities.SegmentAnalyticsTracker
import app.hallow.android.utilities.SubscriptionPurchaser
import androidx.appcompat.content.res.AppCompatResources
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

class SubscriptionViewModel2(
    private val userRepository: UserRepository,
    private val subscriptionRepository: SubscriptionRepository,
    private val tracker: SegmentAnalyticsTracker,
    private val subscriptionPurchaser: SubscriptionPurchaser,
    private val settingsRepository: SessionStore,
) : ViewModel() {

    // region fields
    private var isLoading: Boolean = false
    /**
     * Set only once a screen-view event is actually launched, so an early call that returns
     * because the options are not loaded yet can be retried.
     */
    private var isSourceTracked = false

    /**
     * Holds the full unfiltered list from the repository; every reader passes it through
     * filterSupportedOptions before picking the monthly or yearly entry.
     */
    val subscriptionOptions = MutableLiveData<List<SubscriptionOption>>()

    // Set to true if Subscription Options are empty
    private val emptyStateSource = MutableLiveData<Boolean>()
    val emptyState: LiveData<Boolean> = emptyStateSource
    /**
     * Follows whichever list arrived last (cached, then synced), unlike emptyState, which after a
     * successful sync is true only when both lists were empty.
     */
    private val hasNoOptions = MutableLiveData<Boolean>()
    val hasNoOptionsLive: LiveData<Boolean> = hasNoOptions

    /**
     * Only ever set to an option from the filtered list, or to null when no supported option
     * matches.
     */
    private val selectedOptionSource = MutableLiveData<SubscriptionOption?>()
    val selectedOption: LiveData<SubscriptionOption?> = selectedOptionSource

    /**
     * Wrapped in ConsumableEvent so an observer can handle a purchase outcome once rather than
     * again on every re-subscription.
     */
    private val purchaseResultSource = MutableLiveData<ConsumableEvent<ApiResult<User>>>()
    val purchaseResult: LiveData<ConsumableEvent<ApiResult<User>>> = purchaseResultSource

    /**
     * When true, updateOptions preselects the monthly option; its value is also the third input of
     * priceText, where true makes buildPriceText return null.
     */
    val isMeteredTrialSource = MutableLiveData<Boolean>()

    // endregion

    // region LiveData objects
    val currentUser = userRepository.userState.asLiveData(viewModelScope.coroutineContext)

    /**
     * A missing user maps to false rather than null.
     */
    val isMeteredTrial: LiveData<Boolean> = currentUser.map { u -> isMeteredTrialUser(u) }

    val subscribeText: LiveData<String?> = combineLatest2(
        selectedOption,
        isMeteredTrial,
    ) { selected, meteredTrial -> buildTrialPriceText(selected, meteredTrial) }

    val priceText = combineLatest3(
        selectedOption,
        isMeteredTrial,
        isMeteredTrialSource,
    ) { selected, meteredTrial, order ->
        buildPriceText(
            selected,
            meteredTrial,
            order,
        )
    }

    val yearlyCostText: LiveData<String> = subscriptionOptions.map { list -> yearlyCostText(list) }
    val yearlyCostOffsetText: LiveData<String?> = subscriptionOptions.map { list -> yearlyCostOffsetText(list) }

    /**
     * Chosen once at construction from the stored app language: English, English PH and Spanish
     * get one raw layout, every other language gets the other one.
     */
    val layoutResId: Int = when (settingsRepository.getAppLanguage()) {
        Language.ENGLISH, Language.ENGLISH_PH, Language.SPANISH -> R.raw.hallow_subscription_scroll
        else -> R.raw.internation_subscreen
    }

    // endregion

    // region constructor
    init {
        // Cached options are shown first so the screen has content while the network sync runs; if
        // the sync fails, the cached list stays in place.
        viewModelScope.launch {
            val loadedOptions = subscriptionRepository.fetchSubscriptionOptions()
            hasNoOptions.value = loadedOptions.isEmpty()
            updateOptions(loadedOptions)
            val syncResult = subscriptionRepository.syncSubscriptionOptions()
            // Success replaces the list and re-runs selection; failure only records an analytics
            // event and leaves emptyState set from the cached list.
            when (syncResult) {
                is ApiSuccess -> {
                    val syncedOptions = syncResult.value
                    hasNoOptions.value = syncedOptions.isEmpty()
                    emptyStateSource.value = loadedOptions.isEmpty() &&
                            syncedOptions.isEmpty()
                    updateOptions(syncedOptions)
                }
                is ApiFailure -> {
                    tracker.trackEventWithValues(
                        "Sync Subscription Options Failed",
                        "error" to syncResult.exception.message,
                    )
                    emptyStateSource.value = loadedOptions.isEmpty()
                }
            }
        }
    }
    // endregion

    private fun filterSupportedOptions(options: List<SubscriptionOption>?): List<SubscriptionOption> {
        // Any option whose product SKU is not the monthly or yearly product is dropped, so
        // selection never lands on any other product.
        val supportedSkus = listOf(
            monthlyProduct.sku,
            yearlyProduct.sku,
        )
        return options?.filter { option ->
            supportedSkus.contains(option.product.sku)
        }.orEmpty()
    }

    /**
     * Builds the localized unlock phrase, a space, and the inline lock drawable appended as an
     * image span.
     */
    private fun buildUnlockText(context: Context): SpannableStringBuilder {
        val unlockSpan = context.getString(R.string.unlock_hallow).toSpannableBuilder()
            .append(" ")
        return unlockSpan.appendImage(AppCompatResources.getDrawable(
                context,
                R.drawable.ic_lock_inline_large,
            ),)
    }

    private fun updateOptions(options: List<SubscriptionOption>) {
        subscriptionOptions.value = options
        // Without a metered trial the previous choice is kept across reloads: if monthly was
        // selected, monthly is picked again, otherwise yearly, which also makes yearly the default
        // on the first load when nothing is selected yet.
        selectedOptionSource.value = if (isMeteredTrialSource.value == true) {
            findOptionByYearly(
                filterSupportedOptions(options),
                isYearly = false,
            )
        } else {
            findOptionByYearly(
                filterSupportedOptions(options),
                isYearly = selectedOption.value?.product?.isMonthly() != true,
            )
        }
    }

    /**
     * Call-to-action text, checked in this order: metered-trial users and expired subscribers get
     * the plain subscribe phrase, an option with a trial offer gets the trial-days and zero-price
     * phrase, and anything else falls back to the subscribe phrase.
     */
    private fun buildTrialPriceText(
        bundle: SubscriptionOption?,
        isMeteredTrial: Boolean?,
    ): String? {
        val trialPeriod = bundle?.getTrialOffer()?.trialPeriodInDays

        return when {
            isMeteredTrial == true -> BaseApplication.getString(R.string.general_phrase_subscribe_to_unlock)
            isSubscriptionExpired -> BaseApplication.getString(R.string.general_phrase_subscribe_to_unlock)
            trialPeriod != null -> String.getFormattedString(
                BaseApplication.instance.getLocalizedContext(),
                R.string.redeem_trial_zero_dollars,
                trialPeriod,
                bundle?.getZeroDollarsFormatted(),
            )
            else -> BaseApplication.getString(R.string.general_phrase_subscribe_to_unlock)
        }
    }

    /**
     * Returns the first option whose yearly flag matches, or null for a null list or when there is
     * no match.
     */
    private fun findOptionByYearly(
        options: List<SubscriptionOption>?,
        isYearly: Boolean
    ) = options?.firstOrNull { o -> o.product.isYearly() == isYearly }

    /**
     * Read at call time from the current user value, and false while no user has been emitted yet.
     */
    private val isSubscriptionExpired get() = currentUser.value?.hasExpiredSubscription == true

    private val monthlyProduct get() = Product.monthlyProduct

    private val yearlyProduct get() = Product.yearlyProduct

    /**
     * Branch order matters: a true isLoading wins and gives null, no option gives an empty string,
     * then metered trial, then expired subscription or no trial offer fall back to the option's
     * own price text, and only trial offers reach the monthly or yearly trial strings.
     */
    private fun buildPriceText(
        option: SubscriptionOption?,
        isMeteredTrial: Boolean?,
        isLoading: Boolean?,
    ): String? {
        val trialPeriod = option?.getTrialOffer()?.trialPeriodInDays

        return when {
            isLoading == true -> null

            option == null -> ""

            // Metered-trial text shows both the yearly cost and the monthly equivalent, whichever
            // option is selected.
            isMeteredTrial == true -> String.getFormattedString(
                BaseApplication.instance.getLocalizedContext(),
                R.string.metered_trial_price,
                option.getYearlyCostFormatted(),
                option.getMonthlyCostFormatted(),
            )
            isSubscriptionExpired -> option.getPriceText()
            trialPeriod == null -> option.getPriceText()

            option.product.isMonthly() -> String.getFormattedString(
                BaseApplication.instance.getLocalizedContext(),
                R.string.trial_free_then_plan_cost_monthly,
                trialPeriod,
                option.getMonthlyCostFormatted(),
            )
            else -> String.getFormattedString(
                BaseApplication.instance.getLocalizedContext(),
                R.string.trial_free_then_plan_cost,
                trialPeriod,
                option.getYearlyCostFormatted(),
                option.getMonthlyCostFormatted(),
            )
        }
    }

    private fun isMeteredTrialUser(user: User?) = user?.meteredTrial == true

    /**
     * Loads the six fixed title and text pairs from string resources in display order.
     */
    fun getTestimonials(context: Context): List<TestimonialModel> {
        val testimonial1 = TestimonialModel(
            context.getString(R.string.subscription_testimonial_title_1),
            context.getString(R.string.subscription_testimonial_text_1),
        )
        val testimonial2 = TestimonialModel(
            context.getString(R.string.subscription_testimonial_title_2),
            context.getString(R.string.subscription_testimonial_text_2),
        )
        val testimonial3 = TestimonialModel(
            context.getString(R.string.subscription_testimonial_title_3),
            context.getString(R.string.subscription_testimonial_text_3),
        )
        val testimonial4 = TestimonialModel(
            context.getString(R.string.subscription_testimonial_title_4),
            context.getString(R.string.subscription_testimonial_text_4),
        )
        val testimonial5 = TestimonialModel(
            context.getString(R.string.subscription_testimonial_title_5),
            context.getString(R.string.subscription_testimonial_text_5),
        )
        val testimonial6 = TestimonialModel(
            context.getString(R.string.subscription_testimonial_title_6),
            context.getString(R.string.subscription_testimonial_text_6),
        )

        return listOf(
            testimonial1,
            testimonial2,
            testimonial3,
            testimonial4,
            testimonial5,
            testimonial6,
        )
    }

    /**
     * Gives an empty string when no supported yearly option exists, whereas yearlyCostOffsetText
     * gives null in that case.
     */
    private fun yearlyCostText(list: List<SubscriptionOption>): String = filterSupportedOptions(list)
        .firstOrNull { o -> o.product.isYearly() }?.getYearlyCostFormatted()
        ?: ""

    private fun yearlyCostOffsetText(list: List<SubscriptionOption>): String? = filterSupportedOptions(list)
        .firstOrNull { o -> o.product.isYearly() }?.getYearlyCostOffsetFormatted()

    fun buildTitleSpannable(context: Context): Spannable? {
        // Returns null until an option has been selected.
        val selectedOption = selectedOption.value ?: return null

        val title = if (selectedOption.product.isYearly()) {
            BaseApplication.getString(R.string.subscription_option_annual_1)
        } else {
            BaseApplication.getString(R.string.subscription_option_monthly)
        }
        val spannableBuilder = title.toSpannableBuilder()

        // The monthly option is taken from the supported list, not from the selection, so the
        // discount is shown whenever a yearly option is selected and a monthly counterpart exists.
        val monthlyOption = findOptionByYearly(filterSupportedOptions(subscriptionOptions.value), false)
        if (selectedOption.product.isYearly() && monthlyOption != null) {
            // Compares the two plans' yearly costs, e.g. a yearly cost of 59.99 against a monthly
            // option costing 119.88 per year gives (1 - 0.5004) * 100 = 49.96, which rounds to
            // "50%".
            val percentOff = (1 - (selectedOption.yearlyCost / monthlyOption.yearlyCost)) * 100
            val discountText = "${percentOff.roundToInt()}%"
            spannableBuilder.append(" • ")
            spannableBuilder.append(discountText)
            // The color span covers only the trailing percentage, measured back from the end by
            // its length, so the title and the bullet keep their default color.
            spannableBuilder.setSpan(
                ForegroundColorSpan(context.getColor(R.color.accentMedium)),
                spannableBuilder.length - discountText.length,
                spannableBuilder.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
            )
        }
        return spannableBuilder
    }

    /**
     * An expired subscription always gets the unlock-all subtitle even when the option has a
     * trial; otherwise the trial-days wording is used whenever hasTrialOffer is true.
     */
    fun getSubtitle(context: Context): String = if (isSubscriptionExpired) {
        context.getString(R.string.sub_screen_subtitle_unlock_all)
    } else if (hasTrialOffer) {
        String.getFormattedString(
            context,
            R.string.account_comes_with_variable_free_trial_not_new,
            selectedOption.value?.getTrialOffer()?.trialPeriodInDays,
        )
    } else {
        context.getString(R.string.sub_screen_subtitle_unlock_all)
    }

    /**
     * Expired subscribers are treated as having no trial offer, even when the selected option
     * carries one.
     */
    val hasTrialOffer: Boolean get() {
        if (isSubscriptionExpired) return false

        return selectedOption.value?.getTrialOffer()?.trialPeriodInDays != null
    }

    /** The headline as plain text, for cards that show it as their title. */
    fun getTitleText(context: Context): String = buildHeadlineText(context).toString()

    /**
     * Metered-trial users and expired subscribers get the unlock text with the lock icon;
     * otherwise the trial-days sentence is shown, falling back to the unlock text when the
     * selected option has no trial period.
     */
    fun buildHeadlineText(context: Context): SpannableStringBuilder =
        if (isMeteredTrial.value == true || isSubscriptionExpired) {
            buildUnlockText(context)
        } else {
            selectedOption.value?.getTrialOffer()?.trialPeriodInDays?.let { days ->
                String.getFormattedString(
                    context,
                    R.string.account_comes_with_variable_free_trial_not_new,
                    days,
                ).toSpannableBuilder()
            } ?: buildUnlockText(context)
        }

    fun trackScreenView(source: String, subscriptionOption: SubscriptionOption? = null) {
        // Sends at most one screen-view event per ViewModel instance.
        if (isSourceTracked) return

        // An explicit option overrides the current selection; with neither available, the call
        // returns without marking anything as tracked.
        val selectedSubscriptionOption = subscriptionOption ?: selectedOption.value ?: return
        val supportedOptions = filterSupportedOptions(subscriptionOptions.value)
        // firstOption is the supported option matching the shown SKU, and secondOption is any
        // other supported option; both are needed, so a single-option list sends nothing.
        val firstOption = supportedOptions.firstOrNull { o -> o.product.sku == selectedSubscriptionOption.product.sku }
        val secondOption = supportedOptions.firstOrNull { o -> o.product.sku != selectedSubscriptionOption.product.sku }

        if (firstOption == null || secondOption == null) return

        isSourceTracked = true

        viewModelScope.launch {
            val firstTrial = firstOption.getTrialOffer() != null
            val secondTrial = secondOption.getTrialOffer() != null
            val values = mutableListOf<Pair<String, Any?>>(
                "default_sub_option" to firstOption.product.sku,
                "sub_option_1" to firstOption.product.sku,
                "sub_option_2" to secondOption.product.sku,
                "show_metered_trial_sub_screen" to isMeteredTrial.value,
                "is_metered_trial" to currentUser.value?.meteredTrial,
            )
            // The repository call suspends, which is why the event is assembled inside a
            // coroutine; has_had_platform_subscription_trial is sent as the negation of its
            // eligibility result.
            val showInfo = subscriptionRepository.isOldYearlyTrialEligible()
            values += "has_had_platform_subscription_trial" to !showInfo
            values += "has_expired_sub" to currentUser.value?.hasExpiredSubscription
            values += "trial_was_offered" to (firstTrial || secondTrial)
            values += "source" to source
            values += "state" to "toggle"
            values += "screen_name" to "subscription"
            tracker.trackEventWithValues("Viewed Subscription Screen", *values.toTypedArray())
        }
    }

    fun purchase(activity: Activity) {
        val option = selectedOption.value
        // A missing selection is reported through the same event stream as purchase outcomes, so
        // the screen handles both in one observer.
        if (option == null) {
            purchaseResultSource.value = ConsumableEvent(ApiFailure(IllegalStateException("No Option Selected")))
            return
        }

        // Metered-trial users buy the base offer; everyone else gets the option's trial offer.
        startPurchase(
            activity,
            option,
            isMeteredTrial.value == true,
        )
    }

    fun startPurchase(activity: Activity, selectedOption: SubscriptionOption, useBaseOffer: Boolean) {
        // useBaseOffer picks the plain offer; otherwise getTrialOffer is passed as is, even when
        // it returns null.
        val offer = if (useBaseOffer) selectedOption.baseOffer else selectedOption.getTrialOffer()

        viewModelScope.launch {
            val purchaseResult = subscriptionPurchaser.purchase(
                selectedOption,
                offer,
                activity,
            )
            // Posted from viewModelScope once the purchaser's suspend call returns, whatever its
            // result.
            purchaseResultSource.value = ConsumableEvent(purchaseResult)
        }
    }

    fun setLoading(loading: Boolean) { isLoading = loading }

    /**
     * Fire-and-forget: the sync result is dropped and only the Job is returned, whereas
     * syncSubscription below hands the result to a suspending caller.
     */
    fun restorePurchases() = viewModelScope.launch {
        subscriptionRepository.syncSubscription()
    }

    suspend fun syncSubscription() = subscriptionRepository.syncSubscription()

    /**
     * Does nothing until an option is selected.
     */
    fun toggleSubscriptionType() {
        val selectedOption = selectedOption.value ?: return
        val options = subscriptionOptions.value
        val filteredOptions = filterSupportedOptions(options)
        val newSelectedOption = findOptionByYearly(
            filteredOptions,
            isYearly = !selectedOption.product.isYearly(),
        )

        // The selection and the event change only when a counterpart of the other billing period
        // exists and differs from the current option.
        if (newSelectedOption != null && selectedOption != newSelectedOption) {
            selectedOptionSource.value = newSelectedOption
            // Sends the new SKU under both "Sku" and "sku" keys.
            tracker.trackEventWithValues(
                "Toggled Subscription Type",
                "Sku" to newSelectedOption.product.sku,
                "sku" to newSelectedOption.product.sku,
            )
        }
    }

    companion object
}
