package cohorts

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.hallow.android.models.cohorts.Cohort
import app.hallow.android.models.cohorts.UserCohorts
import app.hallow.android.repositories.CohortsRepository
import app.hallow.android.repositories.SessionStore
import app.hallow.android.utilities.JwtDecoder
import app.hallow.android.utilities.Result
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * Manages state and logic for the cohorts settings screen. Fetches all available cohorts from the
 * repository, marks the ones found in the user's stored selection (decoded with [JwtDecoder]) as
 * enabled, handles toggling individual cohort enablement, and persists changes via the repository.
 */
class CohortsSettingsViewModel(
    private val repository: CohortsRepository,
    private val settingsRepository: SessionStore,
) : ViewModel() {
    private val _uiState = MutableStateFlow<CohortsSettingsScreenState>(CohortsSettingsScreenState.Loading)
    val uiState: StateFlow<CohortsSettingsScreenState> = _uiState.asStateFlow()

    init {
        // Loading starts as soon as the view model is created, so the screen needs no explicit
        // first load call.
        loadCohorts()
    }

    /**
     * Builds the flat list of cohort settings items by mapping each cohort from the API response
     * to a [CohortsSettingsItem], marking it enabled if its ID appears in [userCohortIds].
     *
     * @param allCohorts The full list of cohorts fetched from the server.
     * @param userCohortIds The IDs of cohorts the user has currently selected.
     * @return A list of [CohortsSettingsItem] with enabled state reflecting the user's selection.
     */
    private fun buildCohortItems(
        allCohorts: List<Cohort>,
        userCohortIds: List<Int>,
    ): List<CohortsSettingsItem> {
        // The IDs are put in a set so each cohort lookup is constant time instead of a scan of the
        // list.
        val userCohortIdsSet = userCohortIds.toSet()

        return allCohorts.map { cohort ->
            CohortsSettingsItem(
                id = cohort.id,
                name = cohort.name,
                description = cohort.description ?: "",
                isEnabled = userCohortIdsSet.contains(cohort.id),
            )
        }
    }

    fun loadCohorts() {
        viewModelScope.launch {
            // Every reload first shows Loading again, even if a list is already on screen.
            _uiState.value = CohortsSettingsScreenState.Loading

            val allCohortsResult = repository.getAllCohorts()
            // With no stored value, nothing is marked enabled and every cohort shows as off.
            val selectedCohorts =
                settingsRepository.jwt?.let { url ->
                    JwtDecoder.decodeCohorts(url)
                }
                    ?: emptyList()

            if (allCohortsResult is Result.Success<List<Cohort>>) {
                val items = buildCohortItems(allCohortsResult.value, selectedCohorts)
                _uiState.value = CohortsSettingsScreenState.Success(items)
            }
            if (allCohortsResult is Result.Failure) {
                _uiState.value =
                    CohortsSettingsScreenState.Error(
                        allCohortsResult.exception.message
                            ?: "Failed to load cohorts",
                    )
            }
        }
    }

    /**
     * Toggles the enabled state of a single cohort in the current success state, then
     * persists the full updated selection via the repository. Only cohorts marked enabled are
     * sent. The optimistic UI update is applied first; if the call fails, the previous list
     * is restored with the error message.
     *
     * @param cohortId The ID of the cohort whose enabled state should be changed.
     * @param isEnabled Whether the cohort should be enabled.
     */
    fun setCohortEnabled(
        cohortId: Int,
        isEnabled: Boolean,
    ) {
        (_uiState.value as? CohortsSettingsScreenState.Success)?.let { success ->
            val newList =
                success.items.map { item ->
                    if (item.id == cohortId) {
                        // If no item has this cohortId, the list is unchanged but the save still
                        // runs.
                        item.copy(isEnabled = isEnabled)
                    } else {
                        item
                    }
                }
            // This only runs when the state is Success; in Loading or Error a toggle does nothing.
            // The toggle shows before the save returns.
            _uiState.value = CohortsSettingsScreenState.Success(newList)
            viewModelScope.launch {
                // The whole enabled set is sent, not just the toggled cohort. For example, with 1
                // and 3 enabled, turning on 2 sends [1, 2, 3].
                val selectedCohortIds =
                    newList
                        .filter { it.isEnabled }
                        .map { it.id }
                val cohortsToSend =
                    UserCohorts(
                        selectedCohorts = selectedCohortIds,
                    )

                when (val result = repository.setUserCohorts(cohortsToSend)) {
                    is Result.Success -> {
                        settingsRepository.resetRefreshDates()
                    }

                    is Result.Failure -> {
                        // After a failed save, the list before the toggle comes back with the error.
                        _uiState.value =
                            success.copy(
                                error = result.exception.message ?: "Failed to update cohort",
                            )
                    }
                }
            }
        }
    }
}
