/*
 * Shows the screen for receiving a gift subscription and lets the user redeem it, regift it or
 * leave. RedeemGiftScreen watches the view model's events and turns each one into one of its
 * navigation callbacks. It also logs an analytics event once the gift's state is resolved, then
 * draws RedeemGiftContent with the view model's state and action handler. RedeemGiftContent
 * cross-fades between layouts chosen by state.giftState: a loading skeleton, an already-redeemed
 * notice, a success screen, or a detail view with a redeem or regift button. Taps go back to the
 * view model as GivingAction values, and the view model's later events drive the callbacks here.
 */
package app.gift

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import md.LocalAnalyticsTracker as LocalTracker
import app.gift.RedeemGiftScreenState.GiftState
import app.hallow.android.R
import app.hallow.android.utilities.EntityAndContent
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import com.valentinilk.shimmer.shimmer
import components.CenteredToolbarWithCloseButton as CloseTopBar
import components.FadingEdgeSource
import components.HallowIcons
import components.HallowScaffold
import components.ProfileImage
import components.fadingEdge
import di2.LocalViewModelFactory
import norvitra.PrimaryFullButton
import norvitra.SecondaryFullButton
import theme.HallowTheme

/**
 * Stateful entry point that connects the view model to the navigation callbacks. The view model
 * comes from the factory in LocalViewModelFactory unless the caller passes one in.
 */
@Composable
fun RedeemGiftScreen(
    shareLink: (String) -> Unit,
    goToExplorePrayers: () -> Unit,
    goToSubscriptionSettings: () -> Unit,
    onClose: () -> Unit,
    viewModel: RedeemGiftViewModel = viewModel(factory = LocalViewModelFactory.current)
) {
    // Observed as Compose state, so it is null until the LiveData holds a value, and each new
    // event object recomposes the screen.
    val event by viewModel.events.observeAsState()
    val context = LocalContext.current
    // Keyed on the event object, so the effect runs again only when a different event instance
    // arrives. Whatever consumeContent returns selects the callback to run.
    LaunchedEffect(event) {
        when (val content = event?.consumeContent()) {
            is RedeemGiftEvent.Close -> {
                onClose()
            }
            is RedeemGiftEvent.Regift -> {
                // Builds the text to share from the gift code and the current context, then passes
                // it to the caller's share callback.
                shareLink(EntityAndContent.shareGiftCode(context, content.code))
            }
            // ExplorePrayers and ReviewSettings are matched by equality rather than by type, so
            // they are compared as single values.
            RedeemGiftEvent.ExplorePrayers -> {
                goToExplorePrayers()
            }
            RedeemGiftEvent.ReviewSettings -> {
                goToSubscriptionSettings()
            }
            // Covers both the case where no event has been observed yet and the case where
            // consumeContent yields null; neither calls anything.
            null -> {}
        }
    }

    val tracker = LocalTracker.current
    // Logs whether the received gift can be redeemed once its state is known
    LaunchedEffect(viewModel.state.giftState) {
        // Reads the state inside the effect so the value logged is the one current when the key
        // changed.
        val state = viewModel.state.giftState
        // LOADING is skipped because eligibility is not known yet, and REDEEMED_SUCCESSFUL is
        // skipped because RedeemedSuccessful logs its own event. For example, ALREADY_REDEEMED
        // logs is_code_redeemable false and is_user_eligible true, NOT_REDEEMABLE_BY_USER logs
        // true and false, and CAN_REDEEM logs true and true.
        if (state !in listOf(GiftState.LOADING, GiftState.REDEEMED_SUCCESSFUL)) {
            tracker.get().logScreenEvent(
                "gift_sub_received",
                "is_code_redeemable" to (state != GiftState.ALREADY_REDEEMED),
                "is_user_eligible" to (state != GiftState.NOT_REDEEMABLE_BY_USER)
            )
        }
    }
    // All user actions from the UI go to the view model's onAction through this method reference.
    RedeemGiftContent(
        state = viewModel.state,
        onAction = viewModel::onAction
    )
}

