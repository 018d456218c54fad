/*
 * Presents an options menu for one challenge and turns the user's choice into events for observers
 * of the three public LiveData fields. Opening the view logs an analytics event with the challenge
 * id and whether order-print is offered. getOptions supplies share, an optional order-print entry
 * and leave-challenge, and inflateHeader binds the challenge into the header layout. A selection
 * sets the matching LiveData, logs the tap, closes the dialog, then passes the option to the
 * parent class.
 */
package app.hallow.android.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.hallow.android.R
import app.hallow.android.models.Challenge
import app.hallow.android.models.view.OptionDialogModel
import androidx.databinding.ViewDataBinding
import databinding.CollectionItemBinding

class ChallengeOptionsDialog(
    private val challenge: Challenge,
    private val showOrderIllo: Boolean,
) : OptionsDialog() {

    /**
     * Each private MutableLiveData is exposed only through a read-only LiveData, so outside code
     * can observe but not emit.
     */
    private val leaveChallengeLiveData = MutableLiveData<Challenge>()
    val leaveChallengeEvent: LiveData<Challenge> = leaveChallengeLiveData

    private val shareLiveData = MutableLiveData<Challenge>()
    val shareEvent: LiveData<Challenge> = shareLiveData

    private val orderPrintLiveData = MutableLiveData<Challenge>()
    val orderPrintEvent: LiveData<Challenge> = orderPrintLiveData

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val analytics = tracker.get()
        analytics.track(
            "Viewed Challenge Options",
            "challenge" to challenge.id,
            "Show Order Illo Option" to showOrderIllo,
        )
    }

    override fun getOptions(): List<OptionDialogModel?> {
        return listOf(
            OptionDialogModel.getShareModel(context),
            if (showOrderIllo) OptionDialogModel.getOrderPrintModel(context) else null,
            OptionDialogModel.getLeaveChallengeModel(context),
        )
    }

    override fun inflateHeader(inflater: LayoutInflater, viewGroup: ViewGroup): ViewDataBinding {
        val binding = DataBindingUtil.inflate<CollectionItemBinding>(inflater, R.layout.dialog_options_chapter_cell, viewGroup, true)
        binding.setCollection(challenge)
        return binding
    }

    override fun onOptionSelected(option: OptionDialogModel) {
        // Option ids: 3 = share, 6 = leave challenge, 25 = order print
        when (option.id) {
            // LiveData.setValue must run on the main thread.
            3 -> shareLiveData.setValue(challenge)

            6 -> leaveChallengeLiveData.setValue(challenge)

            25 -> orderPrintLiveData.setValue(challenge)

        }


        val analytics = tracker.get()
        analytics.track(
            "Tapped Challenge Option",
            "challenge" to challenge.id,
            "option" to when (option.id) {
                3 -> "share"
                6 -> "leave_challenge"
                25 -> "order_print"
                else -> "None"
            },
        )

        super.closeOptions()

        super.onOptionSelected(option)
    }
}
