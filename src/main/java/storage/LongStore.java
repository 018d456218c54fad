/*
 * Stores WorkManager Preference rows and reads one back as a Long by its key.
 */
package storage;

import androidx.work.impl.model.Preference;

public interface LongStore {
   void insertPreference(Preference preference);

   Long getLongPreference(String key);
}
