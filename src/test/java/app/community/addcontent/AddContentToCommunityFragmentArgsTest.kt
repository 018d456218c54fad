/*
 * Checks how the screen's arguments are read from a Bundle: which values are required and which
 * fall back to defaults.
 */
package app.community.addcontent

import android.app.Application
import androidx.core.os.bundleOf
import app.hallow.android.models.community.AddContentToCommunityFlow
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AddContentToCommunityFragmentArgsTest {

    @Test
    fun theAddGroupFlowReachesTheAddContentScreenWithItsCommunity() {
        val args = AddContentToCommunityFragmentArgs.fromBundle(
            bundleOf("flow" to AddContentToCommunityFlow.ADD_GROUP, "communityId" to 42)
        )

        assertEquals(AddContentToCommunityFlow.ADD_GROUP, args.flow)
        assertEquals(42, args.communityId)
        // dailyContentId is absent from the bundle, so it falls back to -1.
        assertEquals(-1, args.dailyContentId)
    }

    /**
     * flow is required. A bundle with only communityId must throw IllegalArgumentException.
     */
    @Test(expected = IllegalArgumentException::class)
    fun argumentsWithoutAFlowAreRefused() {
        AddContentToCommunityFragmentArgs.fromBundle(bundleOf("communityId" to 42))
    }
}
