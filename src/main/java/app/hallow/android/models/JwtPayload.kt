/*
 * Serializable holder for two integer lists, cohorts and policies, each falling back to empty when
 * absent from the input.
 */
package app.hallow.android.models

import kotlinx.serialization.Serializable

@Serializable
data class JwtPayload(
    val cohorts: List<Int> = emptyList(),
    val policies: List<Int> = emptyList(),
)