/**
 * Draws everything from the state passed in and holds no state of its own apart from scroll
 * position. With the default onAction, every tap is ignored.
 */
@Composable
fun RedeemGiftContent(
    state: RedeemGiftScreenState,
    modifier: Modifier = Modifier,
    onAction: (action: GivingAction) -> Unit = {}
) {
    // The close button in the top bar sends Close whatever the gift state is, so the user can
    // leave during loading as well.
    HallowScaffold(
        topBar = {
            CloseTopBar({ onAction(GivingAction.Close.INSTANCE) })
        }
    ) {
        // Fades between layouts whenever giftState changes. The lambda's giftState picks the
        // layout, while the other fields are still read from the current state object.
        AnimatedContent(
            targetState = state.giftState,
            transitionSpec = {
                fadeIn() togetherWith fadeOut()
            },
            label = "animated_content"
        ) { giftState ->
            when (giftState) {
                // Each branch adds navigationBarsPadding to the caller's modifier so that its
                // bottom button stays clear of the system navigation bar.
                GiftState.LOADING -> RedeemLoadingLayout(modifier.navigationBarsPadding())
                GiftState.ALREADY_REDEEMED -> AlreadyRedeemed(onAction, modifier.navigationBarsPadding())
                GiftState.REDEEMED_SUCCESSFUL -> RedeemedSuccessful(
                    state = state,
                    onAction = onAction,
                    modifier = modifier.navigationBarsPadding()
                )
                else -> {
                    // Reached for every state not handled above, including CAN_REDEEM and
                    // NOT_REDEEMABLE_BY_USER. This outer column keeps the action button below the
                    // scrolling details.
                    Column(
                        modifier = modifier
                            .navigationBarsPadding()
                            .padding(bottom = HallowTheme.dimensions.xxxLarge)
                    ) {
                        // Only CAN_REDEEM offers redemption; every other state reaching this
                        // branch gets the regift button and the recurring notice instead.
                        val canRedeem = state.giftState == GiftState.CAN_REDEEM
                        val scrollState = rememberScrollState()
                        // weight(1f) gives the scrolling details all the height the spacer and
                        // button leave over, so the button stays pinned at the bottom while long
                        // content scrolls. The fading edge follows the same scroll state.
                        Column(
                            modifier = Modifier
                                .weight(1f)
                                .fillMaxWidth()
                                .verticalScroll(scrollState)
                                .fadingEdge(HallowTheme.dimensions.large, FadingEdgeSource.Scroll(scrollState)),
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            Image(
                                painter = painterResource(R.drawable.gift_image_full_width),
                                contentDescription = null,
                                modifier = Modifier
                            )
                            Text(stringResource(R.string.you_got_a_gift), style = HallowTheme.typography.h1, color = HallowTheme.colors.foregroundPrimary)
                            // The subtitle with the number of trial days appears only when the
                            // gift can be redeemed here.
                            if (canRedeem) {
                                Spacer(Modifier.height(HallowTheme.dimensions.medium))
                                Text(
                                    stringResource(R.string.gift_sub_redeem_subtitle_num_days, state.trialDays),
                                    style = HallowTheme.typography.bodyXl,
                                    color = HallowTheme.colors.foregroundPrimary,
                                    textAlign = TextAlign.Center,
                                    modifier = Modifier.padding(horizontal = HallowTheme.dimensions.large)
                                )
                            }
                            Spacer(Modifier.height(HallowTheme.dimensions.small))
                            Column(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(horizontal = HallowTheme.dimensions.large)
                                    .border(
                                        BorderStroke(HallowTheme.dimensions.hairline, HallowTheme.colors.surfaceSecondary),
                                        HallowTheme.shapes.medium
                                    )
                                    .padding(HallowTheme.dimensions.medium)
                            ) {
                                // First detail row: the subscription description from the state,
                                // with the gift artwork shrunk to a 40dp icon.
                                GiftDetailItem(
                                    label = state.subscriptionText,
                                    content = {
                                        Image(
                                            painter = painterResource(R.drawable.gift_image_full_width),
                                            contentDescription = null,
                                            modifier = Modifier.size(40.dp)
                                        )
                                    }
                                )
                                // Falls back to a generic sender label when there is no purchaser
                                // or the purchaser has no full name.
                                val senderName = state.purchaser?.fullName
                                    ?: stringResource(R.string.gift_sub_a_generous_user)
                                // The gifted-by label is passed as value, so GiftDetailItem draws
                                // it above the sender's name.
                                GiftDetailItem(
                                    label = senderName,
                                    value = stringResource(R.string.gift_hallow_gifted_by_label),
                                    content = {
                                        state.purchaser?.imageUrl?.let { imageUrl ->
                                            ProfileImage(imageUrl, Modifier.size(40.dp))
                                        } ?: Image(
                                            painter = painterResource(R.drawable.anonymous_avatar),
                                            contentDescription = null,
                                            modifier = Modifier
                                                .size(40.dp)
                                                .clip(HallowTheme.shapes.full)
                                        )
                                    }
                                )
                                // The row naming the account that will receive the gift is shown
                                // only when the state asks for it. It includes the login method as
                                // a subtitle.
                                if (state.showCurrentUser) {
                                    val appliedToLabel = stringResource(R.string.gift_hallow_will_be_applied_to_label)
                                    GiftDetailItem(
                                        label = state.currentUserName,
                                        value = appliedToLabel,
                                        subtitle = state.currentUserLoginMethod,
                                        content = {
                                            ProfileImage(state.currentUserImage, Modifier.size(40.dp))
                                        }
                                    )
                                }
                                // When the gift cannot be redeemed, a notice with a recurring icon
                                // is added inside the bordered detail box, below the detail rows.
                                if (!canRedeem) {
                                    Box(
                                        modifier = Modifier
                                            .background(HallowTheme.colors.surfacePrimary, HallowTheme.shapes.large)
                                            .padding(
                                                horizontal = HallowTheme.dimensions.small,
                                                vertical = HallowTheme.dimensions.xSmall
                                            )
                                    ) {
                                        Row(
                                            horizontalArrangement = Arrangement.spacedBy(HallowTheme.dimensions.xSmall),
                                            verticalAlignment = Alignment.CenterVertically
                                        ) {
                                            Box(
                                                modifier = Modifier
                                                    .size(40.dp)
                                                    .background(HallowTheme.colors.surfaceAccent, HallowTheme.shapes.full),
                                                contentAlignment = Alignment.Center
                                            ) {
                                                Icon(
                                                    painterResource(HallowIcons.recurring),
                                                    null,
                                                    tint = HallowTheme.colors.iconAccent
                                                )
                                            }
                                            Text(
                                                stringResource(R.string.gift_sub_already_recurring),
                                                style = HallowTheme.typography.bodyMedium,
                                                color = HallowTheme.colors.foregroundPrimary
                                            )
                                        }
                                    }
                                }
                            }
                        }
                        Spacer(Modifier.height(HallowTheme.dimensions.medium))
                        // One button serves both paths. In the redeem state it reads redeem with
                        // no icon; otherwise it reads regift with a share icon. It shows a loading
                        // indicator while state.isRedeeming is true.
                        PrimaryFullButton(
                            text = stringResource(
                                id = if (canRedeem) R.string.gift_sub_redeem_gift else R.string.gift_sub_regift
                            ),
                            modifier = Modifier.padding(horizontal = HallowTheme.dimensions.large),
                            loading = state.isRedeeming,
                            leadingIcon = if (canRedeem) null else painterResource(HallowIcons.share),
                            onClick = {
                                onRedeemClick(canRedeem, onAction)
                            }
                        )
                    }
                }
            }
        }
    }
}

