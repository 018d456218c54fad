/*
 * Holds one prayer's audio recording with its guide id, URL, duration and playback settings such
 * as pauses, intro end and resume points, and allowed player controls.
 */
package models

data class AudioFile2(
    val id: Long,
    val prayerId: Long,
    val guideId: String,
    val url: String,
    val length: String?,
    val duration: Int,
    val isPaid: Boolean,
    val pauses: String,
    val introEndsAt: Int?,
    val resumesAt: Int?,
    val bgSoundsEnabled: Boolean,
    val speedChangesEnabled: Boolean,
    val showMusicControls: Boolean
) {
    /**
     * Labels the output AudioFile, without the 2 suffix, and lists fields in declaration order.
     */
    override fun toString(): String =
        "AudioFile(id=$id, prayerId=$prayerId, guideId=$guideId, url=$url, length=$length, duration=$duration, " +
            "isPaid=$isPaid, pauses=$pauses, introEndsAt=$introEndsAt, resumesAt=$resumesAt, " +
            "bgSoundsEnabled=$bgSoundsEnabled, speedChangesEnabled=$speedChangesEnabled, " +
            "showMusicControls=$showMusicControls)"
}
