/*
 * Exposes the text input, clear button and save button of the dialog_intention layout, together
 * with a bindable view model. The inflate overloads create the layout through
 * ViewDataBinding.inflateInternal and cast the result to this type; the three-argument form passes
 * a null binding component. setViewModel is abstract, so storing and applying the view model is up
 * to the concrete subclass.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.hallow.android.R;
import app.hallow.android.ui.IntentionSearchViewModel;
import app.hallow.android.ui.LoadingButton;

import com.google.android.material.textfield.TextInputEditText;

public abstract class IntentionDialogBinding extends ViewDataBinding {

    @NonNull
    public final TextInputEditText intentionInput;
    @NonNull
    public final ImageButton clearButton;
    @NonNull
    public final LoadingButton saveButton;

    @Bindable
    protected IntentionSearchViewModel viewModel;

    /**
     * localFieldCount sizes ViewDataBinding's observed-field slots; the three views are stored as
     * given.
     */
    protected IntentionDialogBinding(Object bindingComponent, View root, int localFieldCount
        , TextInputEditText intentionInput, ImageButton clearButton, LoadingButton saveButton
        ) {
        super(bindingComponent, root, localFieldCount);
        this.intentionInput = intentionInput;
        this.clearButton = clearButton;
        this.saveButton = saveButton;
    }

    public static IntentionDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }


    @NonNull
    public static IntentionDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Following LayoutInflater rules, with attachToRoot false root only supplies layout
        // parameters and the returned root view is not attached.
        return (IntentionDialogBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_intention, root, attachToRoot, bindingComponent);
    }

    public abstract void setViewModel(@Nullable IntentionSearchViewModel viewModel);


}
