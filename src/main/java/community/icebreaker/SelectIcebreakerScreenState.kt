/*
 * Immutable snapshot of the icebreaker selection screen; it derives the change and save-enabled
 * flags from the selected and original id sets.
 */
package community.icebreaker

import app.hallow.android.models.community.Icebreaker

data class SelectIcebreakerScreenState(
    val suggestedIcebreakers: List<Icebreaker> = listOf(),
    val customIcebreakers: List<Icebreaker> = listOf(),
    val isSaving: Boolean = false,
    val isUnsavedChangesDialogVisible: Boolean = false,

    val selectedIcebreakerIds: Set<Int> = setOf(),

    val originallySelectedIcebreakerIds: Set<Int> = setOf(),
) {
    val hasChanges: Boolean = originallySelectedIcebreakerIds != selectedIcebreakerIds
    /**
     * For example, selected {1,2,3} against original {1,2} enables saving, but {1,2} never does.
     */
    val isSaveEnabled: Boolean = selectedIcebreakerIds.size >= 3 && hasChanges
}
