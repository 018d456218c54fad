/*
 * Shows one text section (daily mass readings, the confession guide or the order of mass) on a
 * Compose screen, chosen by the first value of the navigation argument's deeplink. onCreate checks
 * for that key, starts the prayer timing, loads the font size and launches fetchDailyContent.
 * fetchDailyContent writes into dailyReadingState, and Compose reads that state and fontSizeState,
 * so a change to either redraws ReadingsScreen. The options dialog writes a new size to the global
 * settings and to fontSizeState. Analytics send a "started" event 5 s after creation and a
 * "completed" event on each pause once a further 5 s have passed.
 */
package app.hallow.android.scenes.readings

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.hallow.android.R
import app.hallow.android.api.responses.DailyReading
import app.hallow.android.models.DeeplinkCardData
import app.hallow.android.repositories.BibleRepository
import app.hallow.android.repositories.SessionStore
import app.hallow.android.repositories.SettingsStore
import app.hallow.android.scenes.BaseApplication
import app.hallow.android.ui.BibleOptionsDialog
import app.hallow.android.ui.Size2
import app.hallow.android.utilities.ApiResult
import app.hallow.android.utilities.debounceValue
import adapters.formatUsIsoDate
import adapters.ifNotHandled
import adapters.kebabToSnakeCase
import adapters.logDebugWithTag
import adapters.logErrorWithTag
import adapters.logWarningWithTag
import adapters.safeNavigate
import app.hallow.android.extensions.handleDeeplink
import adapters.readStreamAsString
import adapters.resetScene
import app.hallow.android.utilities.runDelayed
import adapters.showToast
import adapters.trackEventWithValues
import app.navigation.BaseComposeFragment
import app.navigation.NavigationBarVisibility
import com.bugsnag.android.Bugsnag
import java.util.Date
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.launch
import rh.ReadingsFragmentArgs
import rh.ReadingsScreen

class ReadingsFragment : BaseComposeFragment(NavigationBarVisibility.VISIBLE) {

    @Inject lateinit var settingsRepository: SessionStore
    @Inject lateinit var settingsApiRepository: SettingsStore
    @Inject lateinit var bibleRepository: BibleRepository

    /**
     * Navigation arguments; only deeplink.firstValue is read from them, as the section key.
     */
    private val viewModel: ReadingsFragmentArgs by navArgs()

    /**
     * Null while content is missing or reloading, because fetchDailyContent clears it before each
     * request.
     */
    private val dailyReadingState = mutableStateOf<DailyReading?>(null)
    private val fontSizeState = mutableStateOf(Size2.MEDIUM)

    // Prayer time tracking
    private var prayerTimerElapsed = false
    /**
     * Set in onCreate and subtracted in onPause to get seconds_spent.
     */
    private var startTimeMillis = -1L

    /**
     * Screen taps arrive here as a (card, isAbove) pair tied to lifecycleScope, and are then
     * passed on to trackAudioCardTapped.
     */
    private val audioCardCallback =
        debounceValue<Pair<DeeplinkCardData, Boolean>>(lifecycleScope) { (data, isAbove) -> trackAudioCardTapped(data, isAbove) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val deeplinkKey = viewModel.deeplink.firstValue
        if (deeplinkKey == null) {
            logWarningWithTag("ReadingsFragment", "No deeplink key found in arguments")
            // With no key nothing can be fetched, so the screen closes before any timer or load is
            // started.
            popBackStack()
            return
        }

        // Set up prayer timer
        prayerTimerElapsed = false
        // The started event fires after 5 s and then schedules the elapsed flag 5 s later, so
        // completion counts only after about 10 s on screen.
        runDelayed(5_000L) { trackPrayerStarted(deeplinkKey) }
        startTimeMillis = System.currentTimeMillis()

        // Load font size from global settings
        val globalSettings = settingsApiRepository.getGlobalSettings()
        // A stored name that Size2.fromName does not recognise falls back to MEDIUM.
        fontSizeState.value = Size2.fromName(globalSettings.tosFontSize) ?: Size2.MEDIUM

        // Load content
        lifecycleScope.launch {
            fetchDailyContent(deeplinkKey)
        }
    }

    override fun onSceneResumed() {
        resetScene()
    }

