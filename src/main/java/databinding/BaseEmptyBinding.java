/*
 * Supplies a binding base type with no view fields or variables, passing its three constructor
 * arguments straight to ViewDataBinding.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class BaseEmptyBinding extends androidx.databinding.ViewDataBinding {

    protected BaseEmptyBinding(@Nullable java.lang.Object bindingComponent, @NonNull View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
