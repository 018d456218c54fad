package app.hallow.android.api

import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Streaming
import retrofit2.http.Url

interface DownloadApi {

    @GET
    @Streaming
    suspend fun downloadFile(
        @Url
        fileUrl: String,
        @HeaderMap
        headers: Map<String, String>,
    ): Response<ResponseBody>

}
