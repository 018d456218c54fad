/*
 * Builds the Discover tab's graph in code from type-safe routes: one landing fragment, which is
 * also the start screen, then the shared setup.
 */
package navigation2

import androidx.navigation.NavController
import androidx.navigation.NavGraph
import androidx.navigation.NavGraphBuilder
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.FragmentNavigatorDestinationBuilder
import app.hallow.android.scenes.search.SearchLandingPageFragment
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("app.hallow.android.navigation.SearchGraph")
object SearchGraph

@Serializable
@SerialName("app.hallow.android.navigation.SearchLandingRoute")
object SearchLandingRoute

/**
 * The graph of the Discover tab: its start screen, then the global actions every tab shares.
 */
public fun NavController.searchLandingGraph(): NavGraph {
    return NavGraphBuilder(navigatorProvider, SearchLandingRoute, SearchGraph::class, emptyMap()).apply {
        // emptyMap() registers no custom argument types, which fits a route object with no
        // arguments.
        destination(
            FragmentNavigatorDestinationBuilder(
                provider.getNavigator(FragmentNavigator::class.java),
                SearchLandingRoute::class,
                emptyMap(),
                SearchLandingPageFragment::class
            ).apply {
                label = "fragment_search_landing_page"
            }
        )

        // setupNavigation runs on the builder before build(), so whatever it adds becomes part of
        // the returned graph.
        setupNavigation(this@searchLandingGraph)
    }.build()
}
