/*
 * Has no view references, only a protected label string for subclasses to bind onto the root view.
 */
package databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class LabelBinding3 extends ViewDataBinding {

  protected String label;

  protected LabelBinding3(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
