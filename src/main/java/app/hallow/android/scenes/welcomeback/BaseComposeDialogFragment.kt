/*
 * Hosts a subclass's Compose UI inside a dialog fragment. onCreateView builds a ComposeView,
 * supplies the analytics tracker and audio player state as composition locals, wraps everything in
 * HallowTheme and then calls the abstract DialogContent, so subclasses only supply that
 * composable.
 */
package app.hallow.android.scenes.welcomeback

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import app.hallow.android.scenes.BaseDialogFragment
import app.hallow.android.utilities.AnalyticsTracker
import dagger.Lazy
import md.LocalAnalyticsTracker
import md.getPlayerStatusProvider
import theme.HallowTheme

abstract class BaseComposeDialogFragment : BaseDialogFragment(0) {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // Ties disposal of the composition to the fragment view's lifecycle, so the
            // composition is torn down with the view and rebuilt on the next onCreateView.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                CompositionLocalProvider(
                    LocalAnalyticsTracker provides (tracker as Lazy<AnalyticsTracker>),
                    getPlayerStatusProvider() provides audioPlayerState
                ) {
                    HallowTheme {
                        DialogContent()
                    }
                }
            }
        }
    }

    @Composable
    abstract fun DialogContent()
}
