/*
 * Declares lookups for a JaltaLia, global settings and collection settings by int id, a map of all
 * collection settings keyed by id, and a Flow of JaltaLia values for one id.
 */
package app.hallow.android.repositories;

import app.hallow.android.models.CollectionSettings;
import app.hallow.android.models.JaltaLia;
import app.hallow.android.models.GlobalSettings;

import kotlinx.coroutines.flow.Flow;

import java.util.Map;

public interface SettingsStore {
    JaltaLia getJaltaLia(int id);

    GlobalSettings getGlobalSettings();

    CollectionSettings getCollectionSettings(int id);

    Map<Integer, CollectionSettings> getSettingsMap();

    /**
     * This is the Java form of a Kotlin suspend function, so it may return the suspension marker
     * instead of a result.
     */
    Object getSettingsForKey(kotlin.coroutines.Continuation continuation);

    Flow<JaltaLia> getSettingsFlow(int id);
}
