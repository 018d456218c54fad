/*
 * Serves as a base for full-screen dialogs whose view models come from an injected factory. The
 * default ViewModel provider factory returns providerFactory, so that field must be set before any
 * view model is requested.
 */
package app.hallow.android.ui

import app.hallow.android.repositories.EventRepository
import dagger.Lazy
import androidx.lifecycle.ViewModelStore
import di2.ViewModelFactory

abstract class FullScreenViewModelDialog(contentLayoutId: Int) : BaseFullScreenDialog(contentLayoutId) {
    lateinit var providerFactory: ViewModelFactory

    override val defaultViewModelProviderFactory: androidx.lifecycle.ViewModelProvider.Factory
        get() = providerFactory

    lateinit var eventRepository: Lazy<EventRepository>

    lateinit var appViewModelStore: ViewModelStore
}
