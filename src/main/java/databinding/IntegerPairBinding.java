/*
 * Declares no view fields, only two nullable Integer layout variables for a subclass to bind. The
 * constructor just forwards to ViewDataBinding.
 */
package databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class IntegerPairBinding extends ViewDataBinding {
  /**
   * Layout Variables
   */
  protected Integer firstValue;

  protected Integer secondValue;

  protected IntegerPairBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
