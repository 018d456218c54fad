// Stand-in for media3-cast's CastPlayer (androidx.media3:media3-cast, not served by the registry at the
// media3 version the build uses). The cast player plays on a Cast device, which a JVM host has none of; the
// app only tests whether its player is one (HallowExoPlayer.isCasting), so no instance is ever made here.
package androidx.media3.cast

import androidx.media3.common.BasePlayer

abstract class CastPlayer : BasePlayer()
