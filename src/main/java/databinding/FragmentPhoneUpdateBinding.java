/*
 * Declares the views and variables shared by phone update bindings, along with the static bind
 * entry points. A concrete subclass passes the mapped views to the constructor and implements
 * setLoading and setCountry for the mLoading and mCountry variables. bind creates the binding for
 * a root view against the fragment_phone_update layout.
 */
package databinding;

import android.view.View;

public abstract class FragmentPhoneUpdateBinding extends androidx.databinding.ViewDataBinding {

    public final android.widget.LinearLayout contentLayout;
    public final app.hallow.android.ui.LoadingButton submitButton;
    public final com.google.android.material.button.MaterialButton countryButton;
    public final android.widget.TextView phoneLabel;
    public final com.google.android.material.textfield.TextInputLayout phoneInputLayout;
    public final com.google.android.material.textfield.TextInputEditText phoneInput;
    public final androidx.core.widget.NestedScrollView scrollView;
    public final app.hallow.android.ui.HallowToolbarLayout toolbar;
    public final android.widget.TextView titleText;
    public final android.widget.TextView subtitleText;
    /**
     * A boxed Boolean, so it can be null as well as true or false.
     */
    protected Boolean mLoading;
    protected app.hallow.android.models.Country mCountry;

    /**
     * localFieldCount is the number of observed fields the subclass registers; the base class
     * sizes its per-field listener storage from it.
     */
    protected FragmentPhoneUpdateBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.LinearLayout contentLayout
        , app.hallow.android.ui.LoadingButton submitButton
        , com.google.android.material.button.MaterialButton countryButton
        , android.widget.TextView phoneLabel
        , com.google.android.material.textfield.TextInputLayout phoneInputLayout
        , com.google.android.material.textfield.TextInputEditText phoneInput
        , androidx.core.widget.NestedScrollView scrollView
        , app.hallow.android.ui.HallowToolbarLayout toolbar
        , android.widget.TextView titleText
        , android.widget.TextView subtitleText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.contentLayout = contentLayout;
        this.submitButton = submitButton;
        this.countryButton = countryButton;
        this.phoneLabel = phoneLabel;
        this.phoneInputLayout = phoneInputLayout;
        this.phoneInput = phoneInput;
        this.scrollView = scrollView;
        this.toolbar = toolbar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    public abstract void setLoading(Boolean Loading);

    public abstract void setCountry(app.hallow.android.models.Country Country);

    public static FragmentPhoneUpdateBinding bind(android.view.View root) {
        // Delegates to the two-argument form with a null binding component.
        androidx.databinding.DataBindingUtil.getDefaultComponent();
        return bind(root, null);
    }

    public static FragmentPhoneUpdateBinding bind(android.view.View root, Object bindingComponent) {
        // Passes this layout's id so that the binding for fragment_phone_update is created, then
        // casts the result to this base type.
        return (FragmentPhoneUpdateBinding) androidx.databinding.ViewDataBinding.bind(bindingComponent, root, app.hallow.android.R.layout.fragment_phone_update);
    }
}
