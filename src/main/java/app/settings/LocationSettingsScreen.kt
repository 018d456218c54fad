/*
 * Draws the location settings screen in Compose: a top bar, a title with a privacy note, and a
 * switch that turns location on or off. When the user has a preferred location, a second switch
 * controls automatic detection, shows the location and leads to choosing a new one. Beyond scroll
 * state and a local copy of the automatic flag, the screen holds no data. Each change goes to the
 * caller's callbacks, and the switches reflect the User passed in. asBottomSheet only picks a
 * sheet-style bar with a close button or a standard bar with back, and both call onClose.
 */
package app.settings

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import app.hallow.android.R
import app.hallow.android.models.User
import app.hallow.android.models.UserLocationType
import components.HallowTopBar
import components.ScaffoldContent
import components.CenteredToolbarWithCloseButton as SheetTopBar
import theme.HallowTheme
import androidx.compose.foundation.layout.navigationBarsPadding
import settings.HallowSettingsSwitch

@Composable
fun LocationSettingsScreen(
    user: User,
    onToggleLocation: (Boolean) -> Unit,
    onToggleAutomatic: (Boolean) -> Unit,
    onSelectNewLocation: () -> Unit,
    onClose: () -> Unit,
    modifier: Modifier = Modifier,
    asBottomSheet: Boolean = false
) {
    val scrollState = rememberScrollState()
    // The top bar title is only shown once the scroll position has left the top
    val locationPromptShown = remember { derivedStateOf { scrollState.value > 0 } }

    ScaffoldContent(
        modifier = modifier.navigationBarsPadding(),
        topBar = {
            if (asBottomSheet) {
                // Both bars get the same title, which stays blank until scrolled; only the
                // navigation action differs.
                SheetTopBar(
                    title = if (locationPromptShown.value) {
                        stringResource(R.string.campaign_location)
                    } else {
                        ""
                    },
                    onClose = onClose
                )
            } else {
                HallowTopBar(
                    title = if (locationPromptShown.value) {
                        stringResource(R.string.campaign_location)
                    } else {
                        ""
                    },
                    onBack = onClose
                )
            }
        },
        content = {
            Column(modifier = Modifier.padding(horizontal = HallowTheme.dimens.screenPadding)) {
                Column(modifier = Modifier.padding(horizontal = HallowTheme.dimens.contentPadding)) {
                    Text(
                        modifier = Modifier.fillMaxWidth(),
                        text = stringResource(R.string.campaign_location),
                        color = HallowTheme.colors.textPrimary,
                        style = HallowTheme.typography.title
                    )

                    Spacer(modifier = Modifier.height(HallowTheme.dimens.titleSpacing))

                    Text(
                        modifier = Modifier.fillMaxWidth(),
                        text = stringResource(R.string.campaign_location_private),
                        color = HallowTheme.colors.textSecondary,
                        style = HallowTheme.typography.body
                    )
                }

                // A null preferredLocation means location is off and hides the automatic row.
                val preferredLocation = user.preferredLocation
                val isUserAutomatic = user.preferredLocationType == UserLocationType.AUTOMATIC
                // The remember key is the type's ordinal, so the local flag resets to the user's
                // value whenever that type changes. A tap still updates it at once, without
                // waiting for a new User.
                var isAutomatic by remember(user.preferredLocationType.ordinal) {
                    mutableStateOf(isUserAutomatic)
                }

                Spacer(modifier = Modifier.height(HallowTheme.dimens.sectionSpacing))

                // checked follows the user's data only. The new value goes to onToggleLocation, so
                // the switch changes only when the caller supplies a User with or without a
                // location.
                HallowSettingsSwitch(
                    title = stringResource(R.string.campaign_enable_location),
                    checked = preferredLocation != null,
                    onCheckChanged = onToggleLocation
                )

                if (preferredLocation != null) {
                    Spacer(modifier = Modifier.height(HallowTheme.dimens.itemSpacing))

                    HallowSettingsSwitch(
                        title = stringResource(R.string.campaign_location_set_automatically),
                        checked = isAutomatic,
                        onCheckChanged = {
                            isAutomatic = it
                            onToggleAutomatic(it)
                        },
                        annotatedSubtitle = AnnotatedString(preferredLocation.getDisplayText()),
                        subtitle = stringResource(R.string.campaign_location_approximate),
                        isArrowVisible = !isAutomatic,
                        onClick = onSelectNewLocation
                    )
                }
            }
        },
        containerColor = HallowTheme.colors.background
    )
}
