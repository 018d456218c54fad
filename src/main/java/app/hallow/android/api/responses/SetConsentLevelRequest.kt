/*
 * Holds consent as a list of integers; no values are checked here.
 */
package app.hallow.android.api.responses

data class SetConsentLevelRequest(val consent: List<Int>)
