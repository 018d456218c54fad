/*
 * Holds the views of a row with an action button, a dismiss button, an icon, a label and a count
 * as final references set once at construction. Label, hint, content description and click
 * listener are protected fields that subclasses can read and write.
 */
package databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class ActionRowBinding2 extends ViewDataBinding {

  public final MaterialButton actionButton;

  public final ImageButton dismissButton;

  public final TextView countText;

  public final ImageView iconImage;

  public final TextView labelText;

  protected String label;

  protected String hint;

  protected String contentDescription;

  protected View.OnClickListener clickListener;

  /**
   * Hands the component, root and local field count to ViewDataBinding, then stores each view
   * argument in the final field of the same name. The argument order is not the field order, so
   * callers must follow this parameter list.
   */
  protected ActionRowBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton actionButton, TextView labelText, ImageView iconImage,
      ImageButton dismissButton, TextView countText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.labelText = labelText;
    this.iconImage = iconImage;
    this.dismissButton = dismissButton;
    this.countText = countText;
  }
}
