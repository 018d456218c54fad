/*
 * Saves a traits object that holds a string, an int, a date and a mixed array through one
 * SharedPrefsTraitsStorage, then loads it through a fresh instance over the same preferences.
 * Equality with the original shows that each value comes back as the same parameter type,
 * including the elements nested inside the array.
 */
package helium.userdata

import android.app.Application
import android.content.Context
import com.velnelia.paywall.core.HeliumUserTraits
import com.velnelia.paywall.core.HeliumUserTraitsArgument.ArrayParam
import com.velnelia.paywall.core.HeliumUserTraitsArgument.DateParam
import com.velnelia.paywall.core.HeliumUserTraitsArgument.IntParam
import com.velnelia.paywall.core.HeliumUserTraitsArgument.StringParam
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SharedPrefsTraitsStorageTest {
    @Test
    fun savedTraitsLoadBackWithTheirTypes() {
        // The named private preferences file is opened directly, so both storage instances read
        // and write the same file.
        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("com.velnelia.sdk.identity", Context.MODE_PRIVATE)
        val traits = HeliumUserTraits(mapOf("plan" to StringParam("annual"), "age" to IntParam(30),
            "since" to DateParam(Date(1000)), "tags" to ArrayParam(listOf(StringParam("a"), IntParam(2)))))

        SharedPrefsTraitsStorage(prefs).save(traits)

        // The second instance holds no in-memory state from the save, so the load has to come from
        // the preferences.
        assertEquals(traits, SharedPrefsTraitsStorage(prefs).load())
    }
}
