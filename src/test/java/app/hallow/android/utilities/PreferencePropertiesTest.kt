/*
 * Checks that PreferenceProperties delegates persist through the default preferences for boolean,
 * int, list and set properties, including defaults before any write. Each Store builds its own
 * delegates, so values read by a new Store must come from storage and not from an earlier object.
 */
package app.hallow.android.utilities

import android.app.Application
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import storage.PreferencesProvider

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PreferencePropertiesTest {
    // Declared the way the session store declares its preferences.
    private class Store(app: Application) {
        /**
         * Each Store opens its own PreferenceProperties over the same default preferences, so
         * stores share storage but no delegate state.
         */
        private val delegates = PreferenceProperties(PreferencesProvider.getDefault(app), Gson())
        var shouldLogoutOfIntercom: Boolean by delegates.booleanPreference(key = "SHOULD_LOGOUT_OF_INTERCOM", defaultValue = true)
        var lastBibleTranslationId: Int by delegates.intPreference(key = "LAST_BIBLE_TRANSLATION_ID", defaultValue = -1)
        var userConsent: List<Int>? by delegates.listPreference(key = "USER_CONSENT")
        var waitlistedCommunityIds: Set<Int> by delegates.stringSetPreference(key = "WAITLISTED_COMMUNITY_IDS")
    }

    @Test
    fun preferencesSetThroughTheStoreAreReadBackByANewStore() {
        val app: Application = RuntimeEnvironment.getApplication()
        // Before any write, the declared defaults come back: true and -1.
        assertEquals(true, Store(app).shouldLogoutOfIntercom)
        assertEquals(-1, Store(app).lastBibleTranslationId)

        Store(app).apply {
            shouldLogoutOfIntercom = false
            lastBibleTranslationId = 12
            userConsent = listOf(1, 3)
            waitlistedCommunityIds = setOf(7)
            // A second write through the same delegate must land too.
            lastBibleTranslationId = 13
        }

        // A fresh Store reads 13, the later of the two writes to that key, along with the other
        // values written.
        val reader = Store(app)
        assertEquals(false, reader.shouldLogoutOfIntercom)
        assertEquals(13, reader.lastBibleTranslationId)
        assertEquals(listOf(1, 3), reader.userConsent)
        assertEquals(setOf(7), reader.waitlistedCommunityIds)
    }
}
