/*
 * Abstract data binding for the password input fragment, exposing its scroll view, toolbar,
 * content container, input layout and field, error text and a loading button. Two boxed Boolean
 * variables, loading and enabled, are set through abstract setters that a subclass implements, and
 * this class declares no getters for them. The static bind methods attach the binding to a view
 * already inflated from fragment_password_input.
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

public abstract class PasswordInputBinding extends ViewDataBinding {
  public final LinearLayout contentContainer;

  public final TextView errorText;

  public final TextInputEditText inputField;

  public final TextInputLayout inputLayout;

  public final LoadingButton submitButton;

  public final NestedScrollView scrollView;

  public final HallowToolbarLayout toolbar;

  /**
   * Boxed, so this can be null until the setter runs, and a subclass must handle that case.
   */
  protected Boolean loading;

  protected Boolean enabled;

  protected PasswordInputBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout contentContainer, LoadingButton submitButton, TextInputLayout inputLayout,
      TextView errorText, TextInputEditText inputField, NestedScrollView scrollView,
      HallowToolbarLayout toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentContainer = contentContainer;
    this.submitButton = submitButton;
    this.inputLayout = inputLayout;
    this.errorText = errorText;
    this.inputField = inputField;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
  }

  public abstract void setLoading(Boolean loading);

  public abstract void setEnabled(Boolean enabled);

  public static PasswordInputBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passing a component other than the default changes which binding adapters the returned binding
   * uses.
   */
  public static PasswordInputBinding bind(View view, Object component) {
    return (PasswordInputBinding) ViewDataBinding.bind(component, view, R.layout.fragment_password_input);
  }
}
