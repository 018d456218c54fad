/*
 * Holds the views of a screen with a close button, a loading group and progress bar, title and
 * subtitle text, an empty state, a divider and a recycler list, plus one searchQuery variable.
 * Each view is assigned once in the constructor and exposed as a public final field. The static
 * helpers bind an existing view against the fragment_language layout and cast the result, which
 * throws ClassCastException if the binding for that layout is of another type.
 */
package databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.hallow.android.ui.HallowEpoxyRecyclerView;

public abstract class LanguageFragmentBinding extends ViewDataBinding {

    // views
    @NonNull
    public final ImageButton closeButton;

    @NonNull
    public final Group loadingGroup;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final LinearLayout emptyState;

    @NonNull
    public final View divider;

    @NonNull
    public final HallowEpoxyRecyclerView recyclerView;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView subtitleText;

    // variables
    protected String searchQuery;

    protected LanguageFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageButton closeButton, Group loadingGroup, ProgressBar progressBar, TextView titleText
        , LinearLayout emptyState, View divider, HallowEpoxyRecyclerView recyclerView
        , ConstraintLayout rootLayout, TextView subtitleText
    ) {
        // The field count passes straight to ViewDataBinding; the views arrive already resolved by
        // the subclass.
        super(_bindingComponent, _root, _localFieldCount);
        this.closeButton = closeButton;
        this.loadingGroup = loadingGroup;
        this.progressBar = progressBar;
        this.titleText = titleText;
        this.emptyState = emptyState;
        this.divider = divider;
        this.recyclerView = recyclerView;
        this.rootLayout = rootLayout;
        this.subtitleText = subtitleText;
    }

    @NonNull
    public static LanguageFragmentBinding inflate(@NonNull View inflater) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, null);
    }


    @NonNull
    public static LanguageFragmentBinding inflate(@NonNull View inflater, @Nullable Object bindingComponent) {
        // bind maps the given, already inflated view tree for fragment_language rather than
        // inflating a new one.
        return (LanguageFragmentBinding)ViewDataBinding.bind(bindingComponent, inflater, app.hallow.android.R.layout.fragment_language);
    }
}
