package app.hallow.android.ui;

import androidx.lifecycle.r1_2;

import functions.Callback;

/**
 * Supplies the factory lazily: each invoke asks the dialog at call time instead of capturing a
 * value at construction.
 */
public final class FullScreenViewModelProvider implements Callback<r1_2.c_2> {
    final FullScreenViewModelDialog dialog;
    public FullScreenViewModelProvider(FullScreenViewModelDialog dialog) {
        this.dialog = dialog;
    }
    @Override
    public final r1_2.c_2 invoke() {
        return this.dialog.getProviderFactory();
    }
}
