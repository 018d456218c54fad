/*
 * Parcelable summary of responders, made of image URLs and a label.
 */
package app.hallow.android.models

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class ResponderSummary(
        val imageUrls: List<String>,
        val label: String,
): Parcelable {
    val firstImageUrl get() = imageUrls.firstOrNull()
    /**
     * getOrNull returns null instead of throwing when fewer than two URLs exist.
     */
    val secondImageUrl get() = imageUrls.getOrNull(1)
}
