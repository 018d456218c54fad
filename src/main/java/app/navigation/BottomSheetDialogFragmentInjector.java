package app.navigation;

import app.hallow.android.scenes.BaseBottomSheetDialogFragment;

import w30.e_2;

public abstract class BottomSheetDialogFragmentInjector {
    /**
     * Stores the injector as given; a later call replaces it.
     */
    public static void injectFragmentDependencies(BaseBottomSheetDialogFragment fragment, e_2 injector) {
        fragment.injector = injector;
    }
}
