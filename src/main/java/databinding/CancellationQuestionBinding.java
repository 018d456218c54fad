/*
 * Gives typed access to six views of the cancellation question layout: an ImageButton, a
 * LinearLayout, a LoadingButton, a HallowEpoxyRecyclerView, a MaterialButton and a
 * ConstraintLayout. It attaches to an inflated view through static bind methods. It declares no
 * bindable values, so code using it works on the views directly.
 */
package databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.hallow.android.R;
import app.hallow.android.ui.HallowEpoxyRecyclerView;
import app.hallow.android.ui.LoadingButton;

import com.google.android.material.button.MaterialButton;

public abstract class CancellationQuestionBinding extends ViewDataBinding {

    @NonNull
    public final ImageButton backButton;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final LoadingButton continueButton;
    @NonNull
    public final HallowEpoxyRecyclerView recyclerView;
    @NonNull
    public final MaterialButton returnButton;
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Receives the six views from whoever mapped the layout and stores them in final fields. Which
     * view fills which parameter depends on the order of the arguments, so callers must keep to
     * the declared order.
     */
    protected CancellationQuestionBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageButton backButton
        , LinearLayout container
        , LoadingButton continueButton
        , HallowEpoxyRecyclerView recyclerView
        , MaterialButton returnButton
        , ConstraintLayout rootLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.container = container;
        this.continueButton = continueButton;
        this.recyclerView = recyclerView;
        this.returnButton = returnButton;
        this.rootLayout = rootLayout;
    }

    @NonNull
    public static CancellationQuestionBinding bind(@NonNull View view) {
        // Delegates to the two-argument overload with a null binding component.
        DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }
    @NonNull
    public static CancellationQuestionBinding bind(@NonNull View view, @Nullable Object component) {
        // Returns the binding for a view inflated from the cancellation question layout, cast to
        // this type. The view must come from that layout for the cast to hold.
        return (CancellationQuestionBinding)ViewDataBinding.bind(component, view, R.layout.fragment_cancellation_question);
    }

}
