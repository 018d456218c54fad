/*
 * Abstract binding that exposes a single ComposeView from its layout, so Compose content can be
 * placed inside a data-bound view hierarchy.
 */
package databinding;

import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.ViewDataBinding;

public abstract class ComposeHostBinding extends ViewDataBinding {

  public final ComposeView composeView;

  protected ComposeHostBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ComposeView composeView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.composeView = composeView;
  }
}
