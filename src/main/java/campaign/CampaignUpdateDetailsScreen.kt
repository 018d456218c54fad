/*
 * Shows one campaign update as a scrollable detail screen with a back toolbar, an optional delete
 * button, the update's creation date and its text. The caller supplies the post and decides
 * through canDelete whether the trash button appears. Back and delete taps go straight to the
 * caller's callbacks, so navigation and deletion happen outside this composable. A screen event is
 * logged when the screen enters composition.
 */
package campaign

import adapters.formatMonthDayBest
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.hallow.android.R
import app.hallow.android.models.CampaignPost
import components.CenteredToolbarWithBackButton
import components.ScaffoldContent
import norvitra.IconButtonSize
import norvitra.transparentPrimaryIconButton
import md.LocalAnalyticsTracker as LocalEventLogger
import theme.HallowTheme
import java.util.Date

@Composable
fun CampaignUpdateDetailsScreen(update: CampaignPost, canDelete: Boolean, onBack: () -> Unit, onTapDelete: () -> Unit, modifier: Modifier = Modifier) {
    // The logger is read here, during composition, because the suspend block of the LaunchedEffect
    // below cannot read composition locals itself.
    val eventLogger = LocalEventLogger.current.get()
    // Keyed on Unit, so the event is logged once per entry into composition and not again on
    // recomposition.
    LaunchedEffect(Unit) {
        eventLogger.logScreenEvent("campaign_update_detail")
    }
    ScaffoldContent(
        topBar = {
            CenteredToolbarWithBackButton(
                onBack = onBack,
                right = {
                    if (canDelete) {
                        // Shown only when canDelete is true; otherwise the toolbar's right slot
                        // stays empty.
                        transparentPrimaryIconButton(
                            icon = R.drawable.ic_trash,
                            size = IconButtonSize.Small,
                            text = stringResource(R.string.general_word_delete),
                            onClick = onTapDelete
                        )
                    }
                }
            )
        },
        content = {
            Column(
                modifier = Modifier
                    .verticalScroll(rememberScrollState())
                    .padding(it)
                    .padding(horizontal = HallowTheme.dimens.contentPadding),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The creation timestamp goes through Instant to java.util.Date because
                // formatMonthDayBest is called on a Date and needs the current Context.
                update.createdAt
                    .toInstant()
                    .let { Date.from(it) }
                    .let { it.formatMonthDayBest(LocalContext.current) }
                    .let {
                        Text(
                            it,
                            color = HallowTheme.colors.textSecondary,
                            style = HallowTheme.typography.caption
                        )
                    }

                Spacer(modifier = Modifier.height(HallowTheme.dimens.itemSpacing))

                // A null text renders as an empty body.
                Text(
                    update.text ?: "",
                    color = HallowTheme.colors.textSecondary,
                    style = HallowTheme.typography.body,
                    modifier = Modifier.fillMaxWidth(),
                )

                Spacer(modifier = Modifier.height(40.dp))
            }
        },
        modifier = modifier
    )
}
