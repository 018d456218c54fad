/*
 * Holds variables for a toggle row: an untyped one-argument Kotlin callback, a title, and nullable
 * enabled and visible flags. It has no view fields or setters.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class ToggleStateBinding extends androidx.databinding.ViewDataBinding {

    @Nullable
    protected kotlin.jvm.functions.Function1 listener;
    @Nullable
    protected String title;
    @Nullable
    protected Boolean isEnabled;
    @Nullable
    protected Boolean isVisible;
    protected ToggleStateBinding(@Nullable java.lang.Object bindingComponent, @NonNull View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
