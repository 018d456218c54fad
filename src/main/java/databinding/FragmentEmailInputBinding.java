/*
 * Holds the views of the email entry screen and two nullable Boolean variables, submitEnabled and
 * isLoading, whose setters are left to a concrete subclass. Construction only stores the view
 * references that the subclass passes in. The static inflate methods attach a binding to an
 * existing view from the fragment_email_input layout and return it as this type.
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
import androidx.databinding.ViewDataBinding;

import app.hallow.android.ui.HallowToolbarLayout;
import app.hallow.android.ui.LoadingButton;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

public abstract class FragmentEmailInputBinding extends ViewDataBinding {
  // variables
  @Nullable
  protected Boolean submitEnabled;
  @Nullable
  protected Boolean isLoading;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;
  @NonNull
  public final LoadingButton continueButton;
  @NonNull
  public final LinearLayout formLayout;
  @NonNull
  public final NestedScrollView scrollView;
  @NonNull
  public final MaterialButton nextButton;
  @NonNull
  public final TextInputEditText emailInput;
  @NonNull
  public final HallowToolbarLayout toolbar;
  @NonNull
  public final TextView errorText;
  protected FragmentEmailInputBinding(Object bindingComponent, View root, int localFieldCount
    , LinearLayout formLayout, LoadingButton continueButton, CoordinatorLayout coordinatorLayout, TextInputEditText emailInput
    , HallowToolbarLayout toolbar, TextView errorText, NestedScrollView scrollView, MaterialButton nextButton) {
    // localFieldCount tells the base class how many observable fields the subclass tracks.
    super(bindingComponent, root, localFieldCount);
    this.formLayout = formLayout;
    this.continueButton = continueButton;
    this.coordinatorLayout = coordinatorLayout;
    this.emailInput = emailInput;
    this.toolbar = toolbar;
    this.errorText = errorText;
    this.scrollView = scrollView;
    this.nextButton = nextButton;
  }
  public abstract void setSubmitEnabled(@Nullable Boolean submitEnabled);
  public abstract void setIsLoading(@Nullable Boolean isLoading);
  @NonNull
  public static FragmentEmailInputBinding inflate(@NonNull View view) {
    DataBindingUtil.getDefaultComponent();
    // Delegates to the other overload with a null component, which that overload accepts as
    // nullable.
    return inflate(view, null);
  }
  @NonNull
  public static FragmentEmailInputBinding inflate(@NonNull View view, @Nullable Object component) {
    // Binds the given view against the fragment_email_input layout and casts the result to this
    // type.
    return (FragmentEmailInputBinding) ViewDataBinding.bind(component, view, app.hallow.android.R.layout.fragment_email_input);
  }
}
