/*
 * Drives a multi-step onboarding flow from one state object and sends every user choice back out
 * as an OnboardingAction. The first overload binds an OnboardingViewModel: it starts
 * background-image prefetching, routes the view model's one-off navigation events into an
 * OnboardingEventCollector, and passes the view model's state and onAction to the second overload.
 * The second overload does not change the flow itself. It looks up navigationSteps at stepIndex,
 * slides between ordinary step and auth screens in a padded column, and fades primer and
 * account-creation screens in as a full-size overlay above that column. A new step appears only
 * when a new screenState comes back. SubscriptionScreen picks a spinner or one of three
 * subscription fragments from flags, and LongBoardingProgressBar draws back, skip or help controls
 * and one segment per progress group.
 */
package app.hallow.android.scenes.onboard.longboarding

import sg.AccountCreationScreen
import app.hallow.profilepic.ImageCropperParams
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.ProgressIndicatorDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.compose.AndroidFragment
import androidx.lifecycle.viewmodel.compose.viewModel
import app.hallow.android.R
import app.hallow.android.api.responses.AuthResponse
import app.hallow.android.models.onboarding.BirthdateOnboardingStep
import app.hallow.android.models.onboarding.ChurchPersonalizationPrimerStep
import app.hallow.android.models.onboarding.CommunityPromoSubscriptionStep
import app.hallow.android.models.onboarding.HowCanWePrayForYouOnboardingStep
import app.hallow.android.models.onboarding.MultiSelectStep
import app.hallow.android.models.onboarding.NameOnboardingStep
import app.hallow.android.models.onboarding.PrimerOnboardingStep
import app.hallow.android.models.onboarding.PrimerQuoteOnboardingStep
import app.hallow.android.models.onboarding.ProfilePicOnboardingStep
import app.hallow.android.models.onboarding.RequiredState
import app.hallow.android.models.onboarding.SingleSelectTextOnboardingStep
import app.hallow.android.models.onboarding.SmsPromptOnboardingStep
import app.hallow.android.models.onboarding.SubscriptionOnboardingStep
import app.hallow.android.scenes.payments.PaymentsWebFragment
import app.hallow.android.scenes.payments.PaymentsWebFragmentArgs
import app.hallow.android.scenes.payments.config.PaymentsConfig
import onboarding3.OnboardingEmailInputScreen
import onboarding3.OnboardingPasswordInputScreen
import wg.OnboardingPhoneCodeInputScreen
import onboarding3.OnboardingPhoneInputScreen
import authscreens.AuthScreen
import app.birthdate.BirthdateScreen
import norvitra.HallowIconButton
import norvitra.TransparentPrimarySmallButton as HallowTextButton
import norvitra.IconButtonStyle
import components.HallowIcons
import designsystem.visibleIf
import me.MagicLinkConfirmationScreen
import onboarding.ChurchPersonalizationPrimerStepScreen
import onboarding.OnboardPaywallFragment
import onboarding.HowCanWePrayOnboardingStepScreen
import onboarding.MultiSelectScreen
import onboarding.NameInputScreen
import onboarding.OnboardSubscriptionFragment
import onboarding.PrimerQuoteStepScreen
import onboarding.PrimerStepScreen
import onboarding.SingleSelectTextScreen
import app.hallow.profilepic.ProfilePicScreen
import sms.SmsPromptScreen
import theme.HallowTheme
import di2.LocalViewModelFactory

/**
 * Stateful entry point. Host-level work such as deeplinks, Apple or Google sign-in, openIntercom,
 * leaving the flow and permission prompts stays with the callbacks passed in here. Everything
 * drawn comes from the stateless overload below, which reads only viewModel.state.
 */
