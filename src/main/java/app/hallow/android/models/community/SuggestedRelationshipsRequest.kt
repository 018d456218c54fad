/*
 * Wraps a list of contact strings as one request body.
 */
package app.hallow.android.models.community

data class SuggestedRelationshipsRequest(val contacts: List<String>)
