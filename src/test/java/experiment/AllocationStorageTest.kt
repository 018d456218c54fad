/*
 * Saves one StoredAllocation keyed by "onboarding" through one AllocationStorage and reads it back
 * through a second instance made from the same Application, so the data has to outlive the first
 * storage object.
 */
package experiment

import android.app.Application
import com.velnelia.paywall.core.experiment.StoredAllocation
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AllocationStorageTest {
    @Test
    fun allocationsSavedAreReadBackByTheNextStorage() {
        val app: Application = RuntimeEnvironment.getApplication()
        val allocation = StoredAllocation("exp", "alloc", 1, "aud", "v2", "2026-01-02T03:04:05.000Z", "onboarding")
        AllocationStorage.createStorage(app).save(mapOf("onboarding" to allocation))

        val storage = AllocationStorage.createStorage(app)

        assertEquals(mapOf("onboarding" to allocation), storage.get())
        // The JSON form is keyed by the experiment name "exp", not by the "onboarding" key the map
        // was saved under.
        val entry = storage.toJsonObject()["exp"] as JsonObject
        // enrolledAt comes out as whole seconds since the epoch for the allocation's timestamp
        // string, with its .000 milliseconds dropped.
        assertEquals(JsonPrimitive(1767323045L), entry["enrolledAt"])
    }
}
