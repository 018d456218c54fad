/*
 * Shows a full-screen sign-up prompt: a box filled with the theme background holds a scrollable
 * column (a cropped banner image, three checkmarked benefit lines and a trailing spacer), and a
 * bottom-centred button is drawn over it. The same scrollOffsetDp value both lifts the button and
 * lengthens the spacer, so the end of the scrolled content can still clear the button.
 * subscribeCardVisible only chooses the button label, and onLogIn is passed straight through as
 * the click handler.
 */
package community.landing.components

import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.hallow.android.R
import norvitra.TransparentPrimaryFullButton
import theme.HallowTheme

/**
 * Worked example: with scrollOffsetDp = 20.dp the spacer is 120.dp tall and the button's bottom
 * padding is spacingMedium plus 20.dp, so both shift by the same amount.
 */
@Composable
fun CommunityLoginOverlay(
    scrollOffsetDp: Dp,
    subscribeCardVisible: Boolean,
    onLogIn: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Box children stack in declaration order, so the button declared after the column is drawn on
    // top of it.
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(HallowTheme.colors.background),
        contentAlignment = Alignment.TopStart
    ) {
        // Only this column scrolls, so the button stays fixed while the content moves under it.
        // rememberScrollState keeps the scroll position across recompositions.
        Column(
            modifier = Modifier.verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // A null contentDescription marks the image as decorative for accessibility services.
            // Crop scales the image to fill the full width and clips any overflow instead of
            // letterboxing it.
            Image(
                painter = painterResource(id = R.drawable.community_tab_overlay),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                contentScale = ContentScale.Crop,
            )

            Column(
                modifier = Modifier
                    .padding(horizontal = HallowTheme.dimens.screenHorizontalPadding)
                    .padding(top = HallowTheme.dimens.spacingLarge),
                verticalArrangement = Arrangement.spacedBy(HallowTheme.dimens.spacingSmall),
                horizontalAlignment = Alignment.Start,
            ) {
                // The three rows share this one modifier, which adds item padding inside the
                // column's screen padding.
                val benefitModifier = Modifier.padding(horizontal = HallowTheme.dimens.itemHorizontalPadding)
                BenefitText(textRes = R.string.content_before_account_community_tab_sign_up_benefit_1, modifier = benefitModifier)
                BenefitText(textRes = R.string.content_before_account_community_tab_sign_up_benefit_2, modifier = benefitModifier)
                BenefitText(textRes = R.string.content_before_account_community_tab_sign_up_benefit_3, modifier = benefitModifier)
            }

            // Leaves room at the end of the scrollable content for the button laid over it.
            Spacer(modifier = Modifier.height(100.dp + scrollOffsetDp))
        }

        // The label is worked out again on every recomposition, so a change in
        // subscribeCardVisible updates the text.
        val loginButtonText = if (subscribeCardVisible) {
            stringResource(R.string.sign_up_to_join_my_church)
        } else {
            stringResource(R.string.sign_up_or_log_in)
        }

        // align is only available inside the Box scope. The bottom padding takes the offset, and
        // the horizontal padding keeps the button within the screen margins.
        TransparentPrimaryFullButton(
            text = loginButtonText,
            onClick = onLogIn,
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(bottom = HallowTheme.dimens.spacingMedium + scrollOffsetDp)
                .padding(horizontal = HallowTheme.dimens.screenHorizontalPadding)
        )
    }
}

/**
 * Draws one benefit line: a checkmark icon, a small gap and the given string resource, with the
 * icon and the text both in the primary colour.
 */
@Composable
private fun BenefitText(@StringRes textRes: Int, modifier: Modifier = Modifier) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(id = R.drawable.ic_challenge_checkmark),
            contentDescription = null,
            tint = HallowTheme.colors.primary
        )

        Spacer(Modifier.width(HallowTheme.dimens.spacingSmall))

        Text(
            text = stringResource(textRes),
            color = HallowTheme.colors.primary,
            style = HallowTheme.typography.body,
        )
    }
}
