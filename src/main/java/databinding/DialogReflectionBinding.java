/*
 * Abstract data binding for a reflection dialog with a body text input, cancel, communities and
 * post buttons, a Compose host and a toolbar row. It holds three variables, a
 * PrayerReflectionViewModel plus prompt and answer strings. Each has an abstract setter for a
 * subclass and a getter that returns the stored value, which is null until set. The static inflate
 * methods build the layout and its binding in a single step.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.hallow.android.R;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import lansavex.PrayerReflectionViewModel;

public abstract class DialogReflectionBinding extends ViewDataBinding {
  public final TextInputEditText bodyEditText;

  public final ImageButton cancelButton;

  public final MaterialButton communitiesButton;

  /**
   * A ComposeView embedded in the data-bound layout, so part of the dialog is drawn by Compose
   * rather than by bound views.
   */
  public final ComposeView composeView;

  public final MaterialButton postButton;

  public final LinearLayout toolbar;

  protected PrayerReflectionViewModel reflection;

  protected String prompt;

  protected String answer;

  protected DialogReflectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextInputEditText bodyEditText, ImageButton cancelButton, MaterialButton communitiesButton,
      ComposeView composeView, MaterialButton postButton, LinearLayout toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bodyEditText = bodyEditText;
    this.cancelButton = cancelButton;
    this.communitiesButton = communitiesButton;
    this.composeView = composeView;
    this.postButton = postButton;
    this.toolbar = toolbar;
  }

  public abstract void setReflection(PrayerReflectionViewModel reflection);

  public PrayerReflectionViewModel getReflection() {
      return reflection;
  }

  public abstract void setPrompt(String prompt);

  public String getPrompt() {
      return prompt;
  }

  public abstract void setAnswer(String answer);

  public String getAnswer() {
      return answer;
  }

  public static DialogReflectionBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument inflate with the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static DialogReflectionBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // Inflates dialog_reflection against root. When attachToRoot is false, root only supplies
    // layout parameters, and the returned view stays detached for the caller to add.
    return (DialogReflectionBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_reflection, root,
        attachToRoot, component);
  }
}
