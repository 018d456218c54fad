/*
 * Holds account-level settings as properties, each delegated to apiSettingsDelegate, which
 * supplies a typed accessor (boolean, string, zoned date-time or int list) with an optional
 * default value. Changes are made by passing property-to-value updates to update, which hands them
 * to the Settings base class with an empty key prefix and the response flow given to the
 * constructor.
 */
package app.hallow.android.models

import app.hallow.android.utilities.ApiResult
import app.hallow.android.utilities.ApiSettingsDelegate
import kotlinx.coroutines.flow.Flow

class GlobalSettings(apiSettingsDelegate: ApiSettingsDelegate, private val apiResponseFlow: Flow<Pair<String, ApiResult<Unit>>>) :
    Settings<GlobalSettings>() {
        var isLansaVexStreakEnabled by apiSettingsDelegate.booleanSetting()

        var shareTriviaScoresWithFriends by apiSettingsDelegate.booleanSetting()
        /**
         * Zoned date-time setting created with no default argument, unlike tosFontSize, tosBgColor
         * and tosDefaultAutoScroll.
         */
        var friendRequestsViewedAt by apiSettingsDelegate.zonedDateTimeSetting()

        var showSubscriptionBillingFailed by apiSettingsDelegate.booleanSetting()

        var showSubscriptionAccessLost by apiSettingsDelegate.booleanSetting()

        var smsOutsideHoursPermitted by apiSettingsDelegate.booleanSetting()

        var hasSeenSmsOutsideHoursConsentPopup by apiSettingsDelegate.booleanSetting()

        var tosFontSize by apiSettingsDelegate.stringSetting("medium")
        var tosBgColor by apiSettingsDelegate.stringSetting("content_color_hex")
        /**
         * The only boolean setting here with an explicit default, true; every other boolean
         * setting is created without a default argument.
         */
        var tosDefaultAutoScroll by apiSettingsDelegate.booleanSetting(true)


        var prayerRequestsFilterOutCommunityIds by apiSettingsDelegate.intListSetting()

        var prayerRequestsFilterOutFriends by apiSettingsDelegate.booleanSetting()

        var hasCompletedProfilePicStep by apiSettingsDelegate.booleanSetting()

    /**
     * Sends all given property-to-value pairs through the base update in one call, with an empty
     * key prefix, this instance and the apiResponseFlow taken by the constructor.
     */
    suspend fun update(vararg propertyToValues: Update<GlobalSettings, *>) =
        super.update(
            keyPrefix = "",
            apiResponseFlow = apiResponseFlow,
            instance = this,
            propertyToValues = propertyToValues,
        )
}