@Composable
fun LongOnboardingScreen(
    onImageChosen: (ImageCropperParams) -> Unit,
    displayError: (String?) -> Unit,
    setStatusBarVisibility: (Boolean) -> Unit,
    runDeeplink: (String) -> Unit,
    onComplete: () -> Unit,
    openLink: (String) -> Unit,
    appleSignIn: ((AuthResponse?) -> Unit) -> Unit,
    googleSignIn: ((AuthResponse?) -> Unit) -> Unit,
    openIntercom: () -> Unit,
    onBack: () -> Unit,
    checkNotificationPermission: ((Boolean) -> Unit) -> Unit,
    modifier: Modifier = Modifier,
    viewModel: OnboardingViewModel = viewModel(factory = LocalViewModelFactory.current),
) {
    // Read during composition because CompositionLocals can't be read inside the effect coroutine;
    // the prefetch call below uses it.
    val context = LocalContext.current

    // Keyed on the view model instance, so the effect restarts only if a different view model is
    // supplied, not on recomposition. Prefetching is called before collection starts, because
    // collect suspends this coroutine until the flow completes, and a call placed after it might
    // never run.
    LaunchedEffect(viewModel) {
        viewModel.prefetchBackgroundImages(context)
        // The collector gets the view model as well as the host callbacks, so that results
        // arriving later from the host, such as sign-in responses or a permission answer, can be
        // fed back in as actions.
        viewModel.navigationEventFlow.collect(
            OnboardingEventCollector(
                runDeeplink,
                onComplete,
                appleSignIn,
                googleSignIn,
                openIntercom,
                onBack,
                checkNotificationPermission,
                viewModel,
            ),
        )
    }

    // Delegates to the stateless overload: state flows down from the view model, and every action
    // goes back up through viewModel::onAction.
    LongOnboardingScreen(
        screenState = viewModel.state,
        onAction = viewModel::onAction,
        onImageChosen = onImageChosen,
        displayError = displayError,
        setStatusBarVisibility = setStatusBarVisibility,
        openLink = openLink,
        modifier = modifier,
    )
}

/**
 * Stateless overload. All input comes in through screenState and all output goes out through
 * onAction, so the screen moves to a new step only when the caller supplies a new state.
 */
