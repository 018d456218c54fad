/*
 * Declares the abstract binding for the fragment_email_update layout, holding final references to
 * its eight views and no bound variables. The bind overloads pass the view and layout id to
 * ViewDataBinding.bind and cast the result.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.hallow.android.R;
import app.hallow.android.ui.HallowToolbarLayout;
import app.hallow.android.ui.LoadingButton;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class EmailUpdateBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final LoadingButton continueButton;

  @NonNull
  public final HallowToolbarLayout toolbar;

  @NonNull
  public final TextInputEditText emailInput;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextInputLayout emailInputLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView descriptionText;

  /**
   * The parameter order differs from the field order, and two parameters are TextViews. A subclass
   * must pass views in exactly this order, or titleText and descriptionText, for instance, would
   * point at each other's view.
   */
  protected EmailUpdateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout contentLayout, LoadingButton continueButton, HallowToolbarLayout toolbar,
      TextInputEditText emailInput, TextInputLayout emailInputLayout, NestedScrollView scrollView,
      TextView titleText, TextView descriptionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLayout = contentLayout;
    this.continueButton = continueButton;
    this.toolbar = toolbar;
    this.emailInput = emailInput;
    this.emailInputLayout = emailInputLayout;
    this.scrollView = scrollView;
    this.titleText = titleText;
    this.descriptionText = descriptionText;
  }

  @NonNull
  public static EmailUpdateBinding bind(@NonNull View view) {
    // Calls DataBindingUtil.getDefaultComponent() and discards its result, then binds with a null
    // component.
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @NonNull
  public static EmailUpdateBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding created for this layout id is an EmailUpdateBinding.
    return (EmailUpdateBinding) ViewDataBinding.bind(component, view, R.layout.fragment_email_update);
  }
}
