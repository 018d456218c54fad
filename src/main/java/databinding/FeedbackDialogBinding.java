/*
 * Binds the feedback dialog layout to a FeedbackViewModel. The static inflate overloads inflate
 * R.layout.dialog_feedback and return the result as this type. The constructor stores eleven
 * views. A subclass implements setViewModel, and getViewModel reads the protected field back.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.hallow.android.R;
import app.hallow.android.ui.HallowEpoxyRecyclerView;
import app.hallow.android.ui.LoadingButton;

import com.google.android.material.button.MaterialButton;

import lansavex.FeedbackViewModel;

public abstract class FeedbackDialogBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout buttonLayout;
    @NonNull
    public final ImageButton closeButton;
    @NonNull
    public final ConstraintLayout constraintRoot;
    @NonNull
    public final MaterialButton cancelButton;
    @NonNull
    public final LinearLayout footerLayout;
    @NonNull
    public final MaterialButton primaryButton;
    @NonNull
    public final HallowEpoxyRecyclerView recyclerView;
    @NonNull
    public final LinearLayout rootContainer;
    @NonNull
    public final Space spacer;
    @NonNull
    public final LoadingButton submitButton;
    @NonNull
    public final TextView titleText;
    protected FeedbackViewModel viewModel;

    /**
     * The parameter order differs from the field order; arguments are matched by position, so
     * views passed in field order would land in the wrong fields wherever the types happen to
     * match.
     */
    protected FeedbackDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout buttonLayout, ImageButton closeButton,
            TextView titleText, MaterialButton primaryButton, LoadingButton submitButton, MaterialButton cancelButton, LinearLayout rootContainer,
            HallowEpoxyRecyclerView recyclerView, Space spacer, LinearLayout footerLayout, ConstraintLayout constraintRoot) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonLayout = buttonLayout;
        this.closeButton = closeButton;
        this.titleText = titleText;
        this.primaryButton = primaryButton;
        this.submitButton = submitButton;
        this.cancelButton = cancelButton;
        this.rootContainer = rootContainer;
        this.recyclerView = recyclerView;
        this.spacer = spacer;
        this.footerLayout = footerLayout;
        this.constraintRoot = constraintRoot;
    }

    @NonNull
    public static FeedbackDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return FeedbackDialogBinding.inflate(inflater, root, attachToRoot, null);
    }

    @NonNull
    public static FeedbackDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object _bindingComponent) {
        return (FeedbackDialogBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_feedback, root, attachToRoot, _bindingComponent);
    }

    public abstract void setViewModel(@Nullable FeedbackViewModel _mViewModel);

    /**
     * Returns the model currently held in the field, which is null before one is assigned.
     */
    public FeedbackViewModel getViewModel() {
        return viewModel;
    }
}
