/*
 * Holds two text views around a material button, plus three layout variables (button text, enabled
 * flag, click listener) that a subclass binds into them. The constructor stores the views in the
 * order received after ViewDataBinding has set up the root.
 */
package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class ButtonTextBinding extends ViewDataBinding {
  public final TextView leftText;

  public final MaterialButton actionButton;

  public final TextView rightText;

  /**
   * Layout Variables
   */
  protected String buttonText;

  protected Boolean enabledState;

  protected View.OnClickListener clickListener;

  protected ButtonTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView leftText, MaterialButton actionButton, TextView rightText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leftText = leftText;
    this.actionButton = actionButton;
    this.rightText = rightText;
  }
}
