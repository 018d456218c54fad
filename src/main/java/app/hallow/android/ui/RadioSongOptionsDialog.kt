/*
 * Builds the options sheet for a radio song and its station from flags kept in the arguments, and
 * reports each chosen option by setting one LiveData. newInstance writes the song, the station and
 * the flags into the arguments; getOptions reads the flags to pick which option models appear,
 * always in the order play, go to station, cast, feedback, share; onOptionSelected maps the
 * option's id to its event and then hands the option to the superclass. The song and station are
 * read back from the arguments on each access, so they are still there after the dialog is
 * recreated.
 */
package app.hallow.android.ui

import android.os.Bundle
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.hallow.android.models.RadioSong
import app.hallow.android.models.RadioStation
import app.hallow.android.models.view.OptionDialogModel

/**
 * The options menu of the radio song now playing: cast, go to its station, play the station,
 * feedback on the song, share the station. Each chosen option is sent on its event.
 */
class RadioSongOptionsDialog : OptionsDialog() {

    /**
     * Private and mutable, so only this class can set them; callers observe the read-only views
     * below.
     */
    private val castEvent = MutableLiveData<RadioStation>()
    private val goToRadioStationEvent = MutableLiveData<RadioStation>()
    private val playEvent = MutableLiveData<RadioStation>()
    private val feedbackEvent = MutableLiveData<RadioSong>()
    private val shareEvent = MutableLiveData<RadioStation>()

    val cast: LiveData<RadioStation> get() = castEvent
    val goToRadioStation: LiveData<RadioStation> get() = goToRadioStationEvent
    val play: LiveData<RadioStation> get() = playEvent
    val feedback: LiveData<RadioSong> get() = feedbackEvent
    val share: LiveData<RadioStation> get() = shareEvent

    /**
     * Read from the arguments on every access rather than cached; the !! throws if the key is
     * absent or holds another type.
     */
    private val radioSong: RadioSong get() = BundleCompat.getParcelable(requireArguments(), "radioSong", RadioSong::class.java)!!
    private val radioStation: RadioStation get() = BundleCompat.getParcelable(requireArguments(), "radioStation", RadioStation::class.java)!!

    /**
     * takeIf turns each option with a false flag into null and listOfNotNull drops it, so all
     * flags false gives an empty list; a missing flag reads as false.
     */
    override fun getOptions(): List<OptionDialogModel?> {
        val args = requireArguments()
        return listOfNotNull(
            OptionDialogModel.getPlayModel(context).takeIf { args.getBoolean("showPlay") },
            OptionDialogModel.getGoToRadioStationModel(context).takeIf { args.getBoolean("showGoToStation") },
            OptionDialogModel.getCastModel(context, false).takeIf { args.getBoolean("showCast") },
            OptionDialogModel.getFeedbackModel(context).takeIf { args.getBoolean("showFeedback") },
            OptionDialogModel.getShareModel(context).takeIf { args.getBoolean("showShare") },
        )
    }

    override fun onOptionSelected(option: OptionDialogModel) {
        // An id that matches no branch sets no event, and the option still goes to the superclass.
        when (option.id) {
            OptionDialogModel.OPTION_PLAY_ID -> playEvent.value = radioStation
            OptionDialogModel.OPTION_GO_TO_RADIO_STATION -> goToRadioStationEvent.value = radioStation
            OptionDialogModel.OPTION_CAST_ID -> castEvent.value = radioStation
            OptionDialogModel.OPTION_FEEDBACK_ID -> feedbackEvent.value = radioSong
            OptionDialogModel.OPTION_SHARE_ID -> shareEvent.value = radioStation
        }
        // Runs after the event is set, so observers that are active now receive the value before
        // the superclass handles the selection.
        super.onOptionSelected(option)
    }

    companion object {
        fun newInstance(
            radioSong: RadioSong,
            radioStation: RadioStation,
            showCast: Boolean,
            showGoToStation: Boolean,
            showPlay: Boolean,
            showFeedback: Boolean,
            showShare: Boolean,
            showQueue: Boolean,
        ) = RadioSongOptionsDialog().apply {
            // These keys must match the ones read in getOptions and in the two getters above.
            arguments = bundleOf(
                "radioSong" to radioSong, "radioStation" to radioStation, "showCast" to showCast,
                "showGoToStation" to showGoToStation, "showPlay" to showPlay, "showFeedback" to showFeedback,
                "showShare" to showShare, "showQueue" to showQueue,
            )
        }
    }
}
