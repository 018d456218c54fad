package app.hallow.android.repositories

import android.content.Context
import app.hallow.android.models.GlobalSettings
import app.hallow.android.models.Settings
import app.hallow.android.scenes.BaseApplication
import app.hallow.android.scenes.readings.ReadingsFragment
import app.hallow.android.utilities.AppConfig
import app.hallow.android.utilities.ApiResult.ApiSuccess
import backend.BackendStandIn
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import start.idleUntil
import start.signInWithEmail

/**
 * The component's SettingsRepository keeps settings under flattened keys ("community_<id>_<key>",
 * "collection_<id>_<key>", bare global keys): each local write goes to the server by scope, and
 * reading them back from the server restores the same keys without sending them again.
 */
@RunWith(RobolectricTestRunner::class)
class SettingsRepositoryTest {
    private val backend = BackendStandIn()

    @After
    fun tearDown() = backend.shutdown()

    @Test
    fun settingsWrittenLocallyComeBackFromTheServerUnderTheSameKeys() {
        AppConfig.apiUrl = backend.start()
        signInWithEmail("settings@example.com")
        val app = RuntimeEnvironment.getApplication() as BaseApplication
        val repository = ReadingsFragment().also { app.androidInjector().inject(it) }.settingsApiRepository as SettingsRepository
        val local = app.getSharedPreferences("settings", Context.MODE_PRIVATE)
        val written = mapOf("community_12_daily_reminder" to "on", "collection_7_sort_order" to "newest", "autoplay" to "false")
        written.forEach { (key, value) -> local.edit().putString(key, value).commit() }
        val puts = { backend.requests.count { it.method == "PUT" && it.path == "/users/me/settings" } }
        assertTrue("each write sent", idleUntil { puts() == written.size })
        // answerNext applies only to the next settings call, so just the "stale" write fails while
        // the three earlier values stay stored on the server.
        backend.answerNext("users/me/settings", 500, "{\"error\": \"down\", \"code\": 500}")
        local.edit().putString("stale", "gone on the server").commit()
        assertTrue("the failed write sent", idleUntil { puts() == written.size + 1 })

        val result = runBlocking { repository.getSettingsForKey() }

        assertTrue(result is ApiSuccess)
        // local.all equals the three written keys, so restoring also removed the "stale" key that
        // only existed locally.
        assertEquals(written, local.all)
        // A fixed wait gives any PUT triggered by the restore time to arrive. The count must still
        // be four.
        Thread.sleep(300)
        assertEquals("restoring sends nothing back", written.size + 1, puts())
    }

    @Test
    fun anUpdateThatChangesNothingSucceeds() {
        AppConfig.apiUrl = backend.start()
        signInWithEmail("unchanged@example.com")
        val app = RuntimeEnvironment.getApplication() as BaseApplication
        val settings = ReadingsFragment().also { app.androidInjector().inject(it) }.settingsApiRepository.getGlobalSettings()

        // The update passes the value the setting already has, so nothing changes, and the result
        // must still be ApiSuccess.
        val result = runBlocking { settings.update(Settings.Update(GlobalSettings::tosFontSize, settings.tosFontSize)) }

        assertTrue(result is ApiSuccess)
    }
}
