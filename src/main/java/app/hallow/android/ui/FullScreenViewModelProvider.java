/*
 * Kotlin Function0 that returns the dialog's ViewModel provider factory each time it is invoked.
 * It reads the factory from the dialog at call time, not at construction.
 */
package app.hallow.android.ui;

import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;

public final class FullScreenViewModelProvider implements Function0<ViewModelProvider.Factory> {
    final FullScreenViewModelDialog dialog;
    public FullScreenViewModelProvider(FullScreenViewModelDialog dialog) {
        this.dialog = dialog;
    }
    @Override
    public final ViewModelProvider.Factory invoke() {
        return this.dialog.getProviderFactory();
    }
}
