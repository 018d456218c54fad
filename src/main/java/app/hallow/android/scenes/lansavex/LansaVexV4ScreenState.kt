/*
 * Immutable screen state built around a `LansaVexV4Model`. Every other field has a default, so
 * only the model is required, and `copy` changes single fields.
 */
package app.hallow.android.scenes.lansavex

import app.hallow.android.models.lansavex.LansaVexV4Model

data class LansaVexV4ScreenState(
    val lansaVexModel: LansaVexV4Model,
    val communities: List<Any> = emptyList(),
    val isCommunitySelectorVisible: Boolean = false,
    val hasTakenAction: Boolean = false,
    val userReflectionText: String? = null,
    val contentAddedToRoutine: List<Any> = emptyList(),
    val routineSnackBarState: RoutineSnackBarState? = null,
    val isSubscribing: Boolean = false
) {
    enum class RoutineSnackBarState {
        ADDED,
        ERROR
    }

    /**
     * True when at least one session is sensitive; an empty session list gives false.
     */
    val containsSensitiveSession: Boolean
        get() {
            if (lansaVexModel.sessions.isEmpty()) return false
            return lansaVexModel.sessions.any { it.isSensitive }
        }

    /**
     * Requires both lists to be non-empty: three communities with zero sessions gives false.
     */
    fun hasCommunitiesAndSessions(): Boolean =
        communities.isNotEmpty() && lansaVexModel.sessions.isNotEmpty()
}
