/*
 * Holds a callback and a community so that a no-argument click runs action(community).
 */
package community.viewmodel

import app.hallow.android.models.community.Community

class RequestedClickAction(
    private val action: (Community) -> Unit,
    private val community: Community
) : () -> Unit {

    override operator fun invoke() {
        action(community)
    }
}
