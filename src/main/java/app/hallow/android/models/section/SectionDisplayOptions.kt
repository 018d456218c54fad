/*
 * Bundles boolean display flags for a section; all of them default to false except the lock and
 * completion icon flags, which default to true.
 */
package app.hallow.android.models.section

data class SectionDisplayOptions(
    val showHeader: Boolean = false,
    val makeHeaderSmall: Boolean = false,
    val showAction: Boolean = false,
    val showMoreButton: Boolean = false,
    val allowCarousel: Boolean = false,
    val showLockIcons: Boolean = true,
    val showCompletionIcons: Boolean = true,
    val isFromCommunityContent: Boolean = false,
    val hideArtistText: Boolean = false,
    val imageOnly: Boolean = false,
    val showPrayerDescription: Boolean = false,
) {
    companion object {
        /**
         * Shared instance built with every default value.
         */
        val DEFAULT = SectionDisplayOptions()
    }
}
