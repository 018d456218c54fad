/*
 * Binds a callback to one community, so the no-argument invoke calls action(community) when a row
 * is clicked.
 */
package community.viewmodel

import app.hallow.android.models.community.Community

class CommunityClickHandler(
    private val action: (Community) -> Unit,
    private val community: Community
) : () -> Unit {

    override operator fun invoke() {
        action(community)
    }
}
