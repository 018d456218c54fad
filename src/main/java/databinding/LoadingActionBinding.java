/*
 * Keeps the layout's loading button as a public field, plus a nullable label and a no-argument
 * Kotlin callback. Both are protected and left unset by this class.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.hallow.android.ui.LoadingButton;

public abstract class LoadingActionBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final LoadingButton actionButton;
    @Nullable
    protected String label;
    @Nullable
    protected kotlin.jvm.functions.Function0<kotlin.Unit> listener;
    protected LoadingActionBinding(@Nullable java.lang.Object bindingComponent, @NonNull View root, int localFieldCount
        , @NonNull LoadingButton actionButton
        ) {
        super(bindingComponent, root, localFieldCount);
        this.actionButton = actionButton;
    }
}
