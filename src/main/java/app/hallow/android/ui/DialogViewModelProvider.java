/*
 * Wraps a dialog as a Kotlin Function0, so code expecting a factory supplier can take it.
 */
package app.hallow.android.ui;

import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;

// Supplies the view model factory of the given dialog.
public final class DialogViewModelProvider implements Function0<ViewModelProvider.Factory> {
    final FullScreenDialog dialog;

    public DialogViewModelProvider(FullScreenDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final ViewModelProvider.Factory invoke() {
        // Reads the factory at each invoke, so a value injected after construction is still
        // returned.
        return dialog.getProviderFactory();
    }
}
