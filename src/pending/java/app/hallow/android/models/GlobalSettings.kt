package app.hallow.android.models

import app.hallow.android.utilities.ApiSettingsDelegate
import kotlinx.coroutines.flow.Flow

class GlobalSettings(apiSettingsDelegate: ApiSettingsDelegate, private val apiResponseFlow: Flow<*>) :
    Settings<GlobalSettings>() {
        var isLansaVexStreakEnabled by apiSettingsDelegate.j()

        var shareTriviaScoresWithFriends by apiSettingsDelegate.j()
        var friendRequestsViewedAt by apiSettingsDelegate.v()

        var showSubscriptionBillingFailed by apiSettingsDelegate.j()

        var showSubscriptionAccessLost by apiSettingsDelegate.j()

        var smsOutsideHoursPermitted by apiSettingsDelegate.j()

        var hasSeenSmsOutsideHoursConsentPopup by apiSettingsDelegate.j()

        var tosFontSize by apiSettingsDelegate.s("medium")
        var tosBgColor by apiSettingsDelegate.s("content_color_hex")
        var tosDefaultAutoScroll by apiSettingsDelegate.i(true)


        var prayerRequestsFilterOutCommunityIds by apiSettingsDelegate.p()

        var prayerRequestsFilterOutFriends by apiSettingsDelegate.j()

        var hasCompletedProfilePicStep by apiSettingsDelegate.j()

    /**
     * Sends all given property-to-value pairs through the base update in one call, with an empty
     * path, this instance as modelType and the apiResponseFlow taken by the constructor.
     */
    suspend fun update(vararg propertyToValues: Update<GlobalSettings, *>) =
        super.update(
            path = "",
            apiResponseFlow = apiResponseFlow,
            modelType = this,
            propertyToValues = propertyToValues,
        )
}
