/*
 * Holds the views of a password update screen as final references: form, password input and its
 * layout, scroll view, toolbar, loading submit button, and title, error and pre texts. The static
 * bind methods attach a binding to an already inflated fragment_password_update view and return it
 * as this type.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.hallow.android.R;
import app.hallow.android.ui.HallowToolbarLayout;
import app.hallow.android.ui.LoadingButton;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class PasswordUpdateBinding extends ViewDataBinding {

  public final LinearLayout formContainer;

  public final TextInputEditText passwordInput;

  public final TextInputLayout passwordLayout;

  public final NestedScrollView scrollView;

  public final LoadingButton submitButton;

  public final TextView preText;

  public final TextView titleText;

  public final HallowToolbarLayout toolbar;

  public final TextView errorText;

  /**
   * Every view argument is stored once, after the ViewDataBinding constructor runs, and the
   * parameter order is not the field order.
   */
  protected PasswordUpdateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout formContainer, TextInputEditText passwordInput, TextInputLayout passwordLayout,
      NestedScrollView scrollView, HallowToolbarLayout toolbar, LoadingButton submitButton,
      TextView titleText, TextView errorText, TextView preText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.formContainer = formContainer;
    this.passwordInput = passwordInput;
    this.passwordLayout = passwordLayout;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
    this.submitButton = submitButton;
    this.titleText = titleText;
    this.errorText = errorText;
    this.preText = preText;
  }

  /**
   * Calls getDefaultComponent, ignores the result, and delegates with a null component.
   */
  public static PasswordUpdateBinding bind(View view) {
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  /**
   * Asks ViewDataBinding for the binding of the view under the fragment_password_update layout id,
   * then casts it to this type.
   */
  public static PasswordUpdateBinding bind(View view, Object component) {
    return (PasswordUpdateBinding)ViewDataBinding.bind(component, view, R.layout.fragment_password_update);
  }
}
