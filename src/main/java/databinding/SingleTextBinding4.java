/*
 * Holds one nullable String variable for a layout with no referenced views. No setter is declared,
 * so subclasses assign it.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class SingleTextBinding4 extends androidx.databinding.ViewDataBinding {

    @Nullable
    protected String text;
    protected SingleTextBinding4(@Nullable java.lang.Object bindingComponent, @NonNull View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
