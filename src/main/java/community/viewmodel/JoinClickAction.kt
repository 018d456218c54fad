/*
 * Captures a callback and a community as a no-argument click handler; invoking it calls
 * action(community).
 */
package community.viewmodel

import app.hallow.android.models.community.Community

class JoinClickAction(
    private val action: (Community) -> Unit,
    private val community: Community
) : () -> Unit {

    override operator fun invoke() {
        action(community)
    }
}
