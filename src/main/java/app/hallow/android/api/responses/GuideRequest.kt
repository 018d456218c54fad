/*
 * Carries one Long id in a data class with value equality.
 */
package app.hallow.android.api.responses

data class GuideRequest(val id: Long)
