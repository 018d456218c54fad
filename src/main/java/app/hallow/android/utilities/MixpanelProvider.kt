/*
 * Builds a Mixpanel client for one user, with feature flags turned on and both the flag context
 * and the super properties taken from the traits that AnalyticsTraits builds for that user. The
 * caller gets null when there is no user, and can ask for a flush once the client is identified.
 */
package app.hallow.android.utilities

import adapters.logErrorWithTag
import adapters.logWarningWithTag
import adapters.toJsonObject
import app.hallow.android.models.User
import app.hallow.android.repositories.UserRepository
import app.hallow.android.scenes.BaseApplication
import com.mixpanel.android.mpmetrics.MixpanelAPI
import com.mixpanel.android.mpmetrics.MixpanelOptions

class MixpanelProvider(
	private val userRepository: UserRepository,
	private val analyticsTraits: AnalyticsTraits
) {

	fun createMixpanel(
		user: User? = userRepository.getUser(),
		flush: Boolean = false
	): MixpanelAPI? {
		if (user == null) {
			logWarningWithTag(TAG, "getInstance() | User is null")
			return null
		}

		val traits = analyticsTraits.buildTraits(user)
		val featureFlags = traits.toJsonObject()
		// The flag context holds the traits at its top level and again as a nested
		// custom_properties object, built from a second conversion of the same traits.
		featureFlags.put("custom_properties", traits.toJsonObject())

		val instanceName = if (user.email != null) {
			"${user.id}_${user.email}"
		} else {
			"${user.id}"
		}
		logErrorWithTag(TAG, "getInstance() | instanceName for user: ${user.id}")

		val clientContext = MixpanelOptions.Builder()
			.featureFlagsEnabled(true)
			.featureFlagsContext(featureFlags)
			.instanceName(instanceName)

		val mixpanel = MixpanelAPI.getInstance(
			BaseApplication.instance,
			AppConfig.signingKey,
			false,
			clientContext.build()
		)

		if (!AppConfig.isProduction) {
			mixpanel.setEnableLogging(true)
		}

		mixpanel.registerSuperProperties(analyticsTraits.buildTraits(user).toJsonObject())
		mixpanel.identify(user.id.toString(), false)
		if (flush) {
			mixpanel.flush()
		}

		return mixpanel
	}

	companion object {
		private const val TAG = "MixpanelProvider"
	}
}
