/*
 * Declares the views and two variables of the user edit layout, and leaves the variable setters to
 * a subclass. The static bind methods look up the binding for R.layout.fragment_user_edit and cast
 * it to this type.
 */
package databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.hallow.android.R;
import app.hallow.android.ui.LoadingButton;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Exposes every bound view as a final field. The constructor hands the local field count to the
 * superclass and then only stores the views it receives.
 */
public abstract class FragmentUserEditBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final ImageButton backButton;
    @NonNull
    public final LoadingButton saveButton;
    @NonNull
    public final ShapeableImageView avatarImage;
    @NonNull
    public final TextInputEditText nameInput;
    @NonNull
    public final TextInputEditText emailInput;
    @NonNull
    public final TextInputLayout nameLayout;
    @NonNull
    public final TextInputLayout emailLayout;
    @NonNull
    public final TextInputLayout phoneLayout;
    @NonNull
    public final TextInputLayout bioLayout;
    @NonNull
    public final TextInputEditText phoneInput;
    @NonNull
    public final TextInputEditText bioInput;
    @NonNull
    public final LoadingButton deleteButton;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TextView errorText;
    /**
     * Layout variables kept for subclasses; each is null until something assigns it.
     */
    @Nullable
    protected Integer integerVariable;
    @Nullable
    protected Boolean booleanVariable;

    protected FragmentUserEditBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageButton backButton
            , LoadingButton saveButton
            , ShapeableImageView avatarImage
            , TextInputEditText nameInput
            , TextInputEditText emailInput
            , TextInputLayout nameLayout
            , TextInputLayout emailLayout
            , TextInputLayout phoneLayout
            , TextInputLayout bioLayout
            , TextInputEditText phoneInput
            , TextInputEditText bioInput
            , LoadingButton deleteButton
            , ConstraintLayout rootLayout
            , TextView errorText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.saveButton = saveButton;
        this.avatarImage = avatarImage;
        this.nameInput = nameInput;
        this.emailInput = emailInput;
        this.nameLayout = nameLayout;
        this.emailLayout = emailLayout;
        this.phoneLayout = phoneLayout;
        this.bioLayout = bioLayout;
        this.phoneInput = phoneInput;
        this.bioInput = bioInput;
        this.deleteButton = deleteButton;
        this.rootLayout = rootLayout;
        this.errorText = errorText;
    }

    public abstract void setBooleanVariable(@Nullable Boolean booleanVariable);
    public abstract void setIntegerVariable(@Nullable Integer integerVariable);

    @NonNull
    public static FragmentUserEditBinding bind(@NonNull View view) {
        // The result of getDefaultComponent() is discarded, and the view is then bound with a null
        // component.
        androidx.databinding.DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }

    @Nullable
    public static FragmentUserEditBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Binds by layout id, so the view must have been inflated from fragment_user_edit. The
        // returned binding is cast to this abstract type.
        return (FragmentUserEditBinding) androidx.databinding.ViewDataBinding.bind(bindingComponent, view, R.layout.fragment_user_edit);
    }
}
