/*
 * Wraps the endpoint-override dialog layout: three text input fields, each inside its own input
 * layout, and a button to apply the values. Unlike the inflating bindings, it attaches to an
 * existing view through the bind overloads, which look up the binding for
 * dialog_override_endpoint.
 */
package databinding;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.hallow.android.R;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class DialogOverrideEndpointBinding extends ViewDataBinding {
  public final TextInputEditText apiVersionInputField;

  public final TextInputLayout firstLayout;

  public final TextInputEditText endpointInputField;

  public final TextInputLayout secondLayout;

  public final TextInputEditText launchImageInputField;

  public final TextInputLayout thirdLayout;

  public final MaterialButton setValueButton;

  /**
   * Parameter names are positional (first, second, third); they map in order to the API version,
   * endpoint and launch image fields, and saveButton is stored as setValueButton.
   */
  protected DialogOverrideEndpointBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextInputEditText firstInput, TextInputLayout firstLayout,
      TextInputEditText secondInput, TextInputLayout secondLayout, TextInputEditText thirdInput,
      TextInputLayout thirdLayout, MaterialButton saveButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.apiVersionInputField = firstInput;
    this.firstLayout = firstLayout;
    this.endpointInputField = secondInput;
    this.secondLayout = secondLayout;
    this.launchImageInputField = thirdInput;
    this.thirdLayout = thirdLayout;
    this.setValueButton = saveButton;
  }

  /**
   * Same as bind(view, null); the default component is fetched but not used.
   */
  public static DialogOverrideEndpointBinding bind(View view) {
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  /**
   * Binds a view that is already inflated instead of inflating a new one. The cast fails if the
   * view's layout has a different binding class.
   */
  public static DialogOverrideEndpointBinding bind(View view,
      Object component) {
    return ((DialogOverrideEndpointBinding)ViewDataBinding.bind(component, view, R.layout.dialog_override_endpoint));
  }
}
