/*
 * Abstract data binding base for the phone input layout. It exposes eleven views as public final
 * fields set once in the constructor and keeps loading and country variables behind abstract
 * setters. inflate() and bind() both return the binding that the library associates with the
 * fragment_phone_input layout.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import app.hallow.android.models.Country;
import app.hallow.android.ui.HallowToolbarLayout;
import app.hallow.android.ui.LoadingButton;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

public abstract class PhoneInputFragmentBinding extends androidx.databinding.ViewDataBinding {

  // views
  public final LinearLayout rootContent;
  public final LoadingButton continueButton;
  public final CoordinatorLayout coordinator;
  public final MaterialButton nextButton;
  public final TextView titleView;
  public final TextView subtitleView;
  public final NestedScrollView scrollView;
  public final TextInputEditText phoneInput;
  public final HallowToolbarLayout toolbar;
  public final LinearLayout buttonLayout;
  public final MaterialButton countryButton;
  // variables
  protected Boolean mLoading;
  protected Country mCountry;

  protected PhoneInputFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
      , LinearLayout rootContent
      , LoadingButton continueButton
      , CoordinatorLayout coordinator
      , MaterialButton nextButton
      , TextView titleView
      , TextView subtitleView
      , NestedScrollView scrollView
      , TextInputEditText phoneInput
      , HallowToolbarLayout toolbar
      , LinearLayout buttonLayout
      , MaterialButton countryButton
      ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootContent = rootContent;
    this.continueButton = continueButton;
    this.coordinator = coordinator;
    this.nextButton = nextButton;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.scrollView = scrollView;
    this.phoneInput = phoneInput;
    this.toolbar = toolbar;
    this.buttonLayout = buttonLayout;
    this.countryButton = countryButton;
  }

  public abstract void setLoading(Boolean Loading);

  public abstract void setCountry(Country Country);

  /**
   * Takes an already inflated root and binds it with a null component. The getDefaultComponent()
   * result is not kept.
   */
  public static PhoneInputFragmentBinding inflate(View root) {
    androidx.databinding.DataBindingUtil.getDefaultComponent();
    return bind(root, null);
  }

  /**
   * Asks the data binding library for the binding of this view under layout fragment_phone_input.
   * The cast throws ClassCastException if a binding of another type comes back.
   */
  public static PhoneInputFragmentBinding bind(View view, Object component) {
    return (PhoneInputFragmentBinding) androidx.databinding.ViewDataBinding.bind(component, view, app.hallow.android.R.layout.fragment_phone_input);
  }
}
