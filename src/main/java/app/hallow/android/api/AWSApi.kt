/*
 * Uploads a file as a multipart POST to a URL supplied on each call. The field map is sent as
 * parts ahead of the file part.
 */
package app.hallow.android.api

import app.hallow.android.utilities.Result

import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.PartMap
import retrofit2.http.Url

interface AWSApi {

    /**
     * JvmSuppressWildcards keeps the Map type free of wildcards, so Retrofit can read the part
     * map's value type.
     */
    @Multipart
    @POST
    @JvmSuppressWildcards
    suspend fun uploadImageToS3(
        @Url url: String,
        @PartMap fields: Map<String, RequestBody>,
        @Part file: MultipartBody.Part
    ): Result<Unit>
}
