/*
 * Uploads a local JPEG file to a presigned S3 form endpoint. The file becomes the multipart part
 * named "file", and the signed form fields from S3SignedUrlResponse are sent next to it as text
 * parts.
 */
package app.hallow.android.repositories

import android.net.Uri
import app.hallow.android.api.AWSApi
import app.hallow.android.api.responses.S3SignedUrlResponse
import androidx.core.net.toFile
import app.hallow.android.utilities.Result
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class ImageUploader(private val api: AWSApi) {

    suspend fun uploadImage(uri: Uri, response: S3SignedUrlResponse): Result<Unit> {
        val image = MultipartBody.Part.createFormData(
            "file",
            "image.jpeg",
            uri.toFile().asRequestBody("image/jpeg".toMediaTypeOrNull())
        )

        // Content-Type is put in first, so a field with the same key in response.fields overwrites
        // it.
        val params: MutableMap<String, RequestBody> =
            mutableMapOf("Content-Type" to "image/jpeg".toRequestBody(MultipartBody.FORM))

        for ((key, value) in response.fields) {
            params[key] = value.toRequestBody(MultipartBody.FORM)
        }

        // The upload goes to response.url, and the Result from AWSApi is returned unchanged.
        return api.uploadImageToS3(response.url, params, image)
    }
}
