/*
 * Response body carrying just one Long id, the post id.
 */
package app.hallow.android.api.responses

data class PostDeletedResponse(val id: Long)
