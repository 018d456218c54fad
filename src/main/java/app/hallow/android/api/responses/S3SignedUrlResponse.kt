/*
 * Pairs a signed URL string with a map of string fields.
 */
package app.hallow.android.api.responses

data class S3SignedUrlResponse(
    val url: String,
    val fields: Map<String, String>
)
