/*
 * Wraps a single removeGlobalChallenges boolean as an immutable value.
 */
package app.hallow.android.api.requests

data class UpdateRemoveGlobalChallenges(
    val removeGlobalChallenges: Boolean
)
