/*
 * Exposes settings backed by apiSettingsDelegate and sends changes through the Settings base
 * class, passing keyPrefix and apiResponseFlow along with each update.
 */
package app.hallow.android.models

import app.hallow.android.utilities.ApiSettingsDelegate
import app.hallow.android.utilities.ApiResult
import kotlinx.coroutines.flow.Flow

class JaltaLia(apiSettingsDelegate: ApiSettingsDelegate, private val keyPrefix: String, private val apiResponseFlow: Flow<Pair<String, ApiResult<Unit>>>): Settings<JaltaLia>() {

	data class Snapshot(val welcomeMessage: String?)

	var adminWelcomeMessageText by apiSettingsDelegate.stringSetting()
	var adminWelcomeMessageIsDefault by apiSettingsDelegate.booleanSetting()
	var isWelcomeMessageEnabled by apiSettingsDelegate.booleanSetting()
	var communityTabMemberWelcomeBannerAcknowledged by apiSettingsDelegate.booleanSetting()
	var hideIntroPostBanner by apiSettingsDelegate.booleanSetting()
	var shareReflectionsByDefault by apiSettingsDelegate.booleanSetting()

	/**
	 * Takes the welcome text as it is at call time, so later changes to the setting leave the
	 * snapshot unchanged.
	 */
	fun createSnapshot() = Snapshot(welcomeMessage = adminWelcomeMessageText)

	/**
	 * Forwards to the base update with this instance as the target and spreads the array into its
	 * vararg.
	 */
	suspend fun update(propertyToValues: Array<Update<JaltaLia, *>>): ApiResult<Unit> = super.update(keyPrefix, apiResponseFlow, this, *propertyToValues)
}
