/*
 * Renders the welcome-back screen from a WelcomeBackScreenState and reports user and lifecycle
 * events back through onAction. Three LaunchedEffect blocks turn state values into one-shot side
 * effects. The first starts billing through onSubscribeClicked, the second reports DialogShown,
 * and the third shows an error toast. The billing and toast effects then send an action, so the
 * state holder can clear or advance the value that triggered them. The layout puts a scrollable
 * column of title, subtitle and content preview inside a Box, with a close button at the top end
 * and a bottom-pinned column holding the primary button and price text.
 */
package welcomeback

import adapters.showToast
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.hallow.android.R
import app.hallow.android.models.Offer
import app.hallow.android.models.SubscriptionOption
import norvitra.HallowIconButton
import norvitra.IconButtonStyle
import norvitra.PrimaryFullButton
import components.HallowIcons
import components.ImagePreview
import components.surface
import theme.HallowTheme

@Composable
fun WelcomeBackDialogContent(
    screenState: WelcomeBackScreenState,
    onAction: (WelcomeBackAction) -> Unit,
    onSubscribeClicked: (SubscriptionOption, Offer?) -> Unit,
    onCloseClicked: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Keyed only on isBillingDialogShown, so it reruns only when that flag changes. When the flag
    // becomes true with a non-null subscriptionOption, billing starts with the current offer and
    // then SubscribeClick is sent. If the option is null at that moment, nothing fires. A later
    // change of option or offer while the flag stays true does not relaunch it.
    LaunchedEffect(screenState.isBillingDialogShown) {
        if (screenState.isBillingDialogShown && screenState.subscriptionOption != null) {
            onSubscribeClicked(screenState.subscriptionOption, screenState.welcomeBackOffer)
            onAction(WelcomeBackAction.SubscribeClick)
        }
    }

    // Keyed on Unit, so it runs once when this composable enters composition, not on
    // recompositions. Leaving composition and entering again sends DialogShown a second time.
    LaunchedEffect(Unit) {
        onAction(WelcomeBackAction.DialogShown)
    }

    val context = LocalContext.current
    // Relaunches when the resource id or the context changes. A non-null id shows the toast and
    // then sends ErrorToastShown. Setting the same id again without it first changing to another
    // value does not relaunch the effect, so no second toast appears.
    LaunchedEffect(screenState.errorToastTextResId, context) {
        if (screenState.errorToastTextResId != null) {
            context.showToast(screenState.errorToastTextResId)
            onAction(WelcomeBackAction.ErrorToastShown)
        }
    }
    // The Box inside takes systemBars insets as padding. The scroll column, close button and
    // bottom column are all laid out clear of the status and navigation bars.
    surface(
        modifier = modifier,
        backgroundColor = HallowTheme.colors.background(),
        content = {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .windowInsetsPadding(WindowInsets.systemBars),
            ) {
                // Scrollable content; the bottom padding keeps it clear of the bottom column
                Column(
                    modifier = Modifier
                        .verticalScroll(rememberScrollState())
                        .padding(
                            start = 30.dp,
                            top = 80.dp,
                            end = 30.dp,
                            bottom = 240.dp,
                        ),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Text(
                        text = stringResource(id = R.string.welcome_back_popup_title),
                        color = HallowTheme.colors.textPrimary(),
                        textAlign = TextAlign.Center,
                        style = HallowTheme.typography.h5(),
                    )
                    Spacer(modifier = Modifier.size(10.dp))
                    Text(
                        text = stringResource(id = R.string.welcome_back_popup_subtitle),
                        color = HallowTheme.colors.textPrimary(),
                        textAlign = TextAlign.Center,
                        style = HallowTheme.typography.body(),
                    )
                    Spacer(modifier = Modifier.size(40.dp))
                    // The trailing block supplies the challenge tag, the lock row and the
                    // subtitle, which are passed into ImagePreview at a fixed 240dp size.
                    ImagePreview(
                        imageUrl = screenState.imageUrl,
                        modifier = Modifier.size(240.dp),
                    ) {
                        Text(
                            text = stringResource(id = R.string.welcome_back_challenge_tag),
                            modifier = Modifier
                                .background(HallowTheme.colors.accent(), RoundedCornerShape(4.dp))
                                .padding(horizontal = 6.dp, vertical = 4.dp),
                            style = HallowTheme.typography.label(),
                        )
                        Spacer(modifier = Modifier.height(10.dp))
                        Row(
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            // The contentDescription is null, so accessibility services skip the
                            // lock icon and read only the title beside it.
                            Icon(
                                painter = painterResource(id = R.drawable.ic_lock_inline),
                                contentDescription = null,
                                modifier = Modifier.size(16.dp),
                                tint = HallowTheme.colors.accent(),
                            )
                            Spacer(modifier = Modifier.width(5.dp))
                            // Capped at two lines with an ellipsis, so a long contentTitle cannot
                            // grow the row past two lines of height.
                            Text(
                                text = screenState.contentTitle,
                                color = HallowTheme.colors.accent(),
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 2,
                                style = HallowTheme.typography.labelBold(),
                            )
                        }
                        Spacer(modifier = Modifier.height(5.dp))
                        Text(
                            text = screenState.contentSubtitle,
                            color = HallowTheme.colors.textSecondary(),
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 2,
                            style = HallowTheme.typography.label(),
                        )
                    }
                }
                // This button is declared after the scroll column in the Box, so it draws above
                // that column at the top end. It calls onCloseClicked directly and sends no
                // WelcomeBackAction.
                HallowIconButton(
                    icon = HallowIcons.close,
                    style = IconButtonStyle.Plain,
                    contentDescription = stringResource(id = R.string.general_word_close),
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .padding(horizontal = 15.dp, vertical = 7.dp),
                    onClick = onCloseClicked,
                )
                // Pinned to the bottom centre of the Box and drawn over the scroll column. The
                // column's 240dp bottom padding lets its last content scroll up clear of this
                // area.
                Column(
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .padding(20.dp),
                ) {
                    // Enabled only while isSubscribeEnabled is true. A click sends just
                    // PrimaryButtonClick. Billing starts only later, through the first effect,
                    // once the state sets isBillingDialogShown.
                    PrimaryFullButton(
                        text = screenState.buttonText,
                        onClick = { onAction(WelcomeBackAction.PrimaryButtonClick) },
                        enabled = screenState.isSubscribeEnabled,
                    )
                    // priceText is shown full width and centred under the button. The 20dp side
                    // insets narrow the area the text can wrap within.
                    Text(
                        text = screenState.priceText,
                        modifier = Modifier
                            .padding(start = 20.dp, top = 30.dp, end = 20.dp)
                            .fillMaxWidth(),
                        color = HallowTheme.colors.textPrimary(),
                        textAlign = TextAlign.Center,
                        style = HallowTheme.typography.caption(),
                    )
                }
            }
        },
    )
}
