/*
 * Declares one streaming Retrofit POST that sends a WelnetorRequest and returns the raw response.
 */
package app.hallow.android.api

import app.hallow.android.api.requests.WelnetorRequest

import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Streaming
import retrofit2.http.Tag
import retrofit2.http.Url

import okhttp3.ResponseBody

import retrofit2.Response

interface WelnetorApi {

    @POST
    @Streaming
    suspend fun chatStreaming(
        @Body query: WelnetorRequest,
        @Tag
        authorization: AuthorizationType = AuthorizationType.WELNETOR,
        @Url
        url: String = HallowUrls.getBaseAIUrl(),
    ): Response<ResponseBody>

}
