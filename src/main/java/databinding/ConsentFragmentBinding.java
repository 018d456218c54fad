/*
 * Binds the consent fragment's layout, exposing its container, list and action button. The static
 * bind methods turn an already inflated root view into this binding by asking the data binding
 * library for the binding that belongs to the consent layout.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.hallow.android.R;
import app.hallow.android.ui.HallowEpoxyRecyclerView;

import com.google.android.material.button.MaterialButton;

public abstract class ConsentFragmentBinding extends ViewDataBinding {
    public final MaterialButton actionButton;
    public final LinearLayout container;
    public final HallowEpoxyRecyclerView recyclerView;

    public static ConsentFragmentBinding bind(View root, Object component) {
        // The library's result is cast to this type, so root must come from the consent layout.
        return (ConsentFragmentBinding) ViewDataBinding.bind(component, root, R.layout.fragment_consent);
    }

    protected ConsentFragmentBinding(Object component, View root, int localFieldCount, LinearLayout container, HallowEpoxyRecyclerView recyclerView, MaterialButton actionButton) {
        super(component, root, localFieldCount);
        this.container = container;
        this.recyclerView = recyclerView;
        this.actionButton = actionButton;
    }

    public static ConsentFragmentBinding bind(View root) {
        // the default component is looked up, but the binding is made without one
        DataBindingUtil.getDefaultComponent();
        return bind(root, null);
    }

}
