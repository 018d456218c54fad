/*
 * Base for scenes whose whole UI is Compose. onCreateView returns a ComposeView that wraps the
 * subclass's Compose() in AppTheme, under composition locals holding the injected tracker,
 * factory, player state, handlers and feature flags. The lateinit fields here, and the members
 * inherited from InjectedBaseScene, are never assigned in this class. They must be set before the
 * content is first composed, because setContent reads them. Layout id 0 is passed up because the
 * view is built in code, not inflated.
 */
package app.navigation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import app.hallow.android.utilities.AnalyticsTracker
import di2.ViewModelFactoryProvider
import inject.factory.FeatureFlags
import inject.factory.FeatureFlagsLocal
import md.AnalyticsProvider
import md.playerStatusProvider
import theme.AppTheme
import pages.CommunityActionHandler
import pages.LocalActionCoordinator
import pages.LocalCommunityViewModel
import pages.HomepageGamePresenter
import pages.LocalHomepageGameHandler
import pages.LocalSectionActionListener
import pages.SectionActionHandler2

abstract class BaseComposeFragment(navigationBarVisibility: NavigationBarVisibility) :
  InjectedBaseScene(0, navigationBarVisibility) {

  /**
   * The four fields below are filled from outside; reading one that was never set throws, so they
   * must be assigned before the view composes.
   */
  lateinit var sectionItemActionHandler: SectionActionHandler2
  lateinit var communitySectionItemActionHandler: CommunityActionHandler
  lateinit var triviaActionHandler: HomepageGamePresenter
  lateinit var featureFlags: FeatureFlags

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    return ComposeView(requireContext()).apply {
      // Ties disposal of the composition to the destruction of the view tree's lifecycle owner,
      // not to detaching from the window.
      setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
      setContent {
        // Exposes each dependency as a composition local so that anything under Compose can
        // read it without parameters.
        CompositionLocalProvider(
          AnalyticsProvider.trackerProvider provides (tracker as dagger.Lazy<AnalyticsTracker>),
          ViewModelFactoryProvider.getDefaultFactory() provides providerFactory,
          playerStatusProvider provides audioPlayerState,
          LocalActionCoordinator provides sceneInjector,
          LocalHomepageGameHandler provides triviaActionHandler,
          LocalSectionActionListener provides sectionItemActionHandler,
          LocalCommunityViewModel provides communitySectionItemActionHandler,
          FeatureFlagsLocal.localFeatureFlags provides featureFlags
        ) {
          AppTheme {
            Compose()
          }
        }
      }
    }
  }

  /**
   * Subclasses draw their screen here; it runs inside AppTheme and can read every local provided
   * above.
   */
  @Composable
  abstract fun Compose()
}
