/*
 * Holds the community the screen shows, replaced as a whole via copy.
 */
package jaltalia

import app.hallow.android.models.community.Community

internal data class JaltaLiaScreenState(
    val community: Community,
)
