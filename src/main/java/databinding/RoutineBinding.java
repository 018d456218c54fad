/*
 * Abstract binding for the routine screen. It exposes the coordinator layout, recycler view and
 * toolbar layout, holds a RoutineViewModel in viewModel, and declares setViewModel for a subclass
 * to implement. The static bind methods attach a binding to a view already inflated from
 * fragment_routine.
 */
package databinding;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.hallow.android.R;
import app.hallow.android.ui.HallowEpoxyRecyclerView;
import app.hallow.android.ui.HallowToolbarLayout;

import routine.RoutineViewModel;

public abstract class RoutineBinding extends ViewDataBinding {

    protected RoutineViewModel viewModel;
    public final CoordinatorLayout coordinatorLayout;
    public final HallowEpoxyRecyclerView recyclerView;
    public final HallowToolbarLayout toolbarLayout;

    protected RoutineBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CoordinatorLayout coordinatorLayout
        , HallowEpoxyRecyclerView recyclerView
        , HallowToolbarLayout toolbarLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.coordinatorLayout = coordinatorLayout;
        this.recyclerView = recyclerView;
        this.toolbarLayout = toolbarLayout;
    }

    public abstract void setViewModel(RoutineViewModel viewModel);

    /**
     * Passes a null component; the overload below casts whatever ViewDataBinding.bind returns for
     * the fragment_routine layout id.
     */
    public static RoutineBinding bind(View view) {
        DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }

    public static RoutineBinding bind(View view,
            Object component) {
        return (RoutineBinding) ViewDataBinding.bind(component, view, R.layout.fragment_routine);
    }
}
