/*
 * Navigation events for the member welcome settings screen: going back, or opening the welcome
 * message editor or the icebreaker selector with the community.
 */
package app.hallow.android.scenes.community.profiles.community.settings.memberwelcome

import app.hallow.android.models.community.Community
import app.hallow.android.models.community.Icebreaker

sealed interface MemberWelcomeNavigationEvent {
    data object OnBack : MemberWelcomeNavigationEvent
    data class GoToEditWelcomeMessage(val community: Community) : MemberWelcomeNavigationEvent
    data class GoToSelectIceBreakers(val community: Community, val icebreakers: List<Icebreaker>) : MemberWelcomeNavigationEvent
}