@Composable
fun LongOnboardingScreen(
    screenState: LongOnboardingScreenState,
    onAction: (OnboardingAction) -> Unit,
    onImageChosen: (ImageCropperParams) -> Unit,
    displayError: (String?) -> Unit,
    setStatusBarVisibility: (Boolean) -> Unit,
    openLink: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Keyed on isLoading, so the host callback fires once per change of the flag rather than on
    // every recomposition. It receives the flag itself, so it gets true while loading and false
    // after.
    LaunchedEffect(screenState.isLoading) {
        setStatusBarVisibility(screenState.isLoading)
    }
    // While this composable is in composition, a system back press is turned into a Back action
    // for the view model instead of reaching the host directly.
    BackHandler {
        onAction(OnboardingAction.Back)
    }
    Box(
        modifier = modifier.fillMaxSize(),
    ) {
        // getOrNull gives null for an empty list or an out-of-range index, for example stepIndex 0
        // with no steps. The overlay then stays hidden and the progress bar shows only its back
        // button.
        val currentDestination = screenState.navigationSteps.getOrNull(screenState.stepIndex)
        // Only this column gets systemBarsPadding. The overlay below is a sibling inside the Box
        // and is laid out over the full Box without that padding.
        Column(
            modifier = Modifier
                .systemBarsPadding()
                .fillMaxSize(),
        ) {
            // The bar is drawn only when the state asks for it, and weight(1f) on the content
            // below takes whatever height the bar leaves.
            if (screenState.showProgressBar) {
                LongBoardingProgressBar(
                    screenState = screenState,
                    onAction = onAction,
                )
            }
            // Keyed on stepIndex rather than on the destination, so replacing navigationSteps
            // while the index stays the same does not animate. "using null" turns off size
            // animation, so only the two slides run.
            AnimatedContent(
                targetState = screenState.stepIndex,
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f),
                transitionSpec = {
                    // Going back to an earlier step slides the other way than moving forward
                    val direction = if (initialState < targetState) {
                        // For example, moving from index 2 to 3 slides the new step in from the
                        // right and pushes the old one out to the left.
                        AnimatedContentTransitionScope.SlideDirection.Left
                    } else {
                        // For example, going from 3 back to 2 reverses the slide. Equal indices
                        // never reach this point, because AnimatedContent only transitions when
                        // its target changes.
                        AnimatedContentTransitionScope.SlideDirection.Right
                    }

                    slideIntoContainer(direction) togetherWith slideOutOfContainer(direction) using null
                },
                label = "screens_transition_animation",
            ) { index ->
                val onBack = {
                    onAction(OnboardingAction.Back)
                }
                // Uses the animated index, not screenState.stepIndex, so during a slide the
                // outgoing and incoming steps each render their own screen. Primer step types and
                // ACCOUNT_CREATION reach the else branches here and leave this area blank, because
                // the overlay draws them.
                when (val destination = screenState.navigationSteps.getOrNull(index)) {
                    is OnboardingDestination.Onboarding -> {
                        // Bound to this index's step, so a skip pressed while a slide is running
                        // still names the step that was on screen.
                        val onSkip = {
                            onAction(OnboardingAction.Skip(destination.step))
                        }
                        // Same binding as onSkip: Continue always carries the step this screen was
                        // built for.
                        val onContinue = {
                            onAction(OnboardingAction.Continue(destination.step))
                        }
                        when (val currentStep = destination.step) {
                            is NameOnboardingStep -> {
                                // The screen's own toolbar is turned off, and its continue
                                // callback sends a plain Continue for the name step.
                                NameInputScreen(
                                    true,
                                    {
                                        onAction(OnboardingAction.Continue(currentStep))
                                    },
                                    displayError,
                                    showToolbar = false,
                                )
                            }

                            is BirthdateOnboardingStep -> {
                                // The back button inside the screen is hidden, but onBack is still
                                // wired; continuing sends Continue with the birthdate step.
                                BirthdateScreen(
                                    currentStep.name,
                                    onBack,
                                    {
                                        onAction(OnboardingAction.Continue(currentStep))
                                    },
                                    showBackButton = false,
                                )
                            }

                            is ProfilePicOnboardingStep -> {
                                // The screen's skip control is hidden with showSkip = false, but
                                // onSkip is still passed. The chosen image goes straight to the
                                // host through onImageChosen, not through an action.
                                ProfilePicScreen(
                                    currentStep.name,
                                    onImageChosen,
                                    onBack,
                                    onSkip,
                                    onContinue,
                                    showSkip = false,
                                )
                            }

                            is MultiSelectStep -> MultiSelectScreen(
                                currentStep,
                                {
                                    // Unlike the generic onContinue, this carries the chosen
                                    // selection (it) along with the step, as ContinueMultiSelect.
                                    onAction(OnboardingAction.ContinueMultiSelect(currentStep, it))
                                },
                                onSkip,
                                onBack,
                                displayError,
                                showToolbar = false,
                            )
                            is SingleSelectTextOnboardingStep -> {
                                // Continuing sends both a primary and a secondary value in
                                // ContinueSingleSelect. On error only the message of the reported
                                // error is shown, so a null message is passed on as null.
                                SingleSelectTextScreen(
                                    currentStep,
                                    { primary, secondary ->
                                        onAction(OnboardingAction.ContinueSingleSelect(currentStep, primary, secondary))
                                    },
                                    onBack,
                                    onSkip,
                                    { displayError(it.message) },
                                    showToolbar = false,
                                )
                            }
                            is HowCanWePrayForYouOnboardingStep -> {
                                // Submitting sends the intention text together with the category
                                // id and name. Skipping uses the dedicated SkipHowCanWePrayForYou
                                // action, not the generic Skip, which matches what the progress
                                // bar's skip button sends for this step type.
                                HowCanWePrayOnboardingStepScreen(
                                    currentStep,
                                    { intentionText, categoryId, categoryName ->
                                        onAction(
                                            OnboardingAction.SubmitIntention(
                                                currentStep,
                                                intentionText,
                                                categoryId,
                                                categoryName,
                                            ),
                                        )
                                    },
                                    onBack,
                                    {
                                        onAction(OnboardingAction.SkipHowCanWePrayForYou)
                                    },
                                    showToolbar = false,
                                )
                            }
                            is SmsPromptOnboardingStep -> {
                                // The SMS prompt gets the shared skip, continue and back
                                // callbacks, with enabled set to false.
                                SmsPromptScreen(
                                    currentStep,
                                    onSkip,
                                    onContinue,
                                    onBack,
                                    enabled = false,
                                )
                            }

                            is SubscriptionOnboardingStep -> SubscriptionScreen(
                                screenState = screenState,
                                onAction = onAction,
                                onSkip = onSkip,
                                onContinue = onContinue,
                            )

                            else -> {}
                        }
                    }
                    is OnboardingDestination.Authentication -> {
                        // ACCOUNT_CREATION and any other screen not listed fall into the empty
                        // else here; the overlay draws account creation.
                        when (destination.authScreen) {
                            // The first callback continues the auth flow with the typed email and
                            // whether a phone was provided. The second skips the magic-link flow
                            // and passes on the fromAccountCreation flag. The third switches the
                            // flow to phone input.
                            AuthScreen.EMAIL_INPUT -> OnboardingEmailInputScreen(
                                screenState.communityId,
                                screenState.fromAccountCreation,
                                { emailInput, wasPhoneProvided ->
                                    onAction(OnboardingAction.AuthFlowContinue(emailInput, wasPhoneProvided))
                                },
                                { emailInput, fromAccountCreation ->
                                    onAction(OnboardingAction.SkipMagicFlow(emailInput, fromAccountCreation))
                                },
                                {
                                    onAction(OnboardingAction.SwitchToPhone)
                                },
                                onBack,
                            )

                            // Continuing sends the email held in screenState with wasPhoneProvided
                            // as false. The help callback reports which auth screen it came from.
                            AuthScreen.MAGIC_LINK_CONFIRMATION -> MagicLinkConfirmationScreen(
                                screenState.email,
                                {
                                    onAction(OnboardingAction.AuthFlowContinue(screenState.email, false))
                                },
                                {
                                    onAction(OnboardingAction.HelpClick(destination.authScreen))
                                },
                                onBack,
                                false,
                            )

                            // A successful password login hands the auth result straight to
                            // AuthSuccess, the same action that the phone-code screen and the
                            // event collector's sign-in callbacks send.
                            AuthScreen.PASSWORD_INPUT -> OnboardingPasswordInputScreen(
                                screenState.email,
                                screenState.isNew,
                                screenState.communityId,
                                screenState.fromAccountCreation,
                                {
                                    onAction(OnboardingAction.AuthSuccess(it))
                                },
                                onBack,
                            )

                            // The callback receives (otpResponse, phoneInput), but SignUpPhone
                            // takes them in the other order, phone number first.
                            AuthScreen.PHONE_INPUT -> OnboardingPhoneInputScreen(
                                { otpResponse, phoneInput ->
                                    onAction(OnboardingAction.SignUpPhone(phoneInput, otpResponse))
                                },
                                {
                                    onAction(OnboardingAction.SwitchToEmail)
                                },
                                onBack,
                            )

                            // Uses the phoneNumber kept in state from the earlier phone step, and
                            // ends in the same AuthSuccess action as the password screen.
                            AuthScreen.PHONE_CODE_INPUT -> OnboardingPhoneCodeInputScreen(
                                screenState.phoneNumber,
                                screenState.isNew,
                                screenState.communityId,
                                screenState.fromAccountCreation,
                                {
                                    onAction(OnboardingAction.AuthSuccess(it))
                                },
                                onBack,
                            )

                            else -> {}
                        }
                    }
                    else -> {}
                }
            }
        }
        // Drawn after the column inside the Box, so it sits on top of the step content. Visibility
        // follows screenState.stepIndex, not the animated index, and the overlay fades in and out
        // over 500 ms each.
        AnimatedVisibility(
            visible = currentDestination != null && currentDestination.isPrimerStep,
            enter = fadeIn(animationSpec = tween(500)),
            exit = fadeOut(animationSpec = tween(500)),
        ) {
            val onBack = {
                onAction(OnboardingAction.Back)
            }
            // The when branches below are the only places that draw overlay content: four
            // primer-style step types, plus ACCOUNT_CREATION among the auth screens.
            if (currentDestination is OnboardingDestination.Onboarding) {
                // Continue is bound to the step at screenState.stepIndex, which is the step the
                // overlay was shown for.
                val onPrimerContinue = {
                    onAction(OnboardingAction.Continue(currentDestination.step))
                }
                when (val currentStep = currentDestination.step) {
                    is PrimerOnboardingStep -> PrimerStepScreen(currentStep, onPrimerContinue, onBack)
                    is PrimerQuoteOnboardingStep -> PrimerQuoteStepScreen(currentStep, onPrimerContinue, onBack)
                    is ChurchPersonalizationPrimerStep -> {
                        // The opt-in state comes from screenState and changes only through
                        // ToggleSharingPrayerCompletions. A null community name or image URL is
                        // passed on as an empty string.
                        val isOptedIn = screenState.isSharingPrayerCompletions
                        ChurchPersonalizationPrimerStepScreen(
                            isOptedIn,
                            screenState.communityName ?: "",
                            screenState.communityImageUrl ?: "",
                            onBack,
                            {
                                onAction(OnboardingAction.ToggleSharingPrayerCompletions(it))
                            },
                            onPrimerContinue,
                        )
                    }
                    is CommunityPromoSubscriptionStep -> {
                        // Embeds the payments web fragment with a parish-onboarding config built
                        // from the promo's price id and promo code. It also sends analytics
                        // properties: the promo code, the package tier, isTrial as the text "true"
                        // or "false", the community id as text, and the fixed value
                        // "partner_offer" for both "state" and "source". toBundle turns these
                        // arguments into the fragment's arguments.
                        AndroidFragment<PaymentsWebFragment>(
                            modifier = Modifier.fillMaxSize(),
                            arguments = PaymentsWebFragmentArgs(
                                PaymentsConfig.ParishOnboarding(
                                    currentStep.promo.priceId,
                                    currentStep.promo.promoCode,
                                ),
                                true,
                                true,
                                true,
                                arrayOf(
                                    PaymentsWebFragment.PaymentAnalyticProperty(
                                        "promo_code",
                                        currentStep.promo.promoCode,
                                    ),
                                    PaymentsWebFragment.PaymentAnalyticProperty(
                                        "package_tier",
                                        currentStep.promo.packageTier,
                                    ),
                                    PaymentsWebFragment.PaymentAnalyticProperty(
                                        "trial_was_offered",
                                        currentStep.promo.isTrial.toString(),
                                    ),
                                    PaymentsWebFragment.PaymentAnalyticProperty(
                                        "community_id",
                                        screenState.communityId!!.toString(),
                                    ),
                                    PaymentsWebFragment.PaymentAnalyticProperty(
                                        "state",
                                        "partner_offer",
                                    ),
                                    PaymentsWebFragment.PaymentAnalyticProperty(
                                        "source",
                                        "partner_offer",
                                    ),
                                ),
                            ).toBundle(),
                        ) { paymentsWebFragment ->
                            paymentsWebFragment.onCloseAction = {
                                onAction(OnboardingAction.Skip(currentDestination.step))
                            }
                            // Closing the web page skips the promo step, while a change of user
                            // continues past it like any primer.
                            paymentsWebFragment.onUserChangedAction = onPrimerContinue
                            // A request to show the native subscription screen becomes
                            // SignInFinished.
                            paymentsWebFragment.onShowNativeSubScreenAction = {
                                onAction(OnboardingAction.SignInFinished)
                            }
                        }
                    }

                    else -> {}
                }
            } else if (currentDestination is OnboardingDestination.Authentication) {
                // Of all the auth screens, only ACCOUNT_CREATION is drawn in the overlay; every
                // other auth screen is drawn inside the animated column.
                if (currentDestination.authScreen == AuthScreen.ACCOUNT_CREATION) {
                    // The back, Google, Apple and email-or-phone callbacks each become their own
                    // action, so the view model decides what follows. isLoading is passed in to
                    // the screen.
                    AccountCreationScreen(
                        onBack,
                        {
                            onAction(OnboardingAction.GoogleSignIn)
                        },
                        {
                            onAction(OnboardingAction.AppleSignIn)
                        },
                        {
                            onAction(OnboardingAction.EmailOrPhoneSignUp)
                        },
                        openLink,
                        screenState.isLoading,
                    )
                }
            }
        }
    }
}

