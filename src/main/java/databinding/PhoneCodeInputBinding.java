/*
 * Abstract binding for the phone code entry screen. It keeps nine views as public fields, holds
 * loading and validity flags and a one-argument callback for the subclass setters, and looks up
 * bindings for views built from fragment_phone_code_input. Views come in through the constructor
 * in a fixed order, and the three setters are left abstract.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;

import app.hallow.android.R;
import app.hallow.android.models.OtpEditText;
import app.hallow.android.ui.HallowToolbarLayout;
import app.hallow.android.ui.LoadingButton;

import com.google.android.material.button.MaterialButton;

public abstract class PhoneCodeInputBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final OtpEditText codeInput;
    @NonNull
    public final LoadingButton continueButton;
    @NonNull
    public final CoordinatorLayout coordinatorLayout;
    @NonNull
    public final TextView headlineText;
    @NonNull
    public final HallowToolbarLayout toolbar;
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final MaterialButton resendButton;
    @NonNull
    public final LinearLayout buttonLayout;
    @NonNull
    public final TextView subtitleText;
    /**
     * Both flags are nullable Booleans and start null, so the subclass decides how an unset value
     * is shown.
     */
    @Nullable
    protected Boolean isLoading;
    @Nullable
    protected Boolean isValid;
    /**
     * A raw Function1 without type arguments, so its input and result types are unchecked here.
     */
    @Nullable
    protected kotlin.jvm.functions.Function1 listener;
    /**
     * Parameter order differs from the field order. Callers must pass: button layout, continue
     * button, coordinator, headline, scroll view, code input, toolbar, resend button, subtitle.
     */
    protected PhoneCodeInputBinding(@Nullable java.lang.Object bindingComponent, @NonNull View root, int localFieldCount
        , @NonNull LinearLayout buttonLayout
        , @NonNull LoadingButton continueButton
        , @NonNull CoordinatorLayout coordinatorLayout
        , @NonNull TextView headlineText
        , @NonNull NestedScrollView scrollView
        , @NonNull OtpEditText codeInput
        , @NonNull HallowToolbarLayout toolbar
        , @NonNull MaterialButton resendButton
        , @NonNull TextView subtitleText
        ) {
        super(bindingComponent, root, localFieldCount);
        this.buttonLayout = buttonLayout;
        this.continueButton = continueButton;
        this.coordinatorLayout = coordinatorLayout;
        this.headlineText = headlineText;
        this.scrollView = scrollView;
        this.codeInput = codeInput;
        this.toolbar = toolbar;
        this.resendButton = resendButton;
        this.subtitleText = subtitleText;
    }
    /**
     * These setters are abstract and this class holds no change bits, so any change tracking and
     * rebinding belong to the subclass.
     */
    public abstract void setIsLoading(@Nullable Boolean ViewModelBool);
    public abstract void setIsValid(@Nullable Boolean ViewModelBool);
    public abstract void setListener(@Nullable kotlin.jvm.functions.Function1 UnitAction);

    /**
     * Binds an existing view rather than inflating a new one and passes a null component; the
     * default component fetched first is not used.
     */
    @NonNull
    public static PhoneCodeInputBinding bind(@NonNull View view) {
        DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }

    @NonNull
    public static PhoneCodeInputBinding bind(@NonNull View view,
         @Nullable java.lang.Object component) {
        // Asks ViewDataBinding for the binding of fragment_phone_code_input on this view and casts
        // it to this type.
        return (PhoneCodeInputBinding)bind(component, view, R.layout.fragment_phone_code_input);
    }
}
