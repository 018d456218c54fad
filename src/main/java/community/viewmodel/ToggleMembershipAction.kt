/*
 * Wraps a callback and one community as a no-argument handler; invoking it calls
 * action(community).
 */
package community.viewmodel

import app.hallow.android.models.community.Community

class ToggleMembershipAction(
    private val action: (Community) -> Unit,
    private val community: Community
) : () -> Unit {

    override operator fun invoke() {
        action(community)
    }
}
