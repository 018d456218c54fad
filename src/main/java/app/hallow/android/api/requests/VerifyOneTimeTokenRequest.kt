/*
 * Carries a one-time token, optional consent ids and device id, defaulting secret to
 * AppConfig.secret.
 */
package app.hallow.android.api.requests

import app.hallow.android.utilities.AppConfig

data class VerifyOneTimeTokenRequest(val token: String, val consent: List<Int>?, val deviceUuid: String?, val secret: String = AppConfig.secret)
