/*
 * Exposes the text input, submit loading button and root layout of the feedback text-input dialog
 * layout. Instances come from the inflate overloads, which inflate dialog_feedback_text_input
 * through ViewDataBinding and cast the binding. There are no layout variables, so the fields are
 * plain view handles.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.hallow.android.R;
import app.hallow.android.ui.LoadingButton;

import com.google.android.material.textfield.TextInputEditText;

public abstract class DialogFeedbackTextInputBinding extends ViewDataBinding {
  public final TextInputEditText inputField;

  public final LoadingButton submitButton;

  public final ConstraintLayout rootLayout;

  protected DialogFeedbackTextInputBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextInputEditText inputField, LoadingButton submitButton, ConstraintLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.inputField = inputField;
    this.submitButton = submitButton;
    this.rootLayout = rootLayout;
  }

  /**
   * Delegates to the four-argument overload with a null component. The result of
   * getDefaultComponent is not used.
   */
  public static DialogFeedbackTextInputBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the caller adds the view
   * itself.
   */
  public static DialogFeedbackTextInputBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ((DialogFeedbackTextInputBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_feedback_text_input, root, attachToRoot, component));
  }
}
