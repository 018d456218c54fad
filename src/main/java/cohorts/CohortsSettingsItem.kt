package cohorts

/** Represents a cohort item as displayed in the settings screen */
data class CohortsSettingsItem(
    val id: Int,
    val name: String,
    val description: String?,
    val isEnabled: Boolean,
)
