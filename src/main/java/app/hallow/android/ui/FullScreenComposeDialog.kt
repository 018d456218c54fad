/*
 * Base for full-screen dialogs whose UI is Jetpack Compose. onCreateView returns a ComposeView
 * that supplies the tracker, view-model factory, audio player state and feature flags as
 * composition locals. It wraps them in the app theme and draws the subclass's DialogContent.
 */
package app.hallow.android.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import app.hallow.android.utilities.AnalyticsTracker
import dagger.Lazy
import inject.factory.FeatureFlags
import inject.factory.LocalFeatureFlags
import md.getPlayerStatusProvider
import md.LocalAnalyticsTracker
import di2.LocalViewModelFactory
import theme.ProvideTheme

abstract class FullScreenComposeDialog : FullScreenViewModelDialog(0) {
    /**
     * Must be assigned before the content composes, since reading an unset lateinit throws
     * UninitializedPropertyAccessException.
     */
    lateinit var featureFlags: FeatureFlags

    @Composable
    abstract fun DialogContent()

    @Suppress("UNCHECKED_CAST")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            // Disposes the composition when the view leaves the window, so it does not outlive the
            // dialog's view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool)
            setContent {
                CompositionLocalProvider(
                    LocalAnalyticsTracker provides (tracker as Lazy<AnalyticsTracker>),
                    LocalViewModelFactory provides providerFactory,
                    getPlayerStatusProvider() provides audioPlayerState,
                    LocalFeatureFlags provides featureFlags,
                ) {
                    ProvideTheme {
                        DialogContent()
                    }
                }
            }
        }
    }
}
