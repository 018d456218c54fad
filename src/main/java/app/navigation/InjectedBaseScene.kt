/*
 * Extends BaseSceneFragment with injected dependencies and makes the injected ViewModelFactory the
 * fragment's default view model factory.
 */
package app.navigation

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import app.hallow.android.utilities.ConnectivityChecker
import di2.ViewModelFactory

abstract class InjectedBaseScene(layoutId: Int, navigationBarVisibility: NavigationBarVisibility) :
    BaseSceneFragment(layoutId, navigationBarVisibility) {

  /**
   * Must be assigned before any view model is requested, since the default factory getter reads it
   * and an unset lateinit throws.
   */
  lateinit var providerFactory: ViewModelFactory

  lateinit var networkStateManager: ConnectivityChecker

  lateinit var appViewModelStore: ViewModelStore

  /** `by viewModels()` in the scenes builds through the injected factory. */
  override val defaultViewModelProviderFactory: ViewModelProvider.Factory
    get() = providerFactory

}
