package app.hallow.android.repositories;

import app.hallow.android.models.CollectionSettings;
import app.hallow.android.models.JaltaLia;
import app.hallow.android.models.GlobalSettings;

import ia0.f_2;

import java.util.Map;

public interface SettingsStore {
    JaltaLia getJaltaLia(int id);

    GlobalSettings getGlobalSettings();

    CollectionSettings getCollectionSettings(int id);

    /**
     * This is a raw Map, so key and value types are unchecked and callers must cast entries.
     */
    Map getSettingsMap();

    /**
     * Returns Object, so callers cast the result.
     */
    Object getSettingsForKey(s60.f_2 continuation);

    f_2 getSettingsFlow(int id);
}
