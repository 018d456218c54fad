/*
 * Bundles the routine list with two flags for showing the merge and queue prompts.
 */
package app.hallow.android.api.responses

import app.hallow.android.models.routine.Routine

data class RoutinesResponse(
    val showMergePrompt: Boolean,
    val showQueuePrompt: Boolean,
    val routines: List<Routine>
)
