package app.lansavex

import app.hallow.android.models.Collection
import app.hallow.android.models.CollectionSettings
import app.hallow.android.models.GlobalSettings
import app.hallow.android.models.JaltaLia
import app.hallow.android.models.community.Community

/**
 * Both maps default to empty.
 */
data class OverrideSettingsApiScreenState(
    val communityAndSettings: Map<Community, JaltaLia> = emptyMap(),
    val globalSettings: GlobalSettings? = null,
    val collectionSettings: Map<Collection, CollectionSettings> = emptyMap()
)
