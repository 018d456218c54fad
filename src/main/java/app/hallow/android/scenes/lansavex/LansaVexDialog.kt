/*
 * Shows a full-screen carousel of post-prayer step cards and sends each card's action to sharing,
 * reflection, deeplinks, donation or a subscription purchase. onCreate starts the view model, and
 * onViewCreated binds the carousel, buttons and observers. Any observed LiveData change, any
 * resume and any sheet selection runs updateUi, which rebuilds the Epoxy models through bindSteps
 * and buildStepModel. Purchases go to one of two subscription view models, chosen by trial
 * eligibility, and both results reach handleSubscriptionResult. Two flags span these paths:
 * awaitingSubscription drives the paywall card's loading state, and finishedByAction stops
 * onDismiss from posting the model as a fragment result once an action has closed the dialog.
 */
package app.hallow.android.scenes.lansavex

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import app.hallow.android.R
import databinding.DialogLansaVexBinding
import app.hallow.android.deeplink.Deeplink
import app.hallow.android.deeplink.Route
import app.hallow.android.models.DeeplinkCardData
import app.hallow.android.models.Intention
import app.hallow.android.models.Journal
import app.hallow.android.models.Prayer
import app.hallow.android.models.SubscriptionError
import app.hallow.android.models.User
import app.hallow.android.repositories.UserRepository
import app.hallow.android.utilities.ConsumableEvent
import inject.factory.FeatureFlags
import app.hallow.android.models.community.GivingCampaignLansaVexStepModel
import app.hallow.android.models.gift.GiftLansaVexStepModel
import app.hallow.android.models.lansavex.DefaultLansaVexStep
import app.hallow.android.models.lansavex.ForYouLansaVexStep
import app.hallow.android.models.lansavex.GoalMetLansaVexStep
import app.hallow.android.models.lansavex.HighlightsLansaVexStep
import app.hallow.android.models.lansavex.IntentionLansaVexStep
import app.hallow.android.models.lansavex.MeteredTrialLansaVexStep
import app.hallow.android.models.lansavex.LansaVexModel
import app.hallow.android.models.lansavex.LansaVexStepModel
import app.hallow.android.models.lansavex.LansaVexType
import app.hallow.android.models.lansavex.ReflectionLansaVexStep
import app.hallow.android.models.lansavex.StreakLansaVexStep
import app.hallow.android.scenes.share.stickerpreview.ShareDialog
import app.hallow.android.scenes.share.stickerpreview.StickerSource
import app.hallow.android.ui.FullScreenIntentionDialog
import app.hallow.android.ui.FullScreenViewModelDialog
import app.hallow.android.ui.SlideItemAnimator
import app.hallow.android.ui.lansaVexForYou
import app.hallow.android.ui.lansaVexHighlights
import app.hallow.android.utilities.AnalyticsTracker
import app.hallow.android.utilities.ApiResult
import app.hallow.android.utilities.EntityAndContent
import app.hallow.android.utilities.throttleAction
import app.hallow.android.utilities.throttledClickWith
import com.airbnb.epoxy.ModelCollector
import com.bugsnag.android.BreadcrumbType
import com.bugsnag.android.Bugsnag
import community.selector.CommunitySelectorSheet
import dagger.Lazy
import extensions.clearKeepScreenOn
import adapters.toRect
import app.hallow.android.extensions.runAfterDelay
import adapters.firstVisiblePosition
import adapters.logDebug
import adapters.logError
import app.hallow.android.extensions.handleDeeplink
import app.hallow.android.extensions.observeAll
import adapters.observeWithOwner
import extensions.runIfViewCreated
import app.hallow.android.extensions.setFragmentResult
import adapters.setGoneIf
import adapters.EpoxyRecyclerViewUtils.setLayoutAnimationResource
import adapters.setSceneLightTheme
import adapters.setThrottledClickListener
import extensions.setVisibleIf
import app.hallow.android.extensions.shareText
import extensions.showErrorToast
import adapters.smoothScrollToItem
import adapters.trackFragmentProductEvent
import adapters.trackFragmentScreenEvent
import app.hallow.android.extensions.lazyViewLifecycle
import extensions.windowInsetsCompat
import inject.factory.LocalFeatureFlags
import md.LocalAnalyticsTracker
import adapters.EpoxyRecyclerViewUtils.bindModels
import locals.LocalUserRepository
import lansavex.LansaVexViewModel
import lansavex.giftLansaVex
import lansavex.givingCampaignLansaVex
import steps.postPrayerDefault
import steps.postPrayerGoalMet
import steps.postPrayerIntentions
import steps.postPrayerReflection
import steps.postPrayerSignup
import steps.postPrayerStreak
import steps.postPrayerSubscription
import subscription.SubscriptionViewModel2
import subscription.SubscriptionViewModel
import theme.HallowTheme
import java.util.UUID
import javax.inject.Inject

