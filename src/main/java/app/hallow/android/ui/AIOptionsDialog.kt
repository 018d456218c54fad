/*
 * Options dialog for an AI assistant with About and Feedback entries. A selection is published as
 * a LiveData event for the host to observe. Opening the dialog and each selection are tracked with
 * the AI source label.
 */
package app.hallow.android.ui

import android.os.Bundle
import android.view.View

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import app.hallow.android.models.view.OptionDialogModel

class AIOptionsDialog(
    private val isHallowAI: Boolean,
) : OptionsDialog() {
    private val feedbackEvent = MutableLiveData<Boolean>()
    val feedbackEventLive: LiveData<Boolean> = feedbackEvent

    private val aboutEvent = MutableLiveData<Boolean>()
    val aboutEventLive: LiveData<Boolean> = aboutEvent

    /**
     * Sent as the "ai" value with every tracked event from this dialog.
     */
    private val aiSource = if (isHallowAI) "hallow" else "welnetor"

    override fun getOptions(): List<OptionDialogModel> {
        // With no attached context the dialog offers no options.
        return context?.let {
            listOf(
                OptionDialogModel.getAboutModel(it, isHallowAI),
                OptionDialogModel.getFeedbackModel(it)
            )
        } ?: emptyList()
    }

    override fun onOptionSelected(option: OptionDialogModel) {
        // An id other than 35 or 12 sets no event and is tracked as "none".
        when (option.id) {
            35 -> aboutEvent.setValue(true)
            12 -> feedbackEvent.setValue(true)
        }

        tracker.get().trackEventWithValues(
            "Tapped AI Option",
            "option" to when (option.id) {
                35 -> "about"
                12 -> "feedback"
                else -> "none"
            },
            "ai" to aiSource
        )
        // The rebuild is scheduled before the base class handles the selection.
        super.scheduleRebuild()
        super.onOptionSelected(option)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        tracker.get().trackEventWithValues("Viewed AI Options", "ai" to aiSource)
    }
}
