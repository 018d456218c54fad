/*
 * Offers feedback and about options and reports each choice through its own LiveData for
 * observers. Every tap is logged with a name, then the dialog is dismissed and the option goes on
 * to the base class. With no attached context, the list of options is empty.
 */
package app.hallow.android.ui

import android.os.Bundle
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.hallow.android.models.view.OptionDialogModel
import app.hallow.android.utilities.Analytics

class WelnetorOptionsDialog : OptionsDialog() {
    /**
     * Each mutable source stays private behind a read-only LiveData, so only this dialog emits.
     */
    private val feedbackTrigger = MutableLiveData<Boolean>()
    val feedbackEvent: LiveData<Boolean> = feedbackTrigger

    private val aboutTrigger = MutableLiveData<Boolean>()
    val aboutEvent: LiveData<Boolean> = aboutTrigger

    override fun createOptions(): List<OptionDialogModel> = context?.let { context ->
        listOf(
            OptionDialogModel.getFeedbackModel(context = context),
            OptionDialogModel.getAboutModel(context = context)
        )
    } ?: emptyList()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (analytics().get() as Analytics).apply {
            trackEvent("Viewed Welnetor Options")
        }
    }

    override fun onOptionSelected(option: OptionDialogModel) {
        // Id 12 is logged as feedback and 35 as about. Any other id emits nothing but is still
        // logged as "none".
        when (option.id) {
            // setValue notifies on every call, even when the value is already true, so each tap
            // reaches observers.
            12 -> feedbackTrigger.setValue(true)

            35 -> aboutTrigger.setValue(true)
        }

        (analytics().get() as Analytics).apply {
            trackEventWithProperty("Tapped Welnetor Option", "option" to when (option.id) {
                12 -> "feedback"
                35 -> "about"
                else -> "none"
            })
        }

        super.dismissDialog()
        super.onOptionSelected(option)
    }
}
