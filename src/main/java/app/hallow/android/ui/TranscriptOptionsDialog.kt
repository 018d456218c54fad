/*
 * Full-screen Compose dialog that lets the user pick transcript text size, background color and
 * auto-scroll. newInstance packs the background preference and auto-scroll flag into arguments,
 * which onCreate unpacks along with the stored font size. settingsApiRepository is lateinit and
 * must be assigned before onCreate or the first composition. Each selection writes through to
 * global settings where that applies, updates the LiveData or Compose state the UI observes, then
 * calls the matching public callback.
 */
package app.hallow.android.ui

import android.animation.ValueAnimator
import android.os.Bundle
import android.os.Parcelable
import adapters.SdkVersion
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.core.os.bundleOf
import androidx.lifecycle.MutableLiveData
import app.hallow.android.R
import app.hallow.android.repositories.SettingsStore
import app.hallow.android.scenes.player.BackgroundPreference

class TranscriptOptionsDialog : FullScreenComposeDialog() {
    /**
     * Read in onCreate, DialogContent and the selection handlers; using it before assignment
     * throws UninitializedPropertyAccessException.
     */
    lateinit var settingsApiRepository: SettingsStore
    private val textSizeState = MutableLiveData<BibleTextSize>()
    private val backColorState =
        MutableLiveData<BackgroundPreference>(BackgroundPreference.CONTENT_COLOR_HEX)
    /**
     * Set only from arguments; it decides whether the auto-scroll option is offered, not whether
     * it is on.
     */
    private var autoScroll: Boolean = false

    companion object {
        private const val ARG_MATCH_THEME = "ARG_MATCH_THEME"
        private const val ARG_AUTO_SCROLL = "ARG_AUTO_SCROLL"
        fun newInstance(
            bgColorPreference: BackgroundPreference,
            autoScroll: Boolean,
        ) = TranscriptOptionsDialog().apply {
            arguments = bundleOf(
                ARG_MATCH_THEME to bgColorPreference,
                ARG_AUTO_SCROLL to autoScroll,
            )
        }
    }

    /**
     * Callbacks default to no-ops, so hosts assign only the ones they need.
     */
    var onTextSizeChanged: (BibleTextSize) -> Unit = {}
    var onBackColorChanged: (BackgroundPreference) -> Unit = {}
    var onAutoScrollChanged: (Boolean) -> Unit = { }
    var onSettingsChanged: (TextStyleOption) -> Unit = { }

    init {
        setStyle(STYLE_NORMAL, R.style.Component_Dialog_FullScreen_LansaVex)
    }

    @Composable
    override fun DialogContent() {
        val textSize = textSizeOf(textSizeState.observeAsState(BibleTextSize.MEDIUM))
        val backColor = backColorOf(backColorState.observeAsState(BackgroundPreference.CONTENT_COLOR_HEX))
        // The initial toggle comes from global settings, not from the auto-scroll argument, and a
        // null setting counts as off; remember keeps this state across recompositions.
        val snoozeEnabled = remember { mutableStateOf(settingsApiRepository.getGlobalSettings().tosDefaultAutoScroll == true) }
        TranscriptOptionsComposable(
            textSize,
            backColor,
            snoozeEnabled.value,
            ::selectTextSize,
            ::backColorPreferenceSelected,
            { onAutoScrollToggled(snoozeEnabled, it) },
            { dismissAllowingStateLoss() },
            ::animateDimOut,
            autoScrollSupported = autoScroll,
            onOptionSelected = onSettingsChanged
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // API 33 added the typed getParcelable; older versions use the untyped call with a
            // safe cast, so a value of the wrong type becomes null and the default stays.
            val bg = if (SdkVersion.isAtLeastTiramisu()) {
                it.getParcelable(ARG_MATCH_THEME, BackgroundPreference::class.java)
            } else {
                it.getParcelable<Parcelable>(ARG_MATCH_THEME) as? BackgroundPreference
            }
            if (bg != null) {
                backColorState.setValue(bg)
            }
        }
        arguments?.let { autoScroll = it.getBoolean(ARG_AUTO_SCROLL) }
        // When fromName returns null for the stored name, MEDIUM is used.
        val currentSize = BibleTextSize.fromName(settingsApiRepository.getGlobalSettings().tosFontSize) ?: BibleTextSize.MEDIUM
        textSizeState.setValue(currentSize)
    }

    private fun textSizeOf(textSize: State<BibleTextSize>): BibleTextSize = textSize.value

    private fun backColorOf(backPref: State<BackgroundPreference>): BackgroundPreference =
        backPref.value

    private fun backColorPreferenceSelected(backPref: BackgroundPreference) {
        backColorState.setValue(backPref)
        onBackColorChanged(backPref)
    }

    private fun selectTextSize(size: BibleTextSize) {
        // Stored as the lowercased enum name, the form onCreate passes back to fromName.
        settingsApiRepository.getGlobalSettings().tosFontSize = size.name.lowercase()
        textSizeState.setValue(size)
        onTextSizeChanged(size)
    }

    private fun onAutoScrollToggled(state: MutableState<Boolean>, checked: Boolean) {
        settingsApiRepository.getGlobalSettings().tosDefaultAutoScroll = checked
        state.value = checked
        onAutoScrollChanged(checked)
    }

    // Fades the dim behind the dialog out
    private fun animateDimOut() {
        // Dim goes from 0.6 to 0 over 400 ms; a non-Float animated value sets the dim to 0.
        with(ValueAnimator.ofFloat(0.6f, 0f)) {
            addUpdateListener(::updateDimAmount)
            setDuration(400L)
            start()
        }
    }

    private fun updateDimAmount(it: ValueAnimator) {
        dialog?.window?.setDimAmount(it.animatedValue as? Float ?: 0f)
    }

    override fun onPause() {
        super.onPause()
        // Any pause, such as leaving the app, closes the dialog instead of keeping it open for the
        // user's return.
        if (dialog?.isShowing == true) {
            dialog?.dismiss()
        }
    }

    override fun setWindowTransitions() {
        super.setWindowTransitions()
        dialog?.window?.attributes?.run {
            // Set after the base transitions so this window animation style replaces whatever the
            // superclass applied.
            windowAnimations = R.style.NoOutTransition
        }
    }
}
