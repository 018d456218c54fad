package app.navigation;

import androidx.lifecycle.r1_2;

import c70.a_2;

public final class FragmentViewModelFactoryProvider implements a_2 {
    final InjectedBaseScene fragment;

    public FragmentViewModelFactoryProvider(InjectedBaseScene fragment) {
        this.fragment = fragment;
    }

    /**
     * Reads the fragment's factory on each call; nothing is cached here.
     */
    @Override
    public final r1_2.c_2 invoke() {
        return fragment.getProviderFactory();
    }
}
