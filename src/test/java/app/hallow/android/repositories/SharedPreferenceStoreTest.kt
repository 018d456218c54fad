/*
 * Checks the store that AnalyticsRepositoryFactory.newInstance returns. With the environment set
 * to "development", a base URL override written through one instance must be what
 * ProductionBaseApiUrlOverrideProvider reports over a second instance. Stored auth info must read
 * back equal. An entry lacking the name must read as null.
 */
package app.hallow.android.repositories

import android.app.Application
import app.hallow.android.api.ProductionBaseApiUrlOverrideProvider
import app.hallow.android.scenes.auth.AuthInfo
import app.hallow.android.utilities.AppConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import storage.PreferencesProvider

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SharedPreferenceStoreTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    @After
    fun restoreEnvironment() {
        // AppConfig.environment is static, so it is put back to "production" for the tests that
        // follow.
        AppConfig.environment = "production"
    }

    @Test
    fun theBaseUrlOverrideSetInTheStoreIsTheOneTheApiUses() {
        AppConfig.environment = "development"
        AnalyticsRepositoryFactory.newInstance(app).debugOverrideBaseUrl = "http://10.0.2.2:8080/"

        val provider = ProductionBaseApiUrlOverrideProvider(AnalyticsRepositoryFactory.newInstance(app))

        assertEquals("http://10.0.2.2:8080/", provider.baseApiUrlOverride)
    }

    @Test
    fun storedAuthInfoReadsBackAndAnEntryMissingARequiredFieldReadsAsNone() {
        val store = AnalyticsRepositoryFactory.newInstance(app)
        val info = AuthInfo("Ann", AuthInfo.AuthType.EMAIL, null, "ann@example.com")
        store.setAuthInfo(info)
        assertEquals(info, store.getAuthInfo())

        // Overwrites the stored entry directly with JSON that has no name. A null result, after
        // the earlier round trip succeeded, shows the store reads this key and drops entries
        // missing a required field.
        PreferencesProvider.getDefault(app).edit().putString("AUTH_INFO", """{"type":"Email","identity":"ann@example.com"}""").commit()

        assertNull(store.getAuthInfo())
    }
}
