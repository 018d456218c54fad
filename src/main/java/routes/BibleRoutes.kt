/*
 * Defines the Bible search route and registers it as a fragment destination. It also gives a
 * NavController shortcut for navigating there through navigateToRouteSafely.
 */
package routes

import adapters.navigateToRouteSafely
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.FragmentNavigatorDestinationBuilder
import app.bible.search.BibleSearchFragment
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serial name is pinned here, so the route's identity does not follow this object's package.
 */
@Serializable
@SerialName("app.hallow.android.navigation.BibleSearchRoute")
object BibleSearchRoute

/**
 * The Bible search screen, reached from the Bible tab's toolbar.
 */
fun NavGraphBuilder.bibleSearchDestination() {
    // Registered with the fragment navigator, with no argument types.
    destination(
        FragmentNavigatorDestinationBuilder(
            provider.getNavigator(FragmentNavigator::class.java),
            BibleSearchRoute::class,
            emptyMap(),
            BibleSearchFragment::class,
        ).apply {
            label = "fragment_bible_search"
        },
    )
}

fun NavController.navigateToBibleSearch() {
    navigateToRouteSafely(BibleSearchRoute) {}
}
