/*
 * Offers typed access to the country selector, the phone and code fields and their layouts in the
 * fragment_merge_account_input layout, plus two bindable values: a country and a login flag. The
 * bind overloads attach to a view that is already inflated, using ViewDataBinding.bind; the
 * one-argument form passes a null binding component. The setters are abstract, so applying the
 * values to views is up to a concrete subclass. The getters here return the protected fields,
 * which stay null until a subclass writes them.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.hallow.android.R;
import app.hallow.android.models.Country;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class MergeAccountInputBinding extends ViewDataBinding {

    @NonNull
    public final MaterialButton countrySelectorButton;
    @NonNull
    public final TextInputEditText codeInput;
    @NonNull
    public final TextInputLayout codeLayout;
    @NonNull
    public final TextInputLayout phoneLayout;
    @NonNull
    public final TextInputEditText inputPhone;

    @Bindable
    protected Country country;
    @Bindable
    protected Boolean isLogin;

    /**
     * localFieldCount sizes ViewDataBinding's observed-field slots; the five views are stored in
     * parameter order.
     */
    protected MergeAccountInputBinding(Object bindingComponent, View root, int localFieldCount
        , MaterialButton countrySelectorButton, TextInputEditText codeInput, TextInputLayout codeLayout
        , TextInputLayout phoneLayout, TextInputEditText inputPhone) {
        super(bindingComponent, root, localFieldCount);
        this.countrySelectorButton = countrySelectorButton;
        this.codeInput = codeInput;
        this.codeLayout = codeLayout;
        this.phoneLayout = phoneLayout;
        this.inputPhone = inputPhone;
    }

    public static MergeAccountInputBinding bind(@NonNull View view) {
        DataBindingUtil.getDefaultComponent();
        return bind(view, null);
    }


    public static MergeAccountInputBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast relies on the layout id resolving to a subclass of this type.
        return (MergeAccountInputBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.fragment_merge_account_input);
    }

    public abstract void setCountry(@Nullable Country country);

    @Nullable
    public Country getCountry() { return country; }

    public abstract void setIsLogin(@Nullable Boolean isLogin);

    /**
     * Returns the boxed value, so callers must handle null when nothing has been set.
     */
    @Nullable
    public Boolean getIsLogin() { return isLogin; }


}
