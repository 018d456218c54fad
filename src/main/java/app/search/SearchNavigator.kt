/*
 * Builds a search navigation action from optional query text, a play-only playlist flag and a
 * starting category, then navigates the given fragment's nav controller with it.
 */
package app.search

import androidx.navigation.fragment.findNavController
import app.hallow.android.scenes.search.SearchCategory
import app.navigation.BaseSceneFragment
import zenvivia.SearchDirections
import adapters.safeNavigate

class SearchNavigator(
    private val fragment: BaseSceneFragment,
) {
    fun navigateToSearch(
        searchText: String? = null,
        isPlayOnlyPlaylist: Boolean = false,
        defaultCategory: SearchCategory = SearchCategory.TOP
    ) {
        // The arguments go in the order category, text, flag, which differs from this method's
        // parameter order, so keep them positional in this order.
        val action = SearchDirections.create(
            defaultCategory,
            searchText,
            isPlayOnlyPlaylist
        )
        fragment.findNavController().safeNavigate(
            action
        )
    }
}