/**
 * Create it through newInstance, which stores the LansaVexModel in the arguments under
 * "ARG_MODEL". The three view models come from viewModels(), so they are scoped to this dialog
 * fragment.
 */
class LansaVexDialog : FullScreenViewModelDialog(R.layout.dialog_post_prayer) {

    @Inject
    lateinit var analytics: Lazy<AnalyticsTracker>

    @Inject
    lateinit var lansaVexCoordinator: LansaVexNavigator

    @Inject
    lateinit var featureFlags: FeatureFlags

    @Inject
    lateinit var userRepository: UserRepository

    /**
     * Set to true in openSubscriptionScreen and set back to false in handleSubscriptionResult for
     * every outcome. While it is true, the subscription card renders in its loading state.
     */
    private var awaitingSubscription = false
    /**
     * Set just before each action-driven dismissal. onDismiss then skips the "POST_PRAYER_RESULT"
     * fragment result. Completion is still saved either way.
     */
    private var finishedByAction = false
    /**
     * Tied to the view lifecycle, so it is only touched once the view exists; updateUi guards its
     * access with runIfViewCreated.
     */
    private val binding by lazyViewLifecycle(DialogLansaVexBinding::inflate)
    /**
     * Compose state, so flipping it recomposes composeView and adds or removes the community
     * selector sheet.
     */
    private var isGroupSheetVisible by mutableStateOf(false)
    private val lansaVexViewModel: LansaVexViewModel by viewModels()
    private val paywallViewModel: SubscriptionViewModel2 by viewModels()
    private val subscriptionViewModel: SubscriptionViewModel by viewModels()

    /**
     * These card callbacks are wrapped by throttledClickWith, so repeated taps on the same card
     * are throttled before a sheet, dialog or share intent opens.
     */
    private val onSharePrayer = throttledClickWith { prayer: Prayer -> showSharePrayerSheet(prayer) }
    private val onShareIntention = throttledClickWith { intention: Intention -> shareIntention(intention) }
    private val onViewIntention = throttledClickWith { intention: Intention -> showIntentionDialog(intention) }
    private val onReflectPrayer = throttledClickWith { prayer: Prayer -> openReflectionDialog(prayer) }
    /**
     * throttleAction is given this fragment, and the lambda starts a purchase through
     * openSubscriptionScreen.
     */
    private val onSubscribe = throttleAction(this) { openSubscriptionScreen() }

    /**
     * The view model is started here, before onViewCreated reads steps, firstItemFullSize and
     * stepCount from it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lansaVexViewModel.start()
        eventRepository.get().trackEvent("post-prayer-seen")
    }

    override fun setWindowTransitions() {
        super.setWindowTransitions()
        setSceneLightTheme(false)
    }

    /**
     * A fragment result is posted only when the user left without taking a card action.
     * saveCompletion and clearKeepScreenOn run on every dismissal.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (!finishedByAction) {
            setFragmentResult("POST_PRAYER_RESULT", lansaVexViewModel.lansaVexModel)
        }
        lansaVexViewModel.saveCompletion()
        clearKeepScreenOn()
    }

    /**
     * Refreshes the progress bar, the carousel models and the sharing button whenever the dialog
     * comes back to the foreground.
     */
    override fun onResume() {
        super.onResume()
        updateUi()
    }

    @OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Falls back to 0 when insets are unavailable. The top inset pads every card except the
        // giving and gift cards, and the bottom inset pads only the last card.
        val windowInsets = windowInsetsCompat()?.toRect()
        val topSystemBarInset = windowInsets?.top ?: 0
        val bottomSystemBarInset = windowInsets?.bottom ?: 0

        binding.setViewModel(lansaVexViewModel)