// Skeleton placeholder shown while the gift is loading
@Composable
private fun RedeemLoadingLayout(
    modifier: Modifier = Modifier
) {
    // The shimmer is applied to the whole column, so every placeholder box below animates
    // together.
    Column(
        modifier = modifier
            .padding(horizontal = HallowTheme.dimensions.screenPadding)
            .shimmer()
    ) {
        // Weighted and centered so that the placeholder image and text bars sit in the middle,
        // with the button-shaped bar pushed to the bottom.
        Column(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Box(
                Modifier
                    .size(162.dp, 120.dp)
                    .background(HallowTheme.colors.surfaceSecondary, HallowTheme.shapes.large)
            )
            Spacer(Modifier.height(HallowTheme.dimensions.xLarge))
            Box(
                Modifier
                    .size(240.dp, 24.dp)
                    .background(HallowTheme.colors.surfaceSecondary, HallowTheme.shapes.full)
            )
            Spacer(Modifier.height(HallowTheme.dimensions.medium))
            Box(
                Modifier
                    .size(162.dp, 16.dp)
                    .background(HallowTheme.colors.surfaceSecondary, HallowTheme.shapes.full)
            )
            Spacer(Modifier.height(HallowTheme.dimensions.xLarge))
        }
        // A 56dp full-width bar in the same place as the real action button on the other layouts.
        Box(
            Modifier
                .padding(bottom = HallowTheme.dimensions.medium)
                .height(56.dp)
                .fillMaxWidth()
                .background(HallowTheme.colors.surfaceSecondary, HallowTheme.shapes.full)
        )
    }
}

