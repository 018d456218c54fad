/*
 * Immutable UI state for the member welcome settings screen. Only community is required; every
 * other field starts off or empty.
 */
package app.member.welcome

import app.hallow.android.models.community.Community
import app.hallow.android.models.community.Icebreaker
import components.ErrorInfo

data class MemberWelcomeSettingsScreenState(
    val community: Community,
    val isWelcomeMessageEnabled: Boolean = false,
    val welcomeMessage: String = "",
    val icebreakers: List<Icebreaker> = listOf(),
    val isIntroPostsVisible: Boolean = false,
    val errorInfo: ErrorInfo? = null
) {
    /**
     * Not stored; this is read from community on each access, so it changes only when a different
     * community is copied in.
     */
    val isIntroPostsEnabled: Boolean get() = community.isIntroPostsEnabled
    /**
     * Scans the whole list on each call. For example, with two of five icebreakers selected it
     * returns 2.
     */
    fun countSelectedIcebreakers(): Int = icebreakers.count { it.isSelected }
}