        // The first step is reported as viewed up front, while later steps are reported from
        // onCarouselPositionChanged. With an empty step list, getOrNull returns null and nothing
        // is tracked.
        lansaVexViewModel.steps.getOrNull(0)?.let { lansaVexCoordinator.trackStepViewed(it) }

        binding.prayerCarousel.firstItemFullSize = lansaVexViewModel.firstItemFullSize
        binding.prayerCarousel.onScrolledToPosition = { onCarouselPositionChanged(it) }
        binding.prayerCarousel.itemAnimator = SlideItemAnimator().apply { supportsChangeAnimations = true }

        // bindSteps is the model-building callback, and each requestModelBuild in updateUi runs it
        // again with the current view model state.
        binding.prayerCarousel.bindModels(this) { bindSteps(this, topSystemBarInset, bottomSystemBarInset) }
        binding.prayerCarousel.setLayoutAnimationResource(R.anim.post_prayer_layout_animation)

        // Reveal the next step when the user is still on the full-size first one
        runAfterDelay(3000L) {
            val isAtFirstItem = binding.prayerCarousel.firstVisiblePosition == 0
            // All three checks must hold: the first card is full size, the user has not scrolled,
            // and index 1 exists. With a single step, no scroll happens.
            if (lansaVexViewModel.firstItemFullSize && isAtFirstItem && lansaVexViewModel.stepCount > 1) {
                binding.prayerCarousel.smoothScrollToItem(1, 1.25f)
            }
        }

        binding.primaryButton.setThrottledClickListener { onDoneClicked(it) }
        binding.secondaryButton.setThrottledClickListener { onManageSharingClicked(it) }

        // A change in any of these fourteen LiveData sources runs updateUi, which rebuilds every
        // card. This lets prices, trial text and journal state appear as soon as they load.
        observeAll(
            lansaVexViewModel.userLive, lansaVexViewModel.hasJournal,
            paywallViewModel.isMeteredTrialSource, paywallViewModel.subscribeText, paywallViewModel.priceText,
            paywallViewModel.selectedOption, paywallViewModel.emptyState, paywallViewModel.isMeteredTrial,
            subscriptionViewModel.trialButtonText, subscriptionViewModel.priceDescription, subscriptionViewModel.loading,
            subscriptionViewModel.selectedOption, subscriptionViewModel.yearlyCost, subscriptionViewModel.trialEligible,
        ) { updateUi() }

        // Disposes the composition when the view tree's lifecycle is destroyed, so the sheet does
        // not outlive the dialog's view.
        binding.composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        binding.composeView.setContent {
            // Supplies the tracker, feature flags and user repository to composables that read
            // these locals.
            CompositionLocalProvider(
                LocalAnalyticsTracker provides (tracker as Lazy<AnalyticsTracker>),
                LocalFeatureFlags provides featureFlags,
                LocalUserRepository provides userRepository,
            ) {
                HallowTheme {
                    // The sheet exists only while the flag is true. Both dismissal and Done set
                    // the flag back to false, which removes the sheet.
                    if (isGroupSheetVisible) {
                        CommunitySelectorSheet(
                            title = stringResource(R.string.sharing_post_to_title),
                            actionText = stringResource(R.string.general_word_done),
                            communities = lansaVexViewModel.communities,
                            onDismissRequest = { isGroupSheetVisible = false },
                            onAction = { groups ->
                                tracker.get().trackEvent(
                                    "Tapped Post Prayer Community Selector Done",
                                    "screen_name" to "post_prayer",
                                )
                                lansaVexViewModel.communities = groups
                                isGroupSheetVisible = false
                                updateUi()
                            },
                            shareText = stringResource(
                                if (lansaVexViewModel.hasSensitivePrayer) {
                                    R.string.select_groups_sensitive_prayer_subtitle
                                } else {
                                    R.string.select_groups_subtitle
                                },
                            ),
                        )
                    }
                }
            }
        }

