/*
 * Runs a multi-page onboarding flow. The init block turns the server's step groups into two lists:
 * stepGroups, plus an authentication group when starting from group 0, and a flat navigationSteps
 * list in the same order. onAction routes each UI action to a handler that logs analytics, updates
 * state and moves forward or back. Position is tracked twice, as a flat stepIndex and as a
 * currentGroupIndex/groupStepIndex pair offset by startIndex, so every move must update both
 * before updateProgressBar recomputes per-group progress. State writes go through updateState's
 * lock, and one-shot navigation leaves through navigationEventFlow.
 */
package app.hallow.android.scenes.onboard.longboarding

import onboarding.OnboardingAnalytics
import android.content.Context
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.hallow.android.api.responses.AuthResponse
import app.hallow.android.api.responses.OtpResponse
import app.hallow.android.models.community.Community
import app.hallow.android.models.onboarding.ChurchPersonalizationPrimerStep
import app.hallow.android.models.onboarding.OnboardingStep
import app.hallow.android.models.onboarding.OnboardingStepContent
import app.hallow.android.models.onboarding.PrimerOnboardingStep
import app.hallow.android.models.onboarding.PrimerQuoteOnboardingStep
import app.hallow.android.models.onboarding.SubscriptionOnboardingStep
import app.hallow.android.repositories.CollectionRepository
import app.hallow.android.repositories.CommunityRepository
import app.hallow.android.repositories.EventRepository
import app.hallow.android.repositories.IntentionsRepository
import app.hallow.android.repositories.SessionStore
import app.hallow.android.repositories.SubscriptionRepository
import app.hallow.android.repositories.UserRepository
import app.hallow.android.scenes.subscription.HeliumTrigger
import app.hallow.android.utilities.EventTracker
import app.hallow.android.utilities.SavedStateBundleProvider
import app.hallow.android.utilities.pollUntil
import coil.imageLoader
import coil.request.ImageRequest
import adapters.isNotificationsEnabled
import inject.factory.FeatureFlags
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import androidx.navigation.NavArgsLazy
import authscreens.AuthScreen
import onboarding2.LongOnboardingFragmentArgs
import paywall.isPaywallAvailable