    @Composable
    override fun Compose() {
        // Without a key nothing is drawn; onCreate has already popped the back stack in that case.
        val deeplinkKey = viewModel.deeplink.firstValue ?: return

        // Load CSS from assets
        val css = try {
            BaseApplication.instance.assets.open("daily.css").readStreamAsString()
        } catch (e: Exception) {
            logErrorWithTag("ReadingsFragment", "Failed to load daily.css", e)
            // If the stylesheet cannot be read, the screen closes instead of showing unstyled
            // text.
            popBackStack()
            return
        }

        val dailyReading by dailyReadingState
        val fontSize by fontSizeState

        ReadingsScreen(
            sectionKey = deeplinkKey,
            reading = dailyReading,
            encodedCss = css,
            textSize = fontSize,
            onContentCardTapped = { data, isAbove -> audioCardCallback(data to isAbove) },
            onSectionTapped = { popBackStack() },
            onOptions = { showBibleOptions() }
        )
    }

    // region Data Fetching

    private suspend fun fetchDailyContent(deeplinkKey: String) {
        logDebugWithTag("ReadingsFragment", "fetchDailyContent()")
        // ReadingsScreen receives a null reading until the new result arrives.
        dailyReadingState.value = null

        // Daily readings pass languageCode, while the other two pass localeTag. An unknown key
        // becomes a failure and gets the same toast and pop-back as a failed request.
        val result = when (deeplinkKey) {
            "daily-mass-readings" -> {
                bibleRepository.fetchDailyReading(
                    date = Date(),
                    language = settingsRepository.getAppLanguage().languageCode
                )
            }
            "confession-guide" -> {
                bibleRepository.fetchConfessionGuide(language = settingsRepository.getAppLanguage().localeTag)
            }
            "order-of-mass" -> {
                bibleRepository.getOrderOfMass(
                    date = Date(),
                    language = settingsRepository.getAppLanguage().localeTag
                )
            }
            else -> ApiResult.ApiFailure(Throwable("Unknown deeplink key: $deeplinkKey"))
        }

        when (result) {
            is ApiResult.ApiSuccess -> dailyReadingState.value = result.value
            is ApiResult.ApiFailure -> {
                // Logging and the Bugsnag report run inside ifNotHandled, with the exception as
                // receiver. The toast and pop-back below run in every failure case.
                result.exception.ifNotHandled {
                    logErrorWithTag("ReadingsFragment", "Failed to fetch daily content", this)
                    Bugsnag.notify(this)
                }
                showToast(R.string.routine_edit_error_loading_content)
                popBackStack()
            }
        }
    }

    // endregion

    // region Bible Options

    private fun showBibleOptions() {
        val dialog = BibleOptionsDialog.newInstance("readings_screen")
        // Writes the lowercase size name onto the settings object that onCreate reads back through
        // Size2.fromName, then updates the state so the text resizes at once.
        dialog.onSizeChanged = { newSize ->
            val gs = settingsApiRepository.getGlobalSettings()
            gs.tosFontSize = newSize.name.lowercase()
            fontSizeState.value = newSize
        }
        dialog.onChangeTheme = {
            findNavController().safeNavigate(ReadingsNavigation.toTheme())
        }
        dialog.show(childFragmentManager)
    }

    // endregion

    // region Audio Card Tracking

    private fun trackAudioCardTapped(data: DeeplinkCardData, isAbove: Boolean) {
        // position tells whether the card sat above or below the text. The date is today's at tap
        // time.
        trackEventWithValues(
            "Tapped Audio Content in Bible",
            "deeplink_id" to data.id,
            "deeplink_title" to data.title,
            "position" to
                if (isAbove) "above_text" else "below_text",
            "daily_reading_date" to Date().formatUsIsoDate()
        )

        // Navigate to the audio deeplink
        data.localDeeplink?.let { handleDeeplink(it) }
    }

    // endregion

    // region Prayer Tracking

    private fun trackPrayerStarted(deeplinkKey: String) {
        trackEventWithValues(
            "Text Prayer Started",
            "content" to deeplinkKey.kebabToSnakeCase(),
            "screen_name" to "readings_screen"
        )
        // This second 5 s delay gates the completion event in onPause.
        runDelayed(5_000L) { prayerTimerElapsed = true }
    }

    override fun onPause() {
        super.onPause()
        // Runs on every pause once the flag is set, so leaving and returning can report more than
        // once. The time counts from onCreate: a pause 30 s after creation sends "30".
        if (prayerTimerElapsed) {
            val deeplinkKey = viewModel.deeplink.firstValue
            trackEventWithValues(
                "Text Prayer Completed",
                "content" to deeplinkKey?.kebabToSnakeCase(),
                "screen_name" to "readings_screen",
                "seconds_spent" to
                    TimeUnit.MILLISECONDS.toSeconds(
                        System.currentTimeMillis() - startTimeMillis
                    ).toString()
            )
        }
    }

    // endregion

    companion object
}
