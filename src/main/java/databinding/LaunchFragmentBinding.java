/*
 * Abstract binding for the launch fragment layout. It exposes back and close buttons, a title, a
 * logo ImageSwitcher, three images, and a buttons row holding sign-in, continue and next
 * LoadingButtons plus a skip button. A nullable Boolean loading variable is declared here and
 * applied by subclasses through setLoading. inflate and bind attach an existing fragment_launch
 * view rather than creating one, and cast the library result.
 */
package databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.hallow.android.ui.LoadingButton;

import com.google.android.material.button.MaterialButton;

public abstract class LaunchFragmentBinding extends ViewDataBinding {

  protected Boolean mLoading;

  public final ImageButton backButton;

  public final TextView titleText;

  public final ImageSwitcher logoSwitcher;

  public final ImageView topImage;

  public final ImageView bottomImage;

  public final ImageView backgroundImage;

  public final LinearLayout buttonsLayout;

  public final ImageButton closeButton;

  public final LoadingButton signInButton;

  public final LoadingButton continueButton;

  public final LoadingButton nextButton;

  public final MaterialButton skipButton;

  /**
   * The twelve views are assigned one to one to the public fields of the same name. The parameter
   * order matches the field declaration order.
   */
  protected LaunchFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton backButton, TextView titleText, ImageSwitcher logoSwitcher, ImageView topImage,
      ImageView bottomImage, ImageView backgroundImage, LinearLayout buttonsLayout,
      ImageButton closeButton, LoadingButton signInButton, LoadingButton continueButton,
      LoadingButton nextButton, MaterialButton skipButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.titleText = titleText;
    this.logoSwitcher = logoSwitcher;
    this.topImage = topImage;
    this.bottomImage = bottomImage;
    this.backgroundImage = backgroundImage;
    this.buttonsLayout = buttonsLayout;
    this.closeButton = closeButton;
    this.signInButton = signInButton;
    this.continueButton = continueButton;
    this.nextButton = nextButton;
    this.skipButton = skipButton;
  }

  public abstract void setLoading(Boolean mLoading);

  /**
   * Takes an already inflated view and only binds it. The result of getDefaultComponent is not
   * used, and null is passed as the component.
   */
  public static LaunchFragmentBinding inflate(View view) {
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  public static LaunchFragmentBinding bind(View view, Object component) {
    return (LaunchFragmentBinding)bind(component, view, app.hallow.android.R.layout.fragment_launch);
  }
}
