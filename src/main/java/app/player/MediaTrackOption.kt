/*
 * Wraps one track of a Media3 track group, together with flags for its kind, orientation and
 * selection, and reads that track's Format once when it is built. The two getters map the Format
 * to a display label and to an icon resource. For video, both use the width when isVideoPortrait
 * is set and the height otherwise, and bucket it by the same thresholds.
 */
package app.player

import androidx.annotation.DrawableRes
import components.ColorTokens
import androidx.media3.common.Format
import androidx.media3.common.Tracks

/**
 * Normalized representation of a media track option.
 */
data class MediaTrackOption(
    val trackGroup: Tracks.Group,
    val trackIndex: Int,
    val isVideo: Boolean,
    val isVideoPortrait: Boolean,
    val isTrackText: Boolean,
    val isSelected: Boolean
) {
    companion object

    /**
     * Read eagerly at construction, so trackIndex must be a valid index into the group's
     * mediaTrackGroup or building the option fails.
     */
    val format: Format = trackGroup.mediaTrackGroup.getFormat(trackIndex)

    /**
     * Quality label derived from the video resolution (the width is used for
     * portrait video, the height otherwise), the track label for text tracks,
     * null for anything else.
     */
    fun getQualityLabel(): String? {
        if (isVideo) {
            val resolution =
                if (isVideoPortrait) {
                    format.width
                } else {
                    format.height
                }

            // Landscape 1920x1080 uses height 1080, which is not above 1080 but above 720, so it
            // gets "High Definition (720p)". Portrait 1080x1920 uses width 1080 and gets the same
            // label. Only 2160 and up count as Ultra HD.
            return when {
                resolution >= 2160 -> "Ultra HD (2160p)"
                resolution > 1080 -> "Full HD (1080p)"
                resolution > 720 -> "High Definition (720p)"
                else -> "Standard Definition (480p)"
            }
        } else if (isTrackText) {
            return format.label
        }

        return null
    }

    @DrawableRes
    fun getQualityIconRes(): Int {
        // Computed before the isVideo check, so it is also evaluated for non-video tracks, where
        // the result is ignored.
        val resolution =
            if (isVideoPortrait) {
                format.width
            } else {
                format.height
            }

        // Every non-video track, text tracks included, gets the audio icon.
        return if (isVideo) {
            when {
                resolution >= 2160 -> ColorTokens.qualityIconUltraHd()
                // Resolutions above 720 all share the HD icon. A height of 1440 and a height of
                // 1000 both return qualityIconHd.
                resolution > 1080 -> ColorTokens.qualityIconHd()
                resolution > 720 -> ColorTokens.qualityIconHd()
                else -> ColorTokens.qualityIconSd()
            }
        } else {
            ColorTokens.qualityIconAudio()
        }
    }
}
