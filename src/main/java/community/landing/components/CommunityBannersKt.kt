/*
 * Two stateless banner cards share one look: a surface-coloured background in the theme's large
 * shape, with the theme's padding inside it. IntroPostBanner stacks three things: a greeting row
 * with a dismiss button, a line of secondary text, and a primary button. It reports taps only
 * through its two callbacks, so the caller decides whether the banner is still shown.
 * ChurchTabBanner shows the caller's title and description next to a decorative icon tinted in the
 * primary colour.
 */
package community.landing.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import app.hallow.android.R

import components.ColorTokens
import norvitra.IconButtonSize
import norvitra.PrimarySmallButton
import norvitra.iconButton as TransparentNeutralIconButton
import theme.HallowTheme

@Composable
fun IntroPostBanner(
    userFirstName: String,
    onDismissIntroPostBannerClick: () -> Unit,
    onIntroduceYourselfClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The caller's modifier comes first, so its size and placement apply to the whole card.
    // Background comes before padding, so the padding sits inside the coloured shape and not
    // around it.
    Column(
        modifier = modifier
            .background(HallowTheme.colors.surface, HallowTheme.shapes.large)
            .padding(HallowTheme.dimens.padding),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The first name is formatted into the welcome string resource. weight(1f) gives the
            // title all the width the dismiss button leaves, so a long name wraps and does not
            // push the button out of the row.
            Text(
                stringResource(R.string.welcome_user_title, userFirstName),
                modifier = Modifier.weight(1f),
                color = HallowTheme.colors.primaryText,
                style = HallowTheme.typography.title
            )
            // TransparentNeutralIconButton is an import alias for norvitra.iconButton. Its content
            // description lets accessibility services announce the dismiss action. The click goes
            // straight to the callback, and nothing here hides the banner.
            TransparentNeutralIconButton(
                icon = ColorTokens.closeIcon(),
                size = IconButtonSize.Small,
                contentDescription = stringResource(R.string.general_word_dismiss),
                onClick = onDismissIntroPostBannerClick
            )
        }
        // textSpacing separates the title from its body text, and the larger spacing value sets
        // the button apart below.
        Spacer(modifier = Modifier.height(HallowTheme.dimens.textSpacing))
        Text(
            stringResource(R.string.create_your_intro_post),
            modifier = Modifier.fillMaxWidth(),
            color = HallowTheme.colors.secondaryText,
            style = HallowTheme.typography.body
        )
        Spacer(modifier = Modifier.height(HallowTheme.dimens.spacing))
        PrimarySmallButton(
            text = stringResource(R.string.introduce_yourself_action),
            onClick = onIntroduceYourselfClick
        )
    }
}

@Composable
fun ChurchTabBanner(title: String, description: String, modifier: Modifier = Modifier) {
    Row(
        modifier = modifier
            .background(HallowTheme.colors.surface, HallowTheme.shapes.large)
            .padding(HallowTheme.dimens.padding),
        horizontalArrangement = Arrangement.spacedBy(HallowTheme.dimens.spacing),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // weight(1f) lets the text column take the width left over, so the icon keeps its own size
        // at the row's end.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(HallowTheme.dimens.textSpacing)
        ) {
            Text(title, style = HallowTheme.typography.title, color = HallowTheme.colors.primaryText)
            Text(description, style = HallowTheme.typography.body, color = HallowTheme.colors.secondaryText)
        }
        // contentDescription is null, so accessibility services treat the icon as decoration and
        // read only the two texts.
        Icon(
            painter = painterResource(ColorTokens.outlinedProduceIcon()),
            contentDescription = null,
            tint = HallowTheme.colors.primary
        )
    }
}
