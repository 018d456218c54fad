/*
 * Builds the main navigation graph, rooted at MeRoute, together with the extension functions that
 * navigate to its screens. mainGraph adds six fragment destinations and calls setupNavigation. It
 * then nests the intention destinations through intentionGraph and calls addUserEditRoutes before
 * build, so those routes end up in the same builder. Routes that carry model objects (Journal,
 * Intention, Post.IntentionPost) get nullable custom NavTypes. These store the object as a
 * Parcelable in a Bundle and as URI-encoded JSON in the route string. Each navigateTo helper
 * builds a route instance and hands it to navigateToRouteSafely with applyDefaultNavOptions.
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
import app.hallow.android.models.Intention
import app.hallow.android.models.Journal
import app.hallow.android.models.community.Post
import app.hallow.android.navigation.IntentionDetailsRoute
import app.hallow.android.navigation.JournalRoute
import app.hallow.android.navigation.PrayerProgressRoute
import app.hallow.android.navigation.ReflectionsListRoute
import adapters.isAtLeastTiramisu
import adapters.navigateToRouteSafely
import contacts.SuggestedFriendsAndContactsFragment
import app.journal.ui.MeFragment
import app.hallow.android.scenes.profile.ReflectionsListViewFragment
import app.prayer.progress.PrayerProgressFragment
import app.intention.IntentionDetailsFragment
import app.intention.IntentionsListViewFragment
import app.journal.JournalFragment
import app.hallow.friends.FriendsFragment
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import kotlin.reflect.typeOf

public fun NavController.mainGraph(): NavGraph {
    // MeRoute is the start destination and MeGraph::class identifies the graph; the graph-level
    // type map stays empty because arguments are declared per destination.
    return NavGraphBuilder(
        navigatorProvider,
        MeRoute,
        MeGraph::class,
        emptyMap()
    ).apply {
        // Me Fragment
        destination(
            FragmentNavigatorDestinationBuilder(
                provider.getNavigator(FragmentNavigator::class.java),
                MeRoute::class,
                emptyMap(),
                MeFragment::class
            ).apply {
                label = "fragment_me"
            }
        )

        // Reflections List Fragment
        destination(
            FragmentNavigatorDestinationBuilder(
                provider.getNavigator(FragmentNavigator::class.java),
                ReflectionsListRoute::class,
                emptyMap(),
                ReflectionsListViewFragment::class
            ).apply {
                label = "fragment_reflections_list"
            }
        )

        // Journal Fragment
        destination(
            FragmentNavigatorDestinationBuilder(
                provider.getNavigator(FragmentNavigator::class.java),
                JournalRoute::class,
                mapOf(
                    typeOf<Journal?>() to object : NavType<Journal?>(typeOf<Journal?>().isMarkedNullable) {
                        // The map key typeOf<Journal?>() is nullable, so isMarkedNullable is true
                        // and the NavType accepts null, matching navigateToJournal's default of
                        // null.
                        override val name: String = Journal::class.java.simpleName

                        // Typed getParcelable when isAtLeastTiramisu is true, otherwise an untyped
                        // read cast with as?. A missing key or a value of another class therefore
                        // gives null.
                        override fun get(bundle: Bundle, key: String): Journal? =
                            if (isAtLeastTiramisu()) {
                                bundle.getParcelable(key, Journal::class.java)
                            } else {
                                @Suppress("DEPRECATION")
                                bundle.getParcelable<Parcelable>(key) as? Journal
                            }

                        // Decoding as Journal? lets the JSON literal null come back as null; any
                        // other text that is not a Journal encoding makes Json throw.
                        override fun parseValue(value: String): Journal? = Json.decodeFromString<Journal?>(value)

                        // putParcelable accepts null, so a null Journal is stored under the key as
                        // a null entry.
                        override fun put(bundle: Bundle, key: String, value: Journal?) {
                            bundle.putParcelable(key, value)
                        }

                        // A null journal encodes to the JSON text null, which Uri.encode leaves
                        // unchanged; real values are percent-encoded so the JSON fits in the
                        // route.
                        override fun serializeAsValue(value: Journal?): String =
                            Uri.encode(Json.encodeToString<Journal?>(value))
                    }
                ),
                JournalFragment::class
            ).apply {
                label = "fragment_journal"
            }
        )

        // Prayer Progress Fragment
        destination(
            FragmentNavigatorDestinationBuilder(
                provider.getNavigator(FragmentNavigator::class.java),
                PrayerProgressRoute::class,
                emptyMap(),
                PrayerProgressFragment::class
            ).apply {
                label = "fragment_prayer_progress"
            }
        )

        // Friends Fragment
        destination(
            FragmentNavigatorDestinationBuilder(
                provider.getNavigator(FragmentNavigator::class.java),
                FriendsRoute::class,
                emptyMap(),
                FriendsFragment::class
            ).apply {
                label = "fragment_friends"
            }
        )

        // Suggested Friends Fragment
        destination(
            FragmentNavigatorDestinationBuilder(
                provider.getNavigator(FragmentNavigator::class.java),
                SuggestedFriendsAndContactsRoute::class,
                emptyMap(),
                SuggestedFriendsAndContactsFragment::class
            ).apply {
                label = "fragment_suggested_friends_and_contacts"
            }
        )

        // Called after the six Me-side destinations exist and before intentionGraph and
        // addUserEditRoutes add more, with the owning NavController.
        setupNavigation(this@mainGraph)
        
        // Add intention graph
        intentionGraph()
        
        // Gets this builder as its argument, after the intention destinations have been added.
        addUserEditRoutes(this)
    }.build()
}

/**
 * Adds the intentions list and intention details destinations to whichever graph builder it
 * extends; mainGraph is the shown caller. The details destination needs two NavTypes because its
 * route carries both an Intention and a Post.IntentionPost.
 */
