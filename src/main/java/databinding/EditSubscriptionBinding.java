/*
 * Gives typed access to the edit-subscription fragment's recycler view and its title and subtitle
 * text views. It holds no variables. bind and bindTo turn an already inflated view of that
 * fragment layout into this binding.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.hallow.android.R;
import app.hallow.android.ui.HallowEpoxyRecyclerView;

public abstract class EditSubscriptionBinding extends ViewDataBinding {

    public final HallowEpoxyRecyclerView recyclerView;
    public final TextView subtitleView;
    public final TextView titleView;

    /**
     * The parameter order (recycler, title, subtitle) differs from the field declaration order, so
     * generated subclasses must pass views in this order.
     */
    protected EditSubscriptionBinding(Object bindingComponent, View view, int localFieldCount, HallowEpoxyRecyclerView recyclerView, TextView titleView, TextView subtitleView) {
        super(bindingComponent, view, localFieldCount);
        this.recyclerView = recyclerView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    public static EditSubscriptionBinding bind(View view) {
        DataBindingUtil.getDefaultComponent();
        return bindTo(view, null);
    }

    public static EditSubscriptionBinding bindTo(View view, Object bindingComponent) {
        // The cast assumes the view was inflated from the edit-subscription fragment layout.
        return (EditSubscriptionBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.fragment_edit_subscription);
    }
}
