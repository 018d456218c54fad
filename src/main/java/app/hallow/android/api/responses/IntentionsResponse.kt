/*
 * Wraps a list of IntentionStory items under the field name results.
 */
package app.hallow.android.api.responses

import app.hallow.android.models.community.IntentionStory

data class IntentionsResponse(
    val results: List<IntentionStory>
)
