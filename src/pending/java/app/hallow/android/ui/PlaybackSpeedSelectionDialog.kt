/*
 * Shows a full-screen Epoxy list of every AudioSpeedSetting, marks the current one as selected and
 * reports taps through onSettingSelected. newInstance stores the title and the starting setting in
 * the fragment arguments. onCreate and onViewCreated read that setting back into selectedSetting.
 * Each tap stores the new choice, notifies the caller, then rebuilds the list so the selection
 * mark moves.
 */
package app.hallow.android.ui

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import app.hallow.android.models.AudioSpeedSetting
import com.airbnb.epoxy.EpoxyController
import epoxy.SelectableOptionModel
import util.ApiLevels

class PlaybackSpeedSelectionDialog : FullScreenEpoxyDialog() {

    /**
     * The option equal to this value is drawn as selected; while it is null, no option is marked.
     */
    private var selectedSetting: AudioSpeedSetting? = null

    override fun createSelectionHandler(): EpoxyController.() -> Unit {
        return {
            // Options appear in reverse enum declaration order, and each model id comes from the
            // constant's name, so ids are unique and stay stable across rebuilds.
            for (playbackSpeed in AudioSpeedSetting.entries.reversed()) {
                val model = SelectableOptionModel()
                model.id(playbackSpeed.name)
                model.setText(playbackSpeed.text)
                model.setSelected(playbackSpeed == selectedSetting)
                model.setClickHandler {
                    selectedSetting = playbackSpeed
                    onSettingSelected.invoke(playbackSpeed)
                    // The field is updated before the callback and the rebuild, so the rebuilt
                    // list marks the tapped speed.
                    refreshList()
                }
                add(model)
            }
        }
    }

    /**
     * Defaults to a no-op, so a tap before a caller assigns this only moves the selection mark.
     */
    var onSettingSelected: (AudioSpeedSetting) -> Unit = {}

    override fun onDismissRequested() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        selectedSetting = arguments?.let {
            // The typed getParcelable overload only exists on newer API levels
            if (ApiLevels.supportsTypedParcelables()) {
                it.getParcelable("ARG_INITIAL_SETTING", AudioSpeedSetting::class.java)
            } else {
                // The safe cast gives null for a value of another type, which leaves no option
                // selected.
                it.getParcelable<Parcelable>("ARG_INITIAL_SETTING") as? AudioSpeedSetting
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reading the argument again here means each new view starts from the initial setting, not
        // from an earlier tap.
        selectedSetting = arguments?.let {
            if (ApiLevels.supportsTypedParcelables()) {
                it.getParcelable("ARG_INITIAL_SETTING", AudioSpeedSetting::class.java)
            } else {
                it.getParcelable<Parcelable>("ARG_INITIAL_SETTING") as? AudioSpeedSetting
            }
        }
        val analyticsTracker = getAnalytics().get()
        analyticsTracker.track("Viewed Guide Options", "source" to "player")
    }

    companion object {

        fun newInstance(
            title: String?,
            initialSetting: AudioSpeedSetting
        ): PlaybackSpeedSelectionDialog {
            return PlaybackSpeedSelectionDialog().apply {
                this.arguments = FullScreenEpoxyDialog.createArguments(title, 2132019552).apply {
                    // The key must match the one read in onCreate and onViewCreated.
                    putParcelable("ARG_INITIAL_SETTING", initialSetting)
                }
            }
        }
    }
}
