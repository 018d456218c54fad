/*
 * Registers the profile image selection screen as a fragment destination on a graph builder the
 * caller passes in.
 */
package navigation2

import androidx.navigation.NavGraphBuilder
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.FragmentNavigatorDestinationBuilder
import app.hallow.android.scenes.settings.imageselection.ProfileImageSelectionFragment

/** The profile-editing screens the Me graph reaches. */
fun addUserEditRoutes(builder: NavGraphBuilder) {
    // emptyMap() adds no custom argument types, so the route's arguments, if any, must use types
    // Navigation handles itself.
    builder.destination(
        FragmentNavigatorDestinationBuilder(
            builder.provider.getNavigator(FragmentNavigator::class.java),
            ProfileImageSelectionRoute::class,
            emptyMap(),
            ProfileImageSelectionFragment::class,
        ).apply { label = "fragment_profile_image_selection" }
    )
}
