/*
 * Builds the Bible tab's graph in code from type-safe routes: the landing fragment as start
 * screen, the search destination, then the shared setup.
 */
package navigation2

import androidx.navigation.NavController
import androidx.navigation.NavGraph
import androidx.navigation.NavGraphBuilder
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.FragmentNavigatorDestinationBuilder
import bible.BibleLandingPageFragment
import kotlinx.serialization.SerialName
import routes.bibleSearchDestination
import kotlinx.serialization.Serializable

@Serializable
@SerialName("app.hallow.android.navigation.BibleGraph")
object BibleGraph

@Serializable
@SerialName("app.hallow.android.navigation.BibleLandingRoute")
object BibleLandingRoute

/**
 * The graph of the Bible tab: its start screen, then the global actions every tab shares.
 */
public fun NavController.bibleGraph(): NavGraph {
    // The graph opens at whichever destination answers to BibleLandingRoute, so the landing
    // destination below must keep that route.
    return NavGraphBuilder(navigatorProvider, BibleLandingRoute, BibleGraph::class, emptyMap()).apply {
        destination(
            FragmentNavigatorDestinationBuilder(
                provider.getNavigator(FragmentNavigator::class.java),
                BibleLandingRoute::class,
                emptyMap(),
                BibleLandingPageFragment::class
            ).apply {
                label = "fragment_bible_landing_page"
            }
        )
        bibleSearchDestination()

        setupNavigation(this@bibleGraph)
    }.build()
}
