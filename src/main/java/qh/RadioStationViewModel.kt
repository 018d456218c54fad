/*
 * Drives the radio station detail screen. load stores the station id, shows any station passed in
 * at once and starts a refresh that fetches full details for that id through fetchData. station
 * and artists are derived from the loaded details, and the CTA icon and text pair combines the
 * station with the current user. A CTA click records an analytics event, then emits a one-time
 * unlock or play event for the screen to consume.
 */
package qh

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.hallow.android.R
import app.hallow.android.models.RadioStation
import app.hallow.android.models.RadioStationDetailModel
import app.hallow.android.models.User
import app.hallow.android.repositories.RadioRepository
import app.hallow.android.repositories.UserRepository
import app.hallow.android.utilities.ConsumableEvent
import app.hallow.android.utilities.EventTracker
import app.navigation.RefreshableViewModel
import adapters.DateUtils2
import adapters.combineLatest2
import com.bugsnag.android.BreadcrumbType
import com.bugsnag.android.Bugsnag
import nl.komponents.kovenant.Promise
import dagger.Lazy
import java.util.Date

class RadioStationViewModel(
	private val radioStationRepository: RadioRepository,
	private val tracker: Lazy<EventTracker>,
	userRepository: UserRepository

) : RefreshableViewModel<RadioStationDetailModel>() {
	/**
	 * Stays -1 until load runs; fetchData reads it, so load must be called first.
	 */
	private var radioStationId: Int = -1
	var lastUpdated: Date = DateUtils2.minDate

	/**
	 * The user state flow is turned into LiveData tied to this ViewModel's scope, so it stops
	 * collecting when the ViewModel is cleared.
	 */
	private val userFlow = userRepository.userState.asLiveData(viewModelScope.coroutineContext)

	val station = data.map(RadioStationDetailModel::radioStation)
	val artists = data.map(RadioStationDetailModel::artists)

	private val unlockEventSource = MutableLiveData<ConsumableEvent<Unit>>()
	val unlockEvent: LiveData<ConsumableEvent<Unit>> = unlockEventSource

	private val playEventSource = MutableLiveData<ConsumableEvent<RadioStation>>()
	val playEvent: LiveData<ConsumableEvent<RadioStation>> = playEventSource

	/**
	 * Recomputed whenever the station or the user changes; it is null while either one is missing.
	 */
	val ctaButton = combineLatest2(station, userFlow) { s, u -> buildCta(s, u) }

	override fun fetchData(): Promise<RadioStationDetailModel, Exception> = radioStationRepository.getRadioStationDetails(radioStationId)

	/**
	 * Returns a drawable and string resource pair: a play icon when the station has access,
	 * otherwise a lock icon with text that depends on whether the user's subscription has expired.
	 */
	private fun buildCta(station: RadioStation?, user: User?): Pair<Int, Int>? {
		station ?: return null
		user ?: return null

		val unlockText = if (user.hasExpiredSubscription) R.string.unlock_to_begin else R.string.unlock_with_free_trial
		if (station.hasAccess) return R.drawable.ic_play_next to R.string.played_radio_station
		return R.drawable.ic_lock_inline to unlockText
	}

	fun onCtaClicked() {
		val currentStation = station.value ?: return
		// The analytics labels come from the string currently on the CTA; with no CTA yet, or an
		// unknown string, the click is ignored and nothing is tracked.
		val (contentAction, contentText) = when (ctaButton.value?.second) {
			R.string.unlock_to_begin -> "upgrade" to "unlock_to_begin"
			R.string.unlock_with_free_trial -> "start_trial" to "unlock_with_free_trial"
			R.string.played_radio_station -> "play_session" to "play_radio_station"
			else -> return
		}

		tracker.get().trackEventWithValues(
			"Tapped Content CTA",
			"primary" to true,
			"cta_action" to contentAction,
			"cta_text" to contentText,
			"radio_station_id" to currentStation.id,
			"radio_station_name" to currentStation.name,
			"has_access" to currentStation.hasAccess,
			"screen_name" to "radio_station_detail"
		)
		// Which event fires depends on the station's hasAccess, not on the CTA text.
		if (!currentStation.hasAccess) {
			unlockEventSource.value = ConsumableEvent(Unit)
		} else {
			playEventSource.value = ConsumableEvent(currentStation)
		}
	}

	/**
	 * Returns the promise from refreshData so the caller can follow the fetch.
	 */
	fun load(radioStationId: Int, initialModel: RadioStation?): Promise<RadioStationDetailModel, Exception>? {
		this.radioStationId = radioStationId
		// A station passed in is wrapped as partial details so the screen can show it before the
		// fetch finishes; with null, onDataReceived is given null.
		onDataReceived(initialModel?.let { RadioStationDetailModel(it) })
		Bugsnag.leaveBreadcrumb("Radio Station Load", mapOf("radio_station_id" to radioStationId.toString()), BreadcrumbType.STATE)
		return refreshData(true)
	}
}
