package cohorts

/** What the cohorts settings screen shows: loading, the cohorts with their switches (with the message of a failed save, if any), or an error message. */
sealed interface CohortsSettingsScreenState {
    data object Loading : CohortsSettingsScreenState

    data class Success(val items: List<CohortsSettingsItem>, val error: String? = null) : CohortsSettingsScreenState

    data class Error(val message: String) : CohortsSettingsScreenState
}
