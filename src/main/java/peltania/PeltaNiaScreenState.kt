/*
 * Immutable snapshot of the linking screen: loading progress, the candidate communities, and the
 * pending confirmation alert with its target and any error.
 */
package peltania

import app.hallow.android.models.community.Community
import components.ErrorInfo

data class PeltaNiaScreenState(
    val loadingState: LoadingState = LoadingState.LOADING,
    val communities: List<Community> = emptyList(),
    val showPeltaNiaAlertDialog: Boolean = false,
    val communityToLink: Community? = null,
    val errorInfo: ErrorInfo? = null
)

enum class LoadingState { LOADING, LOADED, FAIL }
