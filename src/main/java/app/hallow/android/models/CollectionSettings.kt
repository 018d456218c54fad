/*
 * Collection-level settings on the shared Settings base, exposing a boolean-or-null property
 * supplied by the API settings delegate.
 */
package app.hallow.android.models

import app.hallow.android.utilities.ApiSettingsDelegate
import app.hallow.android.utilities.ApiResult

import kotlinx.coroutines.flow.Flow

class CollectionSettings(
    apiSettingsDelegate: ApiSettingsDelegate,
    private val keyPrefix: String,
    private val apiResponseFlow: Flow<Pair<String, ApiResult<Unit>>>,
) : Settings<CollectionSettings>() {

    var bookBannerActionPerformed by apiSettingsDelegate.booleanOrNull()

    /**
     * Forwards the given property updates to the base update together with this instance's key
     * prefix and response flow.
     */
    suspend fun update(vararg propertyToValues: Settings.Update<CollectionSettings, *>): ApiResult<Unit> {
        return super.update(
            keyPrefix = keyPrefix,
            apiResponseFlow = apiResponseFlow,
            instance = this,
            *propertyToValues
        )
    }

}