        // Both purchase sources are observed, because openSubscriptionScreen may buy through
        // either one.
        observeSubscriptionResult(paywallViewModel.purchaseResult)
        observeSubscriptionResult(subscriptionViewModel.purchaseResult)
    }

    private fun observeSubscriptionResult(result: LiveData<ConsumableEvent<ApiResult<User>>>) {
        // Each result event is handled once. Both the paywall and subscription sources feed the
        // same handler.
        result.observeWithOwner(viewLifecycleOwner) { handleSubscriptionResult(result, it) }
    }

    /**
     * Clears the loading state before checking the outcome. A cancellation fails silently, an
     * already-owned error is also logged against the source LiveData, and every other failure
     * shows the generic error toast. A success closes the dialog only when the returned user has a
     * subscription product; otherwise the dialog stays open.
     */
    private fun handleSubscriptionResult(source: LiveData<*>, result: ApiResult<User>) {
        awaitingSubscription = false
        updateUi()

        if (result is ApiResult.Failure) {
            val error = result.exception
            logDebug("LansaVexDialog", "Subscription Failed | Error: $error")
            Bugsnag.leaveBreadcrumb("Subscription Failed", mapOf("Error" to error), BreadcrumbType.ERROR)

            when (error) {
                is SubscriptionError.NotSupported -> showErrorToast(R.string.subscription_error_prompt)
                is SubscriptionError.UserCanceled -> Unit
                is SubscriptionError.AlreadyOwned -> {
                    showErrorToast(R.string.subscription_error_prompt)
                    source.logError("Subscription Already Owned", error)
                }
                else -> showErrorToast(R.string.subscription_error_prompt)
            }
        }

        if (result is ApiResult.Success) {
            result.value.subscription?.product?.let { product ->
                lansaVexViewModel.steps.firstOrNull { step -> step.type == LansaVexType.SUBSCRIPTION }
                    ?.let { step -> lansaVexCoordinator.trackActionTaken(step) }
                trackFragmentProductEvent("Post-Prayer", product)
                finishedByAction = true
                dismissAllowingStateLoss()
            }
        }
    }

    /**
     * Progress is the fraction times 100, truncated: for example, 0.5 gives 50 and 0.333 gives 33.
     * The sharing button appears only when there are communities and the model has sessions. It
     * reads as private with a lock icon when no group is selected, and as a plural count with an
     * eye icon otherwise; for example, 2 selected groups gives the quantity string for 2.
     */
    private fun updateUi() {
        runIfViewCreated {
            binding.progressBar.progress = (lansaVexViewModel.progressFraction * 100).toInt()
            binding.prayerCarousel.requestModelBuild()
            val groups = lansaVexViewModel.communities
            if (groups.isNotEmpty() && lansaVexViewModel.lansaVexModel.sessions.isNotEmpty()) {
                val count = groups.count { it.isSelected }
                binding.secondaryButton.text = if (count == 0) {
                    getString(R.string.private_completions_message)
                } else {
                    requireContext().resources.getQuantityString(R.plurals.posting_completions_to_groups, count, count)
                }
                binding.secondaryButton.icon = ContextCompat.getDrawable(requireContext(), if (count == 0) R.drawable.ic_lock else R.drawable.ic_eye)
                binding.secondaryButton.setVisibleIf(true)
            } else {
                binding.secondaryButton.setGoneIf(true)
            }
        }
    }

    /**
     * A position of -1 maps to the last step: for example, with 5 steps it becomes 4. The view
     * model's position is set even when no step exists at the adjusted index.
     */
    private fun onCarouselPositionChanged(position: Int) {
        val adjustedPosition = if (position == -1) lansaVexViewModel.stepCount - 1 else position
        lansaVexViewModel.steps.getOrNull(adjustedPosition)?.let {
            lansaVexCoordinator.trackStepViewed(it)
            // Logs a paywall screen view when the visible card is one of the subscription or
            // metered-trial types.
            openStepPaywall(it.type)
        }
        lansaVexViewModel.setCurrentPosition(adjustedPosition)
    }

    /**
     * Passes the current page index to every card, defaulting to 0 while pageIndex has no value.
     */
    private fun bindSteps(listController: ModelCollector, topSystemBarInset: Int, bottomSystemBarInset: Int) {
        lansaVexViewModel.steps.forEachIndexed { index, item ->
            listController.buildStepModel(
                item,
                index,
                lansaVexViewModel.stepCount,
                lansaVexViewModel.pageIndex.value ?: 0,
                topSystemBarInset,
                bottomSystemBarInset,
            )
        }
    }

    private fun ModelCollector.buildStepModel(
        step: LansaVexStepModel,
        indexInList: Int,
        totalCount: Int,
        currentItemIndex: Int,
        topSystemBarInset: Int,
        bottomSystemBarInset: Int,
    ) {
        // When the first card is full size, indexes shift down by one before the comparison. For
        // example, with currentItemIndex 1, card 2 gives 2-1=1≤1 and shows the overlay, while card
        // 3 gives 2>1 and does not. Without the shift, card 2 gives 2>1 and does not show it.
        val showOverlay = indexInList - (if (lansaVexViewModel.firstItemFullSize) 1 else 0) <= currentItemIndex
        val lastIndex = totalCount - 1
        // Only the last step keeps room for the bottom system bar
        val actualBottomSystemBarInset = if (indexInList < lastIndex) 0 else bottomSystemBarInset
        // The Epoxy id comes from the step id, so a rebuild updates the existing card rather than
        // adding a new one.
        val epoxyId = "post_prayer_step_${step.id}"

        when (step.type) {
            LansaVexType.SUBSCRIPTION,
            LansaVexType.METERED_TRIAL_COUNTDOWN,
            LansaVexType.METERED_TRIAL_EXPIRATION,
            -> {
                val buttonText: String?
                val priceText: String?
                val title: String?
                val desc: String?
                val hasTrial: Boolean

                // Text sources are tried in order. Metered-trial text needs both the paywall flag
                // and a MeteredTrialLansaVexStep. Next comes the trial-eligible subscription view
                // model. Otherwise the paywall view model is used, and its hasTrialOffer decides
                // the trial badge.
                if (paywallViewModel.isMeteredTrial.value == true && step is MeteredTrialLansaVexStep) {
                    buttonText = step.buttonText
                    priceText = paywallViewModel.priceText.value
                    title = step.title
                    desc = step.desc
                    hasTrial = true
                } else if (subscriptionViewModel.trialEligible.value == true) {
                    buttonText = subscriptionViewModel.trialButtonText.value
                    priceText = subscriptionViewModel.priceDescription.value
                    title = subscriptionViewModel.getTitleText(requireContext())
                    desc = getString(R.string.sub_screen_subtitle_unlock_all)
                    hasTrial = true
                } else {
                    buttonText = paywallViewModel.subscribeText.value
                    priceText = paywallViewModel.priceText.value
                    title = paywallViewModel.getTitleText(requireContext())
                    desc = getString(R.string.sub_screen_subtitle_unlock_all)
                    hasTrial = paywallViewModel.hasTrialOffer
                }

                postPrayerSubscription {
                    id(epoxyId)
                    topPadding(topSystemBarInset)
                    bottomPadding(actualBottomSystemBarInset)
                    backgroundImageUrl(lansaVexViewModel.imageUrl)
                    showOverlay(showOverlay)
                    titleText(title)
                    descText(desc)
                    hasTrialAvailable(hasTrial)
                    buttonText(buttonText)
                    priceText(priceText)
                    // The card shows as loading while a purchase is in flight or while either the
                    // button text or the price text is still null.
                    loading(awaitingSubscription || buttonText == null || priceText == null)
                    onAction(onSubscribe)
                }
            }
            LansaVexType.STREAK -> postPrayerStreak {
                id(epoxyId)
                topPadding(topSystemBarInset)
                bottomPadding(actualBottomSystemBarInset)
                backgroundImageUrl(lansaVexViewModel.imageUrl)
                showOverlay(showOverlay)
                // Each of these casts relies on step.type matching the step's class; a mismatch
                // throws ClassCastException while the models are being built.
                step(step as StreakLansaVexStep)
            }
            LansaVexType.HIGHLIGHTS -> lansaVexHighlights {
                id(epoxyId)
                topPadding(topSystemBarInset)
                bottomPadding(actualBottomSystemBarInset)
                backgroundImageUrl(lansaVexViewModel.imageUrl)
                showOverlay(showOverlay)
                step(step as HighlightsLansaVexStep)
                prayers(lansaVexViewModel.sessions)
                // Credits the action before the share sheet opens. The !! throws if the card
                // passes a null prayer.
                onPrayerShareClick { prayer ->
                    lansaVexCoordinator.trackActionTaken(step)
                    onSharePrayer(prayer!!)
                }
            }
            LansaVexType.REFLECTION -> postPrayerReflection {
                id(epoxyId)
                topPadding(topSystemBarInset)
                bottomPadding(actualBottomSystemBarInset)
                backgroundImageUrl(lansaVexViewModel.imageUrl)
                showOverlay(showOverlay)
                step(step as ReflectionLansaVexStep)
                userText(lansaVexViewModel.journal.value?.entry)
                posted(lansaVexViewModel.hasJournal.value == true)
                isCommunityUser(lansaVexViewModel.communities.isNotEmpty())
                onTap {
                    // Opens the reflection dialog for the session carried by the reflection step,
                    // not for the first session in the view model.
                    onReflectPrayer((step as ReflectionLansaVexStep).session)
                }
            }
            LansaVexType.DEFAULT -> postPrayerDefault {
                id(epoxyId)
                topPadding(topSystemBarInset)
                bottomPadding(actualBottomSystemBarInset)
                backgroundImageUrl(lansaVexViewModel.imageUrl)
                showOverlay(showOverlay)
                step(step as DefaultLansaVexStep)
                // The tapped step must not be null, because the !! throws before
                // openDefaultDeeplink runs.
                onAction { clickedStep -> openDefaultDeeplink(clickedStep!!) }
            }
            LansaVexType.PRAYER_GOAL_MET -> postPrayerGoalMet {
                id(epoxyId)
                topPadding(topSystemBarInset)
                bottomPadding(actualBottomSystemBarInset)
                backgroundImageUrl(lansaVexViewModel.imageUrl)
                showOverlay(showOverlay)
                step(step as GoalMetLansaVexStep)
                // Sharing the goal leaves the dialog open.
                onShare { goalStep -> onPrayerGoalMet(goalStep!!) }
            }
            LansaVexType.SIGNUP -> postPrayerSignup {
                id(epoxyId)
                topPadding(topSystemBarInset)
                bottomPadding(actualBottomSystemBarInset)
                backgroundImageUrl(lansaVexViewModel.imageUrl)
                showOverlay(showOverlay)
                // The signup card carries no step data of its own; the tap opens the fixed auth
                // deeplink.
                onAction { openAuthDeeplink(step) }
            }
            LansaVexType.FOR_YOU -> lansaVexForYou {
                id(epoxyId)
                topPadding(topSystemBarInset)
                bottomPadding(actualBottomSystemBarInset)
                backgroundImageUrl(lansaVexViewModel.imageUrl)
                showOverlay(showOverlay)
                step(step as ForYouLansaVexStep)
                onCardClick { cardData: DeeplinkCardData -> openForYouDeeplink(step, cardData) }
            }
            LansaVexType.INTENTIONS -> postPrayerIntentions {
                id(epoxyId)
                topPadding(topSystemBarInset)
                bottomPadding(actualBottomSystemBarInset)
                backgroundImageUrl(lansaVexViewModel.imageUrl)
                showOverlay(showOverlay)
                step(step as IntentionLansaVexStep)
                moreLinkCallback(onViewIntention)
                onShare(onShareIntention)
            }
            // The giving and gift cards take no system bar padding. They are told instead whether
            // they are the last step.
            LansaVexType.GIVING_CAMPAIGN -> givingCampaignLansaVex {
                id(epoxyId)
                backgroundImageUrl(lansaVexViewModel.imageUrl)
                showOverlay(showOverlay)
                step(step as GivingCampaignLansaVexStepModel)
                isLastStep(indexInList == lastIndex)
                onDonateClick { openGivingCampaign(step) }
            }
            LansaVexType.GIFT -> giftLansaVex {
                id(epoxyId)
                backgroundImageUrl(lansaVexViewModel.imageUrl)
                showOverlay(showOverlay)
                step(step as GiftLansaVexStepModel)
                isLastStep(indexInList == lastIndex)
                onAction { openGiftDeeplink(step) }
            }
            else -> Unit
        }
    }

    /**
     * When the model asks for a rating, the review request runs before dismissal. finishedByAction
     * stays false, so onDismiss still posts the fragment result.
     */
    private fun onDoneClicked(view: View) {
        if (lansaVexViewModel.lansaVexModel.askForRating) {
            eventRepository.get().trackEvent("post-prayer-seen-rating")
            lansaVexCoordinator.requestStoreReview(activity)
        }
        tracker.get().trackEvent("Exited Screen", "screen_name" to "post_prayer")
        dismissAllowingStateLoss()
    }

    /**
     * Only sets the Compose flag; the sheet appears on the next recomposition of composeView.
     */
    private fun onManageSharingClicked(view: View) {
        isGroupSheetVisible = true
        tracker.get().trackEvent(
            "Tapped Manage Prayer Sharing Preferences",
            "screen_name" to "post_prayer",
            "location" to "post_prayer",
        )
    }

    /**
     * The action is credited even when Route.find finds no route. In that case the dialog stays
     * open.
     */
    private fun openGiftDeeplink(step: LansaVexStepModel) {
        lansaVexCoordinator.trackActionTaken(step)
        Route.find((step as GiftLansaVexStepModel).deeplink)?.let { deeplink ->
            handleDeeplink(deeplink)
            finishedByAction = true
            dismissAllowingStateLoss()
        }
    }

    /**
     * Handles the route and dismisses only when Route.find returns a route; otherwise nothing
     * happens and the dialog remains.
     */
    private fun openDeeplink(deeplinkPath: String?) {
        Route.find(deeplinkPath)?.let {
            handleDeeplink(it)
            finishedByAction = true
            dismissAllowingStateLoss()
        }
    }

    /**
     * Tracks the action first, so a tap counts even when the secondary deeplink resolves to no
     * route.
     */
    private fun openDefaultDeeplink(step: DefaultLansaVexStep) {
        lansaVexCoordinator.trackActionTaken(step)
        openDeeplink(step.secondaryDeeplink)
    }

    /**
     * Shares a text built from the goal's id. finishedByAction is not set, and the dialog stays
     * open.
     */
    private fun onPrayerGoalMet(step: GoalMetLansaVexStep) {
        lansaVexCoordinator.trackActionTaken(step)
        shareText(text = EntityAndContent.shareGoal(requireContext(), step.prayerGoal.id))
    }

    /**
     * Always dismisses, since the auth deeplink is a fixed value that needs no route lookup.
     */
    private fun openAuthDeeplink(step: LansaVexStepModel) {
        lansaVexCoordinator.trackActionTaken(step)
        handleDeeplink(Deeplink.authDeeplink)
        finishedByAction = true
        dismissAllowingStateLoss()
    }

    /**
     * Tracking and dismissal happen only when the card has a local deeplink; otherwise the tap is
     * ignored.
     */
    private fun openForYouDeeplink(step: LansaVexStepModel, cardData: DeeplinkCardData) {
        cardData.localDeeplink?.let { deeplink ->
            lansaVexCoordinator.trackActionTaken(step)
            handleDeeplink(deeplink)
            finishedByAction = true
            dismissAllowingStateLoss()
        }
    }

    private fun openGivingCampaign(step: LansaVexStepModel) {
        val givingCampaign = step as GivingCampaignLansaVexStepModel
        val campaignId = givingCampaign.campaignDetail.campaign.id
        // Without giving details, the method returns before any tracking, and the dialog stays
        // open.
        val giving = givingCampaign.campaignDetail.campaign.giving ?: return
        // Progress is the raised total divided by the goal, clamped to 0..1, then times 100. For
        // example, 750 of 1000 gives 75.0, and 1500 of 1000 is clamped to 100.0.
        tracker.get().trackEvent(
            "Tapped Make a Donation",
            "has_hallow_match" to (giving.hallowMatch != null),
            "campaign_goal_amount" to giving.goalAmountRounded,
            "percent_progress_towards_goal" to ((giving.currentTotalRaisedIncludingMatchRounded.toFloat() / giving.goalAmountRounded.toFloat()).coerceIn(0f, 1f) * 100f),
            "campaign_id" to givingCampaign.campaignDetail.campaign.id,
            "community_id" to givingCampaign.campaignDetail.community?.id,
            "location" to "post_prayer",
        )
        lansaVexCoordinator.trackActionTaken(step)
        handleDeeplink(Deeplink.getDonateToCampaignDeeplink(campaignId))
        finishedByAction = true
        dismissAllowingStateLoss()
    }

    /**
     * Uses the same trialEligible check as openSubscriptionScreen, so the screen view is logged on
     * the view model that a purchase would go through.
     */
    private fun openStepPaywall(type: LansaVexType) {
        when (type) {
            LansaVexType.SUBSCRIPTION,
            LansaVexType.METERED_TRIAL_COUNTDOWN,
            LansaVexType.METERED_TRIAL_EXPIRATION,
            -> {
                if (subscriptionViewModel.trialEligible.value == true) {
                    subscriptionViewModel.trackScreenViewed("post_prayer")
                } else {
                    paywallViewModel.trackScreenView("post_prayer")
                }
            }
            else -> Unit
        }
    }

    /**
     * The sticker source gets the prayer and the user's name, which may be null.
     */
    private fun showSharePrayerSheet(prayer: Prayer) {
        ShareDialog.newInstance(
            StickerSource.LansaVexStickerSource(prayer, lansaVexViewModel.user?.name),
        ).show(childFragmentManager)
    }

    /**
     * Uses the first session as the shared prayer and returns silently when there are none. The
     * shared text is the intention text, a newline, then the prayer link built with the
     * intention's id.
     */
    private fun shareIntention(intention: Intention) {
        val prayer = lansaVexViewModel.sessions.firstOrNull() ?: return
        val prayerId = prayer.id
        tracker.get().logMessage("Share Intention")
        tracker.get().trackEvent(
            "Tapped Share",
            "Prayer" to prayerId,
            "prayer" to prayerId,
            "screen_name" to "post_prayer",
            "content_shared" to "intention",
        )
        val shareLink = EntityAndContent.sharePrayer(
            requireContext(),
            prayerId,
            prayer.shareableUrl,
            lansaVexViewModel.user?.name,
            intention.id,
        )
        shareText(text = intention.text + "\n" + shareLink)
    }

    private fun showIntentionDialog(intention: Intention) {
        // Like sharing, this needs at least one session; otherwise the tap does nothing.
        val prayer = lansaVexViewModel.sessions.firstOrNull() ?: return
        FullScreenIntentionDialog.newInstance(intention, prayer, lansaVexViewModel.user?.name)
            .show(childFragmentManager)
    }

    /**
     * The flag is set before the purchase starts so the rebuilt card shows loading until
     * handleSubscriptionResult clears it.
     */
    private fun openSubscriptionScreen() {
        awaitingSubscription = true
        trackFragmentScreenEvent("sub_screen")
        if (subscriptionViewModel.trialEligible.value == true) {
            subscriptionViewModel.purchase(requireActivity())
        } else {
            paywallViewModel.purchase(requireActivity())
        }
    }

    private fun openReflectionDialog(prayer: Prayer) {
        tracker.get().trackEvent(
            "Tapped Reflect on Post Prayer",
            "Prayer" to prayer.id,
            "prayer" to prayer.id,
        )
        tracker.get().trackEvent(
            "Tapped Add a Prompt Response",
            "screen_name" to "post_prayer",
            "in_community" to lansaVexViewModel.communities.isNotEmpty(),
        )
        // Each tap starts a fresh journal with a random sync UUID and an empty entry and title.
        // The prompt falls back to a generic question when the prayer has none.
        val journal = Journal(
            syncUuid = UUID.randomUUID().toString(),
            entry = "",
            title = "",
            prayer = prayer,
        )
        val reflectionDialog = ReflectionDialog.newInstance(
            journal,
            lansaVexViewModel.communities,
            prayer.title,
            prayer.id,
            prayer.prompt ?: getString(R.string.post_prayer_reflection_question),
        )
        // A saved reflection is sent to the view model's submitJournal.
        reflectionDialog.onSave = { savedJournal -> saveReflectionJournal(savedJournal) }
        reflectionDialog.show(childFragmentManager)
    }

    private fun saveReflectionJournal(journal: Journal) {
        lansaVexViewModel.submitJournal(journal)
    }

    companion object {
        /**
         * Puts the model into the arguments bundle under "ARG_MODEL". The model must be Parcelable
         * for putParcelable.
         */
        fun newInstance(model: LansaVexModel): LansaVexDialog {
            val dialog = LansaVexDialog()
            val bundle = Bundle()
            bundle.putParcelable("ARG_MODEL", model)
            dialog.arguments = bundle
            return dialog
        }
    }
}
