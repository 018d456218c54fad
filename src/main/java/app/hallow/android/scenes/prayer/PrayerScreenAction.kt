/*
 * Lists the actions the prayer screen can request: going back, opening details, dialogs, queueing,
 * show-more menus, subscription, links, sharing and deeplinks. The interface is sealed, so a when
 * over these actions can cover every case without an else branch.
 */
package app.hallow.android.scenes.prayer

import app.hallow.android.deeplink.Deeplink
import app.hallow.android.models.BookLink
import app.hallow.android.models.Challenge
import app.hallow.android.models.Collection
import app.hallow.android.models.CollectionDetailModel
import app.hallow.android.models.Prayer

sealed interface PrayerScreenAction {
    data object Back: PrayerScreenAction

    data class GoToPrayerDetails(val prayer: Prayer): PrayerScreenAction

    data class ShowChallengeDialog(val challenge: Challenge): PrayerScreenAction

    data class AddCollectionToQueue(val collection: Collection, val index: Int): PrayerScreenAction

    /**
     * index defaults to 0 when omitted, while AddCollectionToQueue must always be given an index.
     */
    data class AddPrayersToQueue(val prayers: List<Prayer>, val index: Int = 0): PrayerScreenAction

    data class ShowMore(val collectionDetailModel: CollectionDetailModel, val showOrderIlloOption: Boolean): PrayerScreenAction

    /**
     * bookLink may be null, whereas ShowMore for a collection carries no link at all.
     */
    data class ShowMorePrayer(val prayer: Prayer, val showOrderIlloOption: Boolean, val bookLink: BookLink?): PrayerScreenAction

    data object ShowNotificationPermissionDialog: PrayerScreenAction

    data class ShowSubscription(val collection: Collection): PrayerScreenAction

    data class OpenLink(val url: String): PrayerScreenAction

    data class ShareCollection(val collection: Collection, val referralCode: String?): PrayerScreenAction

    data class RunDeeplink(val deeplink: Deeplink): PrayerScreenAction
}