class OnboardingViewModel(
    private val eventRepository: EventRepository,
    private val featureFlags: FeatureFlags,
    private val settingsRepository: SessionStore,
    private val tracker: EventTracker,
    private val userRepository: UserRepository,
    private val communityRepository: CommunityRepository,
    private val communityIntentionRepository: IntentionsRepository,
    private val contentRepository: CollectionRepository,
    private val subscriptionRepository: SubscriptionRepository,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {

    /**
     * Filled by prefetchBackgroundImages; while it is still null, refreshSubscriptionState treats
     * notifications as disabled.
     */
    private var notificationsEnabledDeferred: Deferred<Boolean>? = null

    private val args by NavArgsLazy(
        LongOnboardingFragmentArgs::class,
        SavedStateBundleProvider(savedStateHandle)
    )
    /**
     * Holds the server's step groups and the flow tag that every analytics call passes along.
     */
    private val onboardingStepsResponse = args.onboardingStepsResponse
    /**
     * Number of groups finished before this screen. Progress lists are sized stepGroups.size +
     * startIndex, and absolute group indices subtract startIndex to index into stepGroups.
     */
    private val startIndex = args.previousStepGroupCount

    val community: Community? = args.community

    /** The signed-in user, whose names go with a social sign-in. */
    val userDetails get() = userRepository.getUser()

    /**
     * For communityId, the community object's id wins; otherwise the navigation argument is used
     * unless it is -1, which means no community.
     */
    var state by mutableStateOf(
        LongOnboardingScreenState(
            communityName = community?.name,
            communityId = community?.id
                ?: if (args.communityId != -1) args.communityId else null,
            hasCommunityInvite = args.hasCommunityInvite
        )
    )
        private set

    /**
     * A MutableSharedFlow with no replay: an event emitted while nothing collects is lost, and
     * emit suspends until current collectors receive it.
     */
    private val navigationFlow = MutableSharedFlow<LongBoardingEvent>()
    val navigationEventFlow: SharedFlow<LongBoardingEvent> = navigationFlow.asSharedFlow()

    /**
     * Four pages long, against three for the phone flow. replaceAuthFlow swaps one for the other
     * as the final group, so group sizes change with it.
     */
    private val emailAuthFlow = listOf(
        OnboardingDestination.Authentication(AuthScreen.ACCOUNT_CREATION),
        OnboardingDestination.Authentication(AuthScreen.EMAIL_INPUT),
        OnboardingDestination.Authentication(AuthScreen.MAGIC_LINK_CONFIRMATION),
        OnboardingDestination.Authentication(AuthScreen.PASSWORD_INPUT)
    )

    private val phoneAuthFlow = listOf(
        OnboardingDestination.Authentication(AuthScreen.ACCOUNT_CREATION),
        OnboardingDestination.Authentication(AuthScreen.PHONE_INPUT),
        OnboardingDestination.Authentication(AuthScreen.PHONE_CODE_INPUT)
    )

    /**
     * Created on first use, which is the trackStepViewed call at the end of init.
     */
    private val coordinator: OnboardingAnalytics by lazy {
        OnboardingAnalytics(
            tracker,
            eventRepository
        )
    }

    init {
        // Each server group becomes one group of Onboarding destinations. The auth group is added
        // only on a fresh start (startIndex 0): the phone flow for a US user, the email flow
        // otherwise, including when no user is signed in.
        val stepGroups = buildList<List<OnboardingDestination>> {
            onboardingStepsResponse.onboardingSteps.forEach { stepGroup ->
                add(stepGroup.map { OnboardingDestination.Onboarding(it) })
            }
            if (startIndex == 0) {
                val user = userRepository.getUser()
                add(if (user != null && user.isUSUser()) phoneAuthFlow else emailAuthFlow)
            }
        }
        // stepIndex indexes this flat list; it stays in sync with stepGroups only because both are
        // rebuilt together here, in replaceAuthFlow and in onAuthenticated.
        val navigationSteps = stepGroups.flatten()

        // This list lasts only until updateProgressBar at the end of init recomputes it from
        // currentGroupIndex. Example: startIndex 2 with 3 groups gives 5 entries, where only index
        // 0 is 1f.
        updateState { old ->
            val initialProgressList = List(stepGroups.size + startIndex) { index ->
                if (index < startIndex - 1) 1f else 0f
            }
            old.copy(
                navigationSteps = navigationSteps,
                stepGroups = stepGroups,
                groupProgressList = initialProgressList,
                currentGroupIndex = startIndex,
                // Without earlier groups there is no lower limit for going back
                minStepIndex = if (startIndex <= 0) -1 else 0
            )
        }

        // Collects for the ViewModel's lifetime, so userFirstName follows every later change to
        // the user.
        viewModelScope.launch {
            userRepository.userState.collect { user ->
                updateState { it.copy(userFirstName = user?.name) }
            }
        }

        // Only matters for community invites. The exclusive trial is marked unavailable when the
        // old yearly trial is not eligible, or when the user already had a metered trial or has an
        // expired subscription.
        viewModelScope.launch {
            if (community == null) return@launch
            val hasExclusiveTrialAvailable = subscriptionRepository.isOldYearlyTrialEligible()
            val user = userRepository.getUser()
            val hasUsedTrial = user?.meteredTrial == true || user?.hasExpiredSubscription == true
            updateState {
                it.copy(
                    isExclusiveTrialUnavailable = !hasExclusiveTrialAvailable || hasUsedTrial
                )
            }
        }
        // Both calls read the state set above, so they must stay after the first updateState.
        updateProgressBar()
        trackStepViewed()
    }

    /**
     * The transform runs under a lock on this, so coroutines that update state at the same time do
     * not overwrite each other's copy. Reads of state outside this call are not locked.
     */
    private fun updateState(transform: (LongOnboardingScreenState) -> LongOnboardingScreenState) {
        synchronized(this) {
            state = transform(state)
        }
    }

    /**
     * Groups before the current one are full, the current one is the fraction of its pages
     * reached, and later ones are empty. Example: startIndex 1, groups of sizes 3 and 4,
     * currentGroupIndex 2, groupStepIndex 1 gives [1, 1, (1+1)/4 = 0.5].
     */
    private fun updateProgressBar() {
        val updatedProgressList: MutableList<Float> = MutableList(
            state.stepGroups.size + startIndex
        ) { index ->
            if (index < state.currentGroupIndex) {
                1f
            } else if (index == state.currentGroupIndex) {
                // index - startIndex turns the absolute group index into a position in stepGroups.
                val currentGroup = state.stepGroups[index - startIndex]
                (state.groupStepIndex + 1).toFloat() / currentGroup.size
            } else {
                0f
            }
        }.toMutableList()

        // Clamping keeps a value in 0..1 even when groupStepIndex is outside its group's range.
        updateState { old ->
            old.copy(groupProgressList = updatedProgressList.map { it.coerceIn(0f, 1f) })
        }
    }

    /**
     * Subscription steps are not logged as seen here.
     */
    private fun trackStepViewed() {
        val currentPage = state.currentPage
        if (currentPage is OnboardingDestination.Onboarding && currentPage.step !is SubscriptionOnboardingStep) {
            coordinator.logStepSeen(onboardingStepsResponse.onboardingFlow, currentPage.step)
        }
    }

    fun onAction(action: OnboardingAction) {
        when (action) {
            OnboardingAction.Back -> goToPreviousStepOrFinishPressed()
            OnboardingAction.Dismiss -> updateState {
                it.copy(showNotificationReminder = false)
            }

            is OnboardingAction.Continue -> onStepCompleted(action.step)
            is OnboardingAction.SubmitIntention -> onIntentionSubmitted(
                action.step, action.intentionText, action.categoryId, action.categoryName
            )

            is OnboardingAction.Skip -> advanceFromStep(action.step)
            is OnboardingAction.ContinueMultiSelect -> onStepItemsSelected(
                action.step,
                action.selectedItems.filterIsInstance<OnboardingStepContent>()
            )

            is OnboardingAction.ContinueSingleSelect -> onStepContentSelected(
                action.step,
                action.primarySelection,
                action.currentItemSelection
            )

            is OnboardingAction.EmailOrPhoneSignUp -> {
                // Email or phone sign-up simply advances into the auth group's next page, while
                // Google and Apple leave the flow through a navigation event.
                tracker.trackEvent("Email Button Tapped", "screen_name" to "auth_type_sign_up_primer")
                goToNextStep()
            }

            is OnboardingAction.GoogleSignIn -> {
                tracker.trackEvent("Google Button Tapped", "screen_name" to "auth_type_sign_up_primer")
                startSocialSignIn(LongBoardingEvent.ToGoogleSignIn.INSTANCE)
            }

            is OnboardingAction.AppleSignIn -> {
                tracker.trackEvent("Apple Button Tapped", "screen_name" to "auth_type_sign_up_primer")
                startSocialSignIn(LongBoardingEvent.ToAppleSignIn.INSTANCE)
            }

            // Clears the isLoading that startSocialSignIn set, so back presses work again.
            OnboardingAction.SignInFailed -> updateState { it.copy(isLoading = false) }
            is OnboardingAction.HelpClick -> onAuthHelpTapped(action.authScreen)
            // Only the group lists change; stepIndex and groupStepIndex stay where they are.
            OnboardingAction.SwitchToEmail -> replaceAuthFlow(emailAuthFlow)
            OnboardingAction.SwitchToPhone -> replaceAuthFlow(phoneAuthFlow)
            is OnboardingAction.SignUpPhone -> onPhoneCodeSent(action.phoneNumber, action.otp)
            is OnboardingAction.AuthSuccess -> onAuthenticated(action.authResponse)
            // Skips the current step, and may also jump over a following intention_confirmation
            // page.
            OnboardingAction.SkipHowCanWePrayForYou -> onNotificationStepSkipped()
            is OnboardingAction.SkipMagicFlow -> onEmailSubmitted(action.email, action.isNew, true)
            is OnboardingAction.AuthFlowContinue -> onEmailSubmitted(action.email, action.isNew)
            is OnboardingAction.NotificationPermissionRequested -> onNotificationPermissionResult(action.isGranted)
            is OnboardingAction.ToggleSharingPrayerCompletions -> updateState {
                it.copy(isSharingPrayerCompletions = action.isEnabled)
            }
            OnboardingAction.SignInFinished -> updateState { it.copy(showWebSubScreen = false) }
        }
    }

    /**
     * Logs the skip and moves on, unless the current step still needs the notification permission.
     */
    private fun advanceFromStep(step: OnboardingStep) {
        if (!tryAdvanceFromStep(step)) return
        goToNextStep()
    }

    /**
     * Logs the skip; returns false and asks for the notification permission when it is still required.
     */
    private fun tryAdvanceFromStep(step: OnboardingStep): Boolean {
        // The skip is logged even when the permission request below stops the move.
        coordinator.logStepSkipped(onboardingStepsResponse.onboardingFlow, step)

        if (needsNotificationPermission()) {
            emitNavigation(LongBoardingEvent.CheckNotificationsPermission.INSTANCE)
            return false
        }
        return true
    }

    /**
     * True only on an Onboarding page that asks for notification permissions, and only until
     * onNotificationPermissionResult records the first request.
     */
    private fun needsNotificationPermission(): Boolean {
        val step = (state.currentPage as? OnboardingDestination.Onboarding)?.step ?: return false
        return step.requestNotificationPermissions && !settingsRepository.hasRequestedNotificationsInitialPermissions
    }

    /**
     * Each event is emitted in its own coroutine, so callers never suspend on a slow collector.
     */
    private fun emitNavigation(event: LongBoardingEvent) =
        viewModelScope.launch { navigationFlow.emit(event) }

    /**
     * While isLoading is true, back presses are ignored; SignInFailed clears the flag.
     */
    private fun startSocialSignIn(navigation: LongBoardingEvent) {
        updateState { it.copy(isLoading = true) }
        emitNavigation(navigation)
    }

    // Steps that were skipped on the way forward are skipped again on the way back
    private fun goToPreviousStepOrFinishPressed() {
        val stepIndex = state.stepIndex
        // minStepIndex is -1 on a fresh start, so stepIndex 0 can still reach the Back event
        // below. After sign-in it marks the first page past auth, and back presses stop there.
        if (stepIndex == state.minStepIndex || state.isLoading) return

        // From the first page, back leaves onboarding instead of changing pages.
        if (stepIndex == 0) {
            emitNavigation(LongBoardingEvent.Back.INSTANCE)
            return
        }

        val skipIntentionConfirmation =
            isPreviousStepIntentionConfirmation() && state.skippedIntentionConfirmation
        // Example: after SkipMagicFlow from the email input page, back from the password page
        // moves 2 pages, to email input, and so passes over the magic link confirmation.
        val stepsBack = if (state.skippedMagicLink || skipIntentionConfirmation) 2 else 1

        // Both skip flags are reset here, so the next back press moves a single page again.
        updateState {
            it.copy(
                stepIndex = stepIndex - stepsBack,
                isLoading = false,
                skippedMagicLink = false,
                skippedIntentionConfirmation = if (skipIntentionConfirmation) false else it.skippedIntentionConfirmation
            )
        }
        // Logs the page being returned to, after stepIndex is updated.
        trackStepViewed()

        // Group position moves back by the same pages, one at a time: within the group if
        // possible, otherwise to the last page of the previous group.
        repeat(stepsBack) {
            if (state.groupStepIndex > 0) {
                updateState { it.copy(groupStepIndex = it.groupStepIndex - 1) }
            } else if (state.currentGroupIndex - startIndex > 0) {
                updateState {
                    it.copy(
                        currentGroupIndex = it.currentGroupIndex - 1,
                        groupStepIndex = it.stepGroups[it.currentGroupIndex - 1 - startIndex].size - 1
                    )
                }
            } else {
                updateState { it.copy(groupStepIndex = it.groupStepIndex - 1) }
            }
        }
        // Recomputes progress once the group position has moved back.
        updateProgressBar()
    }

    private fun onStepItemsSelected(
        step: OnboardingStep,
        selectedItems: List<OnboardingStepContent>,
    ) {
        // An empty selection counts as a skip, including the notification-permission check.
        if (selectedItems.isEmpty()) {
            advanceFromStep(step)
            return
        }

        coordinator.logChoicesSelected(
            step = step,
            selectedChoice = selectedItems,
            tag = onboardingStepsResponse.onboardingFlow
        )

        onStepCompleted(step)
    }

    private fun onStepContentSelected(
        step: OnboardingStep,
        primarySelected: OnboardingStepContent?,
        currentItemSelected: OnboardingStepContent?,
    ) {
        // The primary choice is logged even when no current item is chosen and the step is then
        // skipped.
        if (primarySelected != null) {
            coordinator.logChoiceSelected(
                step,
                primarySelected,
                onboardingStepsResponse.onboardingFlow
            )
        }

        // With no current item the step is skipped, not completed.
        if (currentItemSelected == null) {
            advanceFromStep(step)
            return
        }

        coordinator.logChoiceSelected(
            step = step,
            selectedChoice = currentItemSelected,
            tag = onboardingStepsResponse.onboardingFlow
        )

        onStepCompleted(step)
    }

    private fun onStepCompleted(step: OnboardingStep) {
        coordinator.logStepCompleted(
            tag = onboardingStepsResponse.onboardingFlow,
            step = step
        )

        // Completion is logged before this check, so a step can be logged as completed more than
        // once while the permission prompt keeps returning here.
        if (needsNotificationPermission()) {
            emitNavigation(LongBoardingEvent.CheckNotificationsPermission.INSTANCE)
            return
        }

        // Completing the confirmation page clears the flag, so a later back press stops on it.
        if (step.name == "intention_confirmation") {
            updateState {
                it.copy(
                    skippedIntentionConfirmation = false
                )
            }
        }

        // Runs without waiting and sends the isSharingPrayerCompletions value set by
        // ToggleSharingPrayerCompletions.
        if (step is ChurchPersonalizationPrimerStep) {
            viewModelScope.launch {
                communityRepository.updateCompletionSharing(
                    state.communityId!!.toString(),
                    state.isSharingPrayerCompletions,
                )
            }
        }

        goToNextStep()
    }

    private fun onAuthHelpTapped(authScreen: AuthScreen) {
        // Screens other than these five, such as ACCOUNT_CREATION, return without logging or
        // opening help.
        val authScreenName = when (authScreen) {
            AuthScreen.EMAIL_INPUT -> "Email"
            AuthScreen.PASSWORD_INPUT -> "Password"
            AuthScreen.PHONE_INPUT -> "Phone"
            AuthScreen.PHONE_CODE_INPUT -> "Phone Code"
            AuthScreen.MAGIC_LINK_CONFIRMATION -> "Magic Link"
            else -> return
        }

        tracker.logMessage("Tapped $authScreenName Help")
        emitNavigation(LongBoardingEvent.OpenIntercom.INSTANCE)
    }

    private fun onNotificationStepSkipped() {
        val currentStep = (state.currentPage as? OnboardingDestination.Onboarding)?.step
        // tryAdvanceFromStep logs the skip, and stops the move if the permission is still needed.
        if (currentStep != null && tryAdvanceFromStep(currentStep)) {
            // Example: skipping here while intention_confirmation comes next moves 2 pages.
            // Because the flag is set, back from the page after it also moves 2 pages.
            updateState { it.copy(skippedIntentionConfirmation = true) }
            goToNextStep(if (isNextStepIntentionConfirmation()) 1 else 0)
        }
    }

    private fun onIntentionSubmitted(
        step: OnboardingStep,
        intentionText: String,
        contentId: Long?,
        categoryName: String?
    ) {
        // The post and the poll choice below run in their own coroutines, and onStepCompleted
        // advances without waiting for either.
        viewModelScope.launch { ->
            IntentionPostJob(
                intentionText = intentionText,
                repository = communityIntentionRepository,
                tracker = tracker,
                step = step,
                categoryName = categoryName,
            ).run()
        }
        if (contentId != null) viewModelScope.launch { ->
            contentRepository.setPollChoiceSuspend(step.id, contentId)
        }
        onStepCompleted(step)
    }

    private fun onNotificationPermissionResult(isGranted: Boolean) {
        // Marked as requested whatever the answer, so needsNotificationPermission turns false and
        // the flow can move on. This calls goToNextStep directly, so no step completion is logged.
        settingsRepository.hasRequestedNotificationsInitialPermissions = true
        if (isGranted) {
            userRepository.enableAllNotifications()
        }
        goToNextStep()
    }

    private fun onPhoneCodeSent(phoneNumber: String, otpResponse: OtpResponse) {
        updateState {
            // An account that already exists for this number makes isNew false.
            it.copy(
                isNew = !otpResponse.exists,
                phoneNumber = phoneNumber
            )
        }
        goToNextStep()
    }

    private fun onEmailSubmitted(email: String, isNewUser: Boolean, skipMagicLink: Boolean = false) {
        updateState {
            it.copy(
                isNew = isNewUser,
                email = email,
                skippedMagicLink = skipMagicLink
            )
        }
        // With skipMagicLink, the extra step jumps from email input past MAGIC_LINK_CONFIRMATION
        // to PASSWORD_INPUT in the email flow.
        goToNextStep(if (skipMagicLink) 1 else 0)
    }

    private fun replaceAuthFlow(authFlowSteps: List<OnboardingDestination>) {
        val stepGroups = state.stepGroups.toMutableList()
        // The auth group is taken to be the last group.
        stepGroups.removeAt(state.stepGroups.size - 1)
        stepGroups.add(authFlowSteps)
        updateState {
            it.copy(
                navigationSteps = stepGroups.flatten(),
                stepGroups = stepGroups
            )
        }
    }

    // Appends the steps returned after sign-in to the last group and jumps past the remaining auth steps
    private fun onAuthenticated(authResponse: AuthResponse) {
        // Example: a social sign-in from ACCOUNT_CREATION (groupStepIndex 0) in the 4-page email
        // group leaves 3 auth pages. goToNextStep(3) then advances 4 pages to the first new step,
        // and minStepIndex points there, so back presses cannot re-enter auth.
        if (authResponse.onboardingSteps.isNotEmpty()) {
            val groupCount = state.stepGroups.size
            val newSteps = authResponse.onboardingSteps.map { OnboardingDestination.Onboarding(it) }
            val lastGroupSize = state.stepGroups.lastOrNull()?.size ?: 0
            val lastGroup = state.stepGroups[groupCount - 1].toMutableList()
            lastGroup.addAll(newSteps)
            val remainingAuthSteps = lastGroupSize - state.groupStepIndex - 1
            val stepGroups = state.stepGroups.toMutableList()
            stepGroups[state.stepGroups.size - 1] = lastGroup
            updateState {
                it.copy(
                    navigationSteps = stepGroups.flatten(),
                    stepGroups = stepGroups,
                    minStepIndex = it.stepIndex + remainingAuthSteps + 1
                )
            }
            goToNextStep(remainingAuthSteps)
            return
        }
        // With no further steps from the server, a successful sign-in ends onboarding at once.
        finishOnboarding()
    }

    private fun goToNextStep(additionalSteps: Int = 0) {
        // On the last page, moving forward ends onboarding instead of moving the index.
        if (state.stepIndex == state.navigationSteps.size - 1) {
            finishOnboarding()
            return
        }

        updateState {
            it.copy(
                stepIndex = it.stepIndex + 1 + additionalSteps,
            )
        }
        trackStepViewed()

        // Checked after stepIndex moves, so it tests the page just reached.
        if (isSubscriptionStep()) {
            refreshSubscriptionState()
        }

        // If currentGroupIndex is outside stepGroups, only the flat index moves and the progress
        // bar stays as it was.
        val currentGroup = state.stepGroups.getOrNull(state.currentGroupIndex - startIndex) ?: return
        // Example: in a group of 4 at groupStepIndex 1 with one extra step, 1 + 1 < 3, so the new
        // index is 3. Passing the group end carries the pages left over into the next group, e.g.
        // index 0 from the last page without extra steps. In the last group the indices stay as
        // they are.
        val (groupStepIndex, groupIndex) =
            if (state.groupStepIndex + additionalSteps < currentGroup.size - 1) {
                state.groupStepIndex + additionalSteps + 1 to state.currentGroupIndex
            } else if (state.currentGroupIndex - startIndex < state.stepGroups.size - 1) {
                state.groupStepIndex + additionalSteps + 1 - currentGroup.size to state.currentGroupIndex + 1
            } else {
                state.groupStepIndex to state.currentGroupIndex
            }
        updateState {
            it.copy(
                currentGroupIndex = groupIndex,
                groupStepIndex = groupStepIndex
            )
        }
        updateProgressBar()
    }

    private fun isNextStepIntentionConfirmation(): Boolean {
        val nextPage = state.navigationSteps.getOrNull(state.stepIndex + 1)
        return (nextPage as? OnboardingDestination.Onboarding)?.step?.name == "intention_confirmation"
    }

    private fun isPreviousStepIntentionConfirmation(): Boolean {
        val previousPage = state.navigationSteps.getOrNull(state.stepIndex - 1)
        return (previousPage as? OnboardingDestination.Onboarding)?.step?.name == "intention_confirmation"
    }

    private fun isSubscriptionStep() =
        (state.currentPage as? OnboardingDestination.Onboarding)?.step is SubscriptionOnboardingStep

    /**
     * Waits up to 4000 ms for the feature flags to sync. If they never sync, only the loading flag
     * is toggled and the earlier subscription fields are kept.
     */
    private fun refreshSubscriptionState() =
        viewModelScope.launch {
            updateState { it.copy(isLoadingSubscription = true) }
            val isFeatureFlagsLoaded = pollUntil({ featureFlags.haveFlagsSynced }, timeout = 4000L)
            // Reuses the check started in prefetchBackgroundImages instead of asking the context
            // again.
            val isNotificationsEnabled = notificationsEnabledDeferred?.await() ?: false
            if (isFeatureFlagsLoaded) {
                val showHeliumPaywall = isPaywallAvailable(HeliumTrigger.forOnboarding()) &&
                    featureFlags.heliumEnabled
                val hasExpiredSubscription = userRepository.getUser()?.hasExpiredSubscription == true
                val hasExclusiveTrialAvailable = subscriptionRepository.isOldYearlyTrialEligible()
                updateState {
                    it.copy(
                        showHeliumSubScreen = showHeliumPaywall,
                        hasExpiredSubscription = hasExpiredSubscription,
                        hasExclusiveTrialAvailable = hasExclusiveTrialAvailable,
                        showNotificationReminder = isNotificationsEnabled &&
                            featureFlags.notificationReminderEnabled
                    )
                }
            }
            updateState { it.copy(isLoadingSubscription = false) }
        }

    /**
     * Clears the stored auth response before telling the UI that onboarding is complete.
     */
    private fun finishOnboarding() {
        tracker.logMessage("Finished Onboarding")
        settingsRepository.setAuthResponse(null)
        emitNavigation(LongBoardingEvent.Complete.INSTANCE)
    }

    /**
     * Starts two independent coroutines: one prefetches images and starts the notification check,
     * the other fills the subscription fields early.
     */
    fun prefetchBackgroundImages(context: Context) {
        viewModelScope.launch {
            // Kept in notificationsEnabledDeferred for refreshSubscriptionState to await later.
            notificationsEnabledDeferred = async { context.isNotificationsEnabled() }
            val displayMetrics = context.resources.displayMetrics
            // 1.2 times the longer screen side, clamped to 400..1440. Example: a 1080x2340 screen
            // gives 2808, clamped to 1440; a 320x480 screen gives 576.
            val imageSize = (maxOf(displayMetrics.widthPixels, displayMetrics.heightPixels) * 12 / 10)
                .coerceIn(400, 1440)
            onboardingStepsResponse.onboardingSteps.forEach { stepGroup ->
                stepGroup.forEach { step ->
                    val backgroundImageUrl = when (step) {
                        is PrimerOnboardingStep -> step.backgroundImageUrl
                        is PrimerQuoteOnboardingStep -> step.quoteImageUrl
                        else -> null
                    }
                    if (backgroundImageUrl != null) {
                        // execute suspends for each request, so images are loaded one after
                        // another, in step order.
                        context.imageLoader.execute(
                            ImageRequest.Builder(context)
                                .data(backgroundImageUrl)
                                .size(imageSize)
                                .build()
                        )
                    }
                }
            }
        }
        // Runs at the same time as the prefetch above and checks notifications on its own.
        viewModelScope.launch { ->
            val isNotificationsEnabled = context.isNotificationsEnabled()
            val hasExpiredSubscription = userRepository.getUser()?.hasExpiredSubscription == true
            val hasExclusiveTrialAvailable = subscriptionRepository.isOldYearlyTrialEligible()
            updateState { state ->
                state.copy(
                    hasExpiredSubscription = hasExpiredSubscription,
                    hasExclusiveTrialAvailable = hasExclusiveTrialAvailable,
                    showNotificationReminder = isNotificationsEnabled &&
                        featureFlags.notificationReminderEnabled
                )
            }
        }
    }
}
