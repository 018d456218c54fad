package app.hallow.android.api

import app.hallow.android.utilities.AppConfig

/** The base URLs the API interfaces default to, read from [AppConfig] at call time. */
object HallowUrls {
    fun getBaseApiUrl(): String = AppConfig.getSecondaryApiUrl()

    fun getBaseAIUrl(): String = AppConfig.getAiApiUrl()
}
