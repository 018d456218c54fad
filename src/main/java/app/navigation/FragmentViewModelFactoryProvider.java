/*
 * Typed Kotlin Function0 that calls the scene's getProviderFactory on every invoke, so the factory
 * is looked up when needed rather than at construction.
 */
package app.navigation;

import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;

public final class FragmentViewModelFactoryProvider implements Function0<ViewModelProvider.Factory> {
    final InjectedBaseScene fragment;

    public FragmentViewModelFactoryProvider(InjectedBaseScene fragment) {
        this.fragment = fragment;
    }

    @Override
    public final ViewModelProvider.Factory invoke() {
        return fragment.getProviderFactory();
    }
}
