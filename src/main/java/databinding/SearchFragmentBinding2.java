/*
 * Abstract binding for the search screen. It exposes a recycler view and a ComposeView and looks
 * up bindings for views built from fragment_search.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingUtil;

import app.hallow.android.R;
import app.hallow.android.ui.HallowEpoxyRecyclerView;

public abstract class SearchFragmentBinding2 extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final HallowEpoxyRecyclerView recyclerView;
    @NonNull
    public final ComposeView composeView;
    protected SearchFragmentBinding2(@Nullable java.lang.Object bindingComponent, @NonNull View root, int localFieldCount
        , @NonNull HallowEpoxyRecyclerView recyclerView
        , @NonNull ComposeView composeView
        ) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.composeView = composeView;
    }

    /**
     * Binds an existing view with a null component; the default component fetched first is
     * discarded.
     */
    @NonNull
    public static SearchFragmentBinding2 bind(@NonNull View view) {
        DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }

    @NonNull
    public static SearchFragmentBinding2 bind(@NonNull View view,
         @Nullable java.lang.Object component) {
        // Delegates to ViewDataBinding's lookup for fragment_search and casts the result to this
        // type.
        return (SearchFragmentBinding2)bind(component, view, R.layout.fragment_search);
    }
}