public fun NavGraphBuilder.intentionGraph() {

    // Intentions List Fragment
    destination(
        FragmentNavigatorDestinationBuilder(
            provider.getNavigator(FragmentNavigator::class.java),
            IntentionsListRoute::class,
            emptyMap(),
            IntentionsListViewFragment::class
        ).apply {
            label = "fragment_intention"
        }
    )

    // Intention Details Fragment
    destination(
        FragmentNavigatorDestinationBuilder(
            provider.getNavigator(FragmentNavigator::class.java),
            IntentionDetailsRoute::class,
            mapOf(
                typeOf<Intention?>() to object : NavType<Intention?>(typeOf<Intention?>().isMarkedNullable) {
                    // Both map entries use nullable KTypes, so navigation allows null for each;
                    // navigateToIntentionDetails relies on this for its null defaults.
                    override val name: String = Intention::class.java.simpleName

                    override fun get(bundle: Bundle, key: String): Intention? =
                        if (isAtLeastTiramisu()) {
                            bundle.getParcelable(key, Intention::class.java)
                        } else {
                            @Suppress("DEPRECATION")
                            bundle.getParcelable<Parcelable>(key) as? Intention
                        }

                    // Json throws on text that is not a valid Intention encoding; the literal null
                    // decodes to null.
                    override fun parseValue(value: String): Intention? = Json.decodeFromString<Intention?>(value)

                    override fun put(bundle: Bundle, key: String, value: Intention?) {
                        bundle.putParcelable(key, value)
                    }

                    override fun serializeAsValue(value: Intention?): String =
                        Uri.encode(Json.encodeToString<Intention?>(value))
                },
                typeOf<Post.IntentionPost?>() to object : NavType<Post.IntentionPost?>(typeOf<Post.IntentionPost?>().isMarkedNullable) {
                    // For a nested class the simple name is IntentionPost, without the Post
                    // prefix.
                    override val name: String = Post.IntentionPost::class.java.simpleName

                    // On the older path, the as? cast returns null when the stored Parcelable is
                    // of some other class.
                    override fun get(bundle: Bundle, key: String): Post.IntentionPost? =
                        if (isAtLeastTiramisu()) {
                            bundle.getParcelable(key, Post.IntentionPost::class.java)
                        } else {
                            @Suppress("DEPRECATION")
                            bundle.getParcelable<Parcelable>(key) as? Post.IntentionPost
                        }

                    override fun parseValue(value: String): Post.IntentionPost? =
                        Json.decodeFromString<Post.IntentionPost?>(value)

                    override fun put(bundle: Bundle, key: String, value: Post.IntentionPost?) {
                        bundle.putParcelable(key, value)
                    }

                    // Same scheme as the Intention NavType: JSON text, percent-encoded for the
                    // route string.
                    override fun serializeAsValue(value: Post.IntentionPost?): String =
                        Uri.encode(Json.encodeToString<Post.IntentionPost?>(value))
                }
            ),
            IntentionDetailsFragment::class
        ).apply {
            label = "fragment_intention_details"
        }
    )
}

public fun NavController.navigateToSuggestedFriends() {
    navigateToRouteSafely(SuggestedFriendsAndContactsRoute) {
        applyDefaultNavOptions()
    }
}

public fun NavController.navigateToMe() {
    navigateToRouteSafely(MeTabRoute) {
        applyDefaultNavOptions()
    }
}

public fun NavController.navigateToFriends() {
    navigateToRouteSafely(FriendsRoute) {
        applyDefaultNavOptions()
    }
}

/**
 * intentionId is required. intention, communityIntention and isCommunity default to null, null and
 * false, and go into IntentionDetailsRoute in that order.
 */
public fun NavController.navigateToIntentionDetails(
    intentionId: Long, 
    intention: Intention? = null, 
    communityIntention: Post.IntentionPost? = null, 
    isCommunity: Boolean = false
) {
    navigateToRouteSafely(IntentionDetailsRoute(intentionId, intention, communityIntention, isCommunity)) {
        applyDefaultNavOptions()
    }
}

public fun NavController.navigateToIntention() {
    navigateToRouteSafely(IntentionsListRoute) {
        applyDefaultNavOptions()
    }
}

/**
 * journal travels through the nullable Journal NavType. prayerId and journalId default to -1 and
 * reach JournalRoute unchanged.
 */
public fun NavController.navigateToJournal(
    journal: Journal? = null,
    prayerId: Int = -1,
    journalId: Int = -1
) {
    navigateToRouteSafely(JournalRoute(journal, prayerId, journalId)) {
        applyDefaultNavOptions()
    }
}

/**
 * showEditGoal travels as a plain Boolean, so the PrayerProgressRoute destination needs no custom
 * NavType and uses an empty type map.
 */
public fun NavController.navigateToPrayerProgress(showEditGoal: Boolean) {
    navigateToRouteSafely(PrayerProgressRoute(showEditGoal)) {
        applyDefaultNavOptions()
    }
}

/**
 * ProfileImageSelectionRoute is a serializable object, so this navigation carries no arguments.
 */
public fun NavController.navigateToProfileImageSelection() {
    navigateToRouteSafely(ProfileImageSelectionRoute) {
        applyDefaultNavOptions()
    }
}

/**
 * Both values are primitives, so ReflectionsListRoute needs no custom NavType, matching the
 * emptyMap on its destination.
 */
public fun NavController.navigateToReflectionsList(createJournal: Boolean, prayerId: Int) {
    navigateToRouteSafely(ReflectionsListRoute(createJournal, prayerId)) {
        applyDefaultNavOptions()
    }
}
