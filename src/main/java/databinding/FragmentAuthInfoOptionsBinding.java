/*
 * Declares typed references to the views of the auth info options screen, plus a bindable message
 * string whose setter a concrete subclass supplies. The static inflate methods bind an already
 * inflated view against the fragment_auth_info_options layout and return the result as this type.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.hallow.android.ui.LoadingButton;

public abstract class FragmentAuthInfoOptionsBinding extends ViewDataBinding {
  // variables
  @Nullable
  protected String message;

  @NonNull
  public final ConstraintLayout optionsContainer;
  @NonNull
  public final LoadingButton submitButton;
  @NonNull
  public final TextView signInPrompt;
  @NonNull
  public final TextView messageText;
  @NonNull
  public final TextView titleView;
  /**
   * Stores the views that a subclass has already located; localFieldCount is handed unchanged to
   * the base class.
   */
  protected FragmentAuthInfoOptionsBinding(Object bindingComponent, View root, int localFieldCount
    , LoadingButton submitButton, TextView titleView, TextView messageText, ConstraintLayout optionsContainer
    , TextView signInPrompt) {
    super(bindingComponent, root, localFieldCount);
    this.submitButton = submitButton;
    this.titleView = titleView;
    this.messageText = messageText;
    this.optionsContainer = optionsContainer;
    this.signInPrompt = signInPrompt;
  }
  public abstract void setMessage(@Nullable String message);
  @NonNull
  public static FragmentAuthInfoOptionsBinding inflate(@NonNull View view) {
    // The default component is fetched but its value is discarded; the null passed below is what
    // reaches bind.
    DataBindingUtil.getDefaultComponent();
    return inflate(view, null);
  }
  @NonNull
  public static FragmentAuthInfoOptionsBinding inflate(@NonNull View view, @Nullable Object component) {
    // Binds the existing view hierarchy instead of inflating a new one, and casts the result to
    // this type.
    return (FragmentAuthInfoOptionsBinding) ViewDataBinding.bind(component, view, app.hallow.android.R.layout.fragment_auth_info_options);
  }
}
