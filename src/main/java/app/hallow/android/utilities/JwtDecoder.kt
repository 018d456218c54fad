/*
 * Reads the claims from a JWT. parsePayload splits the token, base64url-decodes the middle segment
 * and parses it as JSON; decodeCohorts wraps that and returns only the cohort list.
 */
package app.hallow.android.utilities

import android.util.Base64
import app.hallow.android.models.JwtPayload
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

object JwtDecoder {
    fun parsePayload(token: String): JwtPayload {
        val parts = token.split(".")
        // Exactly three dot-separated segments are required, otherwise this throws
        // IllegalArgumentException.
        require(parts.size == 3) { "Invalid JWT format" }
        // The middle segment holds the base64url-encoded claims
        val payloadBytes = Base64.decode(parts[1], Base64.URL_SAFE or Base64.NO_WRAP)
        val payloadJson = String(payloadBytes, Charsets.UTF_8)
        return json.decodeFromString<JwtPayload>(payloadJson)
    }

    fun decodeCohorts(token: String): List<Int> {
        // Any failure, such as a malformed token or bad JSON, yields an empty list instead of an
        // exception.
        return try { parsePayload(token).cohorts } catch (e: Exception) { emptyList() }
    }

    /**
     * Unknown claims are skipped, and invalid values fall back to property defaults.
     */
    private val json = Json { ignoreUnknownKeys = true; coerceInputValues = true }
}
