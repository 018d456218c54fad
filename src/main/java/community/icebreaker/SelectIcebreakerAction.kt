package community.icebreaker

import app.hallow.android.models.community.Icebreaker

/**
 * What the icebreaker selection screen asks its view model to do.
 */
sealed interface SelectIcebreakerAction {
    data class ToggleIcebreaker(val icebreaker: Icebreaker) : SelectIcebreakerAction
    data object Save : SelectIcebreakerAction
    data object BackPressed : SelectIcebreakerAction
    data object DismissUnsavedChangesDialog : SelectIcebreakerAction
    data object DiscardChanges : SelectIcebreakerAction
}
