/*
 * Hosts one tab's navigation graph, chosen by the `MainTab` value stored in the fragment's
 * arguments. `create` writes that value under the key "dslGraph", and `onCreate` reads it back
 * from the same key. `onCreate` then picks the matching graph builder and assigns its result to
 * the `navController` before it calls `super.onCreate`.
 */
package app.navigation

import android.os.Bundle
import androidx.core.os.BundleCompat
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import com.bugsnag.android.Bugsnag
import navigation2.bibleGraph
import navigation2.communityGraph
import navigation2.homeGraph
import navigation2.mainGraph
import navigation2.MainTab
import navigation2.searchLandingGraph

/**
 * A [NavHostFragment] that sets the graph of the [MainTab] passed in its
 * "dslGraph" argument when it's created.
 */
class DslGraphHostFragment : NavHostFragment() {
  companion object {
    /**
     * Creates a new fragment hosting the graph of [dslGraph].
     */
    fun create(dslGraph: MainTab): DslGraphHostFragment {
      return DslGraphHostFragment().apply {
        // The key must match the one `onCreate` reads. The enum value goes into the bundle as a
        // Serializable.
        arguments = bundleOf("dslGraph" to dslGraph)
      }
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    val arguments = requireArguments()
    val tabGraph =
      checkNotNull(BundleCompat.getSerializable(arguments, "dslGraph", MainTab::class.java)) {
        val description = "No DSL Graph provided"
        Bugsnag.notify(IllegalStateException(description))
        description
      }

    val navController = navController

    navController.graph =
      when (tabGraph) {
        MainTab.Home -> navController.homeGraph()
        MainTab.Bible -> navController.bibleGraph()
        MainTab.Discover -> navController.searchLandingGraph()
        MainTab.Church -> navController.communityGraph()
        MainTab.Profile -> navController.mainGraph()
      }

    super.onCreate(savedInstanceState)
  }
}
