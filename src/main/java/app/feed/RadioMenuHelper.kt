/*
 * Shows the radio song options dialog for a fragment and turns each choice made in it into an
 * action: cast, open the station, queue, give feedback or share. shareRadioStation runs only the
 * share step against any fragment manager. Both share paths log the same tracking event and then
 * open a ShareDialog for the station.
 */
package app.feed

import app.hallow.android.extensions.handleDeeplink
import app.hallow.android.extensions.submitQueueUpdate
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import app.hallow.android.api.requests.QueueRequestItem
import app.hallow.android.api.requests.UpdateQueueRequest
import app.hallow.android.deeplink.Deeplink
import app.hallow.android.models.RadioSong
import app.hallow.android.models.RadioStation
import app.hallow.android.scenes.share.stickerpreview.ShareDialog
import app.hallow.android.scenes.share.stickerpreview.StickerSource
import app.hallow.android.ui.RadioSongOptionsDialog
import app.hallow.android.utilities.EventTracker
import app.navigation.BaseSceneFragment
import dagger.Lazy

class RadioMenuHelper(private val tracker: Lazy<EventTracker>) {

    /**
     * The show flags go straight to the dialog. Only cast and feedback are handed back to the
     * caller through the lambdas; the other actions are handled here.
     */
    fun showRadioSongOptions(
        fragment: BaseSceneFragment,
        radioSong: RadioSong,
        radioStation: RadioStation,
        showCast: Boolean,
        showGoToStation: Boolean,
        showPlay: Boolean,
        showFeedback: Boolean,
        showShare: Boolean,
        showQueue: Boolean,
        onFeedback: (RadioSong) -> Unit,
        onCastTapped: (RadioStation) -> Unit,
    ) {
        RadioSongOptionsDialog.newInstance(
            radioSong,
            radioStation,
            showCast,
            showGoToStation,
            showPlay,
            showFeedback,
            showShare,
            showQueue
        ).apply {
            // Every observer uses the fragment's view lifecycle owner, so callbacks stop once the
            // fragment's view is destroyed.
            cast.observe(fragment.viewLifecycleOwner, Observer {
                onCastTapped.invoke(it)
            })

            // The emitted value is ignored, and the deeplink is built from the station id captured
            // when the dialog was opened.
            goToRadioStation.observe(fragment.viewLifecycleOwner, Observer {
                fragment.handleDeeplink(Deeplink.getRadioStationDeeplink(radioStation.id))
            })

            // The emitted value is wrapped as a single QueueRequestItem inside one
            // UpdateQueueRequest.
            play.observe(fragment.viewLifecycleOwner, Observer {
                // Update the queue with the radio station
                fragment.submitQueueUpdate(UpdateQueueRequest(QueueRequestItem(it)))
            })

            feedback.observe(fragment.viewLifecycleOwner, Observer {
                onFeedback.invoke(it)
            })

            share.observe(fragment.viewLifecycleOwner, Observer {
                fragment.tracker.get().trackEventWithValues(
                    "Tapped Share Radio Station",
                    "radio_station" to radioStation.id,
                    "screen_name" to "media_player"
                )
                ShareDialog.newInstance(
                    StickerSource.RadioStationStickerSource(radioStation)
                ).show(fragment.childFragmentManager)
            })

            // Shown only after every observer is attached, and as a child of the fragment.
            this.show(fragment.childFragmentManager)
        }
    }

    /**
     * Needs only a fragment manager, not a fragment, and logs the station id with a fixed
     * media_player screen name before opening the share sheet.
     */
    fun shareRadioStation(supportFragmentManager: FragmentManager, radioStation: RadioStation) {
        tracker.get().trackEventWithValues(
            "Tapped Share Radio Station",
            "radio_station" to radioStation.id,
            "screen_name" to "media_player"
        )
        ShareDialog.newInstance(
            StickerSource.RadioStationStickerSource(radioStation)
        ).show(supportFragmentManager)
    }
}
