/*
 * Carries an email and two flags for a magic-link request.
 */
package app.hallow.android.api.requests

data class MagicLinkRequest(val email: String, val accountCreationStepsOnly: Boolean, val hasHadTrial: Boolean)
