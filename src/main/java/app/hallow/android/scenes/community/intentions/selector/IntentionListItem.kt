/*
 * Models the rows a selector list can show: a placeholder, a separator, an intention with its
 * selection flag, or an entry for adding one.
 */
package app.hallow.android.scenes.community.intentions.selector

import app.hallow.android.models.community.IntentionStory
import app.hallow.android.models.community.PrayerRequestGradient

sealed interface IntentionListItem {
    object PlaceholderItem : IntentionListItem
    object SeparatorItem : IntentionListItem

    /**
     * Equality includes selected, so toggling selection produces an unequal item.
     */
    data class Intention(
        val intention: IntentionStory,
        val selected: Boolean,
    ) : IntentionListItem

    /**
     * Holds the image URL and gradient used to draw the add entry.
     */
    data class AddIntentionItem(
        val imageUrl: String,
        val background: PrayerRequestGradient,
    ) : IntentionListItem
}
