/*
 * Abstract binding base that carries a single String text variable for subclasses, with no views
 * of its own.
 */
package databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class StringBinding extends ViewDataBinding {

  protected String text;

  protected StringBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
