/*
 * Abstract binding for the community challenge items layout, whose only view reference is an
 * Epoxy-based recycler view. The static bind methods attach it to an already inflated view of
 * fragment_community_challenge_items.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.hallow.android.R;
import app.hallow.android.ui.HallowEpoxyRecyclerView;

public abstract class CommunityChallengeItemsBinding extends ViewDataBinding {
    public final HallowEpoxyRecyclerView recyclerView;

    protected CommunityChallengeItemsBinding(Object _bindingComponent, View _root,
                                             int _localFieldCount, HallowEpoxyRecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }

    public static CommunityChallengeItemsBinding bind(View view) {
        DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }

    /**
     * Throws ClassCastException if the view was inflated from a layout whose binding is a
     * different class.
     */
    public static CommunityChallengeItemsBinding bind(View view, Object bindingComponent) {
        return (CommunityChallengeItemsBinding) bind(bindingComponent, view, R.layout.fragment_community_challenge_items);
    }
}
