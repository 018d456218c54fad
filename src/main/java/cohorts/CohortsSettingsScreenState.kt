package cohorts

/** What the cohorts settings screen shows: loading, the cohorts with their switches, or an error message. */
sealed interface CohortsSettingsScreenState {
    data object Loading : CohortsSettingsScreenState

    data class Success(val items: List<CohortsSettingsItem>) : CohortsSettingsScreenState

    data class Error(val message: String) : CohortsSettingsScreenState
}
