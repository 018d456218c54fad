/*
 * Body for creating a post in the listed group ids. The thread, reference fields and text default
 * to null.
 */
package app.hallow.android.api.requests

data class PostRequest(
    val type: PostRequestType,
    val groupIds: List<Int>,
    val threadId: Long? = null,
    val referenceId: Int? = null,
    val referenceType: PostReferenceType? = null,
    val text: String? = null
)
