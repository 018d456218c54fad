/*
 * Checks that safeNavigate does not throw when it is given an action the controller cannot
 * resolve.
 */
package adapters

import android.app.Application
import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NavSafeCallsTest {

    @Test
    fun anActionTheControllerCannotTakeIsDroppedInsteadOfThrown() {
        val navController = NavController(RuntimeEnvironment.getApplication())
        val unknownAction = object : NavDirections {
            override val actionId = 0x7f0b0001
            override val arguments = Bundle()
        }

        // No graph is set, so the action id matches nothing. If the call threw, the test would
        // fail. The current destination staying null shows that no navigation happened.
        navController.safeNavigate(unknownAction)

        assertNull(navController.currentDestination)
    }
}
