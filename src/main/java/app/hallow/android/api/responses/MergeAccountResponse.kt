/*
 * Response body holding one Boolean: whether multiple subscriptions exist.
 */
package app.hallow.android.api.responses

data class MergeAccountResponse(
    val hasMultipleSubscriptions: Boolean,
)
