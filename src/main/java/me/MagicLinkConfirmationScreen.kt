/*
 * Shows the screen after a magic sign-in link has been emailed: an illustration, a title, a body
 * text with the email address underlined in the accent colour, and a link at the bottom to sign in
 * with a password instead. It renders and forwards taps to the callbacks the caller passes in; it
 * keeps no state of its own. The top bar with a back button and a help action appears only when
 * longBoardingExperiment is true.
 */
package me

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import app.hallow.android.R
import components.CenteredToolbarWithBackButton
import components.HallowScaffold
import extensions.appendLink
import norvitra.TransparentPrimaryFullButton as HallowTransparentPrimaryFullButton
import theme.HallowTheme

@Composable
fun MagicLinkConfirmationScreen(
    email: String,
    onOpenPasswordInput: () -> Unit,
    onOpenIntercom: () -> Unit,
    onBack: () -> Unit,
    longBoardingExperiment: Boolean,
    modifier: Modifier = Modifier,
) {
    // Inside the content, the column applies the scaffold's insets first, then the navigation bar,
    // the theme's content padding and the keyboard inset, so the keyboard shrinks the space left
    // for the content. animateContentSize animates any resulting change in size.
    HallowScaffold(
        modifier = modifier,
        topBar = {
            if (longBoardingExperiment) {
                // The action button shows the password_input_toolbar_action label, but a tap on it
                // calls onOpenIntercom, not the password callback.
                CenteredToolbarWithBackButton(
                    onBack = onBack,
                    action = {
                        HallowTransparentPrimaryFullButton(
                            text = stringResource(R.string.password_input_toolbar_action),
                            onClick = onOpenIntercom
                        )
                    }
                )
            }
        },
        content = {
            Column(
                horizontalAlignment = Alignment.CenterHorizontally,
                modifier = Modifier
                    .padding(it)
                    .fillMaxSize()
                    .navigationBarsPadding()
                    .padding(HallowTheme.dimensions.contentPadding)
                    .imePadding()
                    .animateContentSize()
            ) {
                // A null contentDescription makes the image decorative for accessibility services;
                // sizeIn keeps its height between 120 and 220 dp whatever the space.
                Image(
                    painter = painterResource(R.drawable.email_sent_image),
                    contentDescription = null,
                    modifier = Modifier
                        .sizeIn(minHeight = 120.dp, maxHeight = 220.dp)
                        .padding(horizontal = HallowTheme.dimensions.imagePadding)
                )
                Spacer(Modifier.height(HallowTheme.dimensions.largeSpacing))
                Text(
                    text = stringResource(R.string.magic_link_auth_verification_screen_title),
                    modifier = Modifier.padding(HallowTheme.dimensions.largeSpacing),
                    color = HallowTheme.colors.textPrimary,
                    textAlign = TextAlign.Center,
                    style = HallowTheme.typography.bigTextBold
                )
                Spacer(Modifier.height(HallowTheme.dimensions.mediumSpacing))
                val body = buildAnnotatedString {
                    val bodyText = stringResource(R.string.magic_link_auth_verification_screen_body_apple, email)
                    append(bodyText)
                    // Highlight the email address inside the body text
                    addStyle(
                        SpanStyle(color = HallowTheme.colors.accent, textDecoration = TextDecoration.Underline),
                        bodyText.indexOf(email),
                        bodyText.indexOf(email) + email.length
                    )
                }
                Text(
                    text = body,
                    modifier = Modifier.padding(horizontal = HallowTheme.dimensions.mediumSpacing),
                    color = HallowTheme.colors.textSecondary,
                    textAlign = TextAlign.Center,
                    style = HallowTheme.typography.teal16
                )
                // The weighted spacer takes all leftover height, which pushes the password link to
                // the bottom of the column.
                Spacer(Modifier.weight(1f))
                val passwordLink = buildAnnotatedString {
                    appendLink(
                        stringResource(R.string.existing_account_use_password_instead),
                        HallowTheme.colors.textSecondary,
                        HallowTheme.colors.textSecondary,
                        HallowTheme.typography.teal16,
                        HallowTheme.typography.teal16,
                        true
                    )
                }
                // The clickable modifier covers the whole Text, so a tap anywhere on it calls
                // onOpenPasswordInput, not only a tap on the link-styled part.
                Text(
                    text = passwordLink,
                    modifier = Modifier
                        .padding(horizontal = HallowTheme.dimensions.mediumSpacing)
                        .clickable { onOpenPasswordInput() },
                    color = HallowTheme.colors.textSecondary,
                    textAlign = TextAlign.Center,
                    style = HallowTheme.typography.teal16
                )
            }
        }
    )
}