/**
 * Picks one of four bodies in priority order: a spinner while the subscription is loading, then
 * the web payments fragment, then the paywall fragment, then the fallback subscription fragment.
 * For example, if both showWebSubScreen and showHeliumSubScreen are true, the web fragment wins.
 * In every fragment branch, closing or backing out maps to onSkip and a purchase or user change
 * maps to onContinue.
 */
@Composable
private fun SubscriptionScreen(
    screenState: LongOnboardingScreenState,
    onAction: (OnboardingAction) -> Unit,
    onSkip: () -> Unit,
    onContinue: () -> Unit,
    modifier: Modifier = Modifier,
) {
    if (screenState.isLoadingSubscription) {
        Box(
            modifier = modifier.fillMaxSize(),
            contentAlignment = Alignment.Center,
        ) {
            CircularProgressIndicator(
                color = HallowTheme.colors.primary,
            )
        }
    } else if (screenState.showWebSubScreen) {
        // The default payments config is built from the exclusive-trial and expired-subscription
        // flags, and the analytics source is tagged as "onboard".
        AndroidFragment<PaymentsWebFragment>(
            modifier = modifier.fillMaxSize(),
            arguments = PaymentsWebFragmentArgs(
                PaymentsConfig.Default.createConfig(
                    screenState.hasExclusiveTrialAvailable,
                    screenState.hasExpiredSubscription,
                ),
                true,
                additionalAnalyticsProperties = arrayOf(
                    PaymentsWebFragment.PaymentAnalyticProperty("source", "onboard"),
                ),
            ).toBundle(),
        ) { paymentsWebFragment ->
            paymentsWebFragment.onCloseAction = onSkip
            // A change of user advances the flow, closing counts as a skip, and a request for the
            // native subscription screen becomes SignInFinished, the same as in the promo
            // fragment.
            paymentsWebFragment.onUserChangedAction = onContinue
            paymentsWebFragment.onShowNativeSubScreenAction = {
                onAction(OnboardingAction.SignInFinished)
            }
        }
    } else if (screenState.showHeliumSubScreen) {
        // This fragment is wired through setters rather than properties: back maps to skip and a
        // purchase maps to continue.
        AndroidFragment<OnboardPaywallFragment>(
            modifier = modifier.fillMaxSize(),
        ) { subscriptionFragment ->
            subscriptionFragment.setOnBackPressed(onSkip)
            subscriptionFragment.setOnPurchased(onContinue)
        }
    } else {
        // Unlike the other branches, this fragment is sized only by the caller's modifier, without
        // fillMaxSize.
        AndroidFragment<OnboardSubscriptionFragment>(
            modifier = modifier,
        ) { subscriptionFragment ->
            subscriptionFragment.onSkip = onSkip
            subscriptionFragment.onContinue = onContinue
        }
    }
}

