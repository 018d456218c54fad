/*
 * Groups a user, OAuth data and an optional redirect path as one result.
 */
package app.hallow.android.api.responses

import app.hallow.android.models.User

data class OneTimeTokenVerificationResponse(val user: User, val oauth: OAuthResponse, val redirectPath: String?)
