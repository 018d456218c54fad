/*
 * One static setter stores the given DispatchingAndroidInjector in the bottom-sheet fragment's
 * androidInjector, unchecked and overwriting.
 */
package app.navigation;

import app.hallow.android.scenes.BaseBottomSheetDialogFragment;

import dagger.android.DispatchingAndroidInjector;

public abstract class BottomSheetDialogFragmentInjector {
    public static void injectFragmentDependencies(BaseBottomSheetDialogFragment fragment, DispatchingAndroidInjector injector) {
        fragment.androidInjector = injector;
    }
}
