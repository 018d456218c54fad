/*
 * Builds the home navigation graph from type-safe route classes, plus a helper that opens
 * notifications. homeGraph starts at HomeRoute and adds three fragment destinations. It then
 * passes its owning NavController to setupNavigation and builds the graph. The pray-with-community
 * route carries a Collection, so a custom NavType stores it in a Bundle as a Parcelable and in the
 * route string as URI-encoded JSON.
 */
package navigation2

import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavController
import androidx.navigation.NavGraph
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavType
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.FragmentNavigatorDestinationBuilder
import app.hallow.android.models.Collection
import app.hallow.android.navigation.PrayWithCommunityRoute
import app.hallow.android.scenes.community.praywithcommunity.PrayWithCommunityFragment
import adapters.isAtLeastTiramisu
import adapters.navigateToRouteSafely
import home.HomeFragment
import notifications.NotificationsFragment
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import kotlin.reflect.typeOf

/**
 * Home graph builder for navigation2
 */
public fun NavController.homeGraph(): NavGraph {
    // HomeRoute is the start destination and HomeGraph::class identifies the graph itself; the
    // graph-level type map is empty because only one destination has a typed argument.
    return NavGraphBuilder(
        navigatorProvider,
        HomeRoute,
        HomeGraph::class,
        emptyMap()
    ).apply {
        // Home Fragment
        destination(
			FragmentNavigatorDestinationBuilder(
                provider.getNavigator(FragmentNavigator::class.java),
                HomeRoute::class,
                emptyMap(),
                HomeFragment::class
            ).apply {
                label = "fragment_home"
            }
        )

        // Notifications Fragment
        destination(
            FragmentNavigatorDestinationBuilder(
                provider.getNavigator(FragmentNavigator::class.java),
                NotificationsRoute::class,
                emptyMap(),
                NotificationsFragment::class
            ).apply {
                label = "fragment_notifications"
            }
        )

        // Pray With Community Fragment
        val collectionTypeMap = mapOf(
            typeOf<Collection>() to object : NavType<Collection>(typeOf<Collection>().isMarkedNullable) {
                // The map key typeOf<Collection>() is not marked nullable, so this NavType is
                // built with null values disallowed.
                override val name: String = Collection::class.java.simpleName

                // Uses the typed getParcelable overload when isAtLeastTiramisu is true, otherwise
                // the deprecated untyped read with an as? cast. A missing key or a value of
                // another class yields null rather than throwing.
                override fun get(bundle: Bundle, key: String): Collection? =
                    if (isAtLeastTiramisu()) {
                        bundle.getParcelable(key, Collection::class.java)
                    } else {
                        @Suppress("DEPRECATION")
                        bundle.getParcelable<Parcelable>(key) as? Collection
                    }

                // Inverse of serializeAsValue; Json throws when the text is not a valid Collection
                // encoding.
                override fun parseValue(value: String): Collection = Json.decodeFromString<Collection>(value)

                override fun put(bundle: Bundle, key: String, value: Collection) {
                    bundle.putParcelable(key, value)
                }

                // Uri.encode percent-encodes the JSON text so braces, quotes and slashes can sit
                // inside the route string.
                override fun serializeAsValue(value: Collection): String = Uri.encode(Json.encodeToString(value))
            }
        )

        destination(
			FragmentNavigatorDestinationBuilder(
                provider.getNavigator(FragmentNavigator::class.java),
                PrayWithCommunityRoute::class,
                collectionTypeMap,
                PrayWithCommunityFragment::class
            ).apply {
                label = "fragment_pray_with_community"
            }
        )

        // Runs after all three destinations are added and before build, receiving the
        // NavController that owns this graph.
        setupNavigation(this@homeGraph)
    }.build()
}

public fun NavController.navigateToNotifications() {
    navigateToRouteSafely(NotificationsRoute) {
        applyDefaultNavOptions()
    }
}
