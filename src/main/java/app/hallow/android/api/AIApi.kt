/*
 * Retrofit interface for conversation records and search suggestions: fetch one conversation or a
 * paged list for a user, rename or delete one by id. Each call is a suspend function that returns
 * a Result.
 */
package app.hallow.android.api

import app.hallow.android.api.responses.SearchSuggestionsResponse
import app.hallow.android.models.hallowai.Conversation
import app.hallow.android.models.hallowai.PastConversation
import app.hallow.android.models.hallowai.PastConversationsResponse
import app.hallow.android.models.hallowai.UpdateConversationTitle
import app.hallow.android.utilities.Result

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.Path
import retrofit2.http.Query

interface AIApi {

    /**
     * user_id is a non-null Int, so it is always sent as a query parameter alongside the
     * conversation id in the path.
     */
    @GET("conversations/{id}")
    suspend fun getConversation(@Path("id") conversationId: String, @Query("user_id") userId: Int): Result<Conversation>

    /**
     * Paging uses limit and offset together, so limit 20 with offset 40 skips the first forty and
     * asks for the next twenty.
     */
    @GET("conversations")
    suspend fun getPastConversation(@Query("user_id") userId: Int, @Query("limit") limit: Int, @Query("offset") offset: Int): Result<PastConversationsResponse>

    @PATCH("conversations/{id}")
    suspend fun updateConversation(@Path("id") conversationId: String, @Body request: UpdateConversationTitle): Result<PastConversation>

    @DELETE("conversations/{id}")
    suspend fun deleteConversation(@Path("id") conversationId: String): Result<Unit>

    @GET("search/suggestions")
    suspend fun getSearchSuggestions(): Result<SearchSuggestionsResponse>
}
