/*
 * Inflates the empty-cell layout of an options dialog and returns its binding, which has no view
 * fields or variables.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import app.hallow.android.R;

public abstract class OptionsEmptyCellBinding extends androidx.databinding.ViewDataBinding {

    protected OptionsEmptyCellBinding(@Nullable java.lang.Object bindingComponent, @NonNull View root, int localFieldCount
        ) {
        super(bindingComponent, root, localFieldCount);
    }

    @NonNull
    public static OptionsEmptyCellBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        // The default component fetched here is discarded, and inflation continues with a null
        // component.
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }
    @NonNull
    public static OptionsEmptyCellBinding inflate(
        @NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable java.lang.Object component) {
        // Inflates dialog_options_empty_cell, attaching it to root when attachToRoot is true, and
        // casts the binding to this type.
        return (OptionsEmptyCellBinding)inflateInternal(inflater, R.layout.dialog_options_empty_cell, root,
            attachToRoot, component);
    }
}
