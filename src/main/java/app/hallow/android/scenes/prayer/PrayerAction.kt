/*
 * Gathers every user event the prayer and collection screen can raise into one sealed type, so a
 * when over PrayerAction can be checked for exhaustiveness. Objects carry no data, while the data
 * classes carry the collection, prayer, link, deeplink or URL the event concerns.
 */
package app.hallow.android.scenes.prayer

import app.hallow.android.deeplink.Deeplink
import app.hallow.android.models.Collection
import app.hallow.android.models.Prayer
import app.hallow.android.models.RelatedLink

sealed interface PrayerAction {
  data object Refresh : PrayerAction
  data object OnShuffleAll : PrayerAction
  data object OnShowFullCollectionClick : PrayerAction
  data object OnSubscribeToCollection : PrayerAction
  data object OnShowMore : PrayerAction
  data object OnJoinClick : PrayerAction
  /**
   * Carries the collection to leave, so the handler acts on the given value rather than on screen
   * state.
   */
  data class OnLeaveChallenge(val collection: Collection) : PrayerAction
  data object OnShareCollection : PrayerAction
  data object OnBack : PrayerAction
  data object OnLoadMorePrayers : PrayerAction
  data object OnRetry : PrayerAction
  data class OnPrayerClick(val prayer: Prayer) : PrayerAction
  data object OnPrimaryButtonClick : PrayerAction
  data object DismissDialog : PrayerAction
  /**
   * Unlike OnShowMore, this names the specific prayer to expand.
   */
  data class OnShowMorePrayer(val prayer: Prayer) : PrayerAction
  data object RestartChallenge : PrayerAction
  data object OnRestartChallengeSelected : PrayerAction
  data class OnRelatedLinkClick(val relatedLink: RelatedLink) : PrayerAction
  data class OnDeeplinkClick(val deeplink: Deeplink) : PrayerAction
  data object OnBookBannerDismiss : PrayerAction
  data class OnPurchaseBook(val url: String) : PrayerAction
  data object OnGoToDownloads : PrayerAction
}
