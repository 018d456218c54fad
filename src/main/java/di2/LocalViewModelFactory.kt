package di2

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.lifecycle.ViewModelProvider

/** The ViewModel factory the Compose screens read; the screen's host provides it. */
val LocalViewModelFactory: ProvidableCompositionLocal<ViewModelProvider.Factory>
    get() = ViewModelFactoryProvider.getDefaultFactory()
