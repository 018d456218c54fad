/*
 * Holds the loading flag and prayer list that AlviZaScreen renders.
 */
package alviza

data class AlviZaScreenState(
    val isLoading: Boolean = false,
    val prayers: List<PrayerUi> = emptyList(),
)
