/*
 * Renders a full-screen free-trial prompt whose content comes entirely from
 * WelcomeBackScreenState, and reports user and lifecycle events back through onAction. The primary
 * button only emits PrimaryButtonClick. The purchase starts later, when the state sets
 * isBillingDialogShown: an effect then calls onSubscribeClicked with the chosen option and offer,
 * and emits SubscribeClick. An error resource id in the state is shown as a toast and then
 * acknowledged. The layout is a Box that stacks the scrolling header text, a close button at the
 * top end, and a fixed button and price block at the bottom.
 */
package unlock

import adapters.showToast
import app.hallow.android.models.Offer
import app.hallow.android.models.SubscriptionOption
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.hallow.android.R
import components.DialogHeader
import components.HallowIcons
import components.HallowSurface as Surface
import norvitra.HallowIconButton
import norvitra.IconButtonStyle
import norvitra.PrimaryFullButton
import theme.HallowTheme
import welcomeback.WelcomeBackAction
import welcomeback.WelcomeBackScreenState

@Composable
fun UnlockForFreeDialogContent(
    screenState: WelcomeBackScreenState,
    onAction: (WelcomeBackAction) -> Unit,
    onSubscribeClicked: (subscriptionOption: SubscriptionOption, welcomeBackOffer: Offer?) -> Unit,
    onCloseClicked: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Starts the purchase once the state asks for the billing dialog
    LaunchedEffect(key1 = screenState.isBillingDialogShown) {
        // The effect re-runs only when the flag changes. If the flag turns true while
        // subscriptionOption is still null, nothing fires, and it won't retry until the flag
        // changes again.
        if (screenState.isBillingDialogShown && screenState.subscriptionOption != null) {
            // Both values are read from the state at the moment the effect runs, so the offer
            // passed may be null.
            onSubscribeClicked(screenState.subscriptionOption, screenState.welcomeBackOffer)
            onAction(WelcomeBackAction.SubscribeClick)
        }
    }
    // Keying on Unit makes this fire once per entry into composition, not on every recomposition.
    LaunchedEffect(key1 = Unit) {
        onAction(WelcomeBackAction.DialogShown)
    }

    val activityContext = LocalContext.current
    // Keying on both values re-shows the toast when either the message id or the context instance
    // changes. A repeated identical id with no change in between does not re-trigger it.
    LaunchedEffect(key1 = screenState.errorToastTextResId, key2 = activityContext) {
        if (screenState.errorToastTextResId != null) {
            activityContext.showToast(screenState.errorToastTextResId)
            // Acknowledges the toast so the state owner can react to it having been displayed.
            onAction(WelcomeBackAction.ErrorToastShown)
        }
    }
    Surface(
        modifier = modifier,
        color = HallowTheme.colors.background,
    ) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .windowInsetsPadding(WindowInsets.systemBars)
        ) {
            // The 240dp bottom padding lets the scrolling text clear the bottom-aligned button
            // column, which is drawn over it in the same Box.
            Column(
                modifier = Modifier
                    .verticalScroll(rememberScrollState())
                    .padding(start = 30.dp, end = 30.dp, top = 96.dp, bottom = 240.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                DialogHeader(screenState.headerImage, screenState.headerPlaceholder, screenState.headerSize)
                Spacer(modifier = Modifier.height(40.dp))
                Text(
                    text = stringResource(R.string.unlock_for_free),
                    style = HallowTheme.typography.h6,
                    textAlign = TextAlign.Center,
                    color = HallowTheme.colors.textPrimary,
                )
                Spacer(modifier = Modifier.height(10.dp))
                // The trial period is formatted into the subtitle, and an empty string is
                // substituted when it is null.
                Text(
                    text = stringResource(R.string.unlock_for_free_subtitle, screenState.trialPeriodText.orEmpty()),
                    style = HallowTheme.typography.h3,
                    textAlign = TextAlign.Center,
                    color = HallowTheme.colors.textPrimary,
                )
            }
            // Drawn after the scrolling column, so it sits above it at the top end and stays put
            // while the content scrolls.
            HallowIconButton(
                icon = HallowIcons.close,
                style = IconButtonStyle.Plain,
                contentDescription = stringResource(R.string.general_word_close),
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(vertical = 7.dp, horizontal = 15.dp),
                onClick = onCloseClicked,
            )
            Column(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(20.dp)
            ) {
                // Clicking only reports the action, and the enabled state comes straight from
                // isSubscribeEnabled. Billing is started by the effect above once the resulting
                // state arrives.
                PrimaryFullButton(
                    text = screenState.buttonText,
                    enabled = screenState.isSubscribeEnabled,
                    onClick = {
                        onAction(WelcomeBackAction.PrimaryButtonClick)
                    },
                )
                // The price caption spans the full width under the button, inset 20dp per side.
                Text(
                    text = screenState.priceText,
                    style = HallowTheme.typography.caption,
                    textAlign = TextAlign.Center,
                    color = HallowTheme.colors.textPrimary,
                    modifier = Modifier
                        .padding(start = 20.dp, end = 20.dp, top = 30.dp)
                        .fillMaxWidth(),
                )
            }
        }
    }
}
