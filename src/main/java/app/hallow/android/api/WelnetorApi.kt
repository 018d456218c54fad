package app.hallow.android.api

import app.hallow.android.api.requests.WelnetorRequest

import gd0.a_2
import gd0.o_2
import gd0.w_2
import gd0.x_2
import gd0.y_2

import http.i0_2

import retrofit2.Response

interface WelnetorApi {

    /**
     * The raw Response is returned rather than a parsed model. By default the call sends no
     * authorization and targets the AI base URL.
     */
    @o_2
    @w_2
    suspend fun chatStreaming(
        @a_2 query: WelnetorRequest,
        @x_2
        authorization: AuthorizationType = AuthorizationType.None,
        @y_2
        url: String = HallowUrls.getBaseAIUrl(),
    ): Response<i0_2>

}
