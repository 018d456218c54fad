/*
 * Abstract data binding that only exposes three image views, left, center and right, passed in by
 * a subclass constructor; it declares no bound variables or setters.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class ImageTripleBinding extends ViewDataBinding {
  public final ImageView centerIcon;

  public final ImageView leftIcon;

  public final ImageView rightIcon;

  protected ImageTripleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView leftIcon, ImageView centerIcon, ImageView rightIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leftIcon = leftIcon;
    this.centerIcon = centerIcon;
    this.rightIcon = rightIcon;
  }
}
