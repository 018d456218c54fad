/*
 * Builds the Church tab's graph in code from type-safe routes, with the community landing fragment
 * as start screen, then the community destinations and the shared setup.
 */
package navigation2

import androidx.navigation.NavController
import androidx.navigation.NavGraph
import androidx.navigation.NavGraphBuilder
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.FragmentNavigatorDestinationBuilder
import app.hallow.android.scenes.community.landing.CommunityLandingFragment
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("app.hallow.android.navigation.CommunityGraph")
object CommunityGraph

@Serializable
@SerialName("app.hallow.android.navigation.CommunityRoute")
object CommunityRoute

/**
 * The graph of the Church tab: its start screen, then the global actions every tab shares.
 */
public fun NavController.communityGraph(): NavGraph {
    // CommunityRoute is both the start destination and the landing fragment's route; changing one
    // without the other leaves the graph without its start screen.
    return NavGraphBuilder(navigatorProvider, CommunityRoute, CommunityGraph::class, emptyMap()).apply {
        destination(
            FragmentNavigatorDestinationBuilder(
                provider.getNavigator(FragmentNavigator::class.java),
                CommunityRoute::class,
                emptyMap(),
                CommunityLandingFragment::class
            ).apply {
                label = "fragment_community"
            }
        )

        addCommunityDestinations()
        // this@communityGraph passes the NavController, not the builder that apply makes the
        // receiver.
        setupNavigation(this@communityGraph)
    }.build()
}
