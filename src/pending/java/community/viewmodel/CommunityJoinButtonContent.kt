/*
 * Chooses and draws one trailing control for a community row from uiState.isManaging and the
 * community's member summary. Each callback is wrapped together with the community in a small
 * click-action object. Each wrapper is kept with remember, keyed on the callback and the
 * community, so the button keeps the same handler across recompositions until either one changes.
 */
package community.viewmodel

import app.hallow.android.R
import app.hallow.android.models.community.Community
import app.hallow.android.models.community.MemberSummary
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import norvitra.HallowIconButton as IconActionButton
import norvitra.IconButtonStyle
import norvitra.NeutralFullButton
import norvitra.NeutralSmallButton
import norvitra.OutlineSmallButton
import components.AppIcons

/**
 * Trailing button of a small-group row: an action icon while managing, otherwise a button
 * that reflects the membership state of [community].
 */
class CommunityJoinButtonContent(
    private val uiState: SmallGroupsUiState,
    private val membershipAction: (Community) -> Unit,
    private val community: Community,
    private val leaveAction: (Community) -> Unit,
    private val joinAction: (Community) -> Unit
) {

    @Composable
    public fun renderContent() {
        // Managing mode takes precedence over membership: the icon button is shown whatever the
        // membership state is.
        if (uiState.isManaging) {
            val onManageClick = remember(membershipAction, community) {
                ToggleMembershipAction(membershipAction, community)
            }
            IconActionButton(
                AppIcons.adminActionIcon,
                IconButtonStyle.Neutral,
                onClick = onManageClick
            )
        } else {
            val memberSummary = community.memberSummary
            val membershipStatus = memberSummary?.membershipStatus

            // The pending status is checked before isMember, so a PENDING summary shows the
            // requested button, and its click goes to leaveAction.
            if (membershipStatus == MemberSummary.MembershipStatus.PENDING) {
                val pendingLabel = stringResource(R.string.community_profile_requested)
                val onRequestedClick = remember(leaveAction, community) {
                    RequestedClickAction(leaveAction, community)
                }
                NeutralSmallButton(
                    content = pendingLabel,
                    onClick = onRequestedClick
                )
            } else {
                // A null summary counts as not a member and falls through to the join button; a
                // member who is also an admin gets no button here.
                if (memberSummary != null && memberSummary.isMember) {
                    if (memberSummary.isMember && !community.isAdmin) {
                        val joinedLabel = stringResource(R.string.parish_details_joined)
                        val joinedIcon = painterResource(AppIcons.joinedIcon)
                        val onLeaveClick = remember(leaveAction, community) {
                            LeaveClickAction(leaveAction, community)
                        }
                        OutlineSmallButton(
                            content = joinedLabel,
                            icon = joinedIcon,
                            onClick = onLeaveClick
                        )
                    }
                } else {
                    // Reached when memberSummary is null or isMember is false, and the status is
                    // not PENDING.
                    val joinLabel = stringResource(R.string.general_word_join)
                    val onJoinClick = remember(joinAction, community) {
                        JoinClickAction(joinAction, community)
                    }
                    NeutralFullButton(
                        content = joinLabel,
                        onClick = onJoinClick
                    )
                }
            }
        }
    }
}
