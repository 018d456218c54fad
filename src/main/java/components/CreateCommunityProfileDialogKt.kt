/*
 * Shows a bottom dialog inviting the user to create a community profile, with an illustration, the
 * caller's title and subtitle, and a continue button. The public composable logs a screen event
 * when it enters composition, wraps the private content in the bottom dialog, and on continue logs
 * a flow event before handing control to the caller; dismissal goes straight to onDismissRequest
 * with no logging.
 */
package components

import components.HallowBottomDialog as showBottomDialog
import md.LocalAnalyticsTracker as LocalAnalyticsProvider
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.hallow.android.R
import norvitra.PrimaryFullButton
import zalnolio.CommunityEntryPoint
import theme.AppTheme

@Composable
fun CreateCommunityProfileDialog(
    title: String,
    subtitle: String,
    entryPoint: CommunityEntryPoint,
    onContinueClick: () -> Unit,
    onDismissRequest: () -> Unit,
) {
    val analytics = LocalAnalyticsProvider.current

    // Keyed on Unit, so the screen event fires once per entry into composition rather than on each
    // recomposition, and a later change of entryPoint is not logged again.
    LaunchedEffect(Unit) {
        analytics.get().logScreenEvent(
            "create_profile_modal",
            "entry_point" to entryPoint.label,
        )
    }

    showBottomDialog(onDismissRequest = onDismissRequest) {
        // The flow event is logged before onContinueClick runs, and carries the same screen name
        // as the screen event so the two can be matched.
        CreateCommunityProfileDialogContent(
            title = title,
            subtitle = subtitle,
            onClick = {
                analytics.get().logEvent(
                    "Entered Profile Create Flow",
                    "entry_point" to entryPoint.label,
                    "screen_name" to "create_profile_modal",
                )

                onContinueClick()
            },
        )
    }
}

@Composable
private fun CreateCommunityProfileDialogContent(
    title: String,
    subtitle: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Background comes before padding, so the dialog shape and color cover the padded area and the
    // content sits inside it.
    Column(
        modifier = modifier
            .background(AppTheme.colors.background, AppTheme.shapes.dialog)
            .padding(AppTheme.dimens.sectionSpacing),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Decorative illustration with no content description, fixed at 260 by 148 dp.
        Image(
            painter = painterResource(R.drawable.no_activity_illo),
            contentDescription = null,
            modifier = Modifier
                .width(260.dp)
                .height(148.dp),
        )
        Spacer(modifier = Modifier.height(AppTheme.dimens.sectionSpacing))
        Text(
            text = title,
            color = AppTheme.colors.text,
            textAlign = TextAlign.Center,
            style = AppTheme.typography.title,
        )
        // Title and subtitle sit closer together, using textSpacing, than the sectionSpacing
        // around the image and button.
        Spacer(modifier = Modifier.height(AppTheme.dimens.textSpacing))
        Text(
            text = subtitle,
            color = AppTheme.colors.text,
            textAlign = TextAlign.Center,
            style = AppTheme.typography.body,
        )

        Spacer(modifier = Modifier.height(AppTheme.dimens.sectionSpacing))

        PrimaryFullButton(
            text = stringResource(id = R.string.onboarding_button_continue),
            onClick = onClick,
        )
    }
}
