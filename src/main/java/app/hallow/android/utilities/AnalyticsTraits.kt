/*
 * Builds one JSON object of analytics traits: the platform and the version value go in on every
 * call, and the user's id, email, name and subscription flag are added only when a user is passed.
 */
package app.hallow.android.utilities

import app.hallow.android.api.BaseApiUrlOverrideProvider
import app.hallow.android.models.User
import app.hallow.android.repositories.SessionStore
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/**
 * The traits every analytics and logging client gets about the user and the app build.
 */
class AnalyticsTraits(
    private val settingsRepository: SessionStore,
    private val baseApiUrlOverrideProvider: BaseApiUrlOverrideProvider,
) {
    /**
     * With a null user the object holds just the two keys platform and app_version; the platform
     * is the lowercased login provider, "android".
     */
    fun buildTraits(user: User?): JsonObject = JsonObject(
        buildMap {
            put("platform", JsonPrimitive(AppConfig.loginProvider.lowercase()))
            put("app_version", JsonPrimitive(baseApiUrlOverrideProvider.apiVersionOverride))
            if (user != null) {
                put("user_id", JsonPrimitive(user.id))
                put("email", JsonPrimitive(user.email))
                put("name", JsonPrimitive(user.name))
                put("has_subscription", JsonPrimitive(user.hasSubscription))
            }
        }
    )
}
