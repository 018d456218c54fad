/*
 * Defines the closed set of user actions the add-intention screen reports to its handler; objects
 * carry no data, while the classes carry a community item, a chosen gradient or the current
 * intention text.
 */
package app.hallow.android.scenes.community.intentions.add

import app.hallow.android.models.community.PrayerRequestGradient
import community.selector.CommunitySelectorItem

sealed interface AddIntentionActions {
    data object CloseClick: AddIntentionActions
    data object DoneClick: AddIntentionActions
    data object PostingToCommunitiesClick: AddIntentionActions
    data class CommunitySelectionUpdated(val item: CommunitySelectorItem): AddIntentionActions
    /**
     * Carries the whole list of selected items together with the intention text typed so far.
     */
    data class CommunitiesSaved(val items: List<CommunitySelectorItem>, val intentionText: String): AddIntentionActions
    data class PostIntentionClick(val intentionText: String) : AddIntentionActions
    data object IntentionTextFieldFocus : AddIntentionActions
    data object ColorSelectorClick : AddIntentionActions
    data object DismissSheet : AddIntentionActions
    data class ColorSelected(val gradient: PrayerRequestGradient) : AddIntentionActions
    data object ColorSaved : AddIntentionActions
}
