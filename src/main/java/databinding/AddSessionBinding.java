/*
 * Declares the view handles of the fragment_add_session layout: a LoadingButton submit button and
 * an Epoxy recycler view. It also holds a protected observable view-model slot that concrete
 * subclasses fill through setViewModel. The one-argument bind forwards to the two-argument form
 * with a null binding component, and that form resolves the binding for an already inflated view
 * against this layout.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.hallow.android.ui.HallowEpoxyRecyclerView;
import app.hallow.android.ui.LoadingButton;

public abstract class AddSessionBinding extends ViewDataBinding {
    @NonNull
    public final LoadingButton submitButton;

    @NonNull
    public final HallowEpoxyRecyclerView recyclerView;

    protected androidx.databinding.ObservableField viewModel;

    protected AddSessionBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LoadingButton submitButton, HallowEpoxyRecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.submitButton = submitButton;
        this.recyclerView = recyclerView;
    }

    public abstract void setViewModel(@Nullable androidx.databinding.ObservableField viewModel);

    @NonNull
    public static AddSessionBinding bind(@NonNull View view) {
        DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }

    @NonNull
    public static AddSessionBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast assumes the view was inflated from fragment_add_session.
        return (AddSessionBinding)bind(bindingComponent, view, app.hallow.android.R.layout.fragment_add_session);
    }
}
