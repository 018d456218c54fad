/*
 * This request body names a background track by id, and the id may be null.
 */
package app.hallow.android.api.responses

data class BackgroundTrackRequest(val backgroundTrackId: Int?)
