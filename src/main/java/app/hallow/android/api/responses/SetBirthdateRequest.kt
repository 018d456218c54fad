/*
 * Holds a birthdate as a plain string; no format is checked here.
 */
package app.hallow.android.api.responses

data class SetBirthdateRequest(val birthdate: String)
