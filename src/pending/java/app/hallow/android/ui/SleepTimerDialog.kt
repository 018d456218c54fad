/*
 * Full-screen dialog that lists the sleep timer settings or, while a timer runs, shows its
 * countdown. The running timer is held in timerState as a setting paired with its end date. That
 * state is seeded from the arguments in onCreate, set or cleared by clicks, and dropped once the
 * end date has passed. Each click reports through onSelected, where null means cancelled, and then
 * calls refreshLayout. A one-second ticker keeps calling refreshLayout while the view exists, so
 * the countdown stays current.
 */
package app.hallow.android.ui

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import app.hallow.android.R
import app.hallow.android.models.SleepTimeSetting
import com.airbnb.epoxy.EpoxyController
import listitems.CountdownModel
import listitems.SleepSettingModel
import adapters.isAtLeastTiramisu
import utils.millisFromNow
import utils.runIfAdded
import java.util.Date
import java.util.concurrent.TimeUnit

/** Dialog for selecting a sleep timer. */
class SleepTimerDialog : FullScreenEpoxyDialog() {

    companion object {
        fun newInstance(title: String?, setting: SleepTimeSetting?, timeout: Date?) = SleepTimerDialog().apply {
            arguments = createBundle(title, R.string.sleep_timer_duration_placeholder).apply {
                    // The setting and end date are stored only when a timeout is given, so without
                    // one onCreate restores no running timer.
                    if (timeout != null)  {
                        putParcelable("ARG_SLEEP_SETTING", setting)
                        putSerializable("ARG_SLEEP_TIMEOUT", timeout)
                    }
                }
        }
    }

    /** The selection handler for settings. */
    var onSelected: (SleepTimeSetting?) -> Unit = {}

    // The selected setting of the running sleep timer and its ending timestamp.
    private var timerState: Pair<SleepTimeSetting, Date>? = null

    /**
     * Overridden with an empty body, so a dismiss request runs no code here.
     */
    override fun onDismissRequested() {}

    // Shows the countdown of a running timer, or else the list of timer settings.
    override fun createSelectionHandler(): (EpoxyController) -> Unit = { controller ->

        // Clear the existing timer state if the timeout date has expired.
        if (timerState?.second?.let { it.millisFromNow() <= 0L } == true) {
            timerState = null
        }

        val state = timerState

        if (state != null) {
            // Sleep timer is active
            val (setting, timeoutDate) = state
            // Seconds from now until the setting's own timeoutDate; used only as the denominator
            // of the progress.
            val scheduledEnd = TimeUnit.SECONDS.convert(setting.timeoutDate.time - System.currentTimeMillis(), TimeUnit.MILLISECONDS)
            val currentEnd = TimeUnit.SECONDS.convert(timeoutDate.time - System.currentTimeMillis(), TimeUnit.MILLISECONDS)
            // Whole minutes and leftover seconds of the remaining time: 125 seconds gives 2 and 5,
            // formatted as 2:05.
            val elapsed = currentEnd / 60L
            val remainder = currentEnd % 60L
            val remainingText = "%s:%02d".toString().format(elapsed, remainder)

            controller.add(CountdownModel().apply {
                id("sleep_timer")
                // Remaining seconds as a percentage of the setting's span; for example, 300 of 600
                // gives 50.
                progress(((currentEnd / scheduledEnd.toFloat()) * 100).toInt())
                text(remainingText)

                // Tapping the countdown clears the local state and reports null.
                clickListener { view ->
                    timerState = null
                    onSelected(null)
                    refreshLayout()
                }
            })

        } else {
            // Sleep timer is inactive
            SleepTimeSetting.entries.forEach { setting ->
                controller.add(SleepSettingModel().apply {
                    id(setting.name)
                    value(setting.trackingValue)
                    // No entry is shown as checked, since this list appears only while no timer is
                    // running.
                    checked(false)

                    clickListener {
                        // Pairs the setting with its timeoutDate as read at the moment of the
                        // click.
                        timerState = setting to setting.timeoutDate
                        onSelected(setting)
                        refreshLayout()
                    }
                })
            }
        }
    }

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)

        val arguments = arguments

        if (arguments != null) {
            // Unpack any persistent state before creating the view
            val sleepSetting = if (isAtLeastTiramisu()) {
                // The typed getParcelable overload exists only from API 33, hence the version
                // check; older versions cast the untyped result instead.
                arguments.getParcelable("ARG_SLEEP_SETTING", SleepTimeSetting::class.java)
            } else {
                arguments.getParcelable<Parcelable>("ARG_SLEEP_SETTING") as? SleepTimeSetting
            }

            // Both a setting and a Date timeout are needed to restore a running timer; a missing
            // or non-Date timeout returns from onCreate without state.
            if (sleepSetting != null) {
                val sleepTimeout = this.arguments?.getSerializable("ARG_SLEEP_TIMEOUT") as? Date ?: return
                timerState = sleepSetting to sleepTimeout
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Refresh the layout on 1 second intervals
        TickerLiveData(1000L).observe(viewLifecycleOwner) {
            // Observing with viewLifecycleOwner stops delivery once the dialog's view is
            // destroyed; each tick hands refreshLayout to runIfAdded instead of calling it
            // directly.
            runIfAdded(::refreshLayout)
        }
    }

}
