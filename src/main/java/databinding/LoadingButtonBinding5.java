/*
 * Abstract data-binding base around one LoadingButton, with four variables: two Integers, an
 * enabled flag and a Function0 callback named viewModel. It declares no setters or bind helpers,
 * and each variable starts null.
 */
package databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.hallow.android.ui.LoadingButton;

public abstract class LoadingButtonBinding5 extends ViewDataBinding {
    public final LoadingButton button;

    protected Integer firstValue;

    protected Integer secondValue;

    protected Boolean enabled;

    protected kotlin.jvm.functions.Function0<kotlin.Unit> viewModel;

    protected LoadingButtonBinding5(Object bindingComponent, View root,
            int localFieldCount, LoadingButton button) {
        super(bindingComponent, root, localFieldCount);
        this.button = button;
    }
}
