/*
 * Binds the pray-for-intention dialog layout. It exposes an input field, close button, submit
 * button and title, plus one bindable view model. Unlike the bind-based classes, it creates its
 * views itself through static inflate methods. The view model enters through an abstract setter
 * and is read back through a getter.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.hallow.android.R;
import app.hallow.android.ui.LoadingButton;

import com.google.android.material.textfield.TextInputEditText;

import prayer.IntentionViewModel;

public abstract class PrayForIntentionDialogBinding extends ViewDataBinding {

    /**
     * Null until an implementation stores a view model.
     */
    @Bindable protected IntentionViewModel viewModel;
    @NonNull
    public final TextInputEditText input;
    @NonNull
    public final ImageButton closeButton;
    @NonNull
    public final LoadingButton submitButton;
    @NonNull
    public final TextView title;

    protected PrayForIntentionDialogBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextInputEditText input
        , ImageButton closeButton
        , LoadingButton submitButton
        , TextView title
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.input = input;
        this.closeButton = closeButton;
        this.submitButton = submitButton;
        this.title = title;
    }

    public abstract void setViewModel(@androidx.annotation.Nullable IntentionViewModel viewModel);

    public IntentionViewModel getViewModel() {
        return viewModel;
    }

    @NonNull
    public static PrayForIntentionDialogBinding inflate(@NonNull LayoutInflater inflater,
        @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        // Delegates to the four-argument overload with a null binding component.
        return inflate(inflater, root, attachToRoot, null);
    }
    @NonNull
    public static PrayForIntentionDialogBinding inflate(@NonNull LayoutInflater inflater,
        @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot, @androidx.annotation.Nullable Object component) {
        // Inflates the pray-for-intention dialog layout and returns its binding. attachToRoot
        // follows LayoutInflater's rule: with true the new view is added to root, and with false
        // root only supplies layout parameters. root may be null.
        return (PrayForIntentionDialogBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_pray_for_intention, root, attachToRoot, component);
    }
}
