package app.lansavex

import app.hallow.android.models.GlobalSettings

/**
 * Both maps accept a null key and default to empty.
 */
data class OverrideSettingsApiScreenState(
    val communityAndSettings: Map<String?, OverrideSettings> = emptyMap(),
    val globalSettings: GlobalSettings? = null,
    val collectionSettings: Map<String?, OverrideSettings> = emptyMap()
)