/**
 * Draws the top controls and the segmented progress. The back button always sends Back, and the
 * right-hand button depends on the kind of destination.
 */
@Composable
private fun LongBoardingProgressBar(
    screenState: LongOnboardingScreenState,
    onAction: (OnboardingAction) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier.padding(
            horizontal = HallowTheme.dimens.horizontalPadding,
            vertical = HallowTheme.dimens.verticalPadding,
        ),
    ) {
        Row {
            HallowIconButton(
                HallowIcons.backArrow,
                IconButtonStyle.Plain,
                stringResource(R.string.button_description_back_arrow),
                onClick = {
                    onAction(OnboardingAction.Back)
                },
            )
            // Takes up the free width, so the skip or help button sits at the far end of the row.
            Spacer(Modifier.weight(1f))
            // This is the same lookup as in the screen body. A null destination leaves only the
            // back button.
            when (val destination = screenState.navigationSteps.getOrNull(screenState.stepIndex)) {
                is OnboardingDestination.Onboarding -> {
                    // Shown and enabled only when the step's requiredState is SKIPPABLE. Like the
                    // step's own skip callback, the How-can-we-pray step is sent to
                    // SkipHowCanWePrayForYou and every other step to the generic Skip.
                    HallowTextButton(
                        stringResource(R.string.general_word_skip),
                        Modifier.visibleIf(destination.step.requiredState == RequiredState.SKIPPABLE),
                        destination.step.requiredState == RequiredState.SKIPPABLE,
                        onClick = {
                            if (destination.step is HowCanWePrayForYouOnboardingStep) {
                                onAction(OnboardingAction.SkipHowCanWePrayForYou)
                            } else {
                                onAction(OnboardingAction.Skip(destination.step))
                            }
                        },
                    )
                }
                is OnboardingDestination.Authentication -> {
                    // On auth screens the right-hand button becomes a help action, labelled with
                    // the password-toolbar string, that reports the current auth screen.
                    HallowTextButton(
                        stringResource(R.string.password_input_toolbar_action),
                        onClick = {
                            onAction(OnboardingAction.HelpClick(destination.authScreen))
                        },
                    )
                }
                else -> {}
            }
        }
        Spacer(Modifier.height(HallowTheme.dimens.itemSpacing))
        // The segment row is 8 dp tall, with the theme's item spacing between segments.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(8.dp),
            horizontalArrangement = Arrangement.spacedBy(HallowTheme.dimens.itemSpacing),
        ) {
            // Draws one segment per entry, each with weight 1f so all segments are the same width.
            // For example, [1f, 0.5f, 0f] gives three equal bars: the first full, the second half
            // full and the third empty. Each value animates toward its new target with the default
            // progress animation spec.
            screenState.groupProgressList.forEachIndexed { _, progress ->
                val animatedProgress by animateFloatAsState(
                    targetValue = progress,
                    animationSpec = ProgressIndicatorDefaults.ProgressAnimationSpec,
                )
                // A negative gapSize makes the filled part and the track overlap instead of
                // leaving a gap, and the stop indicator at the end is drawn as nothing.
                LinearProgressIndicator(
                    progress = { animatedProgress },
                    modifier = Modifier
                        .weight(1f)
                        .height(8.dp),
                    color = HallowTheme.colors.primary,
                    trackColor = HallowTheme.colors.progressTrack,
                    strokeCap = StrokeCap.Round,
                    gapSize = (-4).dp,
                    drawStopIndicator = {},
                )
            }
        }
    }
}
