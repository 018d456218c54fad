/*
 * Pairs a location-enabled flag with a preferred UserLocationType; both are required.
 */
package app.hallow.android.api.responses

import app.hallow.android.models.UserLocationType

data class SetLocationRequest(
    val locationEnabled: Boolean,
    val preferredLocationType: UserLocationType,
)