/**
 * Confirmation layout shown after a successful redemption, with a party animation, the trial
 * length, and buttons to explore prayers or review subscription settings.
 */
@Composable
private fun RedeemedSuccessful(
    state: RedeemGiftScreenState,
    onAction: (action: GivingAction) -> Unit,
    modifier: Modifier = Modifier
) {
    // Loaded asynchronously from a raw resource; the delegated value can be null until loading
    // finishes, and LottieAnimation accepts that.
    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.hallow_animation_party))
    val tracker = LocalTracker.current
    // Keyed on Unit, so the confirmation screen event is logged once each time this layout enters
    // composition, not on every recomposition.
    LaunchedEffect(Unit) {
        tracker.get().logScreenEvent("gift_sub_redeemed_confirmation")
    }
    Column(
        modifier = modifier.padding(bottom = HallowTheme.dimensions.xxxLarge)
    ) {
        Column(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            LottieAnimation(composition, restartOnPlay = true)
            Text(
                stringResource(R.string.gift_sub_success_title),
                style = HallowTheme.typography.h1,
                color = HallowTheme.colors.foregroundPrimary,
                textAlign = TextAlign.Center,
                modifier = Modifier
                    .padding(horizontal = HallowTheme.dimensions.large)
                    .padding(bottom = HallowTheme.dimensions.medium)
            )
            // Formats the trial length from state.trialDays into the success subtitle, the same
            // value used for the redeem subtitle.
            Text(
                stringResource(R.string.gift_sub_success_subtitle_num_days, state.trialDays),
                style = HallowTheme.typography.bodyXl,
                color = HallowTheme.colors.foregroundSecondary,
                textAlign = TextAlign.Center,
                modifier = Modifier.padding(horizontal = HallowTheme.dimensions.large)
            )
        }
        Spacer(modifier = Modifier.height(HallowTheme.dimensions.xxLarge))
        // The tap is logged with this screen's name before the action is sent to the view model.
        PrimaryFullButton(
            modifier = Modifier.padding(horizontal = HallowTheme.dimensions.large),
            text = stringResource(id = R.string.explore_prayers),
            onClick = {
                tracker.get().logEvent(
                    "Tapped Explore Prayers",
                    "screen_name" to "gift_sub_redeemed_confirmation"
                )
                onAction(GivingAction.ExplorePrayers.INSTANCE)
            }
        )
        Spacer(modifier = Modifier.height(HallowTheme.dimensions.xxxLarge))
        // Logs its own tap event, then sends ReviewSettings, which the screen turns into
        // goToSubscriptionSettings once the view model emits the matching event.
        SecondaryFullButton(
            modifier = Modifier.padding(horizontal = HallowTheme.dimensions.large),
            text = stringResource(id = R.string.review_settings),
            onClick = {
                tracker.get().logEvent("Tapped Review in Settings",
                    "screen_name" to "gift_sub_redeemed_confirmation")
                onAction(GivingAction.ReviewSettings.INSTANCE)
            }
        )
    }
}

