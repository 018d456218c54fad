/*
 * Declares the abstract binding for the fragment_auth_recognition layout. It keeps final
 * references to eight views and protected fields for five layout variables: hint, buttonText,
 * title, enabled and message. The setters for those variables are abstract, so a concrete subclass
 * stores each value and pushes it to the views. Callers get an instance through either bind
 * overload, which hands the view and layout id to ViewDataBinding.bind and casts the result.
 */
package databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.hallow.android.R;
import app.hallow.android.ui.LoadingButton;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;

public abstract class AuthRecognitionBinding extends ViewDataBinding {
  @NonNull
  public final ShapeableImageView avatarImage;

  @NonNull
  public final LoadingButton submitButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView helpText;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final ImageView iconImage;

  protected String hint;

  protected String buttonText;

  protected String title;

  protected Boolean enabled;

  protected String message;

  /**
   * The parameter order here differs from the field declaration order, and several parameters
   * share a type, such as the three TextViews. A subclass must pass views in exactly this order,
   * or the fields would point at the wrong views while still compiling.
   */
  protected AuthRecognitionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShapeableImageView avatarImage, ImageView iconImage, LoadingButton submitButton,
      TextView titleText, TextView messageText, ImageButton backButton, TextView helpText,
      MaterialButton actionButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarImage = avatarImage;
    this.iconImage = iconImage;
    this.submitButton = submitButton;
    this.titleText = titleText;
    this.messageText = messageText;
    this.backButton = backButton;
    this.helpText = helpText;
    this.actionButton = actionButton;
  }

  public abstract void setHint(@Nullable String hint);

  public String getHint() {
      return hint;
  }

  public abstract void setButtonText(@Nullable String buttonText);

  public String getButtonText() {
      return buttonText;
  }

  public abstract void setTitle(@Nullable String title);

  public String getTitle() {
      return title;
  }

  public abstract void setEnabled(@Nullable Boolean enabled);

  public abstract void setMessage(@Nullable String message);

  public String getMessage() {
      return message;
  }

  /**
   * Calls DataBindingUtil.getDefaultComponent() and discards its result, then binds with a null
   * component.
   */
  @NonNull
  public static AuthRecognitionBinding bind(@NonNull View view) {
    DataBindingUtil.getDefaultComponent();
    return bind(view, null);
  }

  @NonNull
  public static AuthRecognitionBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding created for this layout id is an AuthRecognitionBinding.
    return (AuthRecognitionBinding) ViewDataBinding.bind(component, view, R.layout.fragment_auth_recognition);
  }
}
