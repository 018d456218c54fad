package app.hallow.android.api.requests

import androidx.annotation.Keep
import app.hallow.android.utilities.AppConfig

/**
 * When no secret is passed, it defaults to AppConfig.secret.
 */
@Keep
data class TokenRequest(
        val token: String,
        val consent: List<Int>?,
        val deviceUuid: String?,
        val secret: String = AppConfig.secret
)