/**
 * Error layout for a gift code that was already used. Its only action is Close, the same action
 * the top bar sends.
 */
@Composable
private fun AlreadyRedeemed(
    onAction: (action: GivingAction) -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier.padding(bottom = HallowTheme.dimensions.xxxLarge)
    ) {
        Column(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                painter = painterResource(R.drawable.herald_error_image),
                contentDescription = null,
                modifier = Modifier
            )
            Text(
                stringResource(R.string.gift_hallow_already_redeemed),
                style = HallowTheme.typography.h1,
                color = HallowTheme.colors.foregroundPrimary,
                textAlign = TextAlign.Center,
                modifier = Modifier.padding(
                    vertical = HallowTheme.dimensions.small,
                    horizontal = HallowTheme.dimensions.large
                )
            )
        }
        Spacer(modifier = Modifier.height(HallowTheme.dimensions.xxLarge))
        PrimaryFullButton(
            modifier = Modifier.padding(horizontal = HallowTheme.dimensions.large),
            text = stringResource(id = R.string.general_word_close),
            onClick = { onAction(GivingAction.Close.INSTANCE) }
        )
    }
}

/**
 * One row of the gift detail box: a caller-supplied leading image, then a text column with an
 * optional value line above the label and an optional subtitle line below it.
 */
@Composable
private fun GiftDetailItem(
    label: String,
    content: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    value: String? = null,
    subtitle: String? = null
) {
    Row(
        modifier = modifier
            .padding(vertical = HallowTheme.dimensions.xSmall, horizontal = HallowTheme.dimensions.small),
        horizontalArrangement = Arrangement.spacedBy(HallowTheme.dimensions.xSmall),
        verticalAlignment = Alignment.CenterVertically
    ) {
        content()
        // weight(1f) gives the text column the width left after the leading image, so long names
        // wrap inside the row instead of pushing past it.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(HallowTheme.dimensions.xxSmall)
        ) {
            // A null value or subtitle adds no Text at all, so spacedBy leaves no empty gap where
            // that line would be.
            if (value != null) {
                Text(text = value, style = HallowTheme.typography.bodyLarge, color = HallowTheme.colors.foregroundPrimary)
            }
            Text(text = label, style = HallowTheme.typography.bodyXl, color = HallowTheme.colors.foregroundPrimary)
            if (subtitle != null) {
                Text(text = subtitle, style = HallowTheme.typography.caption, color = HallowTheme.colors.foregroundTertiary)
            }
        }
    }
}

/**
 * Turns the button's mode into an action. For example, when shouldRedeem is true the view model
 * gets Redeem; when it is false it gets Regift, which the screen later handles by sharing the
 * code.
 */
private fun onRedeemClick(
    shouldRedeem: Boolean,
    onAction: (action: GivingAction) -> Unit
) {
    if (shouldRedeem) {
        onAction(GivingAction.Redeem.INSTANCE)
    } else {
        onAction(GivingAction.Regift.INSTANCE)
    }
}
