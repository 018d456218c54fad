/*
 * Renders the screen for redeeming shared premium content from a RedeemSharedContentScreenState
 * and sends user taps back as RedeemAction values through onAction. LaunchedEffect blocks turn
 * state flags into one-shot work: they load subscription options on entry, start billing, report a
 * redemption and show error toasts. The layout is a Box with three children: a scrollable content
 * column, a close button at the top end and a bottom column overlaid on the content.
 */
package redeem

import adapters.showToast
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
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
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.hallow.android.R
import app.hallow.android.models.SubscriptionOption
import components.ColorTokens
import components.ImagePreview
import norvitra.IconButtonSize
import norvitra.PrimaryFullButton
import norvitra.transparentPrimaryIconButton
import theme.AppTheme

@Composable
fun RedeemSharedContentDialogContent(
    screenState: RedeemSharedContentScreenState,
    onAction: (RedeemAction) -> Unit,
    onSubscribeClicked: (SubscriptionOption) -> Unit,
    onPrayerRedeemed: () -> Unit,
    modifier: Modifier = Modifier,
    onCloseClicked: () -> Unit,
) {
    val context = LocalContext.current

    // Re-runs only when isBillingDialogShown changes. If subscriptionOption is still null when the
    // flag turns true, nothing is sent, and the effect does not run again until the flag changes,
    // because subscriptionOption is not a key. When it fires, the subscribe callback is called
    // first, then PurchaseClicked.
    LaunchedEffect(screenState.isBillingDialogShown) {
        if (screenState.isBillingDialogShown && screenState.subscriptionOption != null) {
            onSubscribeClicked(screenState.subscriptionOption)
            onAction(RedeemAction.PurchaseClicked)
        }
    }

    // onPrayerRedeemed runs once each time isPrayerRedeemed changes to true, not on every
    // recomposition.
    LaunchedEffect(screenState.isPrayerRedeemed) {
        if (screenState.isPrayerRedeemed) {
            onPrayerRedeemed()
        }
    }

    // The Unit key makes this run once when the composable enters composition.
    LaunchedEffect(Unit) {
        onAction(RedeemAction.LoadSubscriptionOptions)
    }

    // The effect re-runs only when the resource id or the context changes. The same error
    // therefore shows again only if the id has become null or another value in between.
    // RedeemAction.Reset is sent right after the toast is shown.
    LaunchedEffect(screenState.errorToastTextResId, context) {
        screenState.errorToastTextResId?.also { toastTextResId ->
            context.showToast(toastTextResId)
            onAction(RedeemAction.Reset)
        }
    }

    Surface(
        modifier = modifier,
        color = AppTheme.colors.background(),
    ) {
        PremiumContentColumn(onCloseClicked, screenState, onAction)
    }
}

@Composable
private fun PremiumContentColumn(
    onCloseClicked: () -> Unit,
    screenState: RedeemSharedContentScreenState,
    onAction: (RedeemAction) -> Unit
) {
    Box(
        modifier =
            Modifier
                .fillMaxSize()
                .windowInsetsPadding(WindowInsets.systemBars),
    ) {
        // The bottom padding of 240dp lets the end of the scrolled content rise above the overlaid
        // bottom column. The top padding of 96dp leaves room under the close button.
        Column(
            modifier =
                Modifier
                    .verticalScroll(rememberScrollState())
                    .padding(start = 30.dp, top = 96.dp, end = 30.dp, bottom = 240.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            ImagePreview(
                screenState.imageUrl,
                screenState.contentTitle,
                screenState.contentSubtitle
            )

            Spacer(modifier = Modifier.height(40.dp))

            // Falls back to a generic "your friend" title when no referrer name is known.
            Text(
                text =
                    if (screenState.referrerName == null) {
                        stringResource(id = R.string.redeem_premium_content_title_your_friend)
                    } else {
                        stringResource(
                            id = R.string.redeem_premium_content_title_friend_name,
                            screenState.referrerName
                        )
                    },
                color = AppTheme.colors.textPrimary(),
                style = AppTheme.typography.title(),
                textAlign = TextAlign.Center,
            )

            Spacer(modifier = Modifier.height(10.dp))

            Text(
                text =
                    stringResource(
                        id =
                            if (screenState.hasRedemptionsLeft) {
                                R.string.redeem_premium_content_limit_message
                            } else {
                                R.string.redeem_premium_content_limit_reached_message
                            }
                    ),
                color = AppTheme.colors.textPrimary(),
                style = AppTheme.typography.body(),
                textAlign = TextAlign.Center,
            )

            Spacer(modifier = Modifier.height(40.dp))

            // Resolved here because stringResource is composable and cannot be called inside the
            // non-composable semantics block below.
            val prayersRedeemedContentDescription =
                stringResource(
                    R.string.number_premium_prayers_redeemed_content_description,
                    screenState.numSessionsUsed
                )
            // The icons pass a null content description, so this description is the only thing
            // accessibility services announce for the row.
            FlowRow(
                modifier =
                    Modifier.semantics(mergeDescendants = false) {
                        this.contentDescription = prayersRedeemedContentDescription
                    },
                horizontalArrangement = Arrangement.spacedBy(10.dp),
                verticalArrangement = Arrangement.spacedBy(10.dp),
                maxItemsInEachRow = 5
            ) {
                // Draws ten gifts, five per row, so two rows. With numSessionsUsed = 3, indices 0
                // to 2 are redeemed and 3 to 9 are not. A value of 10 or more marks every gift,
                // and 0 or less marks none.
                repeat(10) { index ->
                    Icon(
                        painter =
                            painterResource(
                                if (index < screenState.numSessionsUsed) {
                                    R.drawable.ic_redeemed_gift
                                } else {
                                    R.drawable.ic_unredeemed_gift
                                }
                            ),
                        contentDescription = null,
                        tint = Color.Unspecified
                    )
                }
            }
        }

        // Declared after the scrolling column, so it draws on top of that column at the top end.
        transparentPrimaryIconButton(
            drawable = ColorTokens.closeIcon(),
            iconButtonSize = IconButtonSize.Medium,
            contentDescription = stringResource(R.string.general_word_close),
            modifier =
                Modifier
                    .align(Alignment.TopEnd)
                    .padding(horizontal = 15.dp, vertical = 7.dp),
            onClick = onCloseClicked
        )

        Column(modifier = Modifier
            .align(Alignment.BottomCenter)
            .padding(20.dp)) {
            // The button shows its loading state while isLocked is set. A tap sends RedeemClicked.
            PrimaryFullButton(
                text = screenState.buttonText,
                loading = screenState.isLocked,
                onClick = {
                    onAction(RedeemAction.RedeemClicked)
                }
            )
            // The price caption appears only when isOutOfRedemptions is set.
            if (screenState.isOutOfRedemptions) {
                Text(
                    text = screenState.priceText,
                    color = AppTheme.colors.textPrimary(),
                    style = AppTheme.typography.caption(),
                    textAlign = TextAlign.Center,
                    modifier = Modifier
                        .padding(start = 20.dp, end = 20.dp, top = 30.dp)
                        .fillMaxWidth()
                )
            }
        }
    }
}
