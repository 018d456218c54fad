package app.hallow.android.api.requests

import app.hallow.android.utilities.AppConfig

/**
 * deviceUuid may be null; secret defaults to AppConfig.secret unless passed.
 */
data class AnonRegisterRequest(val deviceUuid: String?, val secret: String = AppConfig.secret)
